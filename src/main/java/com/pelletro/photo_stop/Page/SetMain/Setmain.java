/*
 * Settings screen whose delete entry, after the user confirms in a dialog, erases the app's saved
 * data: the files found under the app's files directory and every row of the Vedio_Photo and
 * Common tables. deleteFile walks that directory tree recursively. The back button closes the
 * screen, while title and menu clicks do nothing.
 */
package com.pelletro.photo_stop.Page.SetMain;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelletro.mylibrary.ToolsView.Chu_Loading;
import com.pelletro.photo_stop.Enity.Common;
import com.pelletro.photo_stop.Enity.Vedio_Photo;
import com.pelletro.photo_stop.Photo_StopApplication;
import com.pelletro.photo_stop.R;
import com.pelletro.photo_stop.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;

/*
设置界面
 */
public class Setmain extends BaseActivity implements TitleBarView.onItemClickListener {
    private TitleBarView mSetmainTitlebar;
    private TextView mSetmainDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setmain);

        initView();
    }
    private void initView() {
        mSetmainTitlebar = findViewById(R.id.setmain_titlebar);
        mSetmainDelete = findViewById(R.id.setmain_delete);

        mSetmainTitlebar.setOnItemClickListener(this);
        mSetmainDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All erase work sits in onConfirm, so cancelling the dialog leaves files and
                // tables as they were.
                YYSDK.getInstance().showSure(Setmain.this, "清除数据"
                        , "是否清除数据？数据清除后，以往的记录都找不回了，请谨慎清除！"
                        , "取消", "确定", true, true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Chu_Loading.getInstance(Setmain.this).show();
                                Chu_Loading.set(0,0,"正在删除...");
                                //清空文件夹下的所有文件
                                try {
                                    // Files are removed before the tables, and an exception while
                                    // walking the folder is only printed, so the tables are still
                                    // cleared afterwards.
                                    deleteFile(Photo_StopApplication.getContext().getFilesDir());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                //清空数据库中表格中的数据
                                Photo_StopApplication.getInstance().deleteAll(Vedio_Photo.class);
                                Photo_StopApplication.getInstance().deleteAll(Common.class);

                                Chu_Loading.getInstance(Setmain.this).dismiss();
                                ToastUtil.success("清理完毕！");
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                //啥事不干
                            }
                        });
            }
        });
    }
    /**
     * Recursive: it descends into each subdirectory and deletes only regular files, so the
     * directories themselves, the starting one included, stay in place with their files gone. A
     * null or missing path prints a message and returns without touching anything.
     */
    public static void deleteFile(File file) {

        if (null == file || !file.exists()) {

            System.out.println("文件删除失败,请检查文件路径是否正确");

            return;

        }

        //取得这个目录下的所有子文件对象

        File[] files = file.listFiles();

        //遍历该目录下的文件对象

        for (File f : files) {

            //获得文件名字符串
            System.out.println(file.getName());

            if (f.isDirectory()) {

                //递归

                deleteFile(f);

            } else {

                f.delete();

            }

        }

    }
    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onMenuClick(View view) {

    }
}
