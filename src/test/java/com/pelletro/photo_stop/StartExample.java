/*
 * Runs start-up with native drawing and prints what a user would see. The launcher activity's
 * agreement dialog is printed and drawn to a PNG, then ticked and accepted. The next page's intent
 * is started, and its clock and grid are printed before that page is drawn too. texts() collects
 * the visible strings, and png() draws a window with an optional dialog over it; both run their
 * view work inside get(), like the rest of the test.
 */
package com.pelletro.photo_stop;

import static com.pelletro.photo_stop.Ui.*;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as the host does: `mvn test -Dtest=StartExample`. Launches the activity the
 * manifest names as launcher, prints the page and the agreement dialog, writes target/start.png,
 * agrees, prints the main screen's clock and grid and writes target/main.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends Ui {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launch intent, not from a name in the test.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity first = start(cls, launch);
        Dialog dialog = get(ShadowDialog::getLatestDialog);
        System.out.println("Page: " + first.getClass().getName());
        System.out.println("Dialog: " + texts(dialog.getWindow().getDecorView()));
        png("target/start.png", first, dialog);

        // The box is ticked before sure is tapped; unticked, sure only warns and stays.
        main(() -> ((CheckBox) dialog.findViewById(R.id.start_dialog01_check01)).setChecked(true));
        click(dialog.findViewById(R.id.tv_sure));
        Intent next = next();
        // The page the agreement led to is started from its own intent.
        Activity main = start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        System.out.println("Page: " + main.getClass().getName());
        TextView time = main.findViewById(R.id.main_time), ms = main.findViewById(R.id.main_millSecond);
        RecyclerView grid = main.findViewById(R.id.main_list);
        // Waits for a clock text and both grid cells before printing.
        await("clock and grid", () -> time.length() > 0 && grid.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            System.out.println("Clock: " + get(() -> time.getText() + "." + ms.getText()));
            // 1200 ms apart, so the two printed readings differ by more than a second.
            sleep(1200);
        }
        System.out.println("Grid: " + get(() -> texts(grid)));
        png("target/main.png", main, null);
    }

    /** The texts of the TextViews under v, in layout order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Only non-empty TextViews count; a parent's text comes before its children's,
        // depth-first.
        if (v instanceof TextView && ((TextView) v).length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Draws the activity's window and, dimmed and centred over it, the dialog's window. */
    static void png(String file, Activity a, Dialog d) throws Exception {
        Bitmap bm = get(() -> {
            View base = a.getWindow().getDecorView();
            // The bitmap takes the decor view's size, so the window must be laid out already; a
            // zero width or height makes createBitmap throw.
            Bitmap b = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            base.draw(c);
            if (d != null) {
                View over = d.getWindow().getDecorView();
                // Black at alpha 0x99 (153 of 255, about 60 %) dims the whole page under the
                // dialog.
                c.drawColor(0x99000000);
                // Centres the dialog: a 1080-wide page and a 900-wide dialog shift it right by
                // (1080 − 900) / 2 = 90.
                c.translate((b.getWidth() - over.getWidth()) / 2f, (b.getHeight() - over.getHeight()) / 2f);
                over.draw(c);
            }
            return b;
        });
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file + " (" + bm.getWidth() + "x" + bm.getHeight() + ")");
    }
}
