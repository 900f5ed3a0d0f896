package com.pelletro.mylibrary;

public final class R {

    public static final class attr {
        public static final int imgSrc = 2130969061;
        public static final int showEnter = 2130969426;
        public static final int showImg = 2130969428;
        public static final int showSwitch = 2130969434;
        public static final int t_color = 2130772639;
        public static final int t_effect = 2130772640;
        public static final int t_end = 2130772641;
        public static final int t_invalidate = 2130772642;
        public static final int t_size = 2130772643;
        public static final int t_start = 2130772644;
        public static final int t_strie = 2130772645;
        public static final int t_under = 2130772646;
        public static final int text_gravity = 2130969584;
        public static final int text_size = 2130969585;
        public static final int textcolor_detail = 2130969586;
        public static final int textcolor_name = 2130969587;
        public static final int textsize_detail = 2130969588;
        public static final int textsize_name = 2130969589;
        public static final int tintColor = 2130969614;
        public static final int tint_Color = 2130969616;
        public static final int txt_Color = 2130969665;
        public static final int viewDetail = 2130969672;
        public static final int viewName = 2130969674;
        public static final int viewName_ = 2130969675;

        private attr() {
        }
    }

    public static final class color {
        public static final int transform = 2131099953;

        private color() {
        }
    }

    public static final class drawable {
        public static final int add = 2131230821;
        public static final int add_white = 2131230822;
        public static final int chu_bac_transform = 2131230850;
        public static final int chu_bac_white = 2131230851;
        public static final int chu_bianhua01 = 2131230852;
        public static final int chu_border01 = 2131230853;
        public static final int chu_border01_black = 2131230854;
        public static final int chu_chat = 2131230855;
        public static final int chu_click = 2131230856;
        public static final int chu_close = 2131230857;
        public static final int chu_custom_popup_background = 2131230858;
        public static final int chu_delete = 2131230859;
        public static final int chu_excle = 2131230860;
        public static final int chu_hor_lines = 2131230861;
        public static final int chu_http = 2131230862;
        public static final int chu_loading = 2131230863;
        public static final int chu_loading2 = 2131230864;
        public static final int chu_more = 2131230865;
        public static final int chu_more_three = 2131230866;
        public static final int chu_pdf = 2131230867;
        public static final int chu_reward = 2131230868;
        public static final int chu_right = 2131230869;
        public static final int chu_share_black = 2131230870;
        public static final int chu_text = 2131230871;
        public static final int chu_txt = 2131230872;
        public static final int chu_ver_lines = 2131230873;
        public static final int chu_word = 2131230874;
        public static final int common = 2131230879;
        public static final int e_set = 2131230889;
        public static final int e_superscan = 2131230890;
        public static final int flashlight_off = 2131230891;
        public static final int flashlight_on = 2131230892;
        public static final int ic_back = 2131230899;
        public static final int ic_copy = 2131230907;
        public static final int line_red = 2131230938;
        public static final int loading = 2131230939;
        public static final int photo = 2131230978;
        public static final int set_feedback = 2131230982;
        public static final int set_go = 2131230983;
        public static final int set_proli = 2131230984;
        public static final int set_server = 2131230985;
        public static final int set_set = 2131230986;
        public static final int set_update = 2131230987;
        public static final int txt = 2131231016;
        public static final int type = 2131231017;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bottom = 2131296362;
        public static final int cehsi1_ok = 2131296390;
        public static final int cehsi1_reset = 2131296391;
        public static final int center = 2131296392;
        public static final int center_vertical = 2131296397;
        public static final int changeIO = 2131296401;
        public static final int chu_loading_t1 = 2131296412;
        public static final int chu_poup_lin01 = 2131296413;
        public static final int chu_recyle01_check01 = 2131296414;
        public static final int chu_recyle01_img1 = 2131296415;
        public static final int chu_recyle01_img2 = 2131296416;
        public static final int chu_recyle01_lin1 = 2131296417;
        public static final int chu_recyle01_t1 = 2131296418;
        public static final int chu_recyle01_t2 = 2131296419;
        public static final int chu_tips_lin01 = 2131296420;
        public static final int dialog011_layout = 2131296470;
        public static final int dialog01_t1 = 2131296471;
        public static final int id_detail = 2131296573;
        public static final int id_enter = 2131296574;
        public static final int id_img = 2131296577;
        public static final int id_name = 2131296585;
        public static final int id_spinner = 2131296592;
        public static final int id_switch = 2131296593;
        public static final int id_title = 2131296596;
        public static final int iv_ing = 2131296633;
        public static final int left = 2131296661;
        public static final int list_recyle = 2131296673;
        public static final int list_title = 2131296674;
        public static final int main = 2131296690;
        public static final int open = 2131296779;
        public static final int recyle_dialog01_avatar = 2131296818;
        public static final int recyle_dialog01_check01 = 2131296819;
        public static final int recyle_dialog01_lin1 = 2131296820;
        public static final int recyle_dialog01_name = 2131296821;
        public static final int recyle_dialog02_lin1 = 2131296822;
        public static final int recyle_dialog02_t1 = 2131296823;
        public static final int right = 2131296827;
        public static final int rollcall = 2131296835;
        public static final int showpop_center_cancle = 2131296879;
        public static final int showpop_center_input = 2131296880;
        public static final int showpop_center_ok = 2131296881;
        public static final int showpop_center_title = 2131296882;
        public static final int simplelist_img = 2131296883;
        public static final int tips_cancel = 2131296955;
        public static final int tips_content = 2131296956;
        public static final int tips_sure = 2131296957;
        public static final int tips_title = 2131296958;
        public static final int top = 2131296973;
        public static final int workfinish = 2131297077;
        public static final int workstart = 2131297078;

        private id() {
        }
    }

    public static final class layout {
        public static final int ces = 2131492935;
        public static final int chu_loading = 2131492936;
        public static final int chu_poup = 2131492937;
        public static final int chu_recyle01 = 2131492938;
        public static final int chu_showpop_center = 2131492939;
        public static final int chu_spinner = 2131492940;
        public static final int chu_tips = 2131492941;
        public static final int dialog01 = 2131492961;
        public static final int dialog_list = 2131492962;
        public static final int recyle_dailog02 = 2131493033;
        public static final int recyle_dialog01 = 2131493034;
        public static final int recyle_dialog03 = 2131493035;
        public static final int simplelist_ = 2131493041;
        public static final int switchview = 2131493045;
        public static final int tips = 2131493061;

        private layout() {
        }
    }

    public static final class menu {
        public static final int samplelist = 2131558400;
        public static final int samplelist02 = 2131558401;

        private menu() {
        }
    }

    public static final class style {
        public static final int mainStyle = 2131886835;
        public static final int mainStyle01 = 2131886836;
        public static final int popmenuDivier = 2131886837;
        public static final int popmenuDivier01 = 2131886838;
        public static final int popmenuText = 2131886839;
        public static final int popmenuText01 = 2131886840;

        private style() {
        }
    }

    public static final class styleable {
        public static final int MySpinnerView_android_entries = 0;
        public static final int MySpinnerView_text_gravity = 1;
        public static final int MySpinnerView_text_size = 2;
        public static final int MySpinnerView_tint_Color = 3;
        public static final int MySpinnerView_txt_Color = 4;
        public static final int MySpinnerView_viewName_ = 5;
        public static final int MySwitchView_imgSrc = 0;
        public static final int MySwitchView_showEnter = 1;
        public static final int MySwitchView_showImg = 2;
        public static final int MySwitchView_showSwitch = 3;
        public static final int MySwitchView_textcolor_detail = 4;
        public static final int MySwitchView_textcolor_name = 5;
        public static final int MySwitchView_textsize_detail = 6;
        public static final int MySwitchView_textsize_name = 7;
        public static final int MySwitchView_tintColor = 8;
        public static final int MySwitchView_viewDetail = 9;
        public static final int MySwitchView_viewName = 10;
        public static final int MyTextview01_t_color = 0;
        public static final int MyTextview01_t_effect = 1;
        public static final int MyTextview01_t_end = 2;
        public static final int MyTextview01_t_invalidate = 3;
        public static final int MyTextview01_t_size = 4;
        public static final int MyTextview01_t_start = 5;
        public static final int MyTextview01_t_strie = 6;
        public static final int MyTextview01_t_under = 7;
        public static final int[] MySpinnerView = {16842930, R.attr.text_gravity, R.attr.text_size, R.attr.tint_Color, R.attr.txt_Color, R.attr.viewName_};
        public static final int[] MySwitchView = {R.attr.imgSrc, R.attr.showEnter, R.attr.showImg, R.attr.showSwitch, R.attr.textcolor_detail, R.attr.textcolor_name, R.attr.textsize_detail, R.attr.textsize_name, R.attr.tintColor, R.attr.viewDetail, R.attr.viewName};
        public static final int[] MyTextview01 = {R.attr.t_color, R.attr.t_effect, R.attr.t_end, R.attr.t_invalidate, R.attr.t_size, R.attr.t_start, R.attr.t_strie, R.attr.t_under};

        private styleable() {
        }
    }

    private R() {
    }
}
