// Stand-in for the TouTiao / Pangle ad SDK (com.bytedance.sdk.openadsdk), serving a blank ad;
// written from the app's callers (TTAdManagerHolder, TouTiaoSplashActivity, TouTiaoRewardVideoActivity).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Entry point: init may be called again, the last config wins. No network is used. */
public final class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();
    private static TTAdConfig config;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
