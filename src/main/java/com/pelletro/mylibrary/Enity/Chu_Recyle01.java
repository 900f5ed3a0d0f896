package com.pelletro.mylibrary.Enity;

import android.graphics.Bitmap;

/**
 * One row of Chu_Recyle_Adapter01: a picture (bitmap, or imageRes when the bitmap is null), a
 * title and a time.
 */
public class Chu_Recyle01 {
    private Bitmap bitmap;
    private int imageRes;
    private String title;
    private String time;

    public Chu_Recyle01(Bitmap bitmap, int imageRes, String title, String time) {
        this.bitmap = bitmap;
        this.imageRes = imageRes;
        this.title = title;
        this.time = time;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }
}
