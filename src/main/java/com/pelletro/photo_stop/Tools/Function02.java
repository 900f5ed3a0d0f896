/*
 * Stateless static helpers with no shared state. One makes sure a file exists on disk and another
 * splits a millisecond count into an HH:MM:SS text and a two-digit hundredths text. A third parses
 * an H:M:S string back into seconds, and the last wraps a Bitmap as a Drawable.
 */
package com.pelletro.photo_stop.Tools;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.IOException;

//一些功能的封装,这里集合的是一些获取，不太容易分类的功能
public class Function02 {
    /**
     * 创建文件，先判断文件是否存在，如果不存在，新建该文件
     * @param path 文件路径
     * @return 文件的完整路径
     */
    public static String createfiles(String path) throws IOException {
        // Creates an empty file only when none exists, with any missing parent directory, and
        // returns its absolute path.
        File file = new File(path);
        //判断文件是否存在，不存在的话，新建该文件
        if (!file.exists()){
            //获取该文件的父目录
            new File(file.getParent()).mkdirs();
            // Reached only when the path is absent; the parent folders are made first because
            // createNewFile does not create missing directories.
            file.createNewFile();
        }
        //返回完整的路径
        return file.getAbsolutePath();
    }


    /**
     * 根据毫秒数获取时间格式：00:00:00
     * 由于这里需要用到4个数，所以就直接写在一个函数里面了。
     * @param time 单位：毫秒
     */
    public static StringBuilder[] getTimeFormat(long time) {
        int hour;
        int min;
        int sec;
        int hundredths;
        // Example: 3723456 ms gives 3723 seconds, so sec is 3, min is 62 % 60 = 2 and hour is 1,
        // while hundredths is 372345 % 100 = 45; the result is "01:02:03" and "45". Hours are not
        // wrapped, so 100 hours or more prints three digits.
        long seconds = time / 1000;
        sec = (int) (seconds % 60);
        min = (int) (seconds / 60) % 60;
        hour = (int) (seconds / 3600);
        hundredths = (int) ((time / 10) % 100);
        StringBuilder[] stringBuildersArr = new StringBuilder[2];
        // 先封装时分秒（如：11:12:15）
        StringBuilder stringBuilder_HMS = new StringBuilder();
        if (hour < 10) {
            stringBuilder_HMS.append('0').append(String.valueOf(hour));
        } else {
            stringBuilder_HMS.append(String.valueOf(hour));
        }
        stringBuilder_HMS.append(':');

        if (min < 10) {
            stringBuilder_HMS.append('0').append(String.valueOf(min));
        } else {
            stringBuilder_HMS.append(String.valueOf(min));
        }
        stringBuilder_HMS.append(':');

        if (sec < 10) {
            stringBuilder_HMS.append('0').append(String.valueOf(sec));
        } else {
            stringBuilder_HMS.append(String.valueOf(sec));
        }
        // 再封装百分之一秒（如：07）
        StringBuilder stringBuilder_Hundredths = new StringBuilder();
        if (hundredths < 10) {
            stringBuilder_Hundredths.append('0').append(hundredths);
        } else {
            stringBuilder_Hundredths.append(hundredths);
        }

        stringBuildersArr[0] = stringBuilder_HMS;
        stringBuildersArr[1] = stringBuilder_Hundredths;

        return stringBuildersArr;
    }
    /*
    时间转成秒
     */
    public static double convertTimeToSeconds(String time) {
        // Expects at least three colon-separated parts, with whole hours and minutes and seconds
        // that may carry a fraction. Example: "01 : 02 : 03.5" gives 3600 + 120 + 3.5 = 3723.5.
        String[] pieces = time.split(":");
        //每个时间段后面都有空格要去掉
        int hour = Integer.parseInt(pieces[0].replace(" ", ""));
        int min = Integer.parseInt(pieces[1].replace(" ", ""));
        double sec = Double.parseDouble(pieces[2].replace(" ", ""));
        return hour * 3600 + min * 60 + sec;
    }
    /*
    把bitmap转成drawable
     */
    public static Drawable convertBitmapToDrawable(Bitmap bitmap) {
        return new BitmapDrawable(bitmap);
    }
}
