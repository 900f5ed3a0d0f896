package com.pelletro.photo_stop.AD.TouTiao;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.pelletro.photo_stop.R;

/**
 * Holds the ad SDK set-up. ADSDK calls init at start-up and again after storing a fetched app id;
 * the last call wins.
 */
public class TTAdManagerHolder {

    private TTAdManagerHolder() {
    }

    public static void init(Context context, String appId) {
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(appId)
                .appName(context.getString(R.string.app_name))
                .build());
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
