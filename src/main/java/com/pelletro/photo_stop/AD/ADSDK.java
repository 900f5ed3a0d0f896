/*
 * Downloads a remote JSON ad config, saves its ad type and IDs to shared preferences, and then
 * decides whether to start an ad page. showAD fetches the file, readFileToString reads it, Gson
 * maps it to XyNoticBean, and each setter stores one field in the "DataUtil_1" preferences. The
 * uploadVersion check then either reports false at once or hands over to adMethodUnlessDebug. In a
 * non-debug build, adMethod picks an activity from the stored ad type and the splash flag. init
 * reads the stored APPID, so on the splash path it has to run after setT_APPID, and the chosen
 * result listener is parked in the public static mOnADResultListener.
 */
package com.pelletro.photo_stop.AD;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.pelletro.photo_stop.AD.Bean.XyNoticBean;
import com.pelletro.photo_stop.AD.TouTiao.TTAdManagerHolder;
import com.pelletro.photo_stop.AD.TouTiao.TouTiaoRewardVideoActivity;
import com.pelletro.photo_stop.AD.TouTiao.TouTiaoSplashActivity;
import com.pelletro.photo_stop.Photo_StopApplication;
import com.pelletro.photo_stop.Utils.DebugUtli;
import com.pelletro.photo_stop.Utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.Call;

/**
 * Eager singleton: the one instance is built when the class loads, and the private constructor
 * blocks any other.
 */
public class ADSDK {
    private static final String TAG = "ADSDK00";
    /**
     * The config URL is HOST + "/" + appFlag + "/noticText.txt", giving
     * HOST/photo_stop/noticText.txt with the values shown.
     */
    public static final String HOST = "https://www.ad-config.example/download";

    //远程配置所在的应用目录名
    public static String appFlag = "photo_stop";
    //与远程配置中uploadVersion比对的版本标志
    public static String nowCheckVersion = "HW101";

    //TT激励ID
    public static String T_REWARD_VIDEO_ID1 = "YOUR_TT_REWARD_VIDEO_ID1";
    /**
     * These constants are only fallbacks: each getT_REWARD_VIDEO_IDn returns its stored preference
     * first, and every parsed config rewrites those preferences.
     */
    public static String T_REWARD_VIDEO_ID2 = "YOUR_TT_REWARD_VIDEO_ID2";
    public static String T_REWARD_VIDEO_ID3 = "YOUR_TT_REWARD_VIDEO_ID3";
    public static String T_REWARD_VIDEO_ID4 = "YOUR_TT_REWARD_VIDEO_ID4";
    public static String T_REWARD_VIDEO_ID5 = "YOUR_TT_REWARD_VIDEO_ID5";
    //TT开屏ID
    public static String T_SPLASH_ID = "YOUR_TT_SPLASH_ID";

    //TT APPID
    public static String T_APPID = "YOUR_TT_APP_ID";

    //GDT激励ID
    public static String G_REWARD_VIDEO_ID1 = "YOUR_GDT_REWARD_VIDEO_ID1";
    /**
     * Like the TT IDs, these are the defaults the G getters return only when no preference value
     * is stored.
     */
    public static String G_REWARD_VIDEO_ID2 = "YOUR_GDT_REWARD_VIDEO_ID2";
    public static String G_REWARD_VIDEO_ID3 = "YOUR_GDT_REWARD_VIDEO_ID3";
    public static String G_REWARD_VIDEO_ID4 = "YOUR_GDT_REWARD_VIDEO_ID4";
    public static String G_REWARD_VIDEO_ID5 = "YOUR_GDT_REWARD_VIDEO_ID5";
    //GDT开屏ID
    public static String G_SPLASH_ID = "YOUR_GDT_SPLASH_ID";

    //GDT APPID
    public static String G_APPID = "YOUR_GDT_APP_ID";

    /**
     * These codes must match the adType values sent in the remote config; any other value starts
     * no page in adMethod, which then reports false.
     */
    private static final int ADTYPE_GDT = 0;
    /**
     * ADTYPE_TT is also getADType's default, so before any config has been stored adMethod takes
     * the TT branch.
     */
    private static final int ADTYPE_TT = 1;
    /**
     * With this type, each of the splash and reward pages opens only while its one-shot preference
     * flag is still true.
     */
    private static final int ADTYPE_TTAndGDT = 2;

    /**
     * Set true when uploadVersion contains nowCheckVersion and false when it does not; the paths
     * for no network, errors and empty version leave it at its last value.
     */
    public static boolean mIsGDT = false;
    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    /**
     * The TT SDK gets the caller's context, but the APPID lookup uses the application context;
     * with nothing stored, getT_APPID falls back to T_APPID. Any exception is printed and
     * swallowed so that startup goes on.
     */
    public void init(Context context) {
        try {
            TTAdManagerHolder.init(context, getT_APPID(Photo_StopApplication.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * splash true selects the splash and false the reward video. The listener gets false whenever no
     * ad is started: no network, download error, missing config, empty uploadVersion, version
     * match or debug build.
     */
    public void showAD(final Context context, final boolean splash, final OnADFinishListener onADFinishListener) {
        // The check uses the application context; with no active network the listener gets false
        // at once and no request is made.
        boolean netWorkConnect = isNetworkConnected(Photo_StopApplication.getContext());
        if (netWorkConnect) {
            // The download goes into the app's internal files directory under the name "nt.xy".
            File file = new File(context.getFilesDir().getAbsolutePath());
            String url = HOST + "/" + appFlag + "/noticText.txt";
            LogUtil.d(TAG, "url:" + url);
            // The request is asynchronous: showAD returns at once, and the listener is called
            // later from one of these callbacks.
            OkHttpUtils.get().url(url).build().execute(new FileCallBack(file.getAbsolutePath(), "nt.xy") {

                @Override
                public void onResponse(File response) {
                    if (response != null) {
                        // readFileToString joins lines without separators, which keeps JSON valid
                        // because line breaks between tokens are only whitespace.
                        String str = ADSDK.readFileToString(response);
                        LogUtil.d(TAG, "readFileToString:" + str);
                        XyNoticBean noticBean = null;
                        try {
                            // A parse error is printed and leaves noticBean null, which sends
                            // control to the else branch below.
                            noticBean = new Gson().fromJson(str, XyNoticBean.class);
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                        }
                        if (noticBean != null) {
                            // Every field is stored before the version check, so a config that
                            // suppresses the ad still updates the IDs used next time. If a getter
                            // returns null, SharedPreferences treats putString(key, null) as a
                            // removal, and the matching getter falls back to its constant.
                            setADType(Photo_StopApplication.getContext(), noticBean.getAdType());

                            setT_APPID(Photo_StopApplication.getContext(), noticBean.getT_APPID());

                            setT_SPLASH_ID(Photo_StopApplication.getContext(), noticBean.getT_SPLASH_ID());
                            setT_REWARD_VIDEO_ID1(Photo_StopApplication.getContext(), noticBean.getT_REWARD_VIDEO_ID1());
                            setT_REWARD_VIDEO_ID2(Photo_StopApplication.getContext(), noticBean.getT_REWARD_VIDEO_ID2());
                            setT_REWARD_VIDEO_ID3(Photo_StopApplication.getContext(), noticBean.getT_REWARD_VIDEO_ID3());
                            setT_REWARD_VIDEO_ID4(Photo_StopApplication.getContext(), noticBean.getT_REWARD_VIDEO_ID4());
                            setT_REWARD_VIDEO_ID5(Photo_StopApplication.getContext(), noticBean.getT_REWARD_VIDEO_ID5());

                            setG_APPID(Photo_StopApplication.getContext(), noticBean.getG_APPID());

                            setG_SPLASH_ID(Photo_StopApplication.getContext(), noticBean.getG_SPLASH_ID());
                            setG_REWARD_VIDEO_ID1(Photo_StopApplication.getContext(), noticBean.getG_REWARD_VIDEO_ID1());
                            setG_REWARD_VIDEO_ID2(Photo_StopApplication.getContext(), noticBean.getG_REWARD_VIDEO_ID2());
                            setG_REWARD_VIDEO_ID3(Photo_StopApplication.getContext(), noticBean.getG_REWARD_VIDEO_ID3());
                            setG_REWARD_VIDEO_ID4(Photo_StopApplication.getContext(), noticBean.getG_REWARD_VIDEO_ID4());
                            setG_REWARD_VIDEO_ID5(Photo_StopApplication.getContext(), noticBean.getG_REWARD_VIDEO_ID5());
                            // The match is by substring. If nowCheckVersion is "HW101", an
                            // uploadVersion of "HW100,HW101" suppresses the ad and sets mIsGDT to
                            // true, while "HW102" lets it proceed. "HW1010" would also match.
                            String nowVersion = noticBean.getUploadVersion();
                            try {
                                // A null or empty uploadVersion reports false without touching
                                // mIsGDT.
                                if (TextUtils.isEmpty(nowVersion)) {
                                    if (onADFinishListener != null) {
                                        onADFinishListener.result(false);
                                    }

                                } else {
                                    if (nowVersion.contains(nowCheckVersion)) {
                                        onADFinishListener.result(false);
                                        mIsGDT = true;
                                    } else {
                                        mIsGDT = false;
                                        // Only this branch can lead to an ad page. Debug builds
                                        // are still filtered out inside adMethodUnlessDebug.
                                        adMethodUnlessDebug(context, splash, onADFinishListener);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (onADFinishListener != null) {
                                    onADFinishListener.result(false);
                                }
                            }
                            // Only the splash path initializes the TT SDK here. This runs
                            // after setT_APPID so that init reads the freshly stored APPID.
                            if (splash) {
                                init(Photo_StopApplication.getContext());
                            }
                        } else {
                            // Gson gives null for an empty body, and readFileToString returns ""
                            // for an empty file; a body that is no JSON leaves null too. Each case
                            // lands here, and init then uses the stored APPID or the constant.
                            init(Photo_StopApplication.getContext());
                            if (onADFinishListener != null) {
                                onADFinishListener.result(false);
                            }
                        }
                    } else {
                        // A null response file is handled like an unparsable config: init runs
                        // with whatever APPID is already stored, and the result is false.
                        init(Photo_StopApplication.getContext());
                        if (onADFinishListener != null) {
                            onADFinishListener.result(false);
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    // Unlike the null-response paths, a failed download does not call init.
                    LogUtil.d(TAG, "远程文件不存在");
                    if (onADFinishListener != null) {
                        onADFinishListener.result(false);
                    }
                }

                @Override
                public void inProgress(float progres, long total) {
                }
            });
        } else {
            LogUtil.d(TAG, "网络不通");
            onADFinishListener.result(false);

        }

    }

    /**
     * Returns false for a null context or when getActiveNetworkInfo reports no network; otherwise
     * returns isAvailable on the active network.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * A debug build reports false without calling adMethod. Otherwise the wrapper passes true to
     * the finish listener whenever adMethod reports anything: when adMethod reports (false, "no ad
     * page for this type"), the finish listener still receives true.
     */
    private void adMethodUnlessDebug(final Context context, final boolean splash, final OnADFinishListener onADFinishListener) {
        if (DebugUtli.isDebugVersion(Photo_StopApplication.getContext())) {
            LogUtil.d(TAG, "测试结果：调试版本，不展示广告");
            if (onADFinishListener != null) {
                onADFinishListener.result(false);
            }
        } else {
            adMethod(context, splash, new OnADResultListener() {
                @Override
                public void result(boolean success, String msg) {
                    LogUtil.d(TAG, "测试结果：" + success + "：" + msg);
                    if (onADFinishListener != null) {
                        onADFinishListener.result(true);
                    }
                }
            });
        }
    }

    /**
     * Carries a success flag and a text message. adMethod fills the message only when no page can
     * be started.
     */
    public interface OnADResultListener {
        void result(boolean success, String msg);
    }

    /**
     * The listener is stored in the static field before the switch. mIntent is cleared so that an
     * intent from an earlier call is never started again.
     */
    private void adMethod(Context context, boolean splash, OnADResultListener onADResultListener) {
        ADSDK.mOnADResultListener = onADResultListener;
        mIntent = null;
        LogUtil.d(TAG, "AD类型ADSDK.adShowType:" + getADType(Photo_StopApplication.getContext()));
        // The type comes from preferences, not from the bean, so it is the value showAD has just
        // stored or the ADTYPE_TT default.
        switch (getADType(Photo_StopApplication.getContext())) {
            // The GDT type builds no intent, so it always ends in the "no ad page" report below.
            case ADSDK.ADTYPE_GDT:
                break;
            case ADSDK.ADTYPE_TT:
                if (splash) {
                    LogUtil.d(TAG, "AD类型：TT开屏");
                    mIntent = new Intent(context, TouTiaoSplashActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a
                    // context that is not an Activity, such as the application context.
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    mIntent = new Intent(context, TouTiaoRewardVideoActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                break;
            case ADSDK.ADTYPE_TTAndGDT:
                if (splash) {
                    // The flag defaults to true and is cleared before the page starts. The first
                    // splash call opens the TT splash; later calls find false and report "no ad
                    // page" until something calls setShowGDT(true).
                    if (getShowGDT(Photo_StopApplication.getContext())) {
                        setShowGDT(Photo_StopApplication.getContext(), false);
                        LogUtil.d(TAG, "AD类型：TT开屏");
                        mIntent = new Intent(context, TouTiaoSplashActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }

                } else {
                    // The reward page has its own one-shot flag, so using the splash flag does not
                    // affect it, and the reverse holds too.
                    if (getShowGDTReword(Photo_StopApplication.getContext())) {
                        setShowGDTReword(Photo_StopApplication.getContext(), false);
                        LogUtil.d(TAG, "AD类型：TT激励视频");
                        mIntent = new Intent(context, TouTiaoRewardVideoActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }

                }
                break;
        }
        // GDT, an unknown type or a used one-shot flag leaves no page to start: report that instead.
        if (mIntent == null) {
            onADResultListener.result(false, "no ad page for this type");
        } else {
            // When a page starts, the listener is not called here; it stays only in
            // mOnADResultListener.
            context.startActivity(mIntent);
        }

    }

    /**
     * commit() writes to disk synchronously on the calling thread, and all
     * keys share the "DataUtil_1" file.
     */
    public static void setGDTRewardNum(Context context, int value) {
        // Each setter writes one key with commit(), so the value is on disk when the call returns.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setGDTRewardNum", value).commit();
    }

    public static int getGDTRewardNum(Context context) {
        // An unset key reads as 1.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setGDTRewardNum", 1);
    }

    public static void setTTRewardNum(Context context, int value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setTTRewardNum", value).commit();
    }

    public static int getTTRewardNum(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setTTRewardNum", 1);
    }

    public static void setShowGDT(Context context, boolean value) {
        // adMethod writes false here to use up the TT splash slot for ADTYPE_TTAndGDT.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setShowGDT", value).commit();
    }

    public static boolean getShowGDT(Context context) {
        // The default is true, so the first TTAndGDT splash call after install opens a page.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setShowGDT", true);
    }

    public static void setShowGDTReword(Context context, boolean value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setShowGDTReword", value).commit();
    }

    public static boolean getShowGDTReword(Context context) {
        // The default is true, so the first TTAndGDT reward call opens the TT reward page.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setShowGDTReword", true);
    }

    public static void setT_APPID(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_APPID", value).commit();
    }

    public static String getT_APPID(Context context) {
        // Falls back to the T_APPID constant when the key is missing, including after a null value
        // was stored and so removed the key.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_APPID", T_APPID);
    }

    public static void setT_SPLASH_ID(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_SPLASH_ID", value).commit();
    }

    public static String getT_SPLASH_ID(Context context) {
        // Each ID getter follows the same pattern: the stored value if present, else the matching
        // static constant.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_SPLASH_ID", T_SPLASH_ID);
    }

    public static void setT_REWARD_VIDEO_ID1(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_REWARD_VIDEO_ID1", value).commit();
    }

    public static String getT_REWARD_VIDEO_ID1(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_REWARD_VIDEO_ID1", T_REWARD_VIDEO_ID1);
    }

    public static void setT_REWARD_VIDEO_ID2(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_REWARD_VIDEO_ID2", value).commit();
    }

    public static String getT_REWARD_VIDEO_ID2(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_REWARD_VIDEO_ID2", T_REWARD_VIDEO_ID2);
    }

    public static void setT_REWARD_VIDEO_ID3(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_REWARD_VIDEO_ID3", value).commit();
    }

    public static String getT_REWARD_VIDEO_ID3(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_REWARD_VIDEO_ID3", T_REWARD_VIDEO_ID3);
    }

    public static void setT_REWARD_VIDEO_ID4(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_REWARD_VIDEO_ID4", value).commit();
    }

    public static String getT_REWARD_VIDEO_ID4(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_REWARD_VIDEO_ID4", T_REWARD_VIDEO_ID4);
    }

    public static void setT_REWARD_VIDEO_ID5(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_REWARD_VIDEO_ID5", value).commit();
    }

    public static String getT_REWARD_VIDEO_ID5(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_REWARD_VIDEO_ID5", T_REWARD_VIDEO_ID5);
    }

    public static void setG_APPID(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_APPID", value).commit();
    }

    public static String getG_APPID(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_APPID", G_APPID);
    }

    public static void setG_SPLASH_ID(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_SPLASH_ID", value).commit();
    }

    public static String getG_SPLASH_ID(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_SPLASH_ID", G_SPLASH_ID);
    }

    public static void setG_REWARD_VIDEO_ID1(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_REWARD_VIDEO_ID1", value).commit();
    }

    public static String getG_REWARD_VIDEO_ID1(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_REWARD_VIDEO_ID1", G_REWARD_VIDEO_ID1);
    }

    public static void setG_REWARD_VIDEO_ID2(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_REWARD_VIDEO_ID2", value).commit();
    }

    public static String getG_REWARD_VIDEO_ID2(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_REWARD_VIDEO_ID2", G_REWARD_VIDEO_ID2);
    }

    public static void setG_REWARD_VIDEO_ID3(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_REWARD_VIDEO_ID3", value).commit();
    }

    public static String getG_REWARD_VIDEO_ID3(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_REWARD_VIDEO_ID3", G_REWARD_VIDEO_ID3);
    }

    public static void setG_REWARD_VIDEO_ID4(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_REWARD_VIDEO_ID4", value).commit();
    }

    public static String getG_REWARD_VIDEO_ID4(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_REWARD_VIDEO_ID4", G_REWARD_VIDEO_ID4);
    }

    public static void setG_REWARD_VIDEO_ID5(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_REWARD_VIDEO_ID5", value).commit();
    }

    public static String getG_REWARD_VIDEO_ID5(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_REWARD_VIDEO_ID5", G_REWARD_VIDEO_ID5);
    }

    public static void setADType(Context context, int value) {
        // The value is stored unchecked, so an adType that matches none of the three codes makes
        // adMethod report "no ad page".
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setADType", value).commit();
    }

    public static int getADType(Context context) {
        // The default is ADTYPE_TT, so a fresh install without a stored config is treated as TT.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setADType", ADTYPE_TT);
    }

    /**
     * showAD's caller receives exactly one boolean through this interface, on every path through
     * showAD and its callbacks.
     */
    public interface OnADFinishListener {
        void result(boolean success);
    }

    /**
     * Returns null when the file does not exist and "" for an empty file. Otherwise the lines are
     * concatenated with their breaks removed, so "{\"a\":1,\n\"b\":2}" becomes
     * "{\"a\":1,\"b\":2}". InputStreamReader decodes with the platform default charset.
     */
    public static String readFileToString(File file) {
        if (file.exists()) {
            String result = "";
            InputStream inputStream = null;
            BufferedReader bufferedReader = null;
            try {
                inputStream = new FileInputStream(file);
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                // Each readLine drops the line terminator before the text is appended.
                while ((line = bufferedReader.readLine()) != null) {
                    result = result + line;
                }
            } catch (Exception e) {
                // A read error is printed, and the text read up to that point is still returned
                // below.
                e.printStackTrace();
            } finally {
                try {
                    // Closing the BufferedReader also closes the wrapped stream, and a second
                    // close on a FileInputStream has no effect.
                    bufferedReader.close();
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Public and static, and replaced on every adMethod call, so it holds only the most recent
     * caller's listener.
     */
    public static OnADResultListener mOnADResultListener;
    /**
     * An instance field on the singleton, rebuilt from null by each adMethod call.
     */
    private Intent mIntent;

}
