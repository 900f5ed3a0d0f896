package com.pelletro.photo_stop;

public final class R {

    public static final class anim {
        public static final int slide_in_left = 2130837576;
        public static final int slide_in_right = 2130837577;
        public static final int slide_out_left = 2130837578;
        public static final int slide_out_right = 2130837579;

        private anim() {
        }
    }

    public static final class array {
        public static final int classfiy_list = 2130903040;

        private array() {
        }
    }

    public static final class attr {
        public static final int maxItem = 2130969239;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131099716;
        public static final int colorAccent = 2131099730;
        public static final int colorPrimary = 2131099732;
        public static final int colorPrimaryDark = 2131099733;
        public static final int photo01 = 2131099903;
        public static final int photo02 = 2131099904;
        public static final int photo03 = 2131099905;
        public static final int purple_200 = 2131099914;
        public static final int purple_500 = 2131099915;
        public static final int purple_700 = 2131099916;
        public static final int teal_200 = 2131099932;
        public static final int teal_700 = 2131099933;
        public static final int transform = 2131099953;
        public static final int white = 2131099966;

        private color() {
        }
    }

    public static final class dimen {
        public static final int dp_10 = 2131165328;
        public static final int dp_20 = 2131165329;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bianhua01 = 2131230835;
        public static final int bianhua02 = 2131230836;
        public static final int bianhua03 = 2131230837;
        public static final int border01 = 2131230839;
        public static final int border02 = 2131230840;
        public static final int border03 = 2131230841;
        public static final int common = 2131230879;
        public static final int delete = 2131230883;
        public static final int full = 2131230893;
        public static final int fullscreen = 2131230894;
        public static final int ic_launcher_background = 2131230917;
        public static final int ic_launcher_foreground = 2131230918;
        public static final int over_record = 2131230977;
        public static final int photo = 2131230978;
        public static final int photo_stopwatch = 2131230979;
        public static final int set = 2131230981;
        public static final int set_server = 2131230985;
        public static final int share = 2131230988;
        public static final int start = 2131230990;
        public static final int start_record = 2131230991;
        public static final int stop_record = 2131230992;

        private drawable() {
        }
    }

    public static final class id {
        public static final int Set_img1 = 2131296271;
        public static final int Set_img2 = 2131296272;
        public static final int Set_t1 = 2131296273;
        public static final int causeTxt = 2131296389;
        public static final int common_line01 = 2131296432;
        public static final int common_record = 2131296433;
        public static final int common_scrollView1 = 2131296434;
        public static final int common_start = 2131296435;
        public static final int common_stop = 2131296436;
        public static final int common_time01 = 2131296437;
        public static final int common_time02 = 2131296438;
        public static final int common_title_bar = 2131296439;
        public static final int drawer_view = 2131296490;
        public static final int full = 2131296527;
        public static final int full_t1 = 2131296529;
        public static final int full_t2 = 2131296530;
        public static final int h_all = 2131296546;
        public static final int h_cancel = 2131296547;
        public static final int h_cancel02 = 2131296548;
        public static final int h_delete = 2131296549;
        public static final int h_down = 2131296550;
        public static final int h_lin1 = 2131296551;
        public static final int h_list = 2131296552;
        public static final int h_relative01 = 2131296553;
        public static final int h_title_bar = 2131296554;
        public static final int id_content = 2131296570;
        public static final int id_title_bar = 2131296597;
        public static final int l_common_edit = 2131296649;
        public static final int l_common_editimg = 2131296650;
        public static final int l_common_img = 2131296651;
        public static final int l_common_record = 2131296652;
        public static final int l_common_share = 2131296653;
        public static final int l_common_title_bar = 2131296654;
        public static final int l_video_look_index = 2131296655;
        public static final int l_video_look_record = 2131296656;
        public static final int l_video_look_show = 2131296657;
        public static final int l_video_look_titlebar = 2131296658;
        public static final int main_drawer_layout = 2131296691;
        public static final int main_fullscreen = 2131296692;
        public static final int main_list = 2131296693;
        public static final int main_millSecond = 2131296694;
        public static final int main_time = 2131296695;
        public static final int main_titlebar = 2131296696;
        public static final int msg = 2131296732;
        public static final int myda = 2131296757;
        public static final int pause = 2131296795;
        public static final int record = 2131296812;
        public static final int record_control = 2131296813;
        public static final int record_surfaceView = 2131296814;
        public static final int reward = 2131296826;
        public static final int set_b1 = 2131296867;
        public static final int set_image = 2131296868;
        public static final int set_items = 2131296869;
        public static final int set_login = 2131296870;
        public static final int setmain_delete = 2131296871;
        public static final int setmain_titlebar = 2131296872;
        public static final int splash_container = 2131296895;
        public static final int start_dialog01_check01 = 2131296910;
        public static final int stop_re01 = 2131296914;
        public static final int textView10 = 2131296944;
        public static final int time = 2131296954;
        public static final int tv_cancel = 2131297004;
        public static final int tv_sure = 2131297027;
        public static final int tv_title = 2131297029;
        public static final int video_look_index = 2131297044;
        public static final int video_look_record = 2131297045;
        public static final int video_look_show = 2131297046;
        public static final int video_look_titlebar = 2131297047;
        public static final int video_title_bar = 2131297048;
        public static final int webView = 2131297061;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131492929;
        public static final int activity_reward_video = 2131492931;
        public static final int activity_splash = 2131492932;
        public static final int activity_splash_toutiao = 2131492933;
        public static final int activity_webview = 2131492934;
        public static final int dialog_xy_agreement = 2131492964;
        public static final int full_screen = 2131492967;
        public static final int history_look = 2131492968;
        public static final int item_live_danmu = 2131492971;
        public static final int look_common = 2131492981;
        public static final int look_vedio = 2131492982;
        public static final int playvideo = 2131493032;
        public static final int set_dialog01 = 2131493039;
        public static final int setmain = 2131493040;
        public static final int stopwatch_common = 2131493042;
        public static final int stopwatch_photo = 2131493043;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623938;
        public static final int ic_launcher_round = 2131623939;
        public static final int icon = 2131623941;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820571;
        public static final int bbh = 2131820573;
        public static final int qsn = 2131820692;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_Photo_Stop = 2131886567;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] MyDanmuView = {2130969239};
        public static final int MyDanmuView_maxItem = 0;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;

        private xml() {
        }
    }

    private R() {
    }
}
