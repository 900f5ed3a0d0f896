/*
 * Checks the first launch and the main screen. FirstActivity's agreement dialog must block until
 * the box is ticked and then open MainActivity exactly once. The choice is stored so a later
 * launch skips the dialog, cancel closes the app, and the two label links open their web pages.
 * The main screen must show a moving time of day, two grid cells that open the two stopwatch
 * pages, and title bar items for the drawer and history. expect() and noFurtherPage() check which
 * pages were started, read from the application's queue of started activities.
 */
package com.pelletro.photo_stop;

import static com.pelletro.photo_stop.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.photo_stop.AD.FirstActivity;
import com.pelletro.photo_stop.Page.Common_Stopwatch;
import com.pelletro.photo_stop.Page.FullScreen;
import com.pelletro.photo_stop.Page.History_Look;
import com.pelletro.photo_stop.Page.Photo_Stopwatch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalTime;
import java.util.Arrays;
import java.util.Comparator;

/** J1 (launch and agreement dialog) and J2 (main screen). */
public class StartJobsTest extends Ui {

    /**
     * Compares by class name, since the intent holds only the component name.
     */
    private static void expect(Class<?> page, Intent intent) {
        assertEquals(page.getName(), intent.getComponent().getClassName());
    }

    private static void noFurtherPage() {
        // Waits 300 ms so any late start would be queued, then requires that none was.
        sleep(300);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void j1_agreeOpensMainOnceAndIsRemembered() {
        FirstActivity first = start(FirstActivity.class, new Intent());
        Dialog dialog = get(ShadowDialog::getLatestDialog);
        assertTrue(get(dialog::isShowing));
        View sure = dialog.findViewById(R.id.tv_sure);

        // Unticked, the tap only warns; the dialog stays and the page keeps running.
        click(sure);
        awaitToast("请先同意隐私政策！");
        assertTrue(get(dialog::isShowing));
        assertFalse(first.isFinishing());

        // Ticked: two quick taps still run the start-up once (the ad fetch fails, main opens).
        main(() -> ((CheckBox) dialog.findViewById(R.id.start_dialog01_check01)).setChecked(true));
        // Two taps in one block with no pause; noFurtherPage below proves only one main page was
        // started.
        main(() -> {
            sure.performClick();
            sure.performClick();
        });
        expect(MainActivity.class, next());
        assertFalse(get(dialog::isShowing));
        assertTrue(first.isFinishing());
        // The agreement is stored as true under key "data" in the "DataUtil_1" preferences.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("data", false));
        noFurtherPage();

        // The next launch shows no dialog and goes on to the main screen.
        start(FirstActivity.class, new Intent());
        // Still one dialog shown in total, the earlier one, so this launch showed none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        expect(MainActivity.class, next());
    }

    @Test
    public void j1_cancelClosesTheApp() {
        FirstActivity first = start(FirstActivity.class, new Intent());
        Dialog dialog = get(ShadowDialog::getLatestDialog);
        click(dialog.findViewById(R.id.tv_cancel));
        assertFalse(get(dialog::isShowing));
        assertTrue(first.isFinishing());
        noFurtherPage();
    }

    @Test
    public void j1_labelLinksOpenTheirWebPages() {
        start(FirstActivity.class, new Intent());
        TextView msg = get(ShadowDialog::getLatestDialog).findViewById(R.id.msg);
        Spanned text = (Spanned) msg.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // Spans are sorted by start so they pair with want in text order.
        Arrays.sort(spans, Comparator.comparingInt(text::getSpanStart));
        String[][] want = {{"《服务协议》", "server.html"}, {"《隐私政策》", "private.html"}};
        assertEquals(want.length, spans.length);
        for (int i = 0; i < spans.length; i++) {
            assertEquals(want[i][0], text.subSequence(text.getSpanStart(spans[i]), text.getSpanEnd(spans[i])).toString());
            ClickableSpan span = spans[i];
            main(() -> span.onClick(msg));
            Intent web = next();
            expect(WebViewActivity.class, web);
            assertEquals(want[i][0], web.getStringExtra("title"));
            // Only the URL's ending is checked, and the URL itself is the failure message.
            assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("/photo_stop/" + want[i][1]));
        }
    }

    @Test
    public void j2_mainScreen() {
        MainActivity main = start(MainActivity.class, new Intent());
        TextView time = main.findViewById(R.id.main_time), ms = main.findViewById(R.id.main_millSecond);
        RecyclerView grid = main.findViewById(R.id.main_list);
        await("clock and grid", () -> time.length() > 0 && grid.getChildCount() == 2);

        // A live time of day: HH:MM:SS near now, hundredths in two digits, and it moves on.
        String t1 = get(() -> time.getText() + "." + ms.getText());
        assertTrue(t1, t1.matches("\\d\\d:\\d\\d:\\d\\d\\.\\d\\d"));
        long off = Math.abs(LocalTime.parse(t1.substring(0, 8)).toSecondOfDay() - LocalTime.now().toSecondOfDay());
        // min(off, 86400 − off) takes the shorter way round the clock: 23:59:59 against 00:00:01
        // gives off 86398, which counts as 2.
        assertTrue(t1 + " vs " + LocalTime.now(), Math.min(off, 86400 - off) <= 2);
        sleep(100);
        // After 100 ms at least the hundredths must have moved.
        assertNotEquals(t1, get(() -> time.getText() + "." + ms.getText()));
        assertEquals(View.GONE, main.findViewById(R.id.reward).getVisibility());

        Class<?>[] pages = {Common_Stopwatch.class, Photo_Stopwatch.class};
        String[] titles = {"普通秒表", "拍照秒表"};
        // Cell i must show titles[i] and open pages[i].
        for (int i = 0; i < 2; i++) {
            View cell = grid.getChildAt(i);
            assertEquals(titles[i], ((TextView) cell.findViewById(com.pelletro.mylibrary.R.id.recyle_dialog01_name)).getText().toString());
            click(cell);
            expect(pages[i], next());
        }

        DrawerLayout drawer = main.findViewById(R.id.main_drawer_layout);
        bar(main, R.id.main_titlebar, 0);
        // Nothing draws frames here, so the test steps the drawer's slide as each frame would.
        await("drawer open", () -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.START);
        });
        // Title bar item 2 opens the history page.
        bar(main, R.id.main_titlebar, 2);
        expect(History_Look.class, next());
        click(main.findViewById(R.id.main_fullscreen));
        expect(FullScreen.class, next());
        assertStopsWhenLeft(main, ms);
    }
}
