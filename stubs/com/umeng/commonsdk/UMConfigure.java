// Stand-in for the Umeng common SDK (com.umeng.umsdk:common), written from the app's callers.
// Analytics are not rebuilt: init only logs.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init: appkey=" + appkey + ", channel=" + channel);
    }
}
