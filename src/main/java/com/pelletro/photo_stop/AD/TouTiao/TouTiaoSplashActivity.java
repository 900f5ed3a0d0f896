/*
 * Shows a full-screen splash ad from the ad SDK and then closes itself. onCreate builds an ad
 * loader and requests the ad. The load callback either places the ad view in the container or
 * gives up. Error, timeout, skip and countdown-end all lead to goToMainActivity, which reports a
 * result through ADSDK's listener and finishes the activity. mForceGoMain, set in onStop, makes a
 * return to this screen end the splash instead of leaving it open.
 */
package com.pelletro.photo_stop.AD.TouTiao;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.pelletro.photo_stop.AD.ADSDK;
import com.pelletro.photo_stop.Photo_StopApplication;
import com.pelletro.photo_stop.R;
import com.pelletro.photo_stop.Utils.LogUtil;

/**
 * 穿山甲开屏广告页
 */
public class TouTiaoSplashActivity extends Activity {
    /**
     * Tag for the log line written in getSplashID.
     */
    private static final String TAG = "TouTiaoSplashActivity";
    //开屏界面的父容器
    private FrameLayout mSplashContainer;
    /**
     * 是否强制跳转到主页面
     */
    private boolean mForceGoMain;
    /**
     * Ad loader bound to this activity; it is created in onCreate before loadSplashAd uses it.
     */
    private TTAdNative mTTAdNative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置窗口没有标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置窗口全屏
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The no-title and fullscreen settings above must come before this call, because Android
        // rejects window features requested after content is set.
        setContentView(R.layout.activity_splash_toutiao);
        mSplashContainer = findViewById(R.id.splash_container);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        // Runs last because the request and its callbacks use both mSplashContainer and
        // mTTAdNative.
        loadSplashAd();
    }

    @Override
    protected void onResume() {
        // Once onStop has run, coming back to this screen ends the splash rather than showing the
        // ad again.
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any stop, whatever its cause, makes the next onResume end the splash.
        mForceGoMain = true;
    }


    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getSplashID())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //调用广告请求接口
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                showToast(message);
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                showToast("开屏广告加载超时");
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad == null) {
                    // Without an ad object there is no view or listener to attach, so the callback
                    // returns here.
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The view is attached only if the SDK supplied one, the container exists and the
                // activity is not already finishing. Otherwise the splash ends at once, though the
                // listeners below are still set on the ad.
                if (view != null && mSplashContainer != null && !TouTiaoSplashActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                } else {
                    goToMainActivity();
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        showToast("开屏广告点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        showToast("开屏广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        showToast("开屏广告跳过");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        showToast("开屏广告倒计时结束");
                        goToMainActivity();
                    }
                });
                //交互类型4为下载类广告
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                        }
                        // onDownloadActive reports progress and can fire repeatedly, so this
                        // per-listener flag limits the downloading message to its first call.
                        boolean hasShow = false;

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                showToast("下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            showToast("下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            showToast("下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            showToast("下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            showToast("安装完成...");
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    /**
     * Passed to loadSplashAd as the load timeout; when it runs out, onTimeout ends the splash.
     */
    private static final int AD_TIME_OUT = 5000;

    /**
     * Ends the splash. It calls result(true, "") on the listener stored on ADSDK when one is set,
     * removes the ad view and finishes this activity. It is reached from the load callbacks, the
     * interaction callbacks and onResume.
     */
    private void goToMainActivity() {
        if (ADSDK.mOnADResultListener != null) {
            ADSDK.mOnADResultListener.result(true, "");
        }
        mSplashContainer.removeAllViews();
        this.finish();
    }

    private void showToast(String msg) {
    }

    /**
     * Static so the slot ID can be read without an instance. It logs the ad type and takes the ID
     * from ADSDK using the application context.
     */
    public static String getSplashID() {
        LogUtil.d(TAG, "AD类型———————————TT开屏");
        return ADSDK.getT_SPLASH_ID(Photo_StopApplication.getContext());
    }
}
