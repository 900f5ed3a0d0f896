/*
 * Robolectric tests of the Common_Stopwatch page: starting, pausing and resuming the clock, taking
 * laps, turning the screen, and saving or dropping the run as a Common record with an image of the
 * lap list. Times are read off the display and the lap rows and turned into milliseconds by ms, so
 * laps and totals can be compared as numbers. records waits for queued database work before
 * querying, and nextDialog waits for a new dialog. Both are static so that LookCommonTest can
 * reuse them.
 */
package com.pelletro.photo_stop;

import static com.pelletro.photo_stop.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelletro.photo_stop.Enity.Common;
import com.pelletro.photo_stop.Page.Common_Stopwatch;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CommonStopwatchTest extends Ui {
    private Common_Stopwatch a;

    /** The records, once the DB work queued so far on BackgroundExecutor has run. */
    static List<Common> records() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        BackgroundExecutor.execute(done::countDown);
        // Waits at most 10 seconds, so a stuck executor fails the test instead of hanging it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return Photo_StopApplication.getInstance().queryAll(Common.class);
    }

    private String text(int id) {
        return get(() -> ((TextView) a.findViewById(id)).getText().toString());
    }

    /** "HH:MM:SS.hh" in ms. */
    private static long ms(String time) {
        // Splitting on ':' and '.' gives hours, minutes, seconds and hundredths; for example
        // "00:01:02.50" gives ((0*60+1)*60+2)*1000 + 50*10 = 62500.
        String[] t = time.split("[:.]");
        return ((Long.parseLong(t[0]) * 60 + Long.parseLong(t[1])) * 60 + Long.parseLong(t[2])) * 1000
                + Long.parseLong(t[3]) * 10;
    }

    /** The display in ms (HH:MM:SS and hundredths). */
    private long shown() {
        // The page shows hours to seconds and the hundredths in two separate views, so they are
        // joined with '.' to fit ms, for example "00:00:03" and "25" make 3250.
        return ms(text(R.id.common_time01) + "." + text(R.id.common_time02));
    }

    private void startWithLap() {
        a = start(Common_Stopwatch.class, new Intent());
        click(a.findViewById(R.id.common_start));
        click(a.findViewById(R.id.common_record));
        // Each lap adds two children to the lap list, so two children mean the first lap is in.
        await("a lap row", () -> ((LinearLayout) a.findViewById(R.id.common_line01)).getChildCount() == 2);
    }

    static AlertDialog nextDialog(AlertDialog prev) {
        // Dialogs are compared by identity; passing null accepts any dialog that is showing.
        await("a new dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != prev);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Lap row i (1-based) as {lap, total} in ms: "03 00:00:00.50 00:00:02.60". */
    private long[] lap(int i) {
        String[] row = get(() -> ((TextView) ((LinearLayout) a.findViewById(R.id.common_line01))
                .getChildAt(2 * i - 1)).getText().toString()).split(" ");
        assertEquals(String.format("%02d", i), row[0]);
        return new long[]{ms(row[1]), ms(row[2])};
    }

    private void takeLap(int n) {
        click(a.findViewById(R.id.common_record));
        await("lap " + n, () -> ((LinearLayout) a.findViewById(R.id.common_line01)).getChildCount() == 2 * n);
    }

    /** J4: start, lap, stop saves the lap list as the record's image. */
    @Test
    public void lapsAreTimedAndSavedOnStop() throws Exception {
        startWithLap();
        assertEquals("暂停", text(R.id.common_start));
        // The first lap starts at zero, so its lap time equals the total.
        assertEquals(lap(1)[0], lap(1)[1]);

        click(a.findViewById(R.id.common_stop));
        awaitToast("保存成功！");
        assertEquals("00:00:00", text(R.id.common_time01));
        assertEquals("00", text(R.id.common_time02));
        assertEquals("开始", text(R.id.common_start));
        assertEquals(1, records().size());
        Common c = records().get(0);
        assertTrue(c.getTitle(), c.getTitle().startsWith("普通秒表20"));
        assertEquals("普通秒表", c.getData04());
        File img = new File(c.getImg1());
        assertEquals(a.getFilesDir(), img.getParentFile());
        assertEquals(Photo_StopApplication.mWidth, BitmapFactory.decodeFile(img.getPath()).getWidth());
        // A second stop, with nothing running, must not save another record.
        click(a.findViewById(R.id.common_stop));
        bar(a, R.id.common_title_bar, 0);
        assertEquals("a second stop and leaving keep the saved record", 1, records().size());
    }

    /**
     * Pause holds the clock and resume goes on from there; a lap after the pause counts running
     * time only, as the total does; a screen turn keeps the page and its run.
     */
    @Test
    public void pauseAndTurnKeepRunningTime() throws Exception {
        startWithLap();
        // The wait makes lap 2 clearly longer than zero before the pause.
        sleep(300);
        takeLap(2);
        click(a.findViewById(R.id.common_start));
        assertEquals("继续", text(R.id.common_start));
        long paused = shown();
        sleep(1000);
        // One second of pause must not move the display at all.
        assertEquals(paused, shown());
        click(a.findViewById(R.id.common_start));
        await("the clock to run again", () -> shown() > paused);
        // Resuming must continue from the paused value and not jump ahead by the second spent
        // paused.
        assertTrue("resumes where it paused", shown() < paused + 500);
        // turn must return the same activity, meaning the rotation did not recreate the page and
        // restart the run.
        assertSame(a, turn(a));
        sleep(300);
        takeLap(3);
        // The tolerance of 10 ms is one hundredth, the finest unit the display shows.
        assertEquals("lap after the pause", lap(3)[1] - lap(2)[1], lap(3)[0], 10);

        click(a.findViewById(R.id.common_stop));
        awaitToast("保存成功！");
        assertEquals(1, records().size());
        assertEquals("普通秒表", records().get(0).getData04());
    }

    /** Stopping or leaving a run without a lap keeps no record (History_Look needs data04); a page left running stops ticking. */
    @Test
    public void runsWithoutLapLeaveNoRecord() throws Exception {
        a = start(Common_Stopwatch.class, new Intent());
        click(a.findViewById(R.id.common_start));
        click(a.findViewById(R.id.common_stop));
        // A stop with no laps shows a toast containing "删除" and saves nothing.
        awaitToast("删除");
        assertEquals(0, records().size());

        click(a.findViewById(R.id.common_start));
        // Back with no laps closes the page straight away, with no save dialog.
        main(a::onBackPressed);
        assertTrue(a.isFinishing());
        assertEquals(0, records().size());

        a = start(Common_Stopwatch.class, new Intent());
        click(a.findViewById(R.id.common_start));
        bar(a, R.id.common_title_bar, 0);
        assertTrue(a.isFinishing());
        assertEquals(0, records().size());
        // The hundredths view must stop changing once the running page is left.
        assertStopsWhenLeft(a, a.findViewById(R.id.common_time02));
    }

    /** Back with laps asks to save: cancel discards; confirm asks a title and saves under it. */
    @Test
    public void backWithLapsAsksToSave() throws Exception {
        startWithLap();
        main(a::onBackPressed);
        AlertDialog ask = nextDialog(null);
        // Cancelling the save question closes the page and keeps nothing.
        answer(AlertDialog.BUTTON_NEGATIVE);
        await("the page to close", a::isFinishing);
        assertEquals(0, records().size());

        startWithLap();
        main(a::onBackPressed);
        ask = nextDialog(ask);
        assertEquals("是否保存记录？", shadowOf(ask).getMessage().toString());
        answer(AlertDialog.BUTTON_POSITIVE);
        // Passing the dialog that is showing now makes the call wait for the next one, the title
        // editor.
        AlertDialog edit = nextDialog(ShadowAlertDialog.getLatestAlertDialog());
        // The editor dialog's custom view is the EditText, and its text becomes the record's
        // title.
        main(() -> ((EditText) shadowOf(edit).getView()).setText("晨跑"));
        answer(AlertDialog.BUTTON_POSITIVE);
        await("the page to close", a::isFinishing);
        List<Common> list = records();
        assertEquals(1, list.size());
        assertEquals("晨跑", list.get(0).getTitle());
        assertEquals("普通秒表", list.get(0).getData04());
        assertTrue(new File(list.get(0).getImg1()).isFile());
    }
}
