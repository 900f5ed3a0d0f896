// Stand-in for the TouTiao / Pangle ad SDK (com.bytedance.sdk.openadsdk), serving a blank ad;
// written from the app's callers (TTAdManagerHolder, TouTiaoSplashActivity, TouTiaoRewardVideoActivity).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Ad loader. Every listener call is posted to the main looper, never made inside the load call.
 * An empty code id gives onError; otherwise a blank ad is served at once.
 */
public class TTAdNative {

    private static final int ERROR_EMPTY_CODE_ID = -1;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    /** timeoutMs is ignored: the blank ad is ready at once, so onTimeout is never called. */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeoutMs) {
        if (TextUtils.isEmpty(adSlot.getCodeId())) {
            handler.post(() -> listener.onError(ERROR_EMPTY_CODE_ID, "code id is empty"));
            return;
        }
        TTSplashAd ad = new TTSplashAd(context);
        handler.post(() -> listener.onSplashAdLoad(ad));
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (TextUtils.isEmpty(adSlot.getCodeId())) {
            handler.post(() -> listener.onError(ERROR_EMPTY_CODE_ID, "code id is empty"));
            return;
        }
        TTRewardVideoAd ad = new TTRewardVideoAd();
        handler.post(() -> listener.onRewardVideoAdLoad(ad));
        handler.post(listener::onRewardVideoCached);
    }

    public interface SplashAdListener {

        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {

        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }
}
