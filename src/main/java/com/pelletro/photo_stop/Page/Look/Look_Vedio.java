/*
 * Shows the pictures saved for one record, chosen by the "videoid" long extra, in an ImageSwitcher
 * that the user pages through by swiping. initView reads the Common row for the title and turns
 * its data02 string into a list of times. It then converts each matching Vedio_Photo image path
 * into a bitmap held in bitmapList. The shared index picks the picture, the caption and the time
 * on screen, and the menu button shares the file of that same picture.
 */
package com.pelletro.photo_stop.Page.Look;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.pelletro.mylibrary.ToolsView.Chu_Loading;
import com.pelletro.photo_stop.Enity.Common;
import com.pelletro.photo_stop.Enity.Vedio_Photo;
import com.pelletro.photo_stop.Photo_StopApplication;
import com.pelletro.photo_stop.R;
import com.pelletro.photo_stop.Tools.Function01;
import com.pelletro.photo_stop.Tools.Function02;
import com.pelletro.photo_stop.Tools.HandleData;
import com.pelletro.photo_stop.Utils.BaseActivity;
import com.pelletro.photo_stop.greenDao.CommonDao;
import com.pelletro.photo_stop.greenDao.Vedio_PhotoDao;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class Look_Vedio extends BaseActivity implements TitleBarView.onItemClickListener, View.OnTouchListener {
    private TitleBarView mLVideoLookTitlebar;
    private TextView mLVideoLookIndex;
    private TextView mLVideoLookRecord;
    private ImageSwitcher mLVideoLookShow;
    /**
     * Holds the extra; 0, which getLongExtra returns when the extra is absent, means no record and
     * leaves the screen empty.
     */
    private Long id;
    private String title;
    private Common common;
    /**
     * Times parsed from the record's data02 string, shown under the picture at the same position.
     */
    private List<String> records;
    //将bitmap放入list集合中
    private List<Bitmap> bitmapList = new ArrayList<Bitmap>();
    /**
     * Zero-based position of the picture on screen. It starts at 0 to match the picture the
     * factory sets up, and onTouch wraps it at both ends, so it stays inside bitmapList whenever
     * that list is not empty.
     */
    private int index;
    /**
     * Finger x positions, in pixels, of the last press and release; their difference decides the
     * swipe direction.
     */
    private float touchDownX,touchUpX;

    /**
     * Rows for this record in query order; onMenuClick looks up index in it to find the file of
     * the picture on screen.
     */
    private List<Vedio_Photo> photos;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.look_vedio);
        initView();
    }

    private void initView() {
        mLVideoLookTitlebar = findViewById(R.id.l_video_look_titlebar);
        mLVideoLookIndex = findViewById(R.id.l_video_look_index);
        mLVideoLookRecord = findViewById(R.id.l_video_look_record);
        mLVideoLookShow = findViewById(R.id.l_video_look_show);

        //先用Chu_Loading 防止数据加载太慢
        Chu_Loading.getInstance(this).show();

        //先从另一界面获取通过intent传过来的id
        try {
            id = getIntent().getLongExtra("videoid", 0);
            if (id != 0) {

                //根据id在数据库中查找该记录
                common = (Common) Photo_StopApplication.getInstance().queryById(Common.class, id, CommonDao.Properties.Id.eq(id)).get(0);
                title = common.getTitle();
                //数据处理成list集合，并显示记录的时间点
                records = HandleData.stringtoList(common.getData02());

                //在bitmaplist集合中添加数据
                //数据库查询完之后，转成bitmap放在集合中,设置默认显示的数据
                photos = Photo_StopApplication.getInstance().queryById(Vedio_Photo.class, id, Vedio_PhotoDao.Properties.Photoid.eq(id));
                // The pictures are built in query order, so a position in bitmapList is the same
                // entry in photos. records must have at least as many entries as there are
                // pictures, because the same index reads both.
                for (Vedio_Photo vedio_photo : photos) {
                    Log.d("测试", "测试在111此" + vedio_photo);
                    // Every path is converted before any picture shows, so all pictures of the
                    // record are held in bitmapList for as long as the screen is open.
                    Bitmap bitmap = Function01.convertPathToBitmap(vedio_photo.getImghpath());
                    bitmapList.add(bitmap);
                }

                // This returns before the listeners at the end are attached, so on this path only
                // the title bar is wired; there is nothing to swipe.
                if (bitmapList.size() == 0) {
                    mLVideoLookTitlebar.setOnItemClickListener(this);
                    Chu_Loading.getInstance(this).dismiss();
                    Log.d("测试", "测试在此12kkk");
                    return;
                } else {
                    //使用ImageSwitcher实现滑动的效果
                    mLVideoLookShow.setFactory(new ViewSwitcher.ViewFactory() {
                        // Each view the switcher asks for starts on the first picture and sets the
                        // caption to record 1 with the first time, matching index 0.
                        public View makeView() {
                            // 实例化一个ImageView对象
                            ImageView imageView = new ImageView(Look_Vedio.this);
                            // 设置图片的缩放方式,Fit_xy是充满,Center_inside是居中
                            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            // 设置布局,设置拉伸的比例值
                            imageView.setLayoutParams(new ImageSwitcher.LayoutParams(
                                    ImageSwitcher.LayoutParams.FILL_PARENT,
                                    ImageSwitcher.LayoutParams.FILL_PARENT));

                            imageView.setImageBitmap(bitmapList.get(0));

                            //在默认显示的时候也顺带把集合的标题放入
                            mLVideoLookIndex.setText("第" + 1 + "个记录");
                            mLVideoLookRecord.setText("记录的时间：" + records.get(0));
                            // 返回ImageView
                            return imageView;
                        }
                    });

                    // The title is set only when at least one picture exists, because the empty
                    // branch returns before this line.
                    mLVideoLookTitlebar.setTitle(title);
                    // Dismisses the loading view shown above. The empty, no-id and error paths
                    // dismiss it too.
                    Chu_Loading.getInstance(this).dismiss();
                }
            } else {
                Chu_Loading.getInstance(this).dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Chu_Loading.getInstance(this).dismiss();
            ToastUtil.warning("出错了！");
        }

        // Reached after the no-id path and the catch as well as after a good load, so touches are
        // delivered even with an empty bitmapList; onTouch checks for that case.
        mLVideoLookTitlebar.setOnItemClickListener(this);
        mLVideoLookShow.setOnTouchListener(this);
    }


    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onMenuClick(View view) {
        //分享当前显示的图片
        // With no picture loaded there is no file, and the share fails with a notice.
        String imagePath = bitmapList.isEmpty() ? null : photos.get(index).getImghpath();
        Photo_StopApplication.getInstance().Share_img(this, imagePath);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //手指按下的X坐标
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = event.getX();
            return true;
            //手指松开的X坐标
        } else if (event.getAction() == MotionEvent.ACTION_UP && !bitmapList.isEmpty()) {
            touchUpX = event.getX();
            //向左滑
            if (touchUpX - touchDownX > 100) {
                if (index == 0) {
                    index = bitmapList.size();
                }
                index--;
                // The in and out animations are set before setImageDrawable so that this change
                // plays them.
                mLVideoLookShow.setInAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.slide_in_left));
                mLVideoLookShow.setOutAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.slide_out_right));
                mLVideoLookShow.setImageDrawable(Function02.convertBitmapToDrawable(bitmapList.get(index)));
                // The caption counts from 1 while index counts from 0.
                mLVideoLookIndex.setText("第" + (index + 1) + "个记录");
                mLVideoLookRecord.setText("记录的时间：" + records.get(index));
                //向右滑
            } else if (touchDownX - touchUpX > 100) {
                if (index == bitmapList.size() - 1) {
                    index = 0;
                } else {
                    index++;
                }
                mLVideoLookShow.setInAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.slide_in_right));
                mLVideoLookShow.setOutAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.slide_out_left));
                mLVideoLookShow.setImageDrawable(Function02.convertBitmapToDrawable(bitmapList.get(index)));
                mLVideoLookIndex.setText("第" + (index + 1) + "个记录");
                mLVideoLookRecord.setText("记录的时间：" + records.get(index));
            }
        }
        // The gesture was already claimed on ACTION_DOWN, so false here does not lose events. With
        // no picture loaded a swipe changes nothing.
        return false;
    }
}
