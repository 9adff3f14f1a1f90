package com.priverel.byn;

public final class R {
    public static final class attr {
    }

    public static final class color {
        public static final int focus_color = 2131034113;
        public static final int gold = 2131034117;
        public static final int grid_bg_color = 2131034114;
        public static final int list_divider = 2131034112;
        public static final int transparent = 2131034116;
        public static final int white = 2131034115;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099648;
        public static final int activity_vertical_margin = 2131099649;
        public static final int itemBorderWidth = 2131099651;
        public static final int itemSize = 2131099650;
    }

    public static final class drawable {
        public static final int arrow = 2130837504;
        public static final int dialog_ok = 2130837505;
        public static final int dialog_return = 2130837506;
        public static final int error = 2130837507;
        public static final int getcode_button = 2130837508;
        public static final int getcode_button_normal = 2130837509;
        public static final int getcode_button_pressed = 2130837510;
        public static final int grid_bg = 2130837511;
        public static final int grid_item_border = 2130837512;
        public static final int ic_launcher = 2130837513;
        public static final int icon = 2130837514;
        public static final int img_list_bg = 2130837515;
        public static final int inforlistitem = 2130837516;
        public static final int item_border = 2130837517;
        public static final int item_press_bg = 2130837518;
        public static final int jubao_bottom_button = 2130837519;
        public static final int jubao_normal = 2130837520;
        public static final int jubao_pressed = 2130837521;
        public static final int layout_bg = 2130837522;
        public static final int listbg = 2130837523;
        public static final int liuyi_bottom_button = 2130837524;
        public static final int liuyi_bottom_normal = 2130837525;
        public static final int liuyi_bottom_pressed = 2130837526;
        public static final int liuyi_top_button = 2130837527;
        public static final int liuyi_top_normal = 2130837528;
        public static final int liuyi_top_pressed = 2130837529;
        public static final int login_button = 2130837530;
        public static final int login_button_normal = 2130837531;
        public static final int login_button_pressed = 2130837532;
        public static final int login_password = 2130837533;
        public static final int login_user = 2130837534;
        public static final int loginname_normal = 2130837535;
        public static final int logo = 2130837536;
        public static final int long_button = 2130837537;
        public static final int long_button_normal = 2130837538;
        public static final int long_button_pressed = 2130837539;
        public static final int passwordnormal = 2130837540;
        public static final int right = 2130837541;
        public static final int sendbg = 2130837542;
        public static final int small_button_normal = 2130837543;
        public static final int talkbg = 2130837544;
        public static final int talkbg2 = 2130837545;
        public static final int toolbar = 2130837546;
        public static final int toolbar_home_button = 2130837547;
        public static final int toolbar_home_normal = 2130837548;
        public static final int toolbar_home_pressed = 2130837549;
        public static final int toolbar_message_button = 2130837550;
        public static final int toolbar_message_normal = 2130837551;
        public static final int toolbar_message_pressed = 2130837552;
        public static final int toolbar_position_normal = 2130837553;
        public static final int toolbar_position_pressed = 2130837554;
        public static final int toolbar_positon_button = 2130837555;
        public static final int toolbar_setting_normal = 2130837556;
        public static final int toolbar_setting_pressed = 2130837557;
        public static final int toolbar_settion_button = 2130837558;
        public static final int top_back_button = 2130837559;
        public static final int top_black_normal = 2130837560;
        public static final int top_black_pressed = 2130837561;
        public static final int top_button_msg = 2130837562;
        public static final int top_cancel_button = 2130837563;
        public static final int top_cancel_normal = 2130837564;
        public static final int top_cancel_pressed = 2130837565;
        public static final int top_finish_button = 2130837566;
        public static final int top_finish_normal = 2130837567;
        public static final int top_finish_pressed = 2130837568;
        public static final int top_g_button = 2130837569;
        public static final int top_g_normal = 2130837570;
        public static final int top_g_pressed = 2130837571;
        public static final int top_home_button = 2130837572;
        public static final int top_home_normal = 2130837573;
        public static final int top_home_pressed = 2130837574;
        public static final int top_l_button = 2130837575;
        public static final int top_l_normal = 2130837576;
        public static final int top_l_pressed = 2130837577;
        public static final int top_next_button = 2130837578;
        public static final int top_next_normal = 2130837579;
        public static final int top_next_pressed = 2130837580;
        public static final int top_normal = 2130837581;
        public static final int top_pressed = 2130837582;
        public static final int topbar = 2130837583;
        public static final int tother = 2130837584;
        public static final int tttop = 2130837585;
        public static final int txt = 2130837586;
        public static final int txt_tel_normal = 2130837587;
        public static final int upload_normal = 2130837588;
        public static final int wheel_bg = 2130837589;
        public static final int wheel_val = 2130837590;
    }

    public static final class id {
        public static final int ScrollLayout = 2131361866;
        public static final int action_settings = 2131361941;
        public static final int btn_b_msg = 2131361846;
        public static final int btn_b_peo = 2131361847;
        public static final int btn_b_postion = 2131361845;
        public static final int btn_b_setting = 2131361848;
        public static final int btn_getcode = 2131361870;
        public static final int btn_getphoto = 2131361881;
        public static final int btn_jubao = 2131361865;
        public static final int btn_liuyi = 2131361864;
        public static final int btn_login = 2131361889;
        public static final int btn_photo = 2131361880;
        public static final int btn_reg = 2131361890;
        public static final int btn_remember = 2131361903;
        public static final int btn_return = 2131361868;
        public static final int btn_send = 2131361856;
        public static final int btn_sendmsg = 2131361902;
        public static final int btn_t_beiliuyi = 2131361906;
        public static final int btn_t_cancel = 2131361792;
        public static final int btn_t_change = 2131361907;
        public static final int btn_t_finish = 2131361799;
        public static final int btn_t_listchange = 2131361912;
        public static final int btn_t_liuyi = 2131361905;
        public static final int btn_t_next = 2131361793;
        public static final int btn_t_return = 2131361849;
        public static final int btn_t_search = 2131361908;
        public static final int btn_t_sixin = 2131361904;
        public static final int btns_t_return = 2131361910;
        public static final int cb_saveuser = 2131361887;
        public static final int city = 2131361892;
        public static final int country = 2131361891;
        public static final int et_adress = 2131361876;
        public static final int et_birthdate = 2131361875;
        public static final int et_code = 2131361869;
        public static final int et_content = 2131361883;
        public static final int et_currentstatus = 2131361877;
        public static final int et_newpw = 2131361851;
        public static final int et_nikename = 2131361873;
        public static final int et_oldpw = 2131361850;
        public static final int et_password = 2131361886;
        public static final int et_pw = 2131361871;
        public static final int et_renewpw = 2131361852;
        public static final int et_send = 2131361855;
        public static final int et_sex = 2131361874;
        public static final int et_tel = 2131361872;
        public static final int et_username = 2131361885;
        public static final int grid = 2131361909;
        public static final int head_arrowImageView = 2131361894;
        public static final int head_contentLayout = 2131361893;
        public static final int head_lastUpdatedTextView = 2131361897;
        public static final int head_progressBar = 2131361895;
        public static final int head_tipsTextView = 2131361896;
        public static final int horizontalScrollView1 = 2131361859;
        public static final int i_main_msg = 2131361840;
        public static final int i_main_peo = 2131361841;
        public static final int i_main_position_g = 2131361837;
        public static final int i_main_position_g_search = 2131361838;
        public static final int i_main_position_list = 2131361839;
        public static final int i_main_search = 2131361843;
        public static final int i_main_setting = 2131361842;
        public static final int i_tobar = 2131361882;
        public static final int i_userInfo = 2131361861;
        public static final int i_userMarriage = 2131361862;
        public static final int i_userRequirement = 2131361863;
        public static final int icon = 2131361929;
        public static final int imageView1 = 2131361934;
        public static final int imageView2 = 2131361935;
        public static final int img_header = 2131361939;
        public static final int img_list = 2131361860;
        public static final int iv_head = 2131361857;
        public static final int iv_logo = 2131361884;
        public static final int iv_photo = 2131361878;
        public static final int l_bottom = 2131361844;
        public static final int l_content = 2131361836;
        public static final int l_topbar = 2131361853;
        public static final int lv_infor = 2131361926;
        public static final int lv_msg = 2131361854;
        public static final int lv_peo = 2131361913;
        public static final int press = 2131361931;
        public static final int progressBar1 = 2131361879;
        public static final int s_age = 2131361802;
        public static final int s_age_txt = 2131361803;
        public static final int s_blood_type = 2131361820;
        public static final int s_blood_type_txt = 2131361821;
        public static final int s_car = 2131361828;
        public static final int s_car_txt = 2131361829;
        public static final int s_children_who = 2131361834;
        public static final int s_children_who_txt = 2131361835;
        public static final int s_constellation = 2131361818;
        public static final int s_constellation_txt = 2131361819;
        public static final int s_contact = 2131361830;
        public static final int s_contact_txt = 2131361831;
        public static final int s_educational = 2131361806;
        public static final int s_educational_txt = 2131361807;
        public static final int s_heigh = 2131361804;
        public static final int s_heigh_txt = 2131361805;
        public static final int s_housing_situation = 2131361826;
        public static final int s_housing_situation_txt = 2131361827;
        public static final int s_industry = 2131361812;
        public static final int s_industry_txt = 2131361813;
        public static final int s_l = 2131361917;
        public static final int s_monthly_income = 2131361808;
        public static final int s_monthly_income_txt = 2131361809;
        public static final int s_nation = 2131361822;
        public static final int s_nation_txt = 2131361823;
        public static final int s_native = 2131361816;
        public static final int s_native_txt = 2131361817;
        public static final int s_nowChildren = 2131361832;
        public static final int s_nowChildren_txt = 2131361833;
        public static final int s_pa = 2131361810;
        public static final int s_pa_txt = 2131361811;
        public static final int s_sex = 2131361914;
        public static final int s_sex_txt = 2131361915;
        public static final int s_status = 2131361814;
        public static final int s_status_txt = 2131361815;
        public static final int s_subs = 2131361916;
        public static final int s_weight = 2131361824;
        public static final int s_weight_txt = 2131361825;
        public static final int sbtn_t_return = 2131361797;
        public static final int scrollView1 = 2131361800;
        public static final int sgrid = 2131361911;
        public static final int signature = 2131361801;
        public static final int text = 2131361930;
        public static final int textView1 = 2131361794;
        public static final int textView2 = 2131361795;
        public static final int textView3 = 2131361796;
        public static final int tv_adress = 2131361901;
        public static final int tv_age = 2131361900;
        public static final int tv_byn = 2131361922;
        public static final int tv_checkup = 2131361921;
        public static final int tv_content = 2131361899;
        public static final int tv_exit = 2131361923;
        public static final int tv_left = 2131361927;
        public static final int tv_modifypw = 2131361918;
        public static final int tv_name = 2131361867;
        public static final int tv_reportmsg = 2131361920;
        public static final int tv_repw = 2131361888;
        public static final int tv_right = 2131361928;
        public static final int tv_shareto = 2131361919;
        public static final int tv_signature = 2131361858;
        public static final int tv_t_title = 2131361798;
        public static final int tv_time = 2131361898;
        public static final int tv_title_left = 2131361924;
        public static final int tv_title_right = 2131361925;
        public static final int txt_content = 2131361940;
        public static final int txt_findpw = 2131361937;
        public static final int txt_reg = 2131361936;
        public static final int txt_time = 2131361938;
        public static final int wheelempty = 2131361932;
        public static final int wheelempty1 = 2131361933;
    }

    public static final class layout {
        public static final int a_byn = 2130903040;
        public static final int a_edit = 2130903041;
        public static final int a_main = 2130903042;
        public static final int a_modifypw = 2130903043;
        public static final int a_msg = 2130903044;
        public static final int a_peo = 2130903045;
        public static final int a_pic = 2130903046;
        public static final int a_reg = 2130903047;
        public static final int a_reg1 = 2130903048;
        public static final int a_reg2 = 2130903049;
        public static final int a_reportmessage = 2130903050;
        public static final int activity_byn_main = 2130903051;
        public static final int cities_layout = 2130903052;
        public static final int head = 2130903053;
        public static final int item_list_msg = 2130903054;
        public static final int item_list_peo = 2130903055;
        public static final int item_main_msg = 2130903056;
        public static final int item_main_peo = 2130903057;
        public static final int item_main_position_g = 2130903058;
        public static final int item_main_position_g_search = 2130903059;
        public static final int item_main_position_list = 2130903060;
        public static final int item_main_search = 2130903061;
        public static final int item_main_setting = 2130903062;
        public static final int item_peo_list = 2130903063;
        public static final int item_peo_listitem = 2130903064;
        public static final int item_position_g_peo = 2130903065;
        public static final int item_position_list_peo = 2130903066;
        public static final int item_wheel = 2130903067;
        public static final int item_wheel_two = 2130903068;
        public static final int login = 2130903069;
        public static final int msg_listitem_left = 2130903070;
        public static final int msg_listitem_right = 2130903071;
        public static final int test = 2130903072;
        public static final int top_bar = 2130903073;
        public static final int top_bar2 = 2130903074;
    }

    public static final class menu {
        public static final int byn_main = 2131296256;
    }

    public static final class raw {
        public static final int basedata = 2130968576;
    }

    public static final class string {
        public static final int action_settings = 2131165185;
        public static final int app_name = 2131165184;
        public static final int hello_world = 2131165186;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
        public static final int bottombutton = 2131230731;
        public static final int buttonbase = 2131230727;
        public static final int longbutton = 2131230728;
        public static final int smallbutton = 2131230730;
        public static final int tableleft = 2131230724;
        public static final int tableright = 2131230726;
        public static final int topbutton = 2131230729;
        public static final int txtset = 2131230725;
        public static final int txttable = 2131230723;
        public static final int txthint = 2131230722;
    }

    public R() {
    }
}
