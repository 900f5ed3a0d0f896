/*
 * Holds a saved stopwatch record as plain fields with getters and setters, with no logic of its
 * own. Photo_Stopwatch builds one with the no-argument constructor, leaves id unset, and fills
 * title, time and data02 to data04 before storing it.
 */
package com.pelletro.photo_stop.Enity;

/**
 * A saved stopwatch record (table COMMON).
 * data01: notes; data02: the photo stopwatch's marks; data03: the video path;
 * data04: the kind, "普通秒表" or "拍照秒表".
 */
public class Common {
    /**
     * A boxed Long, so it can be null; Photo_Stopwatch does not set it and takes the id returned
     * from the insert instead.
     */
    private Long id;
    private String title;
    /**
     * Photo_Stopwatch stores the "yyyy-MM-dd HH:mm:ss" text from TimeUtils here.
     */
    private String time;
    private String img1;
    private String data01;
    /**
     * Photo_Stopwatch writes the marks list's toString here, in the form "[mark1, mark2]".
     */
    private String data02;
    /**
     * An absolute path to a file in the app's files directory.
     */
    private String data03;
    private String data04;

    /**
     * Sets all eight fields, including id, as given.
     */
    public Common(Long id, String title, String time, String img1, String data01,
            String data02, String data03, String data04) {
        this.id = id;
        this.title = title;
        this.time = time;
        this.img1 = img1;
        this.data01 = data01;
        this.data02 = data02;
        this.data03 = data03;
        this.data04 = data04;
    }

    /**
     * Leaves every field null until the setters are called.
     */
    public Common() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImg1() {
        return this.img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getData01() {
        return this.data01;
    }

    public void setData01(String data01) {
        this.data01 = data01;
    }

    public String getData02() {
        return this.data02;
    }

    public void setData02(String data02) {
        this.data02 = data02;
    }

    public String getData03() {
        return this.data03;
    }

    public void setData03(String data03) {
        this.data03 = data03;
    }

    public String getData04() {
        return this.data04;
    }

    public void setData04(String data04) {
        this.data04 = data04;
    }
}
