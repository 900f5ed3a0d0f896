/*
 * Static helpers with no state of their own. They cover a feedback dialog that leads to a
 * prefilled mail, launches for a web page, an app store entry or any activity class, rendering a
 * view to a bitmap, decoding an image file, opening a URL, and turning elapsed milliseconds into
 * stopwatch text. They read the application's context and strings. loadBitmapFromView also reads
 * the screen size in Photo_StopApplication.mWidth and mHeight, which must hold real sizes before
 * it runs.
 */
package com.pelletro.photo_stop.Tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.pelletro.photo_stop.Photo_StopApplication;
import com.pelletro.photo_stop.R;
import com.pelletro.photo_stop.Utils.PhoneUtil;
import com.pelletro.photo_stop.WebViewActivity;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

public class Function01 {

    /**
     * Only the confirm button leads on, to sendMail; the cancel listener is empty.
     */
    public static void feedback(Context context) {
        YYSDK.getInstance().showSure(context, "联系我们", "我们的邮箱：support@mail.example", "取消", "现在去发邮件", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                sendMail(context);
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
            }
        });

    }


    /**
     * The address is copied to the clipboard before the mail app opens, so it is still there to
     * paste if startActivity throws; any exception ends in a warning. The subject is the app name
     * in 《》 followed by the phone brand. The body lists model and Android version above the
     * R.string.qsn text.
     */
    private static void sendMail(Context context) {
        try {
            Photo_StopApplication.getInstance().CopyToClipboard("support@mail.example");
            ToastUtil.success("邮箱地址复制成功！");
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            String body = "【手机品牌】" + PhoneUtil.getModel() + '\n'
                    + "【手机版本】: " + "Android" + PhoneUtil.getSystemVersion() + "\n"
                    + Photo_StopApplication.getContext().getString(R.string.qsn);
            intent.setData(Uri.parse("mailto:support@mail.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + PhoneUtil.getBrand());
            intent.putExtra(Intent.EXTRA_TEXT, body);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } catch (Exception e) {
            ToastUtil.warning("出错了");
            e.printStackTrace();
        }
    }

    /**
     * Wraps a string resource in 《》, so an app name X becomes 《X》; the Context.getString calls in
     * this class do not go through it.
     */
    private static String getString(int id) {
        return "《" + Photo_StopApplication.getContext().getString(id) + "》";
    }


    /**
     * Passes title and url as extras under the keys "title" and "url". Unlike Jump_Common it adds
     * no NEW_TASK flag, so context should be an Activity.
     */
    public static void Jump_web(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);

    }

    public static void go_new(Context context) {

        if (YYPerUtils.isXiaoMi()) {
            //小米手机按应用名在应用商店中搜索
            try {
                Uri uri = Uri.parse("market://search?q=" + context.getString(R.string.app_name));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.err("搜索失败");
            }
        } else {
            try {
                // Other devices open the store's details page for this package; a missing store
                // app is caught and reported as a failed search.
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.err("搜索失败");
            }
        }
    }


    public static <T> void Jump_Common(Context context, Class<T> ts) {
        Intent intent = new Intent(context, ts);
        //非Activity的Context启动页面时需要NEW_TASK
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

    }


    /**
     * Lays the view out against the screen size, then draws it into a new ARGB_8888 bitmap of its
     * measured size. A view that measures to zero width or height makes Bitmap.createBitmap throw.
     */
    public static Bitmap loadBitmapFromView(View v) {

        layoutView(v);

        int width = v.getWidth();
        int height = v.getHeight();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        c.drawColor(Color.TRANSPARENT);
        v.layout(0, 0, width, height);
        v.draw(c);
        return bitmap;
    }

    private static void layoutView(View v) {
        int screenWidth = Photo_StopApplication.mWidth;


        int screenHeight = Photo_StopApplication.mHeight;
        int wms = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY);
        // Width is fixed to the screen width while height may grow to 10000 px, so content taller
        // than the screen is captured. On a 1080 px wide screen, a view needing 3000 px gives a
        // 1080 by 3000 bitmap.
        int hms = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST);

        v.layout(0, 0, screenWidth, screenHeight);
        v.measure(wms, hms);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }


    public static Bitmap convertPathToBitmap(String imgPath) {
        // decodeFile returns null for a missing or undecodable file rather than throwing.
        return BitmapFactory.decodeFile(imgPath);
    }


    public static void openUrlInBrowser(Context context, String url)
    {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // When no app can open the URL, the method returns quietly instead of letting
        // startActivity throw.
        if (intent.resolveActivity(context.getPackageManager()) != null)
        {
            context.startActivity(intent);
        }
    }


    public static StringBuilder[] getTimeFormat(final long time) {
        // For time 3723456, 3723 whole seconds give second 3, minute 62 % 60 = 2 and hour 1, and
        // 372345 % 100 gives 45 hundredths. So buf[0] is "01:02:03" and buf[1] is "45". Hours are
        // not wrapped, so 100 hours prints as "100".
        int second = (int) ((time / 1000) % 60);
        int minute = ((int) (time / 1000 / 60)) % 60;
        int hour = ((int) (time / 1000 / 60 / 60));
        int msec = (int) ((time / 10) % 100);
        StringBuilder[] buf = {new StringBuilder(), new StringBuilder()};

        //buf[0]为 时:分:秒，buf[1]为两位的百分秒
        if (hour < 10) {
            buf[0].append('0');
            buf[0].append(String.valueOf(hour));
        } else {
            buf[0].append(String.valueOf(hour));
        }

        buf[0].append(':');
        if (minute < 10) {
            buf[0].append('0');
            buf[0].append(String.valueOf(minute));
        } else {
            buf[0].append(String.valueOf(minute));
        }

        buf[0].append(':');
        if (second < 10) {
            buf[0].append('0');
            buf[0].append(String.valueOf(second));
        } else {
            buf[0].append(String.valueOf(second));
        }

        if (msec < 10) {
            buf[1].append('0');
            buf[1].append(msec);
        } else {
            buf[1].append(msec);
        }

        return buf;
    }

}
