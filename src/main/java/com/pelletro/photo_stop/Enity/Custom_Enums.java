/*
 * Enums that pair Chinese display titles with drawable resource IDs for two function entries and
 * five settings entries, plus Set_Notice, a plain list of five names.
 */
package com.pelletro.photo_stop.Enity;

import com.pelletro.photo_stop.R;

public class Custom_Enums {
    /**
     * values() returns Function_en1 and then Function_en2, in declaration order.
     */
    public enum Function_en {
        Function_en1("普通秒表", R.drawable.common),
        Function_en2("拍照秒表", R.drawable.photo);
        private String title;
        private int imageResId;


        Function_en(String title, int imageResId) {
            this.title = title;
            this.imageResId = imageResId;
        }

        public String getT1() {
            return title;
        }

        /**
         * Enum constants are single shared instances, so a setter call changes the title or image
         * for every later reader of that constant until the process ends.
         */
        public void setT1(String title) {
            this.title = title;
        }

        public int getImgs() {
            return imageResId;
        }

        public void setImgs(int imageResId) {
            this.imageResId = imageResId;
        }
    }

    public enum Set_Enity {
        /**
         * Set_Enity4 uses the app's own drawable. The other entries use drawables from
         * com.pelletro.mylibrary.
         */
        Set_Enity1("问题反馈", com.pelletro.mylibrary.R.drawable.set_feedback),

        Set_Enity2("检测更新", com.pelletro.mylibrary.R.drawable.set_update),
        Set_Enity3("隐私政策", com.pelletro.mylibrary.R.drawable.set_proli),
        Set_Enity4("服务协议", R.drawable.set_server),
        Set_Enity5("设置", com.pelletro.mylibrary.R.drawable.set_set);
        private String title;
        private int imageResId;

        Set_Enity(String title, int imageResId) {
            this.title = title;
            this.imageResId = imageResId;
        }

        public String getT1() {
            return title;
        }

        public void setT1(String title) {
            this.title = title;
        }

        public int getImgs() {
            return imageResId;
        }

        public void setImgs(int imageResId) {
            this.imageResId = imageResId;
        }
    }

    /**
     * Carries no title or image, only five names with ordinals 0 to 4.
     */
    public enum Set_Notice {
        Feedback,
        Version,
        Pri_Poli_Agreen,
        Server,
        Set
    }


}
