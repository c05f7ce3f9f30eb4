package com.valsalor.web.gamex5;

public final class R {
    public static final class xml {
        public static final int llsdk_filepaths = 2131034112;
    }

    public static final class style {
        public static final int LLPermission = 2131230720;
        public static final int LLPermission_Theme = 2131230721;
        public static final int LLPermission_Theme_Activity = 2131230722;
        public static final int LLPermission_Theme_Dialog = 2131230723;
        public static final int llsdk_btn = 2131230724;
        public static final int llsdk_dialog = 2131230725;
        public static final int llsdk_edit_et = 2131230726;
        public static final int llsdk_edit_tv = 2131230727;
    }

    public static final class string {
        public static final int app_name = 2131165184;
        public static final int hours_ago = 2131165185;
        public static final int just_now = 2131165186;
        public static final int llsdk_account = 2131165187;
        public static final int llsdk_account_three = 2131165188;
        public static final int llsdk_account_two = 2131165189;
        public static final int llsdk_auth = 2131165190;
        public static final int llsdk_auth_tip = 2131165191;
        public static final int llsdk_bind_phone = 2131165192;
        public static final int llsdk_bind_phone_tip = 2131165193;
        public static final int llsdk_confirm = 2131165194;
        public static final int llsdk_confirm_pwd = 2131165195;
        public static final int llsdk_forget_pwd = 2131165196;
        public static final int llsdk_get_verify_num = 2131165197;
        public static final int llsdk_idcard = 2131165198;
        public static final int llsdk_login = 2131165199;
        public static final int llsdk_login2 = 2131165200;
        public static final int llsdk_new_pwd = 2131165201;
        public static final int llsdk_permission_name_calendar = 2131165202;
        public static final int llsdk_permission_name_camera = 2131165203;
        public static final int llsdk_permission_name_contacts = 2131165204;
        public static final int llsdk_permission_name_location = 2131165205;
        public static final int llsdk_permission_name_microphone = 2131165206;
        public static final int llsdk_permission_name_phone = 2131165207;
        public static final int llsdk_permission_name_sensors = 2131165208;
        public static final int llsdk_permission_name_sms = 2131165209;
        public static final int llsdk_permission_name_storage = 2131165210;
        public static final int llsdk_phone_two = 2131165211;
        public static final int llsdk_phone_two2 = 2131165212;
        public static final int llsdk_pwd = 2131165213;
        public static final int llsdk_pwd_two = 2131165214;
        public static final int llsdk_quick_register = 2131165215;
        public static final int llsdk_read_terms = 2131165216;
        public static final int llsdk_realname = 2131165217;
        public static final int llsdk_realname2 = 2131165218;
        public static final int llsdk_register = 2131165219;
        public static final int llsdk_register2 = 2131165220;
        public static final int llsdk_rule_tip_five = 2131165221;
        public static final int llsdk_rule_tip_four = 2131165222;
        public static final int llsdk_rule_tip_one = 2131165223;
        public static final int llsdk_rule_tip_three = 2131165224;
        public static final int llsdk_rule_tip_two = 2131165225;
        public static final int llsdk_submit = 2131165226;
        public static final int llsdk_verify_num = 2131165227;
        public static final int minutes_ago = 2131165228;
    }

    public static final class layout {
        public static final int llsdk_auth_view = 2130903040;
        public static final int llsdk_demo_activity_main = 2130903041;
        public static final int llsdk_forget_view = 2130903042;
        public static final int llsdk_include_title = 2130903043;
        public static final int llsdk_login_view = 2130903044;
        public static final int llsdk_pay_view = 2130903045;
        public static final int llsdk_register_view = 2130903046;
        public static final int llsdk_terms_view = 2130903047;
        public static final int llsdk_verify_change_view = 2130903048;
        public static final int llsdk_verify_view = 2130903049;
    }

    public static final class id {
        public static final int ll_change_btn = 2131296272;
        public static final int ll_close_iv = 2131296273;
        public static final int ll_commit_btn = 2131296299;
        public static final int ll_demo_login = 2131296260;
        public static final int ll_demo_login_info = 2131296268;
        public static final int ll_demo_pay001 = 2131296262;
        public static final int ll_demo_pay01 = 2131296263;
        public static final int ll_demo_pay1 = 2131296264;
        public static final int ll_demo_pay6 = 2131296265;
        public static final int ll_demo_pay_custom = 2131296267;
        public static final int ll_demo_pay_custom_et = 2131296266;
        public static final int ll_demo_sdk_version = 2131296269;
        public static final int ll_demo_switch_account = 2131296261;
        public static final int ll_dialog_tv = 2131296274;
        public static final int ll_down_iv = 2131296278;
        public static final int ll_forget_pwd_btn = 2131296281;
        public static final int ll_get_verify_num = 2131296297;
        public static final int ll_id_number_et = 2131296258;
        public static final int ll_list_rl = 2131296285;
        public static final int ll_login_btn = 2131296284;
        public static final int ll_name_et = 2131296257;
        public static final int ll_new_pwd_et = 2131296270;
        public static final int ll_notice_tv = 2131296276;
        public static final int ll_password_again_et = 2131296294;
        public static final int ll_password_et = 2131296282;
        public static final int ll_password_et_rl = 2131296280;
        public static final int ll_pay_account = 2131296289;
        public static final int ll_pay_account_v = 2131296288;
        public static final int ll_pay_left = 2131296291;
        public static final int ll_pay_lv = 2131296292;
        public static final int ll_pay_money = 2131296290;
        public static final int ll_pay_name = 2131296287;
        public static final int ll_pay_right = 2131296293;
        public static final int ll_phone_et = 2131296300;
        public static final int ll_phone_root_rl = 2131296296;
        public static final int ll_quick_register_btn = 2131296275;
        public static final int ll_register_btn = 2131296283;
        public static final int ll_submit_btn = 2131296259;
        public static final int ll_submit_new_pwd_et = 2131296271;
        public static final int ll_terms_btn = 2131296295;
        public static final int ll_title = 2131296256;
        public static final int ll_user_list = 2131296286;
        public static final int ll_username_et = 2131296279;
        public static final int ll_username_et_rl = 2131296277;
        public static final int ll_verify_num_et = 2131296298;
    }

    public static final class drawable {
        public static final int llsdk_bg_floating_view = 2130837504;
        public static final int llsdk_bg_gary_no_top = 2130837505;
        public static final int llsdk_bg_gary_nor = 2130837506;
        public static final int llsdk_bg_gray_border = 2130837507;
        public static final int llsdk_bg_green_border = 2130837508;
        public static final int llsdk_bg_nor = 2130837509;
        public static final int llsdk_bg_white_nor = 2130837510;
        public static final int llsdk_demo_icon = 2130837511;
        public static final int llsdk_ic_back = 2130837512;
        public static final int llsdk_ic_back2 = 2130837513;
        public static final int llsdk_ic_back_big_left = 2130837514;
        public static final int llsdk_ic_back_big_right = 2130837515;
        public static final int llsdk_ic_close = 2130837516;
        public static final int llsdk_ic_delete = 2130837517;
        public static final int llsdk_ic_down = 2130837518;
        public static final int llsdk_ic_floating_arrow_l = 2130837519;
        public static final int llsdk_ic_floating_arrow_r = 2130837520;
        public static final int llsdk_ic_floating_icon = 2130837521;
        public static final int llsdk_ic_forget_pwd_nor = 2130837522;
        public static final int llsdk_ic_forget_pwd_pre = 2130837523;
        public static final int llsdk_line_blue = 2130837524;
        public static final int llsdk_selector_btn = 2130837525;
        public static final int llsdk_selector_forget_pwd = 2130837526;
        public static final int llsdk_shape_blue = 2130837527;
        public static final int llsdk_shape_gray_input = 2130837528;
    }

    public static final class color {
        public static final int llsdk_color_black = 2131099648;
        public static final int llsdk_color_blue = 2131099649;
        public static final int llsdk_color_gary = 2131099650;
        public static final int llsdk_color_green = 2131099651;
        public static final int llsdk_color_red = 2131099652;
        public static final int llsdk_color_white = 2131099653;
    }

    public static final class attr {
    }

    public static final class anim {
        public static final int llsdk_view_hide = 2130968576;
    }
}
