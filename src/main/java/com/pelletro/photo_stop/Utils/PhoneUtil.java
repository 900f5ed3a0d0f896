/*
 * Reads device details from android.os.Build: model, OS release string and brand, each returned as
 * the platform reports it.
 */
package com.pelletro.photo_stop.Utils;

import android.os.Build;

public class PhoneUtil {
    /**
     * 手机型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本，如 "11"
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 手机品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }
}
