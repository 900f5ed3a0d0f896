/*
 * Runs the launch screen: it shows a full-screen splash layout, then either asks the user to agree
 * to the service terms and privacy policy or, when a stored flag says this was done before, goes
 * straight on. Agreeing, or finding the stored flag, leads to the same two steps in order:
 * Photo_StopApplication.startInit() and then a splash ad through ADSDK.showAD, whose callback
 * opens MainActivity and closes this screen. Declining closes the screen without saving anything.
 * The flag lives in the private preferences file DataUtil_1 under the key data, and the two
 * helpers at the end read and write it.
 */
package com.pelletro.photo_stop.AD;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelletro.mylibrary.CustomView.MyTexttview01;
import com.pelletro.mylibrary.Utils01.LayoutDialogUtil;
import com.pelletro.photo_stop.MainActivity;
import com.pelletro.photo_stop.Photo_StopApplication;
import com.pelletro.photo_stop.R;
import com.pelletro.photo_stop.Tools.Function01;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class FirstActivity extends Activity {
    /**
     * Latches the first accepted tap on the agree button and is never reset, so a second tap while
     * the dialog is closing cannot save the flag, start init or show the ad twice.
     */
    private boolean agreed;
    private Intent mIntent;
    private static final String TAG = "SplashActivity00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        showTip();
    }

    /**
     * Kept as a field so the button listeners can dismiss it; showTip dismisses a dialog that is
     * still showing before building a new one, so two never stack.
     */
    private Dialog mDialog;

    private void showTip() {
        // The flag defaults to false, so a fresh install or cleared app data takes this branch and
        // sees the dialog.
        if (!getFirstVersionData(this)) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = LayoutDialogUtil.createDialog(this, R.layout.dialog_xy_agreement);
            // The dialog cannot be cancelled, so the back key or a touch outside it cannot close
            // it; only the two buttons leave it.
            mDialog.setCancelable(false);
            TextView contentView = mDialog.findViewById(R.id.id_content);
            MyTexttview01 msg = mDialog.findViewById(R.id.msg);
            TextView cancelView = mDialog.findViewById(R.id.tv_cancel);
            TextView sureView = mDialog.findViewById(R.id.tv_sure);
            CheckBox checkBox = mDialog.findViewById(R.id.start_dialog01_check01);
            msg.setT_start(14, 20);
            msg.setT_color(Color.GREEN);
            contentView.setText("感谢您使用本软件，应国家工信部要求，同时为了更好地保护您的合法权益。请您务必在使用本软件前，认真阅读《服务协议》和《隐私政策》里面的全部条款，建议您在理解条款并接受的情况下才点击同意，一旦您点击了同意，即表示您已经阅读并接受条款的全部内容，该条款内容将构成对您具有法律约束力的法律文件。");

            // Any clicked span whose text contains 服务协议 opens the service page, and every other
            // span, such as 隐私政策, opens the privacy page; both page paths are built from
            // ADSDK.appFlag.
            msg.setNewclick(new MyTexttview01.OnclickColorTextListner() {
                @Override
                public void newTextClick(String s) {
                    if (s.contains("服务协议")) {
                        Function01.Jump_web(FirstActivity.this, "《服务协议》",
                                "https://www.app-docs.example/download/" + ADSDK.appFlag + "/server.html");
                    } else {
                        Function01.Jump_web(FirstActivity.this, "《隐私政策》",
                                "https://www.app-docs.example/download/" + ADSDK.appFlag + "/private.html");
                    }
                }

                @Override
                public void newTextClick02(String s) {

                }
            });

            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is saved here, so the dialog appears again on the next launch.
                    mDialog.dismiss();
                    finish();
                }
            });
            sureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With the box unchecked, the tap only shows a warning and the dialog stays
                    // open.
                    if (checkBox.isChecked()) {
                        if (agreed) {
                            return;
                        }
                        agreed = true;
                        BackgroundExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        // The flag is written before init and the ad start, so even if either of
                        // those is slow or fails, the next launch still skips the dialog.
                        setFirstVersionData(FirstActivity.this, true);
                        Photo_StopApplication.getInstance().startInit();
                        mDialog.dismiss();
                        showSplashAd();
                    } else {
                        ToastUtil.warning("请先同意隐私政策！");
                    }
                }
            });
        } else {
            Photo_StopApplication.getInstance().startInit();
            showSplashAd();
        }
    }

    private void showSplashAd() {
        // Whatever result the listener reports, the screen moves on, so a shown ad and one that
        // does not show both lead to the main screen.
        ADSDK.getInstance().showAD(FirstActivity.this, true,
                new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean is) {
                        jumpToMain();
                    }
                });
    }

    private void jumpToMain() {
        Intent intent = new Intent(FirstActivity.this, MainActivity.class);
        // Finishing here takes the launch screen off the back stack, so pressing back in
        // MainActivity does not return to it.
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so back cannot leave the screen while the dialog or the
        // ad flow runs; every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void setFirstVersionData(Context context, boolean data) {
        // commit writes synchronously and its boolean result is dropped, so a failed write shows
        // up only as the dialog reappearing on the next launch.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("data", data).commit();
    }

    private boolean getFirstVersionData(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("data", false);
    }

}
