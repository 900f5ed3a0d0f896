// Stand-in for the YY view SDK (com.youyi:yyviewsdklibrary), written from the app's callers.
package com.youyi.yyviewsdklibrary;

import android.app.ProgressDialog;
import android.content.Context;

/** One small modal loading dialog at a time. */
public class LoadingDialog {
    public enum DialogType {
        CENTER
    }

    private static ProgressDialog dialog;

    public static void show(Context context, DialogType type, boolean cancelable, String message) {
        hidden();
        dialog = new ProgressDialog(context);
        dialog.setCancelable(cancelable);
        dialog.setMessage(message);
        dialog.show();
    }

    public static void hidden() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
