/*
 * Shows the current time of day full screen as a digital clock and keeps the display on. A handler
 * loop recomputes the milliseconds since local midnight on every tick. It passes them to
 * Function02.getTimeFormat and puts the two returned parts into the two text views. Two taps
 * anywhere on the layout within two seconds close the page.
 */
package com.pelletro.photo_stop.Page;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelletro.photo_stop.Customview.DigitalTextView;
import com.pelletro.photo_stop.R;
import com.pelletro.photo_stop.Tools.Function02;
import com.pelletro.photo_stop.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.time.Duration;
import java.time.LocalDateTime;

public class FullScreen extends BaseActivity {
    private DigitalTextView mFullT1;
    private TextView mFullT2;
    private RelativeLayout mFull;

    private long backPressedTime=0;
    private static final int EXIT_TIMEOUT = 2000;
    /**
     * Unlike the stopwatch, this loop never checks a flag; it reposts itself on every tick until
     * onDestroy removes it.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    updateTime();
                    mHandler.sendEmptyMessage(1);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, so the layout is inflated without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.full_screen);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        init();
    }

    public void init(){
        mFullT1 = findViewById(R.id.full_t1);
        mFullT2 = findViewById(R.id.full_t2);
        mFull = findViewById(R.id.full);
        // Starts the clock loop as soon as the views are bound, so updateTime never runs with null
        // views.
        mHandler.sendEmptyMessage(1);
        mFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A first tap, or one more than two seconds after the previous tap, only records
                // its time and shows a hint; a tap within the window closes the page.
                if (System.currentTimeMillis() - backPressedTime > EXIT_TIMEOUT) {
                    backPressedTime = System.currentTimeMillis();
                    ToastUtil.warning("再点击一次即可退出！");
                } else {
                    finish();
                }
            }
        });

    }

    private void updateTime() {
        LocalDateTime now= LocalDateTime.now();
        // Midnight of the same local date. At 13:05:07.250 the difference is 47,107,250 ms.
        LocalDateTime midnight=now.withHour(0).withMinute(0).withSecond(0).withNano(0);
        long mills= Duration.between(midnight, now).toMillis();

        StringBuilder[] strs= Function02.getTimeFormat(mills);
        mFullT1.setText(strs[0]);
        mFullT2.setText(strs[1]);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the self-reposting loop; without this it keeps running after the page is gone.
        mHandler.removeCallbacksAndMessages(null);
    }
}
