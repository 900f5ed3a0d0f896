/*
 * Work runs in a fixed chain. onCreate builds an ad loader from TTAdManagerHolder, getSlotID picks
 * one of five reward slot IDs from ADSDK, and loadAd sends a request. The request's listener keeps
 * the returned ad, hooks its playback and download callbacks, and calls showAD from either cache
 * callback. The fields mttRewardVideoAd and mIsLoaded are the state shared across those callbacks:
 * the ad object arrives first with mIsLoaded false, and showing waits until a cache callback sets
 * it true.
 */
package com.pelletro.photo_stop.AD.TouTiao;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.pelletro.photo_stop.AD.ADSDK;
import com.pelletro.photo_stop.Photo_StopApplication;
import com.pelletro.photo_stop.R;
import com.pelletro.photo_stop.Utils.LogUtil;
import com.pelletro.photo_stop.Utils.RandomUtil;

/**
 * Loads one reward video from a randomly chosen slot and plays it as soon as it is cached. When
 * the ad ends, or fails to load, it reports once to ADSDK.mOnADResultListener and finishes.
 */
public class TouTiaoRewardVideoActivity extends Activity {

    /**
     * Created in onCreate before loadRandomAd runs, since loadAd calls it directly.
     */
    private TTAdNative mTTAdNative;

    /**
     * Left false here, so loadAd builds the plain slot without an accepted view size.
     */
    private boolean mIsExpress = false; //是否请求模板广告
    private static final String TAG = "TouTiaoRewardVideoActiv";
    /**
     * Reset to false when the ad object arrives and set true only by a cache callback; showAD
     * needs it true along with a non-null ad.
     */
    private boolean mIsLoaded = false; //视频是否加载完成，加载完成后施行播放
    private boolean mHasShowDownloadActive = false;
    /**
     * Set when the ad loads and cleared right after it is shown, which is how showAD avoids
     * playing the same ad twice.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_video);

        // 初始化TTAdNative
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());

        loadRandomAd();
    }

    private void loadRandomAd() {
        loadAd(getSlotID(), 1); //随机选择广告位加载广告
    }

    private String getSlotID() {
        // Each case maps its number to the matching ADSDK getter, so 3 reads ID3; any value other
        // than 1 to 4 falls to the default and reads ID5, so the empty starting ID is replaced on
        // every path.
        int slot = RandomUtil.getRandomNum(1, 5);
        String ID = "";
        switch (slot) {
            case 1://激励1
                LogUtil.d(TAG, "AD类型————————————TT激励1");
                ID = ADSDK.getT_REWARD_VIDEO_ID1(Photo_StopApplication.getContext());
                break;
            case 2://激励2
                LogUtil.d(TAG, "AD类型————————————TT激励2");
                ID = ADSDK.getT_REWARD_VIDEO_ID2(Photo_StopApplication.getContext());
                break;
            case 3://激励3
                LogUtil.d(TAG, "AD类型————————————TT激励3");
                ID = ADSDK.getT_REWARD_VIDEO_ID3(Photo_StopApplication.getContext());
                break;
            case 4://激励4
                LogUtil.d(TAG, "AD类型————————————TT激励4");
                ID = ADSDK.getT_REWARD_VIDEO_ID4(Photo_StopApplication.getContext());
                break;
            default://激励5
                LogUtil.d(TAG, "AD类型————————————TT激励5");
                ID = ADSDK.getT_REWARD_VIDEO_ID5(Photo_StopApplication.getContext());
                break;
        }
        return ID;
    }

    private void showAD() {
        //在获取到广告后展示
        if (mttRewardVideoAd != null && mIsLoaded) {
            mttRewardVideoAd.showRewardVideoAd(TouTiaoRewardVideoActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            // Clearing the reference means that if the SDK calls both cache overloads, the second
            // call finds null and does not show the ad again.
            mttRewardVideoAd = null;
        }
    }

    private void loadAd(String codeId, int orientation) {
        //创建广告请求参数AdSlot
        AdSlot adSlot;
        if (mIsExpress) {
            //模板广告需要传入期望广告view的宽、高
            float expressViewWidth = 500;
            float expressViewHeight = 500;
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .build();
        }

        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error reports false with the SDK's message and closes the page.
                Log.e(TAG, "Callback --> onError: " + code + ", " + message);
                // Without a registered listener, an error only closes the page.
                if (ADSDK.mOnADResultListener != null) {
                    ADSDK.mOnADResultListener.result(false, message);
                }
                finish();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> onRewardVideoAdLoad");
                // Kept false here so showAD cannot run until the video is cached.
                mIsLoaded = false;
                mttRewardVideoAd = ad;
                // Close, completion, playback error, reward verification and skip all end the
                // activity through goToMainActivity; a video watched to its end fires several of
                // them, and only the first reports.
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        goToMainActivity();
                    }

                    @Override
                    public void onVideoComplete() {
                        goToMainActivity();
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "Callback --> rewardVideoAd error");
                        goToMainActivity();
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Gathers all verification values into one log line; whatever rewardVerify
                        // holds, the call below goes through goToMainActivity like the other end
                        // callbacks.
                        String verify = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Log.e(TAG, "Callback --> " + verify);
                        goToMainActivity();
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "Callback --> rewardVideoAd has onSkippedVideo");
                        goToMainActivity();
                    }
                });
                // The download listener only toggles mHasShowDownloadActive: idle clears it and
                // the first active-progress callback sets it; the other download events do
                // nothing.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {

                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "Callback --> onRewardVideoCached");
                // Both cache overloads do the same thing, so the show is triggered whichever one
                // the SDK calls.
                mIsLoaded = true;
                showAD();
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                Log.e(TAG, "Callback --> onRewardVideoCached");
                mIsLoaded = true;
                showAD();
            }
        });
    }

    /**
     * 获取激励视频类型
     *
     * @return 字符串类型
     */
    private String getAdType(int type) {
        // Maps 0, 1 and 2 to fixed labels and anything else to the unknown label; for example, 7
        // gives 未知类型+type=7.
        switch (type) {
            case 0:
                return "普通激励视频，type=" + type;
            case 1:
                return "Playable激励视频，type=" + type;
            case 2:
                return "纯Playable，type=" + type;
            default:
                return "未知类型+type=" + type;
        }
    }
    /**
     * Reports success with an empty message to the shared listener if one is registered. The
     * screen is finished either way; once it is finishing, a later call does nothing.
     */
    private void goToMainActivity() {
        if (isFinishing()) {
            return;
        }
        if (ADSDK.mOnADResultListener != null) {
            // Success carries an empty message, while the load-error path passes the SDK's message
            // instead.
            ADSDK.mOnADResultListener.result(true,"");
        }
        finish();
    }
}
