package com.pelletro.photo_stop.Enity;

/**
 * A frame kept from a photo stopwatch video (table VEDIO__PHOTO).
 * photoid: the owning Common's id, as text; imghpath: the frame's image file.
 */
public class Vedio_Photo {
    private Long id;
    private String time;
    private String photoid;
    private String imghpath;

    public Vedio_Photo(Long id, String time, String photoid, String imghpath) {
        this.id = id;
        this.time = time;
        this.photoid = photoid;
        this.imghpath = imghpath;
    }

    public Vedio_Photo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPhotoid() {
        return this.photoid;
    }

    public void setPhotoid(String photoid) {
        this.photoid = photoid;
    }

    public String getImghpath() {
        return this.imghpath;
    }

    public void setImghpath(String imghpath) {
        this.imghpath = imghpath;
    }
}
