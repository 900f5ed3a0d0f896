/*
 * Passes debug-level messages straight to Android's Log.d.
 */
package com.pelletro.photo_stop.Utils;

import android.util.Log;

public class LogUtil {
    /**
     * 调试日志
     */
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
