// Stand-in for the TouTiao / Pangle ad SDK (com.bytedance.sdk.openadsdk), serving a blank ad;
// written from the app's callers (TTAdManagerHolder, TouTiaoSplashActivity, TouTiaoRewardVideoActivity).
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {

    /** Scene passed to TTRewardVideoAd.showRewardVideoAd. */
    enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
