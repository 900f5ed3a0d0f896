/*
 * Shows one saved Common record, chosen by the "h_stopwatchid" extra: its img1 file as the
 * picture, its title in the title bar and its data01 text in an editable field. The edit button
 * shows or hides that field. The image button leads to a single-image picker that replaces the
 * picture on screen. The share button offers the stored image or the current text from a popup.
 * Saving comes from the title-bar menu or from confirming the save prompt; it writes the text and
 * the shown picture back on a background thread, stores the record and closes the page.
 */
package com.pelletro.photo_stop.Page.Look;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import com.pelletro.mylibrary.ToolsView.Chu_Loading;
import com.pelletro.photo_stop.Enity.Common;
import com.pelletro.photo_stop.Photo_StopApplication;
import com.pelletro.photo_stop.R;
import com.pelletro.photo_stop.Tools.Function01;
import com.pelletro.photo_stop.Utils.BaseActivity;
import com.pelletro.photo_stop.Utils.Pop_tools;
import com.pelletro.photo_stop.greenDao.CommonDao;
import com.youyi.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.youyi.imgsdklibrary.data.ImageBean;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.List;

public class Look_Common extends BaseActivity implements TitleBarView.onItemClickListener, View.OnClickListener {
    private ImageView mLCommonImg;
    private TitleBarView mLCommonTitleBar;
    private Button mLCommonEdit;
    private Button mLCommonEditimg;
    private Button mLCommonShare;
    private EditText mLCommonRecord;
    /**
     * Set only by the edit button and starts false, so the first press shows the record field and
     * the next hides it.
     */
    private boolean editing;
    // 退出时间
    private long backPressedTime;
    // 退出间隔
    private static final int EXIT_TIMEOUT = 2000;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Stays null when no id extra was passed; share_op and save_op both check for that.
     */
    private Common common;
    /**
     * share_op matches the chosen menu title against these strings, so the labels and their order
     * decide which action runs.
     */
    private String[] shares = {"分享图片", "分享文字记录"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.look_common);
        init();
    }

    @Override
    public void onTitleClick(View view) {
    }

    public void init() {
        mLCommonImg = this.findViewById(R.id.l_common_img);
        mLCommonTitleBar = this.findViewById(R.id.l_common_title_bar);
        mLCommonEdit = this.findViewById(R.id.l_common_edit);
        mLCommonEditimg = this.findViewById(R.id.l_common_editimg);
        mLCommonShare = this.findViewById(R.id.l_common_share);
        mLCommonRecord = this.findViewById(R.id.l_common_record);
        mLCommonEdit.setOnClickListener(this);
        mLCommonEditimg.setOnClickListener(this);
        mLCommonShare.setOnClickListener(this);
        init_data();
        mLCommonTitleBar.setOnItemClickListener(this);
    }

    private void init_data() {
        // getLongExtra yields 0 when the extra is absent, so 0 means no record and the views keep
        // their layout defaults.
        Long commonid = this.getIntent().getLongExtra("h_stopwatchid", 0);
        if (commonid != 0) {
            // get(0) assumes the query matched a row; an empty result throws
            // IndexOutOfBoundsException here.
            common = (Common) Photo_StopApplication.getInstance().queryById(Common.class, commonid, CommonDao.Properties.Id.eq(commonid)).get(0);
            // The picture comes from the file path held in img1, the same path save_op later
            // overwrites.
            Bitmap bitmap = Function01.convertPathToBitmap(common.getImg1());
            mLCommonImg.setImageBitmap(bitmap);
            mLCommonTitleBar.setTitle(common.getTitle());
            mLCommonRecord.setText(common.getData01());
            Log.d("测试", "测试在ss此" + common.getId());
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.l_common_edit:
                if (editing) {
                    mLCommonRecord.setVisibility(View.GONE);
                    editing = false;
                } else {
                    editing = true;
                    mLCommonRecord.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.l_common_editimg:
                verifyStoragePermissions(this);
                break;
            case R.id.l_common_share:
                share_op();
                break;


        }
    }


    /**
     * Only write permission is checked. When it is missing, a dialog explains; confirming opens
     * the picker and cancelling shows a warning toast. When it is granted, the picker opens
     * directly.
     */
    private void verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有写的权限时，先弹出说明对话框
            YYSDK.getInstance().showSure(Look_Common.this, "获取读取图片的权限", "为了正常使用此功能，我们需要获取读取图片的权限", "取消", "确定", true, true, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    choose_op();
                }
            }, new OnCancelListener() {
                @Override
                public void onCancel() {
                    ToastUtil.warning("没有权限打不开！");
                }
            });
        } else {
            choose_op();
        }
    }

    /**
     * 选择图片
     */
    private void choose_op() {
        // A result is applied only when the call succeeds and exactly one image comes back. It
        // replaces the picture on screen only; the file is written when save_op runs.
        YYImgSDK.getInstance(this).chosePic("", false, 1, new YYImgSDK.OnPicListener() {
            @Override
            public void result(boolean isSuccessful, String msg, List<ImageBean> list) {
                if (isSuccessful) {
                    Log.d("测试", "测试在此1");
                    if (list.size() == 1) {
                        Bitmap bitmap = Function01.convertPathToBitmap(list.get(0).getImagePath());
                        mLCommonImg.setImageBitmap(bitmap);
                    }
                }
            }
        });
    }

    private void share_op() {
        // The popup is anchored to the share button and opens to its right; any item not matching
        // either label is just echoed in a toast.
        Pop_tools.showPopupMenu(this, mLCommonShare, shares, Gravity.RIGHT, new Pop_tools.Onpoptener() {
            @Override
            public void result(boolean is, MenuItem item) {
                String s = item.getTitle().toString();
                if (s.equals(shares[0])) {
                    // Shares the stored img1 file, so a newly picked image that has not been saved
                    // is not included; with no record there is no file and the share fails.
                    Photo_StopApplication.getInstance().Share_img(Look_Common.this, common == null ? null : common.getImg1());
                } else if (s.equals(shares[1])) {
                    Photo_StopApplication.getInstance().Share_txt(Look_Common.this, mLCommonRecord.getText().toString());
                } else {
                    ToastUtil.info(s);
                }
            }
        });
    }


    @Override
    public void onBackClick(View view) {
        Edit_Tips();
    }

    @Override
    public void onMenuClick(View view) {
        save_op();
    }

    /**
     * Shows the loader on the UI thread, then does the work on BackgroundExecutor and posts the
     * loader dismissal and finish back with runOnUiThread.
     */
    private void save_op() {
        Chu_Loading.getInstance(Look_Common.this).show();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (common != null) {
                    common.setData01(mLCommonRecord.getText().toString());
                    Drawable drawable = mLCommonImg.getDrawable();
                    // Only a BitmapDrawable is written back, under the name taken from img1 so the
                    // stored path stays the same. For "/x/files/abc.png", lastIndexOf("/") points
                    // before "abc.png", and removing ".png" gives "abc".
                    if (drawable instanceof BitmapDrawable) {
                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                        String img1 = common.getImg1();
                        int index = img1.lastIndexOf("/");
                        String filename = common.getImg1().substring(index + 1).replace(".png", "");
                        Photo_StopApplication.getInstance().saveBitmpToAPPFile(bitmap, filename);
                    }
                    // The record is stored after its text and picture are updated, so both changes
                    // land together.
                    Photo_StopApplication.getInstance().insertData(common);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Chu_Loading.getInstance(Look_Common.this).dismiss();
                            finish();
                        }
                    });
                }
                // Runs whether or not common is set, so a page with no record still hides the
                // loader and closes.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Chu_Loading.getInstance(Look_Common.this).dismiss();
                        finish();
                    }
                });

            }

        });


    }


    /**
     * Confirming saves and then closes; cancelling closes at once and drops unsaved edits.
     */
    private void Edit_Tips() {
        YYSDK.getInstance().showSure(this, "保存编辑", "是否保存编辑？", "取消", "确定", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                save_op();
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    /**
     * A press more than EXIT_TIMEOUT ms after the last prompt shows the save prompt again. For
     * example, presses at t and t+1500 ms exit on the second press, while a press at t+2500 ms
     * prompts again.
     */
    @Override
    public void onBackPressed() {
        // 判断时间间隔
        if ((System.currentTimeMillis() - backPressedTime) > EXIT_TIMEOUT) {
            backPressedTime = System.currentTimeMillis();
            // 弹出提示，可以有多种方式
            Edit_Tips();
        } else {
            // Reached only by a second press within two seconds, which leaves without saving.
            super.onBackPressed();

        }
    }
}
