/*
 * Robolectric tests of the History_Look list: showing records as rows, opening each kind of
 * record, filtering by kind with the spinner, sorting by time from the menu, and select mode with
 * deletion of records and their files. plain and photo insert Common records shaped like the two
 * stopwatch pages' records, with real files in the app files folder, so the tests can check that
 * deleting a record removes them. The row helpers read RecyclerView's bound holders, and await
 * polls until those rows show the expected titles or checks.
 */
package com.pelletro.photo_stop;

import static com.pelletro.photo_stop.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.photo_stop.Enity.Common;
import com.pelletro.photo_stop.Enity.Vedio_Photo;
import com.pelletro.photo_stop.Page.History_Look;
import com.pelletro.photo_stop.Page.Look.Look_Common;
import com.pelletro.photo_stop.Page.Look.Look_Vedio;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HistoryTest extends Ui {
    private File dir;
    private Photo_StopApplication app;

    @Before
    public void setUp() {
        dir = RuntimeEnvironment.getApplication().getFilesDir();
        app = Photo_StopApplication.getInstance();
    }

    /** A plain record as Common_Stopwatch stores it: img1 the lap list's image file. */
    private Common plain(String title, String time) throws Exception {
        // The id is null until insertData fills it; data04 "普通秒表" marks the plain kind and img1
        // holds the lap image path.
        Common c = new Common(null, title, time, image(title).getPath(), null, null, null, "普通秒表");
        app.insertData(c);
        return c;
    }

    /** A photo record as Photo_Stopwatch and PlayVideo store it: marks, video, one frame row per mark. */
    private Common photo(String title, String time) throws Exception {
        File video = new File(dir, title + ".mp4");
        assertTrue(video.createNewFile());
        // For a photo record, data02 holds the marks and data03 the video path, and data04 holds
        // "拍照秒表".
        Common c = new Common(null, title, time, null, null, "[00:00:01.00]", video.getPath(), "拍照秒表");
        app.insertData(c);
        // The frame row points back to its record by the id as a string, so it can only be
        // inserted after the record has received its id.
        app.insertData(new Vedio_Photo(null, time, c.getId() + "", image(title + "_f").getPath()));
        return c;
    }

    private File image(String name) throws Exception {
        File f = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The 7-pixel width lets the first test recognise this image in a row's ImageView.
            Bitmap.createBitmap(7, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static View row(History_Look a, int i) {
        // Positions that are not laid out have no holder, so row returns null for them.
        RecyclerView.ViewHolder h = ((RecyclerView) a.findViewById(R.id.h_list)).findViewHolderForAdapterPosition(i);
        return h == null ? null : h.itemView;
    }

    private static List<String> titles(History_Look a) {
        RecyclerView rv = a.findViewById(R.id.h_list);
        List<String> t = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = row(a, i);
            // A row that is missing, or that has a layout still pending, counts as null, so the
            // comparison in awaitTitles fails and is polled again until the list settles.
            t.add(v == null || rv.isLayoutRequested() ? null : ((TextView) v.findViewById(com.pelletro.mylibrary.R.id.chu_recyle01_t1)).getText().toString());
        }
        return t;
    }

    private static void awaitTitles(History_Look a, String... t) {
        await("rows " + Arrays.toString(t), () -> titles(a).equals(Arrays.asList(t)));
    }

    /** Visibility of each row's check: null when hidden, else whether it is checked. */
    private static List<Boolean> checks(History_Look a) {
        List<Boolean> c = new ArrayList<>();
        for (int i = 0; i < titles(a).size(); i++) {
            CheckBox b = row(a, i).findViewById(com.pelletro.mylibrary.R.id.chu_recyle01_check01);
            // A check box that is not visible is recorded as null, so null, false and true tell
            // apart normal mode, unchecked and checked.
            c.add(b.getVisibility() == View.VISIBLE ? b.isChecked() : null);
        }
        return c;
    }

    private static void awaitChecks(History_Look a, Boolean... c) {
        await("checks " + Arrays.toString(c), () -> checks(a).equals(Arrays.asList(c)));
    }

    private static void longPress(History_Look a, int i) {
        main(() -> row(a, i).performLongClick());
        // The action bar must not show right after the long click; it comes only once the clock
        // moves on.
        assertFalse(barShown(a));
        // Moving the paused clock 500 ms lets the delayed step that shows the action bar run.
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        await("action bar", () -> a.findViewById(R.id.h_lin1).getVisibility() == View.VISIBLE
                && a.findViewById(R.id.h_delete).getVisibility() == View.VISIBLE);
    }

    private static boolean barShown(History_Look a) {
        return get(() -> a.findViewById(R.id.h_lin1).getVisibility() == View.VISIBLE);
    }

    @Test
    public void listsRecordsOpensThemAndDeletesAPhotoRecordWithItsFiles() throws Exception {
        Common p = plain("普通秒表A", "2024-01-01 10:00:00");
        Common v = photo("拍照秒表B", "2024-01-02 10:00:00");
        History_Look a = start(History_Look.class, new Intent());
        awaitTitles(a, "普通秒表A", "拍照秒表B");
        assertEquals("2024-01-02 10:00:00", get(() -> ((TextView) row(a, 1).findViewById(com.pelletro.mylibrary.R.id.chu_recyle01_t2)).getText().toString()));
        // Width 7 shows that the row loaded the record's own img1 file.
        assertEquals(7, (int) get(() -> ((BitmapDrawable) ((ImageView) row(a, 0).findViewById(com.pelletro.mylibrary.R.id.chu_recyle01_img1)).getDrawable()).getBitmap().getWidth()));

        click(row(a, 0));
        Intent i = next();
        assertEquals(Look_Common.class.getName(), i.getComponent().getClassName());
        // A plain record opens Look_Common with its id under "h_stopwatchid"; a photo record opens
        // Look_Vedio with its id under "videoid".
        assertEquals((long) p.getId(), i.getLongExtra("h_stopwatchid", 0));
        click(row(a, 1));
        i = next();
        assertEquals(Look_Vedio.class.getName(), i.getComponent().getClassName());
        assertEquals((long) v.getId(), i.getLongExtra("videoid", 0));

        longPress(a, 0);
        // Select mode shows every row's check box, all unchecked.
        awaitChecks(a, false, false);
        click(row(a, 1).findViewById(com.pelletro.mylibrary.R.id.chu_recyle01_check01));
        click(a.findViewById(R.id.h_delete));
        answer(AlertDialog.BUTTON_POSITIVE);
        awaitToast("删除成功了！");
        awaitTitles(a, "普通秒表A");
        // After the delete, the remaining row is back in normal mode with its check box hidden.
        awaitChecks(a, (Boolean) null);
        assertFalse(barShown(a));
        // Deleting a photo record removes its video, its frame image and its Vedio_Photo rows, but
        // leaves the other record's image alone.
        assertFalse(new File(v.getData03()).exists());
        assertFalse(new File(dir, "拍照秒表B_f.png").exists());
        assertTrue(app.queryAll(Vedio_Photo.class).isEmpty());
        assertTrue(new File(p.getImg1()).exists());
    }

    private static void menu(History_Look a, int item) {
        // Control 2 of the title bar opens the sort popup; the item's click listener is then
        // called directly.
        bar(a, R.id.h_title_bar, 2);
        PopupMenu pm = get(ShadowPopupMenu::getLatestPopupMenu);
        main(() -> shadowOf(pm).getOnMenuItemClickListener().onMenuItemClick(pm.getMenu().getItem(item)));
    }

    @Test
    public void spinnerFiltersByKindAndMenuSortsByTime() throws Exception {
        // The records are inserted out of time order, so the unsorted list differs from both sort
        // orders.
        plain("普通1", "2024-01-03 08:00:00");
        photo("拍照2", "2024-01-01 08:00:00");
        plain("普通3", "2024-01-02 08:00:00");
        History_Look a = start(History_Look.class, new Intent());
        awaitTitles(a, "普通1", "拍照2", "普通3");
        Spinner s = a.findViewById(R.id.h_down);
        // Spinner entry 2 keeps only photo records, entry 1 only plain records, and entry 0 shows
        // all of them.
        main(() -> s.setSelection(2));
        awaitTitles(a, "拍照2");
        main(() -> s.setSelection(1));
        awaitTitles(a, "普通1", "普通3");
        main(() -> s.setSelection(0));
        awaitTitles(a, "普通1", "拍照2", "普通3");

        menu(a, 1);
        // Menu item 1 sorts newest first (03, 02, 01) and item 0 sorts oldest first.
        awaitTitles(a, "普通1", "普通3", "拍照2");
        menu(a, 0);
        awaitTitles(a, "拍照2", "普通3", "普通1");
        // The loading dialog that the sort shows must be closed once the list is shown.
        await("loading closed", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void selectAllClearCancelAndBackLeaveSelectModeStepByStep() throws Exception {
        plain("A", "2024-01-01 08:00:00");
        photo("B", "2024-01-02 08:00:00");
        History_Look a = start(History_Look.class, new Intent());
        awaitTitles(a, "A", "B");
        longPress(a, 0);
        awaitChecks(a, false, false);
        click(a.findViewById(R.id.h_all));
        awaitChecks(a, true, true);
        // h_cancel02 clears all checks but stays in select mode; h_cancel leaves select mode.
        click(a.findViewById(R.id.h_cancel02));
        awaitChecks(a, false, false);
        assertTrue(barShown(a));
        click(a.findViewById(R.id.h_cancel));
        awaitChecks(a, null, null);
        assertFalse(barShown(a));

        longPress(a, 1);
        awaitChecks(a, false, false);
        // The first back only leaves select mode; the second one closes the page.
        main(a::onBackPressed);
        awaitChecks(a, null, null);
        assertFalse(barShown(a) || a.isFinishing());
        main(a::onBackPressed);
        assertTrue(a.isFinishing());
    }

    @Test
    public void deleteAsksFirstThenSelectAllRemovesEveryRecordAndFile() throws Exception {
        Common p = plain("A", "2024-01-01 08:00:00");
        Common v = photo("B", "2024-01-02 08:00:00");
        History_Look a = start(History_Look.class, new Intent());
        awaitTitles(a, "A", "B");
        longPress(a, 1);
        click(a.findViewById(R.id.h_all));
        click(a.findViewById(R.id.h_delete));
        // Cancelling the question deletes nothing and keeps select mode.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, app.queryAll(Common.class).size());
        assertTrue(barShown(a));

        click(a.findViewById(R.id.h_delete));
        answer(AlertDialog.BUTTON_POSITIVE);
        awaitToast("删除成功了！");
        awaitTitles(a);
        assertFalse(barShown(a));
        assertTrue(app.queryAll(Common.class).isEmpty() && app.queryAll(Vedio_Photo.class).isEmpty());
        // Selecting all and deleting removes every record and frame row, together with the lap
        // image, the video and the frame image.
        assertFalse(new File(p.getImg1()).exists() || new File(v.getData03()).exists() || new File(dir, "B_f.png").exists());
    }
}
