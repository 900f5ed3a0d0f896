// Stand-in for the YY permission SDK (com.youyi:yypermissionlibrary), written from the app's callers.
package com.youyi.yypermissionlibrary.SDK;

import android.content.Context;
import android.os.Build;

public class YYPerUtils {
    private static Context context;

    public static void initContext(Context c) {
        context = c;
    }

    public static boolean isXiaoMi() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
