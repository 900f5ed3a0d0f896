// Stand-in for the TouTiao / Pangle ad SDK (com.bytedance.sdk.openadsdk), serving a blank ad;
// written from the app's callers (TTAdManagerHolder, TouTiaoSplashActivity, TouTiaoRewardVideoActivity).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A blank splash: a plain View in one solid colour. Setting the interaction listener posts
 * onAdShow, then onAdTimeOver once after a 1000 ms countdown.
 */
public class TTSplashAd {

    /** Not 4, which the page treats as a download ad. */
    private static final int INTERACTION_TYPE = 2;
    private static final long COUNTDOWN_MS = 1000;

    private final View splashView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTSplashAd(Context context) {
        splashView = new View(context);
        splashView.setBackgroundColor(Color.BLACK);
    }

    public View getSplashView() {
        return splashView;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        handler.post(() -> listener.onAdShow(splashView, INTERACTION_TYPE));
        handler.postDelayed(listener::onAdTimeOver, COUNTDOWN_MS);
    }

    /** Kept only to satisfy callers; the blank ad never downloads. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public interface AdInteractionListener {

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
