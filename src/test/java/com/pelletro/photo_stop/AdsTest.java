/*
 * Robolectric tests of the ad path: the launch from FirstActivity into MainActivity, how
 * ADSDK.showAD handles the downloaded config and the network state, the TouTiao splash and reward
 * pages, and the main page's reward button. The tests share ADSDK's static fields and OkHttpUtils'
 * static client, and restoreStatics puts them back after each test. Ad listeners append their
 * success flags to results, and each test compares that list with the sequence it expects.
 * serveConfig swaps the HTTP client so showAD receives a chosen body, and awaitAdvancing moves the
 * paused clock for callbacks that are posted with a delay.
 */
package com.pelletro.photo_stop;

import static com.pelletro.photo_stop.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.pelletro.photo_stop.AD.ADSDK;
import com.pelletro.photo_stop.AD.FirstActivity;
import com.pelletro.photo_stop.AD.TouTiao.TouTiaoRewardVideoActivity;
import com.pelletro.photo_stop.AD.TouTiao.TouTiaoSplashActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AdsTest extends Ui {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Listener callbacks append to this list while await polls its size, so a copy-on-write list
     * keeps those reads and writes from clashing.
     */
    private final List<Boolean> results = new CopyOnWriteArrayList<>();
    /**
     * Captured when the test instance is built, before any test changes it, so restoreStatics can
     * write back the value that the reward-button test overwrites with "XM101".
     */
    private final String checkVersion = ADSDK.nowCheckVersion;

    @After
    public void restoreStatics() {
        ADSDK.nowCheckVersion = checkVersion;
        ADSDK.mIsGDT = false;
        ADSDK.mOnADResultListener = null;
        // Dropping the intercepting client keeps a body served in one test from answering the next
        // test's config request.
        ReflectionHelpers.setStaticField(OkHttpUtils.class, "client", null);
    }

    /** Serves body as the ad config that showAD downloads, in place of the host that does not resolve here. */
    private static void serveConfig(String body) {
        // The interceptor never calls chain.proceed, so every request gets a 200 response with the
        // given body and nothing goes out on the network.
        ReflectionHelpers.setStaticField(OkHttpUtils.class, "client", new OkHttpClient.Builder()
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK").body(ResponseBody.create(MediaType.parse("text/plain"), body)).build())
                .build());
    }

    /**
     * getDeclaredField finds only fields declared on c itself, not inherited ones; setAccessible
     * lets private fields be read and written.
     */
    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** The app id the ad SDK stand-in was last set up with: it keeps its config privately, so read by reflection. */
    private static String ttAppId() throws Exception {
        Object config = field(TTAdSdk.class, "config").get(null);
        // A null config means the SDK has not been set up yet, so the method returns null instead
        // of throwing.
        return config == null ? null : (String) field(TTAdConfig.class, "appId").get(config);
    }

    private void launchToMain() {
        // Stores the flag under which, as this test expects, FirstActivity goes on to MainActivity
        // and finishes itself.
        app.getSharedPreferences("DataUtil_1", 0).edit().putBoolean("data", true).commit();
        FirstActivity first = start(FirstActivity.class, new Intent());
        open(MainActivity.class);
        assertTrue(first.isFinishing());
    }

    private void setNetwork(NetworkInfo info) {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
    }

    @Test
    public void launchStartsSdksWithBuiltInOrStoredAppIdAndOpensMain() throws Exception {
        // Clearing the config first means the next assertion proves that this launch set the app
        // id, not an earlier test.
        field(TTAdSdk.class, "config").set(null, null);
        launchToMain();
        assertEquals(ADSDK.T_APPID, ttAppId());
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
        assertFalse(ShadowLog.getLogsForTag("UMConfigure").isEmpty());

        // Once an app id is stored, running startInit again must set the SDK up with the stored id
        // instead of the built-in T_APPID.
        ADSDK.setT_APPID(app, "stored-app-id");
        main(() -> Photo_StopApplication.getInstance().startInit());
        assertEquals("stored-app-id", ttAppId());
    }

    /** Runs showAD on the main thread and returns how many results had come when it returned. */
    private int showAd(boolean splash) {
        // The size is read inside the same main-thread task, so it counts only results that showAD
        // reported before returning.
        return get(() -> {
            ADSDK.getInstance().showAD(app, splash, results::add);
            return results.size();
        });
    }

    @Test
    public void showAdReportsFalseOfflineOrWithoutConfigAndTheLaunchGoesOn() {
        // With no config served, nothing is reported during the call; one false arrives later,
        // once the request fails.
        assertEquals(0, showAd(true));
        await("config error", () -> results.size() == 1);
        serveConfig("<html>");
        // "<html>" fails JSON parsing: the count is still 1 when the call returns, and it reaches
        // 2 afterwards.
        assertEquals(1, showAd(true));
        await("config that is no JSON", () -> results.size() == 2);

        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        // When the network is down, showAD reports at once: the count is already 3 as the call
        // returns, with no request to wait for.
        assertEquals(3, showAd(false));
        setNetwork(null);
        // A missing network (null info) takes the same immediate path and brings the count to 4.
        assertEquals(4, showAd(true));
        assertEquals(Arrays.asList(false, false, false, false), results);
        assertNull(shadowOf(app).getNextStartedActivity());

        // After four failed ad attempts, the app must still launch through to the main page.
        launchToMain();
    }

    /** The config's ad type picks the page: TT starts the splash; mixed mode once its splash was shown, or GDT, starts none and reports. */
    @Test
    public void configAdTypeStartsTheTtPageOrNoneAndAlwaysReports() {
        ADSDK.setShowGDT(app, false);
        // The order matters: type 1 runs first so its splash has been shown when type 2 (mixed)
        // runs, and mixed mode then starts no page.
        for (int type : new int[]{1, 2, 0}) {
            serveConfig("{\"AdType\":" + type + ",\"uploadVersion\":\"XM101\"}");
            // Type 1 reports nothing synchronously and its page reports later, so only types 2 and
            // 0 add to results here.
            int before = showAd(true);
            if (type == 1) {
                assertEquals(TouTiaoSplashActivity.class.getName(), next().getComponent().getClassName());
            } else {
                await("the result for type " + type, () -> results.size() == before + 1);
            }
        }
        // Two trues, from types 2 and 0; the splash page started for type 1 never ran its listener
        // in this test.
        assertEquals(Arrays.asList(true, true), results);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Waits, moving the paused clock on 100 ms a check, for what the ad SDK stand-in posts with a delay. */
    private static void awaitAdvancing(String what, Callable<Boolean> cond) {
        await(what, () -> {
            // The clock moves before each check, so every poll lets 100 ms more of delayed SDK
            // work run.
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            return cond.call();
        });
    }

    private <A extends Activity> A startAdPage(Class<A> cls) {
        // The pages report through this static listener; restoreStatics clears it after the test.
        ADSDK.mOnADResultListener = (success, msg) -> results.add(success);
        return start(cls, new Intent(app, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Test
    public void splashShowsStoredSlotAdThenReportsTrueOnTimeOver() {
        ADSDK.setT_SPLASH_ID(app, "splash-slot");
        TouTiaoSplashActivity page = startAdPage(TouTiaoSplashActivity.class);
        FrameLayout container = page.findViewById(R.id.splash_container);
        // A loaded ad appears as the single child of the splash container.
        await("the splash ad", () -> container.getChildCount() == 1);
        // No result may come while the ad is still showing.
        assertTrue(results.isEmpty());
        awaitAdvancing("time over", page::isFinishing);
        assertEquals(Arrays.asList(true), results);
    }

    @Test
    public void splashWithEmptyStoredIdReportsTrueOnErrorAndFinishes() {
        // An empty slot id makes the load fail; the page must still report true so the launch goes
        // on, and it must finish without adding an ad view.
        ADSDK.setT_SPLASH_ID(app, "");
        TouTiaoSplashActivity page = startAdPage(TouTiaoSplashActivity.class);
        await("the error", () -> page.isFinishing());
        assertEquals(Arrays.asList(true), results);
        assertEquals(0, ((FrameLayout) page.findViewById(R.id.splash_container)).getChildCount());
    }

    @Test
    public void rewardPagePlaysTheCachedAdToItsEndAndReportsTrueOnce() {
        TouTiaoRewardVideoActivity page = startAdPage(TouTiaoRewardVideoActivity.class);
        awaitAdvancing("the ad closed", page::isFinishing);
        assertEquals(Arrays.asList(true), results);
    }

    @Test
    public void rewardPageThatLoadsNoAdReportsFalseAndFinishes() {
        // Empties all five stored reward ids, from setT_REWARD_VIDEO_ID1 to setT_REWARD_VIDEO_ID5,
        // so that no slot can load an ad.
        for (int i = 1; i <= 5; i++) {
            app.getSharedPreferences("DataUtil_1", 0).edit().putString("setT_REWARD_VIDEO_ID" + i, "").commit();
        }
        TouTiaoRewardVideoActivity page = startAdPage(TouTiaoRewardVideoActivity.class);
        await("the load error", page::isFinishing);
        assertEquals(Arrays.asList(false), results);
    }

    @Test
    public void rewardButtonHiddenForHwOrGdtElseShownAndThanksWhateverTheResult() {
        ActivityController<MainActivity> c = get(() -> Robolectric.buildActivity(MainActivity.class).setup());
        View reward = c.get().findViewById(R.id.reward);
        // With the default check version, the button starts hidden.
        assertEquals(View.GONE, reward.getVisibility());
        ADSDK.nowCheckVersion = "XM101";
        ADSDK.mIsGDT = true;
        // Visibility is worked out again on resume, so the activity is paused and resumed after
        // each change to the statics.
        main(() -> c.pause().resume());
        assertEquals(View.GONE, reward.getVisibility());
        ADSDK.mIsGDT = false;
        main(() -> c.pause().resume());
        // Only the "XM101" version with GDT off shows the button.
        assertEquals(View.VISIBLE, reward.getVisibility());

        click(reward);
        // The thanks toast is expected whatever the reward ad's outcome.
        awaitToast("感谢支持！");
    }
}
