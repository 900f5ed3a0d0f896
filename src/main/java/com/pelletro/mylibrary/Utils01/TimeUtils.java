/*
 * Turns a Date into local wall-clock text.
 */
package com.pelletro.mylibrary.Utils01;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Formats the date as "yyyy-MM-dd HH:mm:ss", e.g. "2024-03-05 09:07:01".
     */
    public static String getCurrentTimeByDate(Date date) {
        // A new formatter per call, so callers share no formatter state; the default locale is
        // used.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }
}
