package com.pelletro.photo_stop.Utils;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {
    /**
     * Deletes the file at path; a null or empty path deletes nothing.
     */
    public static void delete_File(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        new File(path).delete();
    }
}
