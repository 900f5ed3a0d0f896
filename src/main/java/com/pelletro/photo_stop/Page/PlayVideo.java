/*
 * Opens a saved video record by the "videoid" extra and reads its recorded times from data02. It
 * grabs the video frame nearest each time and shows the frames in an ImageSwitcher, with the
 * record number and time beside it; swiping left or right pages through them. Each grabbed frame
 * is also written to a new app file and stored as a Vedio_Photo row tied to the record id, with
 * its path kept in imgpaths. bitmapList, records and index share positions: index i shows
 * bitmapList[i] with records[i]. The save actions only close the page, since the data is already
 * stored. Cancelling the back-press prompt deletes the record, its frame rows, the frame files and
 * the video.
 */
package com.pelletro.photo_stop.Page;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.FileProvider;

import com.pelletro.mylibrary.ToolsView.Chu_Loading;
import com.pelletro.mylibrary.Utils01.TimeUtils;
import com.pelletro.photo_stop.Enity.Common;
import com.pelletro.photo_stop.Enity.Vedio_Photo;
import com.pelletro.photo_stop.Photo_StopApplication;
import com.pelletro.photo_stop.R;
import com.pelletro.photo_stop.Tools.Function02;
import com.pelletro.photo_stop.Tools.HandleData;
import com.pelletro.photo_stop.Utils.BaseActivity;
import com.pelletro.photo_stop.Utils.FileUtils;
import com.pelletro.photo_stop.Utils.IdGenerate;
import com.pelletro.photo_stop.greenDao.CommonDao;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PlayVideo extends BaseActivity implements TitleBarView.onItemClickListener, View.OnTouchListener {
    // 退出时间
    private long backPressedTime;
    // 退出间隔
    private static final int EXIT_TIMEOUT = 2000;
    private TitleBarView mVideoLookTitlebar;
    private TextView mVideoLookIndex;
    private TextView mVideoLookRecord;
    private ImageSwitcher mVideoLookShow;
    /**
     * Starts as the "path" extra and is replaced by the record's data03 when a record id is given;
     * grabFrame and the cancel branch both read it.
     */
    private String path = "";
    /**
     * Every frame file written by save_pic_op, kept so cancelling can delete them.
     */
    private List<String> imgpaths = new ArrayList<>();

    private List<Bitmap> bitmapList = new ArrayList<>();

    private String title;
    private Common common;
    private long id = 0;
    private Bitmap bitmap;
    /**
     * Parsed from data02 and in the same order as bitmapList.
     */
    private List<String> records;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playvideo);
        initView();
    }

    private void initView() {
        path = getIntent().getStringExtra("path");
        mVideoLookTitlebar = findViewById(R.id.video_look_titlebar);
        mVideoLookIndex = findViewById(R.id.video_look_index);
        mVideoLookRecord = findViewById(R.id.video_look_record);
        mVideoLookShow = findViewById(R.id.video_look_show);

        Chu_Loading.getInstance(this).show();
        try {
            // A missing extra gives 0, which skips loading, so the switcher gets no factory and
            // the lists stay empty.
            id = getIntent().getLongExtra("videoid", 0);
            if (id != 0) {
                common = (Common) Photo_StopApplication.getInstance().queryById(Common.class, id, CommonDao.Properties.Id.eq(id)).get(0);
                path = common.getData03();
                title = common.getTitle();
                records = HandleData.stringtoList(common.getData02());
                // One frame is decoded, kept and saved per record, in order, during onCreate.
                for (String s : records) {
                    // The record is converted to seconds and scaled to whole milliseconds. For
                    // example, a record that converts to 65.3 becomes 65300, which grabFrame turns into
                    // 65,300,000 µs.
                    Bitmap bitmap = grabFrame(Math.round(Function02.convertTimeToSeconds(s) * 1000L));
                    Log.d("测试", "测试在此qqq" + s);
                    bitmapList.add(bitmap);
                    save_pic_op(bitmap, id);
                }

                // Each view the switcher builds starts on the first frame and resets the labels to
                // the first record. An empty records list makes bitmapList.get(0) throw, and the
                // catch below handles that.
                mVideoLookShow.setFactory(new ViewSwitcher.ViewFactory() {
                    @Override
                    public View makeView() {
                        ImageView imageView = new ImageView(PlayVideo.this);
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        imageView.setImageBitmap(bitmapList.get(0));
                        mVideoLookIndex.setText("第1个记录");
                        mVideoLookRecord.setText("记录的时间：" + records.get(0));
                        return imageView;
                    }
                });
                mVideoLookTitlebar.setTitle(title);
                Chu_Loading.getInstance(this).dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Chu_Loading.getInstance(this).dismiss();
            ToastUtil.warning("出错了！");
        }

        mVideoLookTitlebar.setOnItemClickListener(this);
        mVideoLookShow.setOnTouchListener(this);

    }

    /**
     * A BitmapDrawable returns its own bitmap. A ColorDrawable becomes a new size×size ARGB_8888
     * bitmap filled with its color. Any other drawable type gives null.
     */
    private Bitmap getBitmap(Drawable drawable, int size) {
        Bitmap bitmap = null;       // 1.drawable转bitmap
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof ColorDrawable) {
            drawable.getBounds();
            int color = ((ColorDrawable) drawable).getColor();
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawARGB(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
        }
        return bitmap;
    }

    /**
     * Saves the frame under a fresh unique name and records the returned path. The row stores the
     * current date and the record id as a string, which ties the frame to the record for deletion.
     */
    private void save_pic_op(Bitmap bitmap, long id) {
        String filePath = Photo_StopApplication.getInstance().saveBitmpToAPPFile(bitmap, IdGenerate.generateUniqueID());
        Vedio_Photo vedio_photo = new Vedio_Photo();
        vedio_photo.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
        vedio_photo.setPhotoid(id + "");
        vedio_photo.setImghpath(filePath);
        imgpaths.add(filePath);
        Photo_StopApplication.getInstance().insertData(vedio_photo);
    }

    /**
     * Opens the video at path and returns the frame nearest the given millisecond time, then
     * releases the decoder. The time is multiplied by 1000 because getFrameAtTime takes
     * microseconds.
     */
    private Bitmap grabFrame(long millis) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // From API 24 the file is opened through a FileProvider content URI whose authority is the
        // package name plus ".fileprovider"; older versions pass the raw path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri videoUri = FileProvider.getUriForFile(getApplicationContext(), Photo_StopApplication.
                    getInstance().getApplicationContext().getPackageName() + ".fileprovider", new File(path));
            retriever.setDataSource(getApplicationContext(), videoUri);
        } else {
            retriever.setDataSource(path, new HashMap<String, String>());
        }
        // OPTION_CLOSEST_SYNC picks the nearest sync frame, so the image may come from a little
        // before or after the recorded time; getFrameAtTime returns null if no frame can be taken.
        Bitmap frame = retriever.getFrameAtTime(millis * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        retriever.release();
        return frame;
    }

    /**
     * Position of the shown frame in bitmapList and records; starts at 0 to match the frame the
     * factory shows first.
     */
    private int index;

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    /**
     * Nothing is written here; frames and rows were stored during initView, so closing keeps them.
     */
    @Override
    public void onMenuClick(View view) {
        ToastUtil.success("已经保存了！");
        finish();
    }

    /**
     * The first press, or one more than two seconds after the last, asks whether to keep the
     * record. Keeping only closes the page; cancelling removes what initView stored.
     */
    @Override
    public void onBackPressed() {
        // 判断时间间隔
        if ((System.currentTimeMillis() - backPressedTime) > EXIT_TIMEOUT) {
            backPressedTime = System.currentTimeMillis();
            // 弹出提示，可以有多种方式
            YYSDK.getInstance().showSure(this, "退出提示", "是否保存此次记录？", "取消", "保存", true, true, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    ToastUtil.success("保存成功！");
                    finish();
                }
            }, new OnCancelListener() {
                @Override
                public void onCancel() {
                    // Cancelling discards the frame rows, the record row, every frame file and the
                    // video file itself (path, also when the record could not be read).
                    if (id != 0) {
                        // The same one-id set removes the Vedio_Photo rows and the Common row for
                        // this record.
                        Set<Long> photoids = new HashSet<>();
                        photoids.add(id);
                        Photo_StopApplication.getInstance().deleteById(photoids, Vedio_Photo.class, 1);
                        Photo_StopApplication.getInstance().deleteById(photoids, Common.class, 0);
                        for (String imgpath : imgpaths) {
                            FileUtils.delete_File(imgpath);
                        }
                        FileUtils.delete_File(path);
                        // The page closes only inside the id check, so with no record loaded
                        // cancelling leaves it open.
                        finish();
                    }
                }
            });

        } else {
            // A second press within two seconds skips the prompt and keeps everything already
            // stored.
            ToastUtil.success("保存成功！");
            finish();
            super.onBackPressed();

        }
    }

    /**
     * touchDownX and touchUpX hold the x positions of the last press and release.
     */
    private float touchDownX, touchUpX;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true for ACTION_DOWN keeps the rest of the gesture, including ACTION_UP,
        // coming to this listener.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = motionEvent.getX();
            return true;

        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP && !bitmapList.isEmpty()) {
            touchUpX = motionEvent.getX();
            // Only horizontal travel over 100 px counts as a swipe. Shorter moves, or any swipe
            // with no frame loaded, change nothing.
            if (touchUpX - touchDownX > 100) {
                // 向右滑动，显示上一张，到头后回到最后一张
                index = 0 == index ? bitmapList.size() : index;
                // Wraps backward. With three frames, index 0 becomes 3 and then 2, the last frame;
                // index 2 becomes 1.
                index = index - 1;
                mVideoLookShow.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_left));
                mVideoLookShow.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_right));
                // bitmapList never has more entries than records, since one frame is added per
                // record in order, so records.get(index) stays in range.
                mVideoLookShow.setImageDrawable(Function02.convertBitmapToDrawable(bitmapList.get(index)));
                mVideoLookIndex.setText("第" + (index + 1) + "个记录");
                mVideoLookRecord.setText("记录的时间：" + records.get(index));

            } else if (touchDownX - touchUpX > 100) {
                // 向左滑动，显示下一张，到尾后回到第一张
                index = index == bitmapList.size() - 1 ? 0 : index + 1;
                // The step above wraps forward. With three frames, index 2 returns to 0 and index
                // 0 moves to 1. The animations are set before the image changes so the switch uses
                // them.
                mVideoLookShow.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right));
                mVideoLookShow.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_left));
                mVideoLookShow.setImageDrawable(Function02.convertBitmapToDrawable(bitmapList.get(index)));
                mVideoLookIndex.setText("第" + (index + 1) + "个记录");
                mVideoLookRecord.setText("记录的时间：" + records.get(index));
            }
        }
        // ACTION_UP and other events are not consumed, so the view's own handling still runs.
        return false;
    }
}
