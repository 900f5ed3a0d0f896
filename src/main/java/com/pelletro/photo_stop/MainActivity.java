/*
 * Runs the app's main screen: a live time-of-day clock, a two-column grid of feature tiles that
 * open stopwatch pages, and a side drawer holding a settings list and an exit button. onCreate
 * registers the activity with EventBus before init looks up views, fills the drawer through
 * init_set, builds the grid and starts the clock loop by sending handler message 1. Settings
 * choices arrive as Set_Notice events in onGetMessage, which routes each to a page or action.
 * onResume decides whether the reward icon shows, and onDestroy undoes the EventBus registration
 * and clears pending clock messages.
 */
package com.pelletro.photo_stop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.mylibrary.Enity.Recyle01;
import com.pelletro.mylibrary.Utils01.DefaultItemDecoration;
import com.pelletro.mylibrary.adapter.Recyle_Adapter03;
import com.pelletro.photo_stop.AD.ADSDK;
import com.pelletro.photo_stop.Enity.Custom_Enums;
import com.pelletro.photo_stop.Page.Common_Stopwatch;
import com.pelletro.photo_stop.Page.FullScreen;
import com.pelletro.photo_stop.Page.History_Look;
import com.pelletro.photo_stop.Page.Photo_Stopwatch;
import com.pelletro.photo_stop.Page.SetMain.Setmain;
import com.pelletro.photo_stop.Tools.Adapters.Set_Adapter;
import com.pelletro.photo_stop.Tools.Function01;
import com.pelletro.photo_stop.Tools.Function02;
import com.pelletro.photo_stop.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the fullscreen icon and the drawer's exit button, and as the
 * title bar's listener for its back, menu and title taps.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, TitleBarView.onItemClickListener {

    /**
     * Opened from the title bar's back button rather than leaving the screen.
     */
    private DrawerLayout mMainDrawerLayout;
    private TitleBarView mMainTitlebar;

    //Set
    private RecyclerView mSetItems;
    private Button mSetB1;


    private RecyclerView mMainList;
    /**
     * The clock is split across two views: updateTime writes the first formatted part to mMainTime
     * and the second to mMainMillSecond.
     */
    private TextView mMainTime, mMainMillSecond;
    private ImageView mMainFullscreen;
    /**
     * Each message 1 refreshes the clock and immediately queues another one, so the display
     * updates as fast as the main looper drains its queue, until onDestroy removes it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                updateTime();
                mHandler.sendEmptyMessage(1);
            }
        }
    };
    private ImageView mReward;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onCreate on this instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        init();

    }

    public void init() {
        mMainTitlebar = findViewById(R.id.main_titlebar);
        mMainList = findViewById(R.id.main_list);
        mMainDrawerLayout = findViewById(R.id.main_drawer_layout);
        mMainTime = findViewById(R.id.main_time);
        mMainMillSecond = findViewById(R.id.main_millSecond);
        mMainFullscreen = findViewById(R.id.main_fullscreen);

        // The drawer's views live in the same layout, so they are looked up here alongside the
        // main views.
        init_set();

        mMainTitlebar.setOnItemClickListener(this);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mMainList.setLayoutManager(manager);
        DefaultItemDecoration decoration = new DefaultItemDecoration(getResources().getColor(R.color.transform), 10, 5, 99);
        mMainList.addItemDecoration(decoration);
        //Recycle
        List<Recyle01> list = Arrays.stream(Custom_Enums.Function_en.values())
                .map(item -> new Recyle01(item.getT1(), item.getImgs(), 1L))
                .collect(Collectors.toList());
        Recyle_Adapter03 mAdapter = new Recyle_Adapter03(this,list,true,R.drawable.bianhua01);
        mMainList.setAdapter(mAdapter);
        mAdapter.setColor(Color.WHITE);
        mAdapter.setClick(new Recyle_Adapter03.onRecyle01Listner() {
            @Override
            public void click(int position) {
                // Only positions 0 and 1 open a page; a tap on any later tile does nothing.
                switch (position){
                    case 0:
                        Function01.Jump_Common(MainActivity.this, Common_Stopwatch.class);
                        break;
                    case 1:
                        Function01.Jump_Common(MainActivity.this, Photo_Stopwatch.class);
                        break;
                }
            }
            @Override
            public void longclick() {
                // A long press resets the adapter with the same list and both flags set to false.
                mAdapter.setData(list, false, false);
            }
            @Override
            public void checkclick(boolean isChecked, int position) {
            }
        });
        // Starts the refresh loop only after the clock's text views are found, since updateTime
        // writes to them on the first message.
        mHandler.sendEmptyMessage(1);

        mMainFullscreen.setOnClickListener(this);

        mReward = findViewById(R.id.reward);
        mReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result status is ignored, so the thank-you toast appears whether or not the
                // ad finished.
                ADSDK.getInstance().showAD(MainActivity.this, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean status) {
                        ToastUtil.info("感谢支持！");
                    }
                });
            }
        });
    }


    private void init_set() {
        mSetItems = findViewById(R.id.set_items);
        mSetB1 = findViewById(R.id.set_b1);
        // One column, so the settings items stack as a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        mSetItems.setLayoutManager(manager);
        Set_Adapter sadapter = new Set_Adapter(this);
        mSetItems.setAdapter(sadapter);

        mSetB1.setOnClickListener(this);
    }


    /**
     * MAIN_ORDERED queues each event onto the main thread in posting order, even when it is posted
     * from the main thread, rather than delivering it inside the post call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onGetMessage(Custom_Enums.Set_Notice notice) {
        // Any Set_Notice value not listed here is ignored.
        switch (notice) {
            case Feedback:
                //反馈
                Function01.feedback(this);
                break;
            case Version://版本更新
                Function01.go_new(this);
                break;
            case Pri_Poli_Agreen:
                // The page address includes ADSDK.appFlag, so each app flag opens its own policy
                // page; the service-agreement case below builds its address the same way.
                Function01.Jump_web(this, "《隐私政策》", "https://docs.example/download/" + ADSDK.appFlag + "/private.html");
                break;
            case Server:
                Function01.Jump_web(this, "《服务协议》", "https://docs.example/download/" + ADSDK.appFlag + "/server.html");
                break;
            case Set:
                startActivity(new Intent(this, Setmain.class));
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Only the fullscreen icon and the drawer's exit button are bound to this listener.
        switch (v.getId()) {
            case R.id.main_fullscreen:
                startActivity(new Intent(this, FullScreen.class));
                break;
            case R.id.set_b1:
                //退出APP！
                Photo_StopApplication.getInstance().exit();
                break;
        }
    }

    /**
     * Shows a two-button contact dialog; confirming copies the contact address to the clipboard
     * and shows a success toast, while cancelling does nothing.
     */
    private void feedback() {
        YYSDK.getInstance().showSure(this, "联系我们", "我们的邮箱：feedback@mail.example", "取消", "复制邮箱", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                Photo_StopApplication.getInstance().CopyToClipboard("feedback@mail.example");
                ToastUtil.success("复制成功！");
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
            }
        });
    }


    @Override
    public void onBackClick(View view) {
        mMainDrawerLayout.openDrawer(Gravity.START);
    }

    @Override
    public void onMenuClick(View view) {
        //跳转页面
        Function01.Jump_Common(MainActivity.this, History_Look.class);
    }

    @Override
    public void onTitleClick(View view) {

    }


    /**
     * Computes how far the local day has run in milliseconds; for example, at 01:02:03.450 the
     * value is 3,600,000 + 120,000 + 3,000 + 450 = 3,723,450, which Function02.getTimeFormat
     * splits into the two display parts.
     */
    private void updateTime() {
        LocalDateTime now = LocalDateTime.now();
        // Both values are LocalDateTime with no zone, so the difference is plain wall-clock time
        // and a daylight-saving change on that day does not alter it.
        LocalDateTime midnight = now.withHour(0).withMinute(0).withSecond(0).withNano(0);
        // 当天零点到现在的毫秒数
        long millis = Duration.between(midnight, now).toMillis();
        StringBuilder builder[] = Function02.getTimeFormat(millis);
        mMainTime.setText(builder[0]);
        mMainMillSecond.setText(builder[1]);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The reward icon is hidden when mIsGDT is set or when nowCheckVersion starts with "HW",
        // and shown otherwise; checking this in onResume applies any change to those flags each
        // time the screen returns.
        if (ADSDK.mIsGDT) mReward.setVisibility(View.GONE);
        else {
            Log.d("测试", "测试在此" + ADSDK.nowCheckVersion);
            if (ADSDK.nowCheckVersion.startsWith("HW")) {
                mReward.setVisibility(View.GONE);
            } else {
                mReward.setVisibility(View.VISIBLE);

            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no events are delivered to a destroyed
        // activity; the clock's refresh loop ends with it.
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
    }
}
