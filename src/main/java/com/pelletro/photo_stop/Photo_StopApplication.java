/*
 * Acts as the process-wide hub for the app. onCreate stores the singleton and the application
 * context, initializes the view and permission helpers, registers with EventBus, caches the screen
 * size and opens the greenDao session that the query, insert and delete helpers all use. Crash,
 * analytics and ad setup is left to startInit, which callers must invoke separately after startup.
 * Activities add themselves to a list so that exit can finish them before killing the process, and
 * small helpers cover clipboard, sharing, int preferences and saving bitmaps to internal storage.
 */
package com.pelletro.photo_stop;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import com.pelletro.photo_stop.AD.ADSDK;
import com.pelletro.photo_stop.greenDao.CommonDao;
import com.pelletro.photo_stop.greenDao.DaoMaster;
import com.pelletro.photo_stop.greenDao.DaoSession;
import com.pelletro.photo_stop.greenDao.Vedio_PhotoDao;
import com.tencent.bugly.Bugly;
import com.umeng.commonsdk.UMConfigure;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class Photo_StopApplication extends Application {
    /**
     * 统一管理的activity列表
     */
    private List<Activity> activityList = new LinkedList<>();
    /**
     * 全局context
     */
    private static Context mContext;
    /**
     * Pixel sizes set only by the private setWidthAndHeight, which runs once from onCreate, so
     * they keep the display size and orientation seen at launch.
     */
    public static int mHeight;
    public static int mWidth;

    /**
     * 唯一单例模式
     */
    private static Photo_StopApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getInstance and getContext return non-null values for the rest of the
        // process.
        instance = this;
        mContext = getApplicationContext();
        YYSDK.getInstance().init(this);
        YYPerUtils.initContext(this);
        //注册EventBus
        EventBus.getDefault().register(this);
        //屏幕宽高
        setWidthAndHeight();
        //数据库
        initGreenDao();
        Log.d("测试","测试在此初始化");

    }

    /**
     * Both registrations sit in one try block, so if the first throws, the second is skipped; the
     * exception is printed rather than propagated to the caller.
     */
    public void init() {
        //错误崩溃日志
        try {
            Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

            //友盟埋点统计
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * 屏幕宽度和高度
     */


    private void setWidthAndHeight() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        mHeight = display.getHeight();
        mWidth = display.getWidth();
    }

    /**
     * @return the single instance of this Application
     */


    public static Photo_StopApplication getInstance() {
        return instance;
    }

    /**
     * 添加activity
     */
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * 删除activity
     */
    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 依次结束所有的activity
     */
    public void exit() {
        // Finishes each tracked activity in list order, then System.exit(0) ends the process, so
        // the list is never cleared.
        try {
            for (Activity activity : activityList) {
                activity.finish();
            }
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 将某段文字存储在粘贴板
     *
     * @param data
     */
    public void CopyToClipboard(String data) {
        // Replaces whatever primary clip is present with data as plain text.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        //创建ClipData对象
        ClipData clipData = ClipData.newPlainText("simple text", data);
        //添加clipdata到剪切板
        cmb.setPrimaryClip(clipData);
    }

    /**
     * 分享文字代码
     *
     * @param context
     * @param text
     */
    public void Share_txt(Context context, String text) {
        // FLAG_ACTIVITY_NEW_TASK, added below, lets context be a non-Activity such as the
        // application context.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.setType("text/plain");
        //设置分享列表的标题，并且每次都显示分享列表
        context.startActivity(Intent.createChooser(shareIntent, "分享标题").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    private DaoSession daoSession;


    private void initGreenDao() {
        //建立数据库，该方法中用到的名字就是本地数据库的名字
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "aserbao3.db");
        // Opens or creates the database file synchronously, and this runs on the main thread
        // during onCreate.
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        //获取daoSession对象，接下来可以用它进行增删改查
        daoSession = daoMaster.newSession();
    }

    /**
     * Null until initGreenDao has run in onCreate.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }

    public <T> List<T> queryAll(Class<T> tClass) {
        //查询所有
        return daoSession.loadAll(tClass);
    }

    /**
     * An upOrDown of 0 sorts ascending by property; any other value, e.g. 1 or -1, sorts
     * descending.
     */
    public <T> List<T> queryAll(Class<T> tClass, Property property, int upOrDown) {
        List<T> categoryList;
        QueryBuilder builder = getDaoSession().queryBuilder(tClass);
        if (upOrDown == 0) {
            categoryList = builder.orderAsc(property).list();
        } else {
            categoryList = builder.orderDesc(property).list();
        }
        return categoryList;
    }

    public <T> List queryById(Class<T> tClass, Long id, WhereCondition whereCondition) {
        //按条件查询，id不参与查询
        QueryBuilder builder = getDaoSession()
                .queryBuilder(tClass)
                .where(whereCondition);
        // Returns an untyped List of every tClass row that matches whereCondition.
        return builder.list();
    }

    /**
     * insertOrReplace overwrites a row with the same key. A positive row id is passed through and
     * any other value becomes 0L, so callers can treat 0 as no valid id.
     */
    public <T> Long insertData(T t) {
        Long id = getDaoSession()
                .insertOrReplace(t);
        if (id > 0) {
            return id;
        } else {
            return 0L;
        }
    }

    public <T> void deleteData(T t) {
        getDaoSession().delete(t);

    }

    /**
     * Removes every row in the table for tClass.
     */
    public <T> void deleteAll(Class<T> tClass) {
        getDaoSession().deleteAll(tClass);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onGetMessage(String message) {
    }

    /**
     * Runs the ad SDK setup and then init; onCreate does not call this, so the caller decides when
     * these services start.
     */
    public void startInit() {
        ADSDK.getInstance().init(getContext());
        init();
    }

    /**
     * 获取int数据
     */
    public int getIntData(String type) {
        SharedPreferences sp = getContext().getSharedPreferences("DataUtil_1", MODE_PRIVATE);
        // Reads from the private "DataUtil_1" preferences file; a missing key yields 0.
        return sp.getInt(type, 0);
    }

    /**
     * 保存int数据
     */
    public void setIntgData(String type, int value) {
        SharedPreferences.Editor sp = getContext().getSharedPreferences("DataUtil_1", MODE_PRIVATE).edit();
        sp.putInt(type, value);
        // commit writes synchronously and blocks until the write finishes; its boolean result is
        // ignored.
        sp.commit();
    }

    /**
     * 保存bitmap图片到应用私有目录
     *
     * @param bitmap
     * @param path
     * @return
     */
    public String saveBitmpToAPPFile(Bitmap bitmap, String path) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Compresses to JPEG at quality 50 in memory before writing.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            InputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            // The path is relative to the internal files directory with the suffix appended, e.g.
            // "a/b" becomes filesDir/a/b.png; missing parent folders are created first.
            File file = new File(getContext().getFilesDir(), path + ".png");
            if (!file.exists()) {
                File dir = new File(file.getParent());
                dir.mkdirs();
                file.createNewFile();
            }
            FileOutputStream outStream = new FileOutputStream(file);
            byte[] buffer = new byte[10];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int len;
            // Copies up to 10 bytes per read until read returns -1, then writes the gathered bytes
            // to the file in one call.
            while ((len = isBm.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            outStream.write(bos.toByteArray());
            bos.close();
            isBm.close();
            outStream.flush();
            outStream.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception; the stack trace has been printed and an empty path is
        // returned.
        return "";
    }


    /**
     * 根据类型及字段进行删除数据库
     *
     * @param set
     * @param tClass
     * @param <T>
     * @return
     */
    public <T> boolean deleteById(Set<Long> set, Class<T> tClass, int type) {
        // A type of 0 filters on the CommonDao Id column, and any other value filters on the
        // Vedio_PhotoDao Photoid column, so tClass must be the entity owning that property. The
        // delete runs as one SQL statement without detaching cached entities from the session, and
        // the method returns true whenever no exception is thrown.
        DaoSession session = getDaoSession();
        QueryBuilder<T> qb;
        if (type == 0) {
            qb = session.queryBuilder(tClass).where(CommonDao.Properties.Id.in(set));
        } else {
            qb = session.queryBuilder(tClass).where(Vedio_PhotoDao.Properties.Photoid.in(set));
        }
        DeleteQuery<T> bd = qb.buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
        return true;
    }


    /**
     * 分享图片代码
     *
     * @param context
     * @param path
     */
    public void Share_img(Context context, String path) {
        // A null or empty path shows an error toast and starts no share.
        if (TextUtils.isEmpty(path)) {
            ToastUtil.err("分享失败！");
        } else {
            Uri uri = Uri.fromFile(new File(path));
            //7.0兼容
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(mContext, context.getPackageName() + ".fileprovider", new File(path));
            }
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            // 设置分享列表的标题，并且每次都显示分享列表
            context.startActivity(Intent.createChooser(shareIntent, "分享到"));
        }


    }

}
