package com.pelletro.photo_stop.Utils;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

public class Pop_tools {

    public interface Onpoptener {
        void result(boolean b, MenuItem item);
    }

    /**
     * Shows a popup menu of items at anchor; the chosen item goes to onpoptener.result(true, item).
     *
     * @param gravity e.g. Gravity.RIGHT (5)
     */
    public static void showPopupMenu(Activity activity, View anchor, String[] items, int gravity, final Onpoptener onpoptener) {
        PopupMenu popupMenu = new PopupMenu(activity, anchor, gravity);
        for (String item : items) {
            popupMenu.getMenu().add(item);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onpoptener.result(true, item);
                return true;
            }
        });
        popupMenu.show();
    }
}
