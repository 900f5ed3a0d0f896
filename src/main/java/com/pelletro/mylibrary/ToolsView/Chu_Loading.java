package com.pelletro.mylibrary.ToolsView;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.pelletro.mylibrary.R;

/**
 * A modal, non-cancelable loading dialog (layout chu_loading). One instance is shared; asking
 * with another context replaces it.
 */
public class Chu_Loading {
    private static Chu_Loading instance;

    private final Context context;
    private final Dialog dialog;
    private final TextView textView;

    private Chu_Loading(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.chu_loading);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        textView = dialog.findViewById(R.id.chu_loading_t1);
    }

    public static Chu_Loading getInstance(Context context) {
        if (instance == null || instance.context != context) {
            instance = new Chu_Loading(context);
        }
        return instance;
    }

    /**
     * Changes the text of the current instance's dialog; the two ints are unused.
     */
    public static void set(int a, int b, String text) {
        if (instance != null) {
            instance.textView.setText(text);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
