/*
 * Robolectric tests of the Look_Common page for a plain stopwatch record: showing it, editing the
 * notes, replacing the image from a picker dialog, sharing the image or the text, and saving from
 * the menu or on back. record stores a record through the application's own helpers and returns
 * its id, which open passes as "h_stopwatchid". Stored and picked images are built with different
 * widths, so the width shown or saved tells which image is in use. Saved results are read back
 * with CommonStopwatchTest.records, and dialogs are found with nextDialog.
 */
package com.pelletro.photo_stop;

import static com.pelletro.photo_stop.CommonStopwatchTest.nextDialog;
import static com.pelletro.photo_stop.CommonStopwatchTest.records;
import static com.pelletro.photo_stop.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.pelletro.photo_stop.Enity.Common;
import com.pelletro.photo_stop.Page.Look.Look_Common;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class LookCommonTest extends Ui {
    private Look_Common a;

    /** Stores a plain record as Common_Stopwatch does, with an image w px wide (0: none). */
    private static long record(String notes, int w) {
        Photo_StopApplication app = Photo_StopApplication.getInstance();
        Common c = new Common();
        c.setTitle("晨跑");
        c.setData01(notes);
        c.setData04("普通秒表");
        // A width of 0 stores an empty img1, which the share test uses to make the image share
        // fail; otherwise the bitmap is saved as "rec", later seen as files/rec.png.
        c.setImg1(w == 0 ? "" : app.saveBitmpToAPPFile(Bitmap.createBitmap(w, 30, Bitmap.Config.ARGB_8888), "rec"));
        // The id returned by insertData is what the page must be opened with.
        return app.insertData(c);
    }

    private void open(long id) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), Look_Common.class);
        a = start(Look_Common.class, in.putExtra("h_stopwatchid", id));
    }

    private EditText notes() {
        return a.findViewById(R.id.l_common_record);
    }

    private int shownWidth() {
        return get(() -> ((BitmapDrawable) ((ImageView) a.findViewById(R.id.l_common_img)).getDrawable()).getBitmap().getWidth());
    }

    /** Puts a PNG w px wide in the public Pictures folder the picker lists. */
    private static void picture(int w) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The public Pictures folder may not exist in test storage, so it is created before
        // writing.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "new.png"))) {
            Bitmap.createBitmap(w, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Opens the share popup and picks item i (0 分享图片, 1 分享文字记录). */
    private void share(int i) {
        click(a.findViewById(R.id.l_common_share));
        PopupMenu p = get(ShadowPopupMenu::getLatestPopupMenu);
        // Checking the title of item 1 makes sure the indexes passed to share still match the
        // menu's order.
        assertEquals("分享文字记录", p.getMenu().getItem(1).getTitle());
        main(() -> shadowOf(p).getOnMenuItemClickListener().onMenuItemClick(p.getMenu().getItem(i)));
    }

    /** J8: the record is shown, its notes edited, its image replaced, and the menu saves both. */
    @Test
    public void showsEditsRepicturesAndSaves() throws Exception {
        open(record("第一圈", 40));
        // Child 1 of the title bar shows the record's title.
        assertEquals("晨跑", get(() -> ((TextView) ((ViewGroup) a.findViewById(R.id.l_common_title_bar)).getChildAt(1)).getText().toString()));
        assertEquals("第一圈", get(() -> notes().getText().toString()));
        assertEquals(40, shownWidth());

        assertEquals(View.GONE, (int) get(notes()::getVisibility));
        // The edit button toggles the notes field: the first click shows it and the second hides
        // it again.
        click(a.findViewById(R.id.l_common_edit));
        assertEquals(View.VISIBLE, (int) get(notes()::getVisibility));
        main(() -> notes().setText("第二圈"));
        click(a.findViewById(R.id.l_common_edit));
        assertEquals(View.GONE, (int) get(notes()::getVisibility));

        // With the permission granted, the picker opens directly with no notice first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        picture(60);
        click(a.findViewById(R.id.l_common_editimg));
        AlertDialog picker = nextDialog(null);
        assertEquals("new.png", shadowOf(picker).getItems()[0].toString());
        main(() -> shadowOf(picker).clickOnItem(0));
        // The picked 60-pixel image replaces the stored 40-pixel one on screen.
        await("the picked image", () -> shownWidth() == 60);

        // Control 2 of the title bar saves both edits and closes the page.
        bar(a, R.id.l_common_title_bar, 2);
        await("the page to close", a::isFinishing);
        Common c = records().get(0);
        assertEquals("第二圈", c.getData01());
        assertEquals(60, BitmapFactory.decodeFile(c.getImg1()).getWidth());
    }

    /** Without storage permission a notice comes first: cancel toasts, confirm opens the picker. */
    @Test
    public void imagePickerAsksFirstWithoutPermission() throws Exception {
        open(record("", 40));
        picture(60);
        click(a.findViewById(R.id.l_common_editimg));
        AlertDialog notice = nextDialog(null);
        assertEquals("为了正常使用此功能，我们需要获取读取图片的权限", shadowOf(notice).getMessage().toString());
        answer(AlertDialog.BUTTON_NEGATIVE);
        // Declining the notice shows a toast and opens no picker.
        awaitToast("没有权限打不开！");

        click(a.findViewById(R.id.l_common_editimg));
        AlertDialog again = nextDialog(notice);
        answer(AlertDialog.BUTTON_POSITIVE);
        // Accepting the notice opens the picker, listing the picture.
        assertEquals("new.png", shadowOf(nextDialog(again)).getItems()[0].toString());
    }

    /** Share image goes out through the FileProvider, share text sends the notes; no image, or no record, fails. */
    @Test
    public void sharesImageAndText() throws Exception {
        open(record("第一圈", 40));
        share(0);
        // The share goes through a chooser, and the actual share intent is in its EXTRA_INTENT.
        Intent img = next().getParcelableExtra(Intent.EXTRA_INTENT);
        // The app files path is exposed through the FileProvider's "files" entry, so rec.png
        // becomes this content URI.
        assertEquals(Uri.parse("content://com.pelletro.photo_stop.fileprovider/files/rec.png"), img.getParcelableExtra(Intent.EXTRA_STREAM));
        share(1);
        Intent txt = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("第一圈", txt.getStringExtra(Intent.EXTRA_TEXT));

        // A record without an image fails to share, and so does a page opened with no record id;
        // each shows a failure toast and starts nothing.
        open(record("", 0));
        share(0);
        a = start(Look_Common.class, new Intent());
        share(0);
        await("two failures", () -> ShadowToast.shownToastCount() == 2 && "分享失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Back asks to save: cancel leaves the record as it was, confirm saves the edits. */
    @Test
    public void backAsksToSave() throws Exception {
        long id = record("第一圈", 40);
        open(id);
        main(() -> notes().setText("改过"));
        main(a::onBackPressed);
        AlertDialog ask = nextDialog(null);
        assertEquals("是否保存编辑？", shadowOf(ask).getMessage().toString());
        // Cancelling closes the page without saving, so the stored notes are still "第一圈".
        answer(AlertDialog.BUTTON_NEGATIVE);
        await("the page to close", a::isFinishing);
        assertEquals("第一圈", records().get(0).getData01());

        open(id);
        main(() -> notes().setText("改过"));
        main(a::onBackPressed);
        nextDialog(ask);
        // Confirming saves the edited notes before the page closes.
        answer(AlertDialog.BUTTON_POSITIVE);
        await("the page to close", a::isFinishing);
        assertEquals("改过", records().get(0).getData01());
    }
}
