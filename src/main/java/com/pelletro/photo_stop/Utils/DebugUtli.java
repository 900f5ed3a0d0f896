package com.pelletro.photo_stop.Utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtli {
    /**
     * @return true when the app is built debuggable (android:debuggable / debug build)
     */
    public static boolean isDebugVersion(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
