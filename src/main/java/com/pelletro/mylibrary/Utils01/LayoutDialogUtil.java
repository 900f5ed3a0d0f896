package com.pelletro.mylibrary.Utils01;

import android.app.Dialog;
import android.content.Context;

public class LayoutDialogUtil {

    /**
     * Creates a Dialog showing the given layout, shows it and returns it.
     */
    public static Dialog createDialog(Context context, int layout) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }
}
