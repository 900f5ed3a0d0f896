/*
 * Shows the stored Common records as a one-column list with a thumbnail, title and time for each,
 * and opens a record's detail screen on tap. The list can be filtered by type through the spinner
 * and sorted by time through the title-bar menu. records holds the entities and rows holds the
 * list items built from them by setlist, and both are indexed by the same adapter position. A long
 * press shows a bottom bar for checking records, each check puts its id into photoIds or commonIds
 * according to data04, and delete_op removes those records off the UI thread before change_UiData
 * reloads the list on it.
 */
package com.pelletro.photo_stop.Page;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.mylibrary.ToolsView.Chu_Loading;
import com.pelletro.mylibrary.Utils01.DefaultItemDecoration;
import com.pelletro.mylibrary.adapter.Chu_Recyle_Adapter01;
import com.pelletro.photo_stop.Enity.Common;
import com.pelletro.photo_stop.Enity.Vedio_Photo;
import com.pelletro.photo_stop.Page.Look.Look_Common;
import com.pelletro.photo_stop.Page.Look.Look_Vedio;
import com.pelletro.photo_stop.Photo_StopApplication;
import com.pelletro.photo_stop.R;
import com.pelletro.photo_stop.Tools.Function01;
import com.pelletro.photo_stop.Utils.BaseActivity;
import com.pelletro.photo_stop.Utils.FileUtils;
import com.pelletro.photo_stop.Utils.Pop_tools;
import com.pelletro.photo_stop.greenDao.CommonDao;
import com.pelletro.photo_stop.greenDao.Vedio_PhotoDao;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class History_Look extends BaseActivity implements View.OnClickListener, TitleBarView.onItemClickListener, AdapterView.OnItemSelectedListener {
    private TitleBarView mHTitleBar;
    private Spinner mHDown;
    private RelativeLayout mHRelative01;
    private RecyclerView mHList;
    private Button mHDelete;
    private Button mHAll;
    private Button mHCancel02;
    private Button mHCancel;
    private LinearLayout mHLin1;
    private Chu_Recyle_Adapter01 mAdapter;
    /**
     * List items given to the adapter. Position i here always describes records.get(i), because
     * setlist rebuilds this list from records.
     */
    private List<Chu_Recyle01> rows = new ArrayList<>();
    /**
     * True while the selection bar is shown. It is set by longclick and cleared by h_cancel, by a
     * back press that closes the bar, and by change_UiData after a delete.
     */
    private boolean islong;
    private List<Common> records = new ArrayList<>();
    /**
     * Ids of checked records whose data04 is anything other than "拍照秒表". As a Set it keeps one
     * copy when the same record is checked twice.
     */
    private Set<Long> commonIds = new HashSet<>();
    /**
     * Ids of checked records whose data04 equals "拍照秒表". delete_op deletes their files, their
     * Common rows and their Vedio_Photo rows.
     */
    private Set<Long> photoIds = new HashSet<>();
    /**
     * op has already loaded every record by the first resume, so the first onResume returns
     * without rebinding.
     */
    private boolean resumedOnce;//避免第一次加载调用问题
    /**
     * A Spinner reports its initial selection once after layout, and skipping that call keeps the
     * full list that op loaded.
     */
    private boolean selectedOnce;//避免第一次加载调用问题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_look);
        // init must run after setContentView, because findViewById can only find views in the
        // inflated layout.
        init();
    }


    public void init() {

        mHTitleBar = findViewById(R.id.h_title_bar);
        mHDelete = findViewById(R.id.h_delete);
        mHDown = findViewById(R.id.h_down);
        mHRelative01 = findViewById(R.id.h_relative01);
        mHList = findViewById(R.id.h_list);
        mHAll = findViewById(R.id.h_all);
        mHCancel02 = findViewById(R.id.h_cancel02);
        mHCancel = findViewById(R.id.h_cancel);
        mHLin1 = findViewById(R.id.h_lin1);
        //操作
        op();
    }

    private void op() {
        mHDelete.setOnClickListener(this);
        mHAll.setOnClickListener(this);
        mHCancel02.setOnClickListener(this);
        mHCancel.setOnClickListener(this);
        // The first load runs on the UI thread before the adapter exists, so the adapter is built
        // with every record already in rows.
        records = Photo_StopApplication.getInstance().queryAll(Common.class);
        setlist();

        Log.d("测试", "测试w在此" + records.size());
        // A span count of 1 puts one item on each row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        mHList.setLayoutManager(layoutManager);
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.transform), 0, 10, 99);
        mHList.addItemDecoration(defaultItemDecoration);
        // setlist assigns a new list to rows instead of filling the old one, so every later change
        // reaches the adapter through setData and not through this reference.
        mAdapter = new Chu_Recyle_Adapter01(this, rows, true, R.drawable.bianhua01);
        mHList.setAdapter(mAdapter);
        mAdapter.setClick(new Chu_Recyle_Adapter01.onChu_Recyle01Listner() {
            @Override
            public void click(int i) {//设置点击
                // Uses a substring test on data04. Any record whose data04 does not contain "拍照秒表"
                // opens Look_Common with its id under "h_stopwatchid", and every other record
                // opens Look_Vedio with its id under "videoid".
                if (!records.get(i).getData04().contains("拍照秒表")) {
                    Intent intent = new Intent(History_Look.this, Look_Common.class);
                    intent.putExtra("h_stopwatchid", records.get(i).getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(History_Look.this, Look_Vedio.class);
                    intent.putExtra("videoid", records.get(i).getId());
                    startActivity(intent);
                }

            }

            @Override
            public void checkclick(boolean isChecked, int position) {
                // Uses exact equality on data04. Checking a "拍照秒表" record with id 7 adds 7 to
                // photoIds, and unchecking it removes 7 again. Removing an id that is not in the
                // set changes nothing.
                if (isChecked) {
                    if (records.get(position).getData04().equals("拍照秒表")) {
                        photoIds.add(records.get(position).getId());
                    } else {
                        commonIds.add(records.get(position).getId());
                    }
                } else {
                    if (records.get(position).getData04().equals("拍照秒表")) {
                        photoIds.remove(records.get(position).getId());
                    } else {
                        commonIds.remove(records.get(position).getId());
                    }
                }
            }

            @Override
            public void longclick() {
                // While the bar is already open, further long presses return here and do not
                // restart the animation.
                if (islong) return;
                islong = true;
                // The Y offsets are relative to the bar's own height. The bar starts one full
                // height below its place and slides up to it over 400 ms.
                TranslateAnimation ctrlAnimation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                ctrlAnimation.setDuration(400);

                // The bar appears 500 ms after the long press. It is made visible inside the
                // runnable, just before the animation starts, so it never shows before sliding in.
                mHLin1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mHLin1.setVisibility(View.VISIBLE);
                        mHDelete.setVisibility(View.VISIBLE);
                        mHLin1.startAnimation(ctrlAnimation);
                    }
                }, 500);


            }
        });
        mHTitleBar.setOnItemClickListener(this);
        mHDown.setOnItemSelectedListener(this);
    }

    private void setlist() {
        // Must run after every reassignment of records, because adapter positions index records and
        // rows alike.
        rows = records.stream().map(p -> new Chu_Recyle01(Function01.convertPathToBitmap(p.getImg1()), 0, p.getTitle(), p.getTime())).collect(Collectors.toList());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.h_all:
                // Overwrites both sets from the current records. A record whose data04 is neither
                // value lands in neither set.
                photoIds = records.stream().filter(p -> p.getData04().equals("拍照秒表")).map(Common::getId).collect(Collectors.toSet());
                commonIds = records.stream().filter(p -> p.getData04().equals("普通秒表")).map(Common::getId).collect(Collectors.toSet());
                mAdapter.setData(rows,true, true);

                break;
            // Leaves selection mode entirely. Resetting islong lets a later long press open the
            // bar again.
            case R.id.h_cancel:
                commonIds.clear();
                photoIds.clear();
                mHLin1.setVisibility(View.GONE);
                mHDelete.setVisibility(View.GONE);
                mAdapter.setData(rows,false, false);
                islong = false;
                break;
            // Clears the checked ids while the bar stays open, so the user can start a new
            // selection.
            case R.id.h_cancel02:
                commonIds.clear();
                photoIds.clear();
                mAdapter.setData(rows,true, false);
                break;
            case R.id.h_delete:
                // Nothing is deleted here, because delete_op only shows the confirmation dialog.
                delete_op();

        }
    }

    /**
     * Deletion happens only if the user confirms the dialog. The loading view stays up until the
     * UI-thread runnable at the end dismisses it.
     */
    private void delete_op() {
        YYSDK.getInstance().showSure(History_Look.this, "删除记录", "是否删除记录？", "取消", "确定", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                Chu_Loading.getInstance(History_Look.this).show();
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Database rows are deleted before the files, but the file paths come from
                        // records, which still holds the deleted records because it is only
                        // requeried later in change_UiData.
                        Photo_StopApplication.getInstance().deleteById(commonIds, Common.class, 0);
                        // Selects the checked non-photo records, and the loop deletes the file at
                        // each record's img1 path.
                        List<Common> commonRecords = records.stream().filter(p -> commonIds.contains(p.getId())).collect(Collectors.toList());
                        for (Common common : commonRecords) {//删除文件
                            FileUtils.delete_File(common.getImg1());
                        }
                        Photo_StopApplication.getInstance().deleteById(photoIds, Common.class, 0);//删除拍照数据
                        // Only photo records with a non-empty data02 get their data03 file and
                        // per-photo images removed. The other photoIds records lose only their
                        // database row.
                        List<Common> photoRecords = records.stream().filter(p -> photoIds.contains(p.getId())).filter(p -> p.getData02() != null && !p.getData02().isEmpty()).collect(Collectors.toList());
                        for (Common common : photoRecords) {//删除视频
                            FileUtils.delete_File(common.getData03());
                            // Fetches the Vedio_Photo rows whose photoid equals this record's id,
                            // so each image file can be deleted while its path can still be read.
                            List<Vedio_Photo> vedio_photos = Photo_StopApplication.getInstance().queryById(Vedio_Photo.class, common.getId(), Vedio_PhotoDao.Properties.Photoid.eq(common.getId()));
                            for (Vedio_Photo vedio_photo : vedio_photos) {
                                FileUtils.delete_File(vedio_photo.getImghpath());
                            }


                        }

                        Log.d("测试", "测试在数据1此" + photoIds);
                        Log.d("测试", "测试在数据2此" + commonIds);
                        // Runs after the file loop, because that loop reads these Vedio_Photo rows
                        // to get the image paths.
                        Photo_StopApplication.getInstance().deleteById(photoIds, Vedio_Photo.class, 1);//删除拍照图片数据


                        // Both sets are emptied on the background thread before the UI refresh, so
                        // the next selection starts with no ids.
                        commonIds.clear();
                        photoIds.clear();
                        // change_UiData changes views, so it is posted to the UI thread. The
                        // loading view is dismissed only after the list has been reloaded.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                change_UiData();
                                ToastUtil.success("删除成功了！");
                                Chu_Loading.getInstance(History_Look.this).dismiss();

                            }
                        });
                    }
                });


            }

        }, new OnCancelListener() {
            // Cancelling leaves the checked ids and the bar as they are.
            @Override
            public void onCancel() {

            }
        });

    }

    private void change_UiData() {
        mHLin1.setVisibility(View.GONE);
        mHDelete.setVisibility(View.GONE);
        //资源数据重查
        // All records are reloaded, so the spinner goes back to its first word, as on resume.
        mHDown.setSelection(0);
        // Loads the remaining records, so the deleted ones disappear from both records and rows.
        records = Photo_StopApplication.getInstance().queryAll(Common.class);
        setlist();
        mAdapter.setData(rows,false, false);
        // Clearing islong allows a new long press to open the bar again.
        islong = false;
    }

    @Override
    public void onBackClick(View view) {
        // The title-bar back button closes the screen at once and skips the selection-bar handling
        // in onBackPressed.
        finish();
    }

    @Override
    public void onMenuClick(View view) {
        // Offers two titles. The chosen title decides which query runs.
        Pop_tools.showPopupMenu(History_Look.this, mHTitleBar, new String[]{"时间正序", "时间倒序"}, Gravity.RIGHT, new Pop_tools.Onpoptener() {
            @Override
            public void result(boolean b, MenuItem item) {
                String title = item.getTitle().toString();
                // The loading view is shown before either branch starts, and each branch dismisses
                // it on the UI thread once the adapter has the new rows.
                Chu_Loading.getInstance(History_Look.this).show();
                if (title.equals("时间正序")) {//正序
                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Menu title "时间正序" passes 0, any other title passes 1. records and
                            // rows are reassigned on the background thread and bound on the UI
                            // thread.
                            records = Photo_StopApplication.getInstance().queryAll(Common.class, CommonDao.Properties.Time, 0);
                            setlist();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.setData(rows, "");
                                    Chu_Loading.getInstance(History_Look.this).dismiss();
                                }
                            });
                        }
                    });
                } else {//倒序
                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Same as the branch above, except that it passes 1 instead of 0.
                            records = Photo_StopApplication.getInstance().queryAll(Common.class, CommonDao.Properties.Time, 1);
                            setlist();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.setData(rows, "");
                                    Chu_Loading.getInstance(History_Look.this).dismiss();
                                }
                            });
                        }
                    });
                }

            }
        });


    }


    @Override
    public void onResume() {
        super.onResume();
        if (!resumedOnce) {
            resumedOnce = true;
            return;
        }
        // When the spinner was on another item, this also triggers onItemSelected, which reloads
        // all records. Otherwise the adapter is only re-bound to the current rows without a
        // requery.
        mHDown.setSelection(0);
        mAdapter.setData(rows, "");
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Returns on the spinner's first callback, so op's full load is not replaced.
        if (!selectedOnce) {
            selectedOnce = true;
            return;
        }
        // The selected item's text, not its position, decides the query. "普通" keeps records whose
        // data04 equals "普通秒表", "拍照" keeps those equal to "拍照秒表", and any other text reloads every
        // record. These queries run on the UI thread.
        String select_data = parent.getSelectedItem().toString();
        if (select_data.equals("普通")) {
            // The spinner's row id is passed to queryById unchanged.
            records = Photo_StopApplication.getInstance().queryById(Common.class, id, CommonDao.Properties.Data04.eq("普通秒表"));
            setlist();
            mAdapter.setData(rows, "");
        } else if (select_data.equals("拍照")) {
            records = Photo_StopApplication.getInstance().queryById(Common.class, id, CommonDao.Properties.Data04.eq("拍照秒表"));
            setlist();
            mAdapter.setData(rows, "");
        } else {
            records = Photo_StopApplication.getInstance().queryAll(Common.class);
            setlist();
            mAdapter.setData(rows, "");
        }


    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Time in milliseconds of the last back press that took the first branch of onBackPressed. It
     * starts at 0, so the first press always takes that branch.
     */
    private long backPressedTime;
    /**
     * A second back press within 2000 ms of the last recorded press always closes the screen.
     */
    private static final int EXIT_TIMEOUT = 2000;

    @Override
    public void onBackPressed() {
        // If the last recorded press was more than 2000 ms ago, the press time is recorded and an
        // open bar is closed instead of leaving the screen. For example, the first press at
        // t=10000 with the bar open hides it, and a second press at t=11000 (1000 ms later) closes
        // the screen.
        if ((System.currentTimeMillis() - backPressedTime) > EXIT_TIMEOUT) {
            backPressedTime = System.currentTimeMillis();

            if (mHLin1.getVisibility() == View.VISIBLE) {
                mHLin1.setVisibility(View.GONE);
                commonIds.clear();
                photoIds.clear();
                mHDelete.setVisibility(View.GONE);
                // Hides the bar and clears the checked ids like h_cancel, so the next back press
                // that comes after the 2000 ms window closes the screen.
                mAdapter.setData(rows, false, false);

                islong = false;
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
