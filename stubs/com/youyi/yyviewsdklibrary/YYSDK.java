// Stand-in for the YY view SDK (com.youyi:yyviewsdklibrary), written from the app's callers.
package com.youyi.yyviewsdklibrary;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.widget.EditText;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;

public class YYSDK {
    private static final YYSDK INSTANCE = new YYSDK();
    private static Context appContext;

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context (ToastUtil uses it). */
    public void init(Application application) {
        appContext = application.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }

    /** A two-button dialog: cancelText -> onCancel(), sureText -> onConfirm(). */
    public void showSure(Context context, String title, String message, String cancelText, String sureText,
                         boolean cancelable, boolean canceledOnTouchOutside,
                         final OnConfirmListener onConfirmListener, final OnCancelListener onCancelListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setNegativeButton(cancelText, (d, which) -> {
                    if (onCancelListener != null) {
                        onCancelListener.onCancel();
                    }
                })
                .setPositiveButton(sureText, (d, which) -> {
                    if (onConfirmListener != null) {
                        onConfirmListener.onConfirm();
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    /** A dialog with one text field; "确定" hands its text to the listener, "取消" closes. */
    public void showEdit(Context context, String title, String hint, String text,
                         final OnInputConfirmListener onInputConfirmListener) {
        final EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setText(text);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    if (onInputConfirmListener != null) {
                        onInputConfirmListener.onConfirm(editText.getText().toString());
                    }
                })
                .show();
    }
}
