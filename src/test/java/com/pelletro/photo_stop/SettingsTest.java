/*
 * Covers the settings drawer, clearing data, the web page and the full-screen clock, each reached
 * from a MainActivity that openMain starts before every test. row(i) opens the drawer from the
 * title bar, waits until row i is bound and taps it. Each test then checks what follows: the
 * intent started, the toast shown, the dialog's outcome, or the files and table rows left. seed()
 * prepares one record of each kind plus two files before the clear-data dialog is answered either
 * way.
 */
package com.pelletro.photo_stop;

import static com.pelletro.photo_stop.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.photo_stop.Customview.DigitalTextView;
import com.pelletro.photo_stop.Enity.Common;
import com.pelletro.photo_stop.Enity.Vedio_Photo;
import com.pelletro.photo_stop.Page.FullScreen;
import com.pelletro.photo_stop.Page.SetMain.Setmain;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;
import java.time.Duration;
import java.time.LocalTime;
import java.util.concurrent.atomic.AtomicInteger;

/** J10 settings drawer, J11 clear data, J12 web page, J3 full-screen clock: all reached from MainActivity. */
public class SettingsTest extends Ui {
    /**
     * Base of both agreement page URLs; the tests append server.html or private.html.
     */
    private static final String DOCS = "https://docs.example/download/photo_stop/";
    private MainActivity main;

    @Before
    public void openMain() {
        main = start(MainActivity.class, new Intent());
    }

    /** Opens the drawer from the title bar and taps row i. */
    private void row(int i) {
        // Title bar item 0 opens the drawer.
        bar(main, R.id.main_titlebar, 0);
        RecyclerView rows = main.findViewById(R.id.set_items);
        // A row has a holder only after the drawer list lays it out, so the holder is polled until
        // it exists.
        await("drawer row " + i, () -> rows.findViewHolderForAdapterPosition(i) != null);
        click(get(() -> rows.findViewHolderForAdapterPosition(i).itemView));
    }

    @Test
    public void drawerRowsOpenServerPageAndSettings() {
        // Row 3 opens the service agreement web page and row 4 the settings page.
        row(3);
        Intent web = next();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("《服务协议》", web.getStringExtra("title"));
        assertEquals(DOCS + "server.html", web.getStringExtra("url"));
        row(4);
        open(Setmain.class);
    }

    @Test
    public void feedbackCopiesAddressAndSendsMail() {
        // The model is set first so the mail body can be checked for it.
        ShadowBuild.setModel("Pixel 9");
        row(0);
        // Row 0 shows a dialog whose positive button copies the address and starts the mail.
        answer(AlertDialog.BUTTON_POSITIVE);
        Intent mail = next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@mail.example", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("《拍照秒表》"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Pixel 9"));
        assertEquals("邮箱地址复制成功！", toast());
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("support@mail.example", get(() -> cm.getPrimaryClip().getItemAt(0).getText().toString()));
    }

    @Test
    public void updateSearchesStoreByNameOnXiaomiElseDetailsPage() {
        row(1);
        // By default the store's details page for this package opens; with the manufacturer
        // changed, the same row searches the store by the app's name.
        assertEquals("market://details?id=com.pelletro.photo_stop", next().getDataString());
        ShadowBuild.setManufacturer("Xiaomi");
        row(1);
        assertEquals("market://search?q=拍照秒表", next().getDataString());
    }

    @Test
    public void withoutStoreOrMailAppTheyWarnButTheAddressIsCopied() {
        // checkActivities(true) makes starting an intent that no activity handles fail, so the
        // store and mail intents both fail here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row(1);
        awaitToast("搜索失败");
        row(0);
        answer(AlertDialog.BUTTON_POSITIVE);
        awaitToast("出错了");
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The address is still copied though sending failed.
        assertEquals("support@mail.example", get(() -> cm.getPrimaryClip().getItemAt(0).getText().toString()));
    }

    @Test
    public void exitFinishesEveryPageAndEndsProcess() {
        row(4);
        Setmain set = open(Setmain.class);
        // -1 means exit was never called, so the later check for 0 proves a call with status 0.
        AtomicInteger status = new AtomicInteger(-1);
        SecurityManager old = System.getSecurityManager();
        // checkPermission is a no-op so this manager blocks nothing else; checkExit records the
        // status and throws, which keeps the JVM from ending mid-test.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission p) {
            }

            @Override
            public void checkPermission(Permission p, Object context) {
            }

            @Override
            public void checkExit(int s) {
                status.set(s);
                throw new SecurityException("exit stopped by the test");
            }
        });
        try {
            click(main.findViewById(R.id.set_b1));
        } finally {
            // The old manager is restored in finally, even if the click throws.
            System.setSecurityManager(old);
        }
        assertEquals(0, status.get());
        // Exit must finish the main page and the settings page above it.
        assertTrue(main.isFinishing());
        assertTrue(set.isFinishing());
    }

    /** Opens Setmain from the drawer with a record of each kind and a file in the files dir and in a folder. */
    private Setmain seed(File[] files) throws Exception {
        row(4);
        Setmain set = open(Setmain.class);
        // A subfolder in the files dir checks that clearing reaches nested files.
        File dir = new File(set.getFilesDir(), "frames");
        assertTrue(dir.mkdirs());
        files[0] = new File(set.getFilesDir(), "a.png");
        files[1] = new File(dir, "b.png");
        for (File f : files) assertTrue(f.createNewFile());
        Photo_StopApplication app = Photo_StopApplication.getInstance();
        app.insertData(new Common(null, "普通秒表", "2024-01-01 00:00:00", files[0].getPath(), "", "", "", "普通秒表"));
        app.insertData(new Vedio_Photo(null, "00:00:01.00", "1", files[1].getPath()));
        // Delete only opens the confirm dialog; each caller answers it.
        click(set.findViewById(R.id.setmain_delete));
        return set;
    }

    @Test
    public void clearDataConfirmedEmptiesFilesAndTables() throws Exception {
        File[] files = new File[2];
        seed(files);
        answer(AlertDialog.BUTTON_POSITIVE);
        awaitToast("清理完毕！");
        assertFalse(files[0].exists() || files[1].exists());
        // The files go but their folder stays.
        assertTrue(files[1].getParentFile().isDirectory());
        Photo_StopApplication app = Photo_StopApplication.getInstance();
        assertTrue(app.queryAll(Common.class).isEmpty());
        assertTrue(app.queryAll(Vedio_Photo.class).isEmpty());
    }

    @Test
    public void clearDataCancelledKeepsEverything() throws Exception {
        File[] files = new File[2];
        seed(files);
        answer(AlertDialog.BUTTON_NEGATIVE);
        // Cancel shows no toast, so the test waits for the dialog to close before checking.
        await("dialog closed", () -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(files[0].exists() && files[1].exists());
        Photo_StopApplication app = Photo_StopApplication.getInstance();
        assertEquals(1, app.queryAll(Common.class).size());
        assertEquals(1, app.queryAll(Vedio_Photo.class).size());
    }

    @Test
    public void webPageShowsTitleLoadsUrlAndBackCloses() {
        row(2);
        WebViewActivity web = open(WebViewActivity.class);
        // The title is the title bar's second child, index 1.
        TextView title = (TextView) ((ViewGroup) web.findViewById(R.id.id_title_bar)).getChildAt(1);
        assertEquals("《隐私政策》", get(() -> title.getText().toString()));
        WebView view = web.findViewById(R.id.webView);
        assertEquals(DOCS + "private.html", get(() -> shadowOf(view).getLastLoadedUrl()));
        // Title bar item 0 goes back and closes the page.
        bar(web, R.id.id_title_bar, 0);
        assertTrue(web.isFinishing());
    }

    private FullScreen openFullScreen() {
        click(main.findViewById(R.id.main_fullscreen));
        return open(FullScreen.class);
    }

    @Test
    public void fullScreenShowsTimeOfDayKeepsScreenOnAndDoubleTapCloses() {
        FullScreen full = openFullScreen();
        TextView t1 = full.findViewById(R.id.full_t1), t2 = full.findViewById(R.id.full_t2);
        assertTrue(t1 instanceof DigitalTextView);
        String shown = get(() -> t1.getText().toString());
        // Within 2 s of now, or at least 86398 s apart across midnight: 23:59:59 shown against
        // 00:00:00 now gives 86399.
        long off = Math.abs(Duration.between(LocalTime.parse(shown), LocalTime.now()).getSeconds());
        assertTrue(shown, off <= 2 || off >= 86398);
        String hundredths = get(() -> t2.getText().toString());
        assertTrue(hundredths.matches("\\d\\d"));
        // The hundredths must change, which shows the clock keeps ticking.
        await("clock ticking", () -> !hundredths.equals(t2.getText().toString()));
        assertTrue((full.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // The first tap only warns; a second tap soon after closes the page.
        click(full.findViewById(R.id.full));
        assertEquals("再点击一次即可退出！", toast());
        assertFalse(full.isFinishing());
        click(full.findViewById(R.id.full));
        assertTrue(full.isFinishing());
        assertStopsWhenLeft(full, t2);
    }

    @Test
    public void fullScreenTapAfterTwoSecondsOnlyWarnsAgain() {
        FullScreen full = openFullScreen();
        click(full.findViewById(R.id.full));
        // 2100 ms passes the two-second window, so the second tap counts as a new first tap and
        // only warns again.
        sleep(2100);
        click(full.findViewById(R.id.full));
        assertEquals(2, (int) get(ShadowToast::shownToastCount));
        assertFalse(full.isFinishing());
    }
}
