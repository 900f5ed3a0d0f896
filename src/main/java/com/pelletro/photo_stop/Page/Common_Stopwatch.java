/*
 * Runs an on-screen stopwatch with start, pause/resume, lap and stop controls, and stores each run
 * as a Common record. Starting inserts a fresh record on a background thread, and each lap is
 * added as a styled row to mCommonLine01. Stop takes a bitmap of that lap list, saves it to an app
 * file and updates the record with a title and the image path; a run with no lap has its record
 * deleted instead. The start button's label (开始, 暂停, 继续) carries the run state, along with mStart,
 * mStartTime, lastTime, pauseTime and recordTimes. Both back paths discard the pending record, or
 * offer to save it, before leaving.
 */
package com.pelletro.photo_stop.Page;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelletro.mylibrary.Utils01.TimeUtils;
import com.pelletro.photo_stop.Enity.Common;
import com.pelletro.photo_stop.Photo_StopApplication;
import com.pelletro.photo_stop.R;
import com.pelletro.photo_stop.Tools.Function01;
import com.pelletro.photo_stop.Utils.BaseActivity;
import com.pelletro.photo_stop.Utils.IdGenerate;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.Date;

public class Common_Stopwatch extends BaseActivity implements View.OnClickListener, TitleBarView.onItemClickListener {
    private TextView mCommonTime01;
    private TextView mCommonTime02;
    private LinearLayout mCommonLine01;
    private Button mCommonStart;
    private Button mCommonStop;
    private Button mCommonRecord;
    private ScrollView mCommonScrollView1;
    private TitleBarView mCommonTitleBar;

    /**
     * Gates the refresh loop in mHandler; pause and stop clear it, so the loop ends at its next
     * tick.
     */
    private boolean mStart = false;
    /**
     * Wall-clock milliseconds at which elapsed time is zero; resume moves it forward so paused
     * time is not counted.
     */
    private long mStartTime;
    /**
     * Set by record_op and consumed by the next updateTime, which adds exactly one lap row and
     * clears it.
     */
    private boolean mIsRecorded;

    /**
     * Time of the previous lap, shifted past pauses; the first lap of a run does not read it.
     */
    private long lastTime = 0;
    private long currentTime;
    /**
     * Laps in the current run; whether it is zero decides between saving and deleting in stop_op
     * and in both back handlers.
     */
    private int recordTimes;

    /**
     * The record created by insert_op, then renamed by update_op or removed by delete_op; the
     * background tasks read and write it.
     */
    private Common common;
    private boolean saved=false;

    //定义返回键变量，2秒内按两次才退出
    private long backPressedTime=0;
    /**
     * Window in milliseconds in which a second back press leaves the page.
     */
    private static final int EXIT_TIMEOUT = 2000;
    private boolean isExit = false;

    /**
     * Message 1 reposts itself with no delay while mStart is true, so the display refreshes as
     * often as the main loop allows; onDestroy removes it.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (mStart) {
                        updateTime();
                        mHandler.sendEmptyMessage(1);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stopwatch_common);
        init();
    }

    public void init() {
        mCommonTitleBar = findViewById(R.id.common_title_bar);
        mCommonTime01 = findViewById(R.id.common_time01);
        mCommonTime02 = findViewById(R.id.common_time02);
        mCommonLine01 = findViewById(R.id.common_line01);
        mCommonScrollView1 = findViewById(R.id.common_scrollView1);
        mCommonStart = findViewById(R.id.common_start);
        mCommonStop = findViewById(R.id.common_stop);
        mCommonRecord = findViewById(R.id.common_record);
        mCommonStart.setOnClickListener(this);
        mCommonStop.setOnClickListener(this);
        mCommonRecord.setOnClickListener(this);
        mCommonTitleBar.setOnItemClickListener(this);

        // This label is the state token that start_op, stop_op, record_op and the back handlers
        // compare against.
        mCommonStart.setText("开始");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_start:
                start_op();
                break;

            case R.id.common_stop:
                stop_op();
                break;

            case R.id.common_record:
                record_op();
                break;
        }
    }

    /**
     * Builds a new record with the current time and a unique ID as its provisional title, and
     * stores it through insertData on a background thread.
     */
    private void insert_op() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                common = new Common();
                // saved stays false until update_op has stored the title and image, which is when
                // the back key stops asking to save.
                saved=false;
                common.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
                common.setTitle(IdGenerate.generateUniqueID());
                Photo_StopApplication.getInstance().insertData(common);
            }
        });
    }

    /**
     * Renames the same Common object, attaches the image path and a fixed category label, and
     * passes it to insertData again on a background thread.
     */
    private void update_op(String newtitle,String path) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                common.setTitle(newtitle);
                common.setImg1(path);
                common.setData04("普通秒表");
                saved=true;
                Photo_StopApplication.getInstance().insertData(common);
            }
        });
    }

    /**
     * Shows a warning toast at once, then deletes the current record on a background thread.
     */
    private void delete_op() {
        ToastUtil.warning("删除");
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Photo_StopApplication.getInstance().deleteData(common);
            }
        });
    }

    /**
     * A lap is only taken while running (label 暂停); message 1 makes updateTime run promptly and
     * add the row.
     */
    private void record_op() {
        if (mCommonStart.getText() == "暂停") {
            mIsRecorded = true;
            saved=false;
            mHandler.sendEmptyMessage(1);
        }
    }

    private void stop_op() {
        // recordTimes counts laps since the last start, so zero means the record inserted at start
        // has nothing worth keeping and is deleted; once stopped there is none (a second stop
        // would delete the saved one).
        if (recordTimes != 0) {
            // The whole lap list is captured as it is shown; its rows stay on screen until the
            // next start clears them.
            Bitmap bitmap = Function01.loadBitmapFromView(mCommonLine01);
            runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    // Posts mResetCache 100 ms later, which turns the lap list's drawing cache off
                    // and on again.
                    mCacheHandler.postDelayed(mResetCache, 100);
                }
            });
            ToastUtil.success("保存成功！");
            // The image is saved under a fresh unique ID, and the returned path goes into the
            // record.
            String path=Photo_StopApplication.getInstance().saveBitmpToAPPFile(bitmap,IdGenerate.generateUniqueID());
            // The title is the fixed label followed by the current time.
            update_op("普通秒表"+TimeUtils.getCurrentTimeByDate(new Date()),path);
            Log.d("测试","测试w在此"+Photo_StopApplication.getInstance().queryAll(Common.class).size());
            // Resetting here means a second stop without new laps takes the delete branch.
            recordTimes = 0;
        } else if (mCommonStart.getText() != "开始") {
            delete_op();
        }

        // The display is only reset when a run is active or paused; the button returns to its
        // start state.
        if (mCommonStart.getText() != "开始") {
            mStart = false;
            mCommonStart.setText("开始");
            mCommonTime01.setText("00:00:00");
            mCommonTime02.setText("00");
        }
    }

    private Handler mCacheHandler = new Handler();
    private Runnable mResetCache = new Runnable() {
        public void run() {
            // This runs on the main thread because mCacheHandler was created there.
            mCommonLine01.setDrawingCacheEnabled(false);
            mCommonLine01.setDrawingCacheEnabled(true);
        }
    };


    /**
     * Chooses its action from the button label: 开始 starts a new run, 暂停 pauses, and any other
     * label (继续) resumes.
     */
    private void start_op() {
        if (mCommonStart.getText() == "开始") {
            insert_op();
            mStart = true;
            mStartTime = System.currentTimeMillis();
            mCommonStart.setText("暂停");
            lastTime = 0;
            recordTimes = 0;
            // Clears the previous run's lap rows before the new run adds any.
            mCommonLine01.removeAllViewsInLayout();
            mHandler.sendEmptyMessage(1);
        } else if (mCommonStart.getText() == "暂停") {
            mStart = false;
            // Read on resume to shift mStartTime and lastTime.
            pauseTime = System.currentTimeMillis();
            mCommonStart.setText("继续");
            // Message 0 matches no case in mHandler; the loop stops because mStart is now false.
            mHandler.sendEmptyMessage(0);
        } else {
            mStart = true;
            long resumeTime = System.currentTimeMillis();
            // Move the start and the last lap forward by the paused span: started at 10,000,
            // paused at 15,000, resumed at 18,000 gives 13,000, so the display continues from
            // 5,000 ms and the next lap counts running time only.
            mStartTime = mStartTime + (resumeTime - pauseTime);
            lastTime = lastTime + (resumeTime - pauseTime);
            mCommonStart.setText("暂停");
            mHandler.sendEmptyMessage(1);  //重新开始
        }
    }

    private long pauseTime;

    /**
     * Computes elapsed time from mStartTime, writes it to the two time views, and turns a pending
     * lap request into a new row.
     */
    private void updateTime() {
        currentTime = System.currentTimeMillis();
        long mills = currentTime - mStartTime;
        StringBuilder[] strs = getTimeFormat(mills);
        mCommonTime01.setText(strs[0]);
        mCommonTime02.setText(strs[1]);

        if (mIsRecorded) {
            recordTimes++;
            // The first lap is the whole elapsed time; later laps run from the previous lap's
            // time, moved past any pause.
            long lapMill = recordTimes == 1 ? mills : currentTime - lastTime;
            StringBuilder[] lapStrs = getTimeFormat(lapMill);
            // Pads the lap number to two digits: 3 gives "03" and 12 stays "12".
            String timesStr = String.valueOf(recordTimes < 10 ? "0" + recordTimes : recordTimes);
            // Row markup: the lap number in orange, the lap time small, then the total in bold
            // with smaller hundredths.
            String timesFormat = "<font color='orange'>"+timesStr+"</font> " +
                    "<small>"+lapStrs[0].toString()+"."+lapStrs[1].toString()+"</small> ";
            String currentTimeFormat = "<b>"+strs[0].toString()+".<small>"+strs[1].toString()+"</small></b>";
            Spanned itemRecord = Html.fromHtml(timesFormat + currentTimeFormat);
            TextView textView = new TextView(this);
            textView.setText(itemRecord);
            textView.setTextSize(23);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);

            // A small blank view is added before each row as a spacer.
            TextView blankText = new TextView(this);
            blankText.setText(" ");
            blankText.setTextSize(10);
            mCommonLine01.addView(blankText);
            mCommonLine01.addView(textView);
            // Posted so it runs after the new rows are laid out; off is zero or negative while the
            // list still fits, and then nothing scrolls.
            Runnable action=new Runnable() {
                @Override
                public void run() {
                    int off = mCommonLine01.getMeasuredHeight()- mCommonScrollView1.getHeight();
                    if (off > 0) {
                        mCommonScrollView1.scrollTo(0, off);
                    }
                }
            };
            mHandler.post(action);

            mIsRecorded = false;
            // The next lap is measured from this tick.
            lastTime = currentTime;
        }
    }

    /**
     * Splits milliseconds into "HH:MM:SS" and two-digit hundredths. For example, 3,723,450 ms
     * gives hours 1, minutes 2, seconds 3 and hundredths 45, which become "01:02:03" and "45".
     * Hours are not wrapped, so 100 hours or more gives three digits.
     */
    public StringBuilder[] getTimeFormat(long mills){
        int seconds = (int) (mills / 1000 % 60);
        int minutes = (int) ((mills / 1000 / 60) % 60);
        int hours = (int) (mills / 1000 / 3600);
        int hundredths = (int) (mills / 10 % 100);
        StringBuilder[]strs=new StringBuilder[]{new StringBuilder(), new StringBuilder()};
        if (hours < 10) {
            strs[0].append('0');
            strs[0].append(String.valueOf(hours));
        } else {
            strs[0].append(String.valueOf(hours));
        }
        strs[0].append(':');
        if (minutes < 10) {
            strs[0].append('0');
            strs[0].append(String.valueOf(minutes));
        } else {
            strs[0].append(String.valueOf(minutes));
        }
        strs[0].append(':');
        if (seconds < 10) {
            strs[0].append('0');
            strs[0].append(String.valueOf(seconds));
        } else {
            strs[0].append(String.valueOf(seconds));
        }

        // Hundredths always come out as two digits, from "00" to "99".
        if (hundredths < 10) {
            strs[1].append('0');
            strs[1].append(hundredths);
        } else {
            strs[1].append(hundredths);
        }
        return strs;
    }

    @Override
    public void onMenuClick(View view) {
    }

    @Override
    public void onTitleClick(View view) {
    }

    @Override
    public void onBackClick(View view) {
        // The record inserted at start and not yet saved or deleted by stop is discarded when
        // leaving by the title bar.
        if(mCommonStart.getText() != "开始"){
            delete_op();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending refresh ticks and posted scroll actions, so none of them touches views
        // after the activity ends.
        mHandler.removeCallbacksAndMessages(null);
    }

    //点两次。
    @Override
    public void onBackPressed() {
        // 双击返回操作
        if (System.currentTimeMillis() - backPressedTime > EXIT_TIMEOUT) {
            // A first press, or one more than 2 s after the last, only asks about saving. saved
            // is true once update_op has run, and then this press does nothing.
            backPressedTime = System.currentTimeMillis();
            //如果数据没有记录
            if(saved==false) {
                if (recordTimes != 0) {
                    // Confirming leads to a title input that saves the record; cancelling deletes
                    // it; both then leave the page.
                    YYSDK.getInstance().showSure(this, "保存记录", "是否保存记录？", "取消", "确定", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            YYSDK.getInstance().showEdit(Common_Stopwatch.this, "事件名称", "请为此记录起个标题", "", new OnInputConfirmListener() {
                                @Override
                                public void onConfirm(String text) {
                                    // Same capture-and-save steps as stop_op, but with the title
                                    // the user typed.
                                    Bitmap bitmap = Function01.loadBitmapFromView(mCommonLine01);
                                    String path = Photo_StopApplication.getInstance().saveBitmpToAPPFile(bitmap, IdGenerate.generateUniqueID());
                                    update_op(text, path);
                                    // finish is called right after the update is queued; the
                                    // update itself runs on the background thread.
                                    finish();
                                }
                            });
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            if (recordTimes != 0) {
                                delete_op();
                            }
                            finish();
                        }
                    });
                } else {
                    // A run without a lap has nothing worth keeping, as in stop_op.
                    if (mCommonStart.getText() != "开始") delete_op();
                    finish();
                }
            }
        } else {
            // A second press within EXIT_TIMEOUT skips the prompt, deletes the record if it has
            // laps, and takes the default back action.
            if (recordTimes != 0) {
                delete_op();
            }
            super.onBackPressed();
        }
    }
}
