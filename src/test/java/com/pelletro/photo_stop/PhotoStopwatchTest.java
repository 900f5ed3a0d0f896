/*
 * Drives the camera stopwatch journey under Robolectric: the main grid opens the camera page, a
 * shadowed camera and recorder film while marks are taken, and stopping saves a Common record that
 * PlayVideo and, through History_Look, Look_Vedio read back. Helpers stand in for the device.
 * surface() fires the preview surface callbacks, startFilming() creates the empty video file the
 * shadow recorder never writes, and film() registers decoder frames for that file. The app's order
 * must be kept: surface before filming, and film before opening PlayVideo. rows() queries through
 * Photo_StopApplication, so each step sees the records that earlier steps stored.
 */
package com.pelletro.photo_stop;

import static com.pelletro.photo_stop.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.photo_stop.Enity.Common;
import com.pelletro.photo_stop.Enity.Vedio_Photo;
import com.pelletro.photo_stop.Page.History_Look;
import com.pelletro.photo_stop.Page.Look.Look_Vedio;
import com.pelletro.photo_stop.Page.Photo_Stopwatch;
import com.pelletro.photo_stop.Page.PlayVideo;
import com.pelletro.photo_stop.Tools.HandleData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PhotoStopwatchTest extends Ui {
    /**
     * FileProvider authority used both to register decoder frames and to build the expected share
     * Uri; it must be the authority the app shares with, or the EXTRA_STREAM comparison fails.
     */
    private static final String AUTH = "com.pelletro.photo_stop.fileprovider";
    /**
     * Frame colour for mark i is COLORS[i], so film() and assertShown() handle at most two marks;
     * a third would index past the end.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN};
    /**
     * Ids in the order image switcher, index text, mark text; assertShown and swipe read them by
     * position 0, 1 and 2, so this order must match LOOK.
     */
    private static final int[] PLAY = {R.id.video_look_show, R.id.video_look_index, R.id.video_look_record};
    private static final int[] LOOK = {R.id.l_video_look_show, R.id.l_video_look_index, R.id.l_video_look_record};
    /**
     * The pair the camera page needs; setUp grants it, and the permissions test denies it, checks
     * it was requested and grants it again.
     */
    private static final String[] PERMS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Granted before each test so the camera can open; permissionsNoMarksAndLeaving revokes
        // both first.
        shadowOf(app).grantPermissions(PERMS);
    }

    // J5: main grid item 2 -> preview, film, two marks, stop -> record saved, PlayVideo opens on it.
    @Test
    public void filmsWithMarksSavesRecordAndOpensPlayVideo() {
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView grid = main.findViewById(R.id.main_list);
        // The grid is given a size by hand so its cells are laid out and getChildAt(1), the second
        // cell, exists.
        main(() -> grid.layout(0, 0, 1080, 1920));
        click(get(() -> grid.getChildAt(1)));
        Photo_Stopwatch p = open(Photo_Stopwatch.class);
        surface(p);
        // mCamera is read by reflection; its shadow then shows whether preview runs on the surface
        // view's own holder.
        Camera cam = getField(p, "mCamera");
        assertTrue(shadowOf(cam).isPreviewing());
        assertSame(((SurfaceView) p.findViewById(R.id.record_surfaceView)).getHolder(), shadowOf(cam).getPreviewDisplay());

        click(p.findViewById(R.id.record_control));
        ShadowMediaRecorder rec = shadowOf((MediaRecorder) getField(p, "mRecorder"));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, rec.getState());
        // The recorder writes into the app's files dir, the same folder the frame files are later
        // checked against.
        assertEquals(app.getFilesDir(), new File(rec.getOutputPath()).getParentFile());
        // Real time passes and the shadow clock moves 20 ms so the shown time gets past
        // 00:00:00.29; comparing strings works because the format has fixed width, e.g.
        // "00:00:00.32" sorts after "00:00:00.29".
        sleep(300);
        main(() -> ShadowSystemClock.advanceBy(Duration.ofMillis(20)));
        await("running time", () -> text(p, R.id.time).compareTo("00:00:00.29") > 0);

        List<String> marks = marks(p, 2);
        click(p.findViewById(R.id.record_control));
        // Stopping with marks starts PlayVideo, whose videoid extra must equal the new Common
        // row's id.
        Intent play = next();
        assertEquals(PlayVideo.class.getName(), play.getComponent().getClassName());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, rec.getState());
        Common c = rows(Common.class).get(0);
        assertEquals((long) c.getId(), play.getLongExtra("videoid", 0));
        assertEquals(marks, HandleData.stringtoList(c.getData02()));
        assertEquals(rec.getOutputPath(), c.getData03());
        assertEquals("拍照秒表", c.getData04());
    }

    // J6: one frame per mark, each the one at the mark's own time though both marks fall within
    // one second, shown and kept once, also across a screen turn; swipes cycle both ways; the
    // menu keeps and closes.
    @Test
    public void playVideoShowsKeepsAndCyclesOneFramePerMark() throws IOException {
        // The two marks fall 0.4 s apart within one second, so a grey whole-second frame lies near
        // both and would show if the page fetched by whole seconds.
        List<String> marks = film(stopwatch(), 2);
        PlayVideo v = open(PlayVideo.class);
        assertShown(v, PLAY, 1, marks.get(0));
        // The turn must keep the same activity and must not store the frames twice: still exactly
        // two rows after it.
        assertSame(v, turn(v));
        assertEquals(2, rows(Vedio_Photo.class).size());
        for (Vedio_Photo row : rows(Vedio_Photo.class)) {
            File f = new File(row.getImghpath());
            assertEquals(String.valueOf(rows(Common.class).get(0).getId()), row.getPhotoid());
            assertTrue(f.isFile() && f.getName().endsWith(".png") && f.getParentFile().equals(app.getFilesDir()));
        }
        // From x 300 to 100 steps forward and wraps from the last frame to the first; 100 to 300
        // steps back and wraps from first to last.
        swipe(v, PLAY, 300, 100);
        assertShown(v, PLAY, 2, marks.get(1));
        swipe(v, PLAY, 300, 100);
        assertShown(v, PLAY, 1, marks.get(0));
        swipe(v, PLAY, 100, 300);
        assertShown(v, PLAY, 2, marks.get(1));

        // Title bar item 2 keeps the frames, shows the saved notice and closes the page.
        bar(v, R.id.video_look_titlebar, 2);
        awaitToast("已经保存了！");
        assertTrue(v.isFinishing());
    }

    // J6 back: 保存 keeps everything; 取消 deletes frame rows, record, frame files and video.
    @Test
    public void playVideoBackSavesOrDiscards() throws IOException {
        Photo_Stopwatch p = stopwatch();
        film(p, 1);
        PlayVideo kept = open(PlayVideo.class);
        // Back asks whether to keep the record; the positive button keeps it and closes the page.
        main(kept::onBackPressed);
        assertEquals("是否保存此次记录？", shadowOf(get(ShadowAlertDialog::getLatestAlertDialog)).getMessage().toString());
        answer(AlertDialog.BUTTON_POSITIVE);
        awaitToast("保存成功！");
        assertTrue(kept.isFinishing());

        // A second filming on the same page makes the second Common and Vedio_Photo rows, index 1,
        // which cancel must remove.
        film(p, 1);
        PlayVideo dropped = open(PlayVideo.class);
        String video = rows(Common.class).get(1).getData03(), frame = rows(Vedio_Photo.class).get(1).getImghpath();
        main(dropped::onBackPressed);
        answer(AlertDialog.BUTTON_NEGATIVE);
        await("discarded", dropped::isFinishing);
        // Only the dropped record's rows and files go; the first, kept record still has its row,
        // video and frame.
        assertEquals(1, rows(Common.class).size());
        assertEquals(1, rows(Vedio_Photo.class).size());
        assertFalse(new File(frame).exists() || new File(video).exists());
        assertTrue(new File(rows(Common.class).get(0).getData03()).exists() && new File(rows(Vedio_Photo.class).get(0).getImghpath()).exists());
    }

    // J9: History -> Look_Vedio shows the kept frames in order, swipes both ways, shares the one shown.
    @Test
    public void lookVedioPagesAndSharesKeptFrames() throws IOException {
        List<String> marks = film(stopwatch(), 2);
        // The frames are kept first, because Look_Vedio shows only kept frames.
        bar(open(PlayVideo.class), R.id.video_look_titlebar, 2);
        History_Look h = start(History_Look.class, new Intent());
        RecyclerView list = h.findViewById(R.id.h_list);
        main(() -> list.layout(0, 0, 1080, 1920));
        // The tap goes to a view inside the first history row, defined in the library's layout.
        click(get(() -> list.getChildAt(0).findViewById(com.pelletro.mylibrary.R.id.chu_recyle01_lin1)));
        Look_Vedio l = open(Look_Vedio.class);
        assertShown(l, LOOK, 1, marks.get(0));
        // Here 100 to 300 steps forward and 300 to 100 steps back, the reverse of PlayVideo;
        // stepping back from the first frame wraps to the second.
        swipe(l, LOOK, 100, 300);
        assertShown(l, LOOK, 2, marks.get(1));
        swipe(l, LOOK, 300, 100);
        assertShown(l, LOOK, 1, marks.get(0));
        swipe(l, LOOK, 300, 100);
        assertShown(l, LOOK, 2, marks.get(1));

        bar(l, R.id.l_video_look_titlebar, 2);
        // Sharing sends a chooser that wraps an ACTION_SEND, whose stream must be the Uri of the
        // frame on screen, the second.
        Intent chooser = next(), send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER + Intent.ACTION_SEND, chooser.getAction() + send.getAction());
        File second = new File(rows(Vedio_Photo.class).get(1).getImghpath());
        assertEquals(FileProvider.getUriForFile(app, AUTH, second), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    // J6/J9 opened with no record: no frames, so swipes change nothing and the share fails.
    @Test
    public void pagesWithoutFramesIgnoreSwipesAndShareNothing() {
        // No extras means no record and no frames; the swipes must not throw, and the index text
        // stays empty.
        PlayVideo v = start(PlayVideo.class, new Intent());
        swipe(v, PLAY, 300, 100);
        swipe(v, PLAY, 100, 300);
        Look_Vedio l = start(Look_Vedio.class, new Intent());
        swipe(l, LOOK, 300, 100);
        swipe(l, LOOK, 100, 300);
        assertEquals("", text(l, R.id.l_video_look_index));
        bar(l, R.id.l_video_look_titlebar, 2);
        awaitToast("分享失败！");
    }

    // J5 rules: the permissions are asked for and, without them, filming fails with a notice;
    // granted, the preview starts; stopping with no mark keeps nothing; leaving while filming
    // drops the video and releases camera and recorder.
    @Test
    public void permissionsNoMarksAndLeaving() throws IOException {
        // Denied before the page starts, so the request is made during setup and no camera opens.
        shadowOf(app).denyPermissions(PERMS);
        ActivityController<Photo_Stopwatch> ctl = get(() -> Robolectric.buildActivity(Photo_Stopwatch.class).setup());
        Photo_Stopwatch p = ctl.get();
        // The request may hold more permissions; the test checks only that both needed ones are
        // among them.
        String[] asked = shadowOf(p).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).containsAll(Arrays.asList(PERMS)));
        surface(p);
        assertNull(getField(p, "mCamera"));
        click(p.findViewById(R.id.record_control));
        awaitToast("录像启动失败！");
        // The failed start leaves the timer at zero.
        assertEquals("00:00:00.00", text(p, R.id.time));
        shadowOf(app).grantPermissions(PERMS);
        // Request code 1 with two results of 0 (PERMISSION_GRANTED); the camera must start
        // previewing without another surface call.
        main(() -> p.onRequestPermissionsResult(1, asked, new int[]{0, 0}));
        Camera cam = getField(p, "mCamera");
        assertTrue(shadowOf(cam).isPreviewing());

        // Stopping with no mark deletes the video and stores no record.
        File video = startFilming(p);
        click(p.findViewById(R.id.record_control));
        awaitToast("没有记录，未保存！");
        assertFalse(video.exists());
        assertTrue(rows(Common.class).isEmpty());

        video = startFilming(p);
        ShadowMediaRecorder rec = shadowOf((MediaRecorder) getField(p, "mRecorder"));
        // One mark is taken so leaving happens mid-record; destroying must still release both,
        // drop the video and store nothing.
        click(p.findViewById(R.id.record));
        main(() -> ctl.pause().stop().destroy());
        assertTrue(shadowOf(cam).isReleased());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, rec.getState());
        assertFalse(video.exists());
        assertTrue(rows(Common.class).isEmpty());
    }

    /**
     * Starts the camera page and fires the surface callbacks so the camera is previewing before
     * any filming.
     */
    private static Photo_Stopwatch stopwatch() {
        Photo_Stopwatch p = start(Photo_Stopwatch.class, new Intent());
        surface(p);
        return p;
    }

    /** Plays the display's part: the preview surface now exists. */
    private static void surface(Photo_Stopwatch p) {
        SurfaceView sv = p.findViewById(R.id.record_surfaceView);
        // Each registered callback gets surfaceCreated with the view's own holder, as the display
        // would send it.
        main(() -> shadowOf(sv).getFakeSurfaceHolder().getCallbacks().forEach(cb -> cb.surfaceCreated(sv.getHolder())));
    }

    /** Starts filming; ShadowMediaRecorder writes no file, so the video is made as the device would. */
    private static File startFilming(Photo_Stopwatch p) throws IOException {
        click(p.findViewById(R.id.record_control));
        File video = new File(shadowOf((MediaRecorder) getField(p, "mRecorder")).getOutputPath());
        // createNewFile must return true, so the path must not exist yet; each filming needs a
        // fresh output path.
        assertTrue(video.createNewFile());
        return video;
    }

    /** Takes n marks 0.4 s apart (the first two within one second) and returns them as shown. */
    private static List<String> marks(Photo_Stopwatch p, int n) {
        for (int i = 0; i < n; i++) {
            // No wait before the first mark, 400 ms before each later one.
            sleep(i > 0 ? 400 : 0);
            click(p.findViewById(R.id.record));
        }
        List<String> marks = new ArrayList<>();
        // causeTxt holds one line per mark; dropping the first four characters of each line leaves
        // the HH:MM:SS.hh text that the other pages show.
        for (String line : text(p, R.id.causeTxt).split("\n")) {
            marks.add(line.substring(4));
        }
        assertEquals(n, marks.size());
        return marks;
    }

    /**
     * Films with n marks and stops; the decoder has a grey frame at each whole second and, at
     * each mark's own time ("00:00:01.25" is 1,250,000 µs), one of the mark's own colour.
     */
    private List<String> film(Photo_Stopwatch p, int n) throws IOException {
        File video = startFilming(p);
        List<String> marks = marks(p, n);
        click(p.findViewById(R.id.record_control));
        // Grey frames at every whole second from 0 to n; for n = 2 they sit at 0, 1,000,000 and
        // 2,000,000 µs.
        for (int s = 0; s <= n; s++) {
            frame(video, s * 1000000L, Color.GRAY);
        }
        for (int i = 0; i < n; i++) {
            String m = marks.get(i);
            // Seconds come from characters 6–7 and hundredths from 9 on; "00:00:00.70" gives (0 ×
            // 100 + 70) × 10000 = 700,000 µs.
            frame(video, (Long.parseLong(m.substring(6, 8)) * 100 + Long.parseLong(m.substring(9))) * 10000L, COLORS[i]);
        }
        return marks;
    }

    private void frame(File video, long us, int color) {
        // An 8×8 bitmap is enough, since assertShown samples only pixel (4, 4).
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        // The frame is registered for the video's FileProvider Uri, so the page finds it only when
        // it reads the video through that Uri.
        ShadowMediaMetadataRetriever.addFrame(app, FileProvider.getUriForFile(app, AUTH, video), us, b);
    }

    /** The n-th record is shown: its index, its mark and the frame of the mark's own time. */
    private static void assertShown(Activity a, int[] ids, int n, String mark) {
        assertEquals("第" + n + "个记录", text(a, ids[1]));
        assertEquals("记录的时间：" + mark, text(a, ids[2]));
        // Casts down from the switcher's current view to its bitmap; any other drawable type would
        // throw here.
        int shown = get(() -> ((BitmapDrawable) ((ImageView) ((ImageSwitcher) a.findViewById(ids[0])).getCurrentView())
                .getDrawable()).getBitmap().getPixel(4, 4));
        // The kept frames are JPEG data: compare the top bits of each channel.
        assertEquals("frame of " + mark, COLORS[n - 1] & 0xC0C0C0, shown & 0xC0C0C0);
    }

    private static void swipe(Activity a, int[] ids, float fromX, float toX) {
        View v = a.findViewById(ids[0]);
        main(() -> {
            // Both events share one down time; the up comes 100 ms later at the same y of 200, so
            // only x moves.
            long t = SystemClock.uptimeMillis();
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 200, 0));
        });
    }

    private static String text(Activity a, int id) {
        return get(() -> ((TextView) a.findViewById(id)).getText().toString());
    }

    private static <T> List<T> rows(Class<T> cls) {
        // All rows of the type come back; the tests treat get(0) as the first stored and get(1) as
        // the second.
        return Photo_StopApplication.getInstance().queryAll(cls);
    }
}
