package com.pelletro.mylibrary.Enity;

/**
 * One cell of Recyle_Adapter03: a title and an icon resource.
 */
public class Recyle01 {
    private String title;
    private int imageRes;
    private long id;

    public Recyle01(String title, int imageRes, long id) {
        this.title = title;
        this.imageRes = imageRes;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getImageRes() {
        return imageRes;
    }

    public long getId() {
        return id;
    }
}
