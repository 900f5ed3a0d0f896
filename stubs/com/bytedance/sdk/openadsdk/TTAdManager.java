// Stand-in for the TouTiao / Pangle ad SDK (com.bytedance.sdk.openadsdk), serving a blank ad;
// written from the app's callers (TTAdManagerHolder, TouTiaoSplashActivity, TouTiaoRewardVideoActivity).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    /** The loader's blank views are made with this context. */
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
