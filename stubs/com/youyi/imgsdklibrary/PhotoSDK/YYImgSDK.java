// Stand-in for the YY image picker SDK (com.youyi:imgsdklibrary), written from the app's callers.
package com.youyi.imgsdklibrary.PhotoSDK;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;

import com.youyi.imgsdklibrary.data.ImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Lists the images in the public Pictures and DCIM folders and lets the user pick one. */
public class YYImgSDK {

    public interface OnPicListener {
        void result(boolean isSuccessful, String msg, List<ImageBean> list);
    }

    private final Context context;

    private YYImgSDK(Context context) {
        this.context = context;
    }

    public static YYImgSDK getInstance(Context context) {
        return new YYImgSDK(context);
    }

    public void chosePic(String title, boolean b, int max, final OnPicListener listener) {
        final List<File> images = new ArrayList<>();
        addImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), images);
        addImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), images);
        if (images.isEmpty()) {
            listener.result(false, "没有图片", new ArrayList<>());
            return;
        }
        String[] names = new String[images.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = images.get(i).getName();
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(names, (d, which) -> {
                    List<ImageBean> list = new ArrayList<>();
                    list.add(new ImageBean(images.get(which).getAbsolutePath()));
                    listener.result(true, "", list);
                })
                .show();
    }

    private static void addImages(File dir, List<File> out) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isFile() && (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg"))) {
                out.add(f);
            }
        }
    }
}
