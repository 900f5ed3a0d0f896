/*
 * Records camera video while the user taps to mark running times, shown as a live stopwatch. The
 * surface callbacks and onResume/onPause open and release the camera, and it only opens once the
 * surface exists and CAMERA is granted. start_op hands the camera to a MediaRecorder and starts a
 * Handler tick every 10 ms; record_op adds marks. stop_op ends recording and either deletes the
 * video when there are no marks or stores a Common and opens PlayVideo with its id. Leaving the
 * screen while recording drops the video.
 */
package com.pelletro.photo_stop.Page;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelletro.mylibrary.Utils01.TimeUtils;
import com.pelletro.photo_stop.Enity.Common;
import com.pelletro.photo_stop.Photo_StopApplication;
import com.pelletro.photo_stop.R;
import com.pelletro.photo_stop.Tools.Function02;
import com.pelletro.photo_stop.Utils.BaseActivity;
import com.pelletro.photo_stop.Utils.IdGenerate;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/**
 * Films the camera preview while the user marks moments; stopping with marks saves a record
 * (type "拍照秒表") and opens PlayVideo on it.
 */
public class Photo_Stopwatch extends BaseActivity implements View.OnClickListener, TitleBarView.onItemClickListener, SurfaceHolder.Callback {
    /**
     * Passed with the request; onRequestPermissionsResult does not check the code or the results.
     */
    private static final int PERMISSION_REQUEST = 1;
    /**
     * What the clock shows while not recording.
     */
    private static final String ZERO_TIME = "00:00:00.00";

    private TitleBarView mVideoTitleBar;
    private SurfaceView mRecordSurfaceView;
    private TextView mTime;
    private ImageView mRecordControl;
    private Button mRecord;
    private TextView mCauseTxt;

    private SurfaceHolder mHolder;
    /**
     * Set and cleared by the surface callbacks, so the permission result and onResume only open
     * the camera when a preview target exists.
     */
    private boolean mSurfaceReady = false;
    private Camera mCamera;
    private MediaRecorder mRecorder;
    private File mVideoFile;

    // True while filming; the timer loop and the marks only work then.
    private boolean mStart = false;
    /**
     * Wall-clock milliseconds when recording started; runningTime measures from it.
     */
    private long mStartTime;
    /**
     * Marks in the order tapped; cleared only when a new recording starts successfully.
     */
    private final ArrayList<String> marks = new ArrayList<>();

    /**
     * Message 1 reposts itself every 10 ms (one hundredth) while mStart is true.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Checking mStart means a tick still queued after stopping does nothing and does not
            // repost.
            if (msg.what == 1 && mStart) {
                mTime.setText(runningTime());
                mHandler.sendEmptyMessageDelayed(1, 10);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stopwatch_photo);
        init();
        // Both permissions are requested together if either is missing.
        if (!granted(Manifest.permission.CAMERA) || !granted(Manifest.permission.RECORD_AUDIO)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, PERMISSION_REQUEST);
        }
    }

    public void init() {
        mVideoTitleBar = findViewById(R.id.video_title_bar);
        mRecordSurfaceView = findViewById(R.id.record_surfaceView);
        mTime = findViewById(R.id.time);
        mRecordControl = findViewById(R.id.record_control);
        mRecord = findViewById(R.id.record);
        mCauseTxt = findViewById(R.id.causeTxt);
        mRecordControl.setOnClickListener(this);
        mRecord.setOnClickListener(this);
        mVideoTitleBar.setOnItemClickListener(this);

        mHolder = mRecordSurfaceView.getHolder();
        mHolder.addCallback(this);
        mTime.setText(ZERO_TIME);
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The surface may already exist when the user answers, so the preview starts here.
        if (mSurfaceReady) {
            // openCamera checks CAMERA again itself, so a refusal leaves the camera closed.
            openCamera();
        }
    }

    /**
     * Opens the camera and starts the preview on the holder, only with CAMERA granted and only
     * once.
     */
    private void openCamera() {
        // A second call while a camera is open does nothing.
        if (mCamera != null || !granted(Manifest.permission.CAMERA)) {
            return;
        }
        try {
            // Camera.open opens the first back-facing camera; any failure here is caught below.
            mCamera = Camera.open();
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("打开相机失败！");
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The preview stops before release, and nulling the field lets openCamera open the
            // camera again.
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        mSurfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        mSurfaceReady = false;
        // The preview target is gone, so the camera is released until the surface returns.
        releaseCamera();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.record_control:
                // The same control toggles between starting and stopping, based on mStart.
                if (mStart) {
                    stop_op();
                } else {
                    start_op();
                }
                break;

            case R.id.record:
                record_op();
                break;
        }
    }

    private void start_op() {
        try {
            // Each recording gets a new file in the app's private files directory.
            mVideoFile = new File(getFilesDir(), IdGenerate.generateUniqueID() + ".mp4");
            // The camera must be unlocked before MediaRecorder can use it; if mCamera is null,
            // this throws and is handled below.
            mCamera.unlock();
            mRecorder = new MediaRecorder();
            mRecorder.setCamera(mCamera);
            mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            // MediaRecorder needs this order: sources, then output format, then encoders and
            // output, then prepare and start.
            mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mRecorder.setOutputFile(mVideoFile.getAbsolutePath());
            mRecorder.setPreviewDisplay(mHolder.getSurface());
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            // Without a camera (no permission) or with a failing recorder, nothing is filmed.
            e.printStackTrace();
            // Also locks the camera again, so the preview keeps running after a failed start.
            releaseRecorder();
            ToastUtil.err("录像启动失败！");
            return;
        }
        // These steps run only after the recorder has started, so a failed start keeps the
        // previous marks and text.
        marks.clear();
        mCauseTxt.setText("");
        mStart = true;
        // The clock starts after recorder.start, so displayed times measure from the moment
        // recording began.
        mStartTime = System.currentTimeMillis();
        mRecordControl.setImageResource(R.drawable.stop_record);
        // Starts the tick loop that the Handler keeps reposting.
        mHandler.sendEmptyMessage(1);
    }

    private void record_op() {
        // Marks are only taken while filming; each is the running time at the tap.
        if (mStart) {
            String now = runningTime();
            mTime.setText(now);
            marks.add(now);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < marks.size(); i++) {
                // Numbers are padded to two digits: the 3rd mark reads "03  " plus its time, and
                // the 12th reads "12  ".
                sb.append(i + 1 < 10 ? "0" + (i + 1) : String.valueOf(i + 1)).append("  ").append(marks.get(i)).append('\n');
            }
            // trim drops the final newline.
            mCauseTxt.setText(sb.toString().trim());
        }
    }

    private void stop_op() {
        // The marks survive stopFilming, so the check below still sees them.
        stopFilming();
        if (marks.isEmpty()) {
            // Nothing marked, so the video is not worth keeping.
            mVideoFile.delete();
            ToastUtil.warning("没有记录，未保存！");
            return;
        }
        // One timestamp serves as both the title suffix and the time field.
        String now = TimeUtils.getCurrentTimeByDate(new Date());
        Common common = new Common();
        common.setTitle("拍照秒表" + now);
        common.setTime(now);
        // The ArrayList's toString form, for example "[t1, t2]", is what is saved.
        common.setData02(marks.toString());
        common.setData03(mVideoFile.getAbsolutePath());
        common.setData04("拍照秒表");
        // One row, inserted here so the id is known for PlayVideo.
        long id = Photo_StopApplication.getInstance().insertData(common);
        ToastUtil.success("保存成功！");
        Intent intent = new Intent(this, PlayVideo.class);
        // PlayVideo receives the stored record's id under the key "videoid".
        intent.putExtra("videoid", id);
        startActivity(intent);
    }

    /**
     * Stops the recorder and the timer without saving anything; the marks stay for stop_op.
     */
    private void stopFilming() {
        // Cleared first, so the Handler stops reposting even if a tick is already queued.
        mStart = false;
        mHandler.removeMessages(1);
        if (mRecorder != null) {
            // The recorder is stopped before release; releaseRecorder then locks the camera again.
            mRecorder.stop();
        }
        releaseRecorder();
        mRecordControl.setImageResource(R.drawable.start_record);
        // The display goes back to zero, while the marks text stays on screen.
        mTime.setText(ZERO_TIME);
    }

    /**
     * Releases the recorder and gives the camera back to this activity.
     */
    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
        if (mCamera != null) {
            // Locking returns the camera to this activity for its preview.
            mCamera.lock();
        }
    }

    private String runningTime() {
        // Elapsed time is wall-clock milliseconds since mStartTime, split into two parts by
        // Function02 and joined with a dot.
        StringBuilder[] strs = Function02.getTimeFormat(System.currentTimeMillis() - mStartTime);
        return strs[0] + "." + strs[1];
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera let go in onPause comes back while the surface is still there.
        if (mSurfaceReady) {
            // openCamera does nothing if the camera is already open.
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        // Leaving while filming stops the recorder without saving, and the video is dropped.
        if (mStart) {
            // The recording stops first, so the file is closed before it is deleted.
            stopFilming();
            mVideoFile.delete();
        }
        // The camera is always released on pause, recording or not.
        releaseCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases anything still held and drops any queued tick, so no tick reaches views after
        // destroy.
        releaseRecorder();
        releaseCamera();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The title bar menu does nothing here.
     */
    @Override
    public void onMenuClick(View view) {
    }

    /**
     * A title tap does nothing here.
     */
    @Override
    public void onTitleClick(View view) {
    }

    @Override
    public void onBackClick(View view) {
        // Back only closes this screen; onPause handles any recording that is still running.
        finish();
    }
}
