package com.valretec.ltzh;

public final class R {
    public static final class anim {
        public static final int llsdk_view_hide=0x7f040000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int llsdk_color_black=0x7f060000;
        public static final int llsdk_color_blue=0x7f060001;
        public static final int llsdk_color_gary=0x7f060002;
        public static final int llsdk_color_green=0x7f060003;
        public static final int llsdk_color_red=0x7f060004;
        public static final int llsdk_color_white=0x7f060005;
    }
    public static final class drawable {
        public static final int llsdk_bg_floating_view=0x7f020000;
        public static final int llsdk_bg_gary_no_top=0x7f020001;
        public static final int llsdk_bg_gary_nor=0x7f020002;
        public static final int llsdk_bg_gray_border=0x7f020003;
        public static final int llsdk_bg_green_border=0x7f020004;
        public static final int llsdk_bg_nor=0x7f020005;
        public static final int llsdk_bg_white_nor=0x7f020006;
        public static final int llsdk_demo_icon=0x7f020007;
        public static final int llsdk_ic_back=0x7f020008;
        public static final int llsdk_ic_back2=0x7f020009;
        public static final int llsdk_ic_back_big_left=0x7f02000a;
        public static final int llsdk_ic_back_big_right=0x7f02000b;
        public static final int llsdk_ic_close=0x7f02000c;
        public static final int llsdk_ic_delete=0x7f02000d;
        public static final int llsdk_ic_down=0x7f02000e;
        public static final int llsdk_ic_floating_arrow_l=0x7f02000f;
        public static final int llsdk_ic_floating_arrow_r=0x7f020010;
        public static final int llsdk_ic_floating_icon=0x7f020011;
        public static final int llsdk_ic_forget_pwd_nor=0x7f020012;
        public static final int llsdk_ic_forget_pwd_pre=0x7f020013;
        public static final int llsdk_line_blue=0x7f020014;
        public static final int llsdk_selector_btn=0x7f020015;
        public static final int llsdk_selector_forget_pwd=0x7f020016;
        public static final int llsdk_shape_blue=0x7f020017;
        public static final int llsdk_shape_gray_input=0x7f020018;
    }
    public static final class id {
        public static final int ll_change_btn=0x7f090010;
        public static final int ll_close_iv=0x7f090011;
        public static final int ll_commit_btn=0x7f09002b;
        public static final int ll_demo_login=0x7f090004;
        public static final int ll_demo_login_info=0x7f09000c;
        public static final int ll_demo_pay001=0x7f090006;
        public static final int ll_demo_pay01=0x7f090007;
        public static final int ll_demo_pay1=0x7f090008;
        public static final int ll_demo_pay6=0x7f090009;
        public static final int ll_demo_pay_custom=0x7f09000b;
        public static final int ll_demo_pay_custom_et=0x7f09000a;
        public static final int ll_demo_sdk_version=0x7f09000d;
        public static final int ll_demo_switch_account=0x7f090005;
        public static final int ll_dialog_tv=0x7f090012;
        public static final int ll_down_iv=0x7f090016;
        public static final int ll_forget_pwd_btn=0x7f090019;
        public static final int ll_get_verify_num=0x7f090029;
        public static final int ll_id_number_et=0x7f090002;
        public static final int ll_list_rl=0x7f09001d;
        public static final int ll_login_btn=0x7f09001c;
        public static final int ll_name_et=0x7f090001;
        public static final int ll_new_pwd_et=0x7f09000e;
        public static final int ll_notice_tv=0x7f090014;
        public static final int ll_password_again_et=0x7f090026;
        public static final int ll_password_et=0x7f09001a;
        public static final int ll_password_et_rl=0x7f090018;
        public static final int ll_pay_account=0x7f090021;
        public static final int ll_pay_account_v=0x7f090020;
        public static final int ll_pay_left=0x7f090023;
        public static final int ll_pay_lv=0x7f090024;
        public static final int ll_pay_money=0x7f090022;
        public static final int ll_pay_name=0x7f09001f;
        public static final int ll_pay_right=0x7f090025;
        public static final int ll_phone_et=0x7f09002c;
        public static final int ll_phone_root_rl=0x7f090028;
        public static final int ll_quick_register_btn=0x7f090013;
        public static final int ll_register_btn=0x7f09001b;
        public static final int ll_submit_btn=0x7f090003;
        public static final int ll_submit_new_pwd_et=0x7f09000f;
        public static final int ll_terms_btn=0x7f090027;
        public static final int ll_title=0x7f090000;
        public static final int ll_user_list=0x7f09001e;
        public static final int ll_username_et=0x7f090017;
        public static final int ll_username_et_rl=0x7f090015;
        public static final int ll_verify_num_et=0x7f09002a;
    }
    public static final class layout {
        public static final int llsdk_auth_view=0x7f030000;
        public static final int llsdk_demo_activity_main=0x7f030001;
        public static final int llsdk_forget_view=0x7f030002;
        public static final int llsdk_include_title=0x7f030003;
        public static final int llsdk_login_view=0x7f030004;
        public static final int llsdk_pay_view=0x7f030005;
        public static final int llsdk_register_view=0x7f030006;
        public static final int llsdk_terms_view=0x7f030007;
        public static final int llsdk_verify_change_view=0x7f030008;
        public static final int llsdk_verify_view=0x7f030009;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int hours_ago=0x7f070001;
        public static final int just_now=0x7f070002;
        public static final int llsdk_account=0x7f070003;
        public static final int llsdk_account_three=0x7f070004;
        public static final int llsdk_account_two=0x7f070005;
        public static final int llsdk_auth=0x7f070006;
        public static final int llsdk_auth_tip=0x7f070007;
        public static final int llsdk_bind_phone=0x7f070008;
        public static final int llsdk_bind_phone_tip=0x7f070009;
        public static final int llsdk_confirm=0x7f07000a;
        public static final int llsdk_confirm_pwd=0x7f07000b;
        public static final int llsdk_forget_pwd=0x7f07000c;
        public static final int llsdk_get_verify_num=0x7f07000d;
        public static final int llsdk_idcard=0x7f07000e;
        public static final int llsdk_login=0x7f07000f;
        public static final int llsdk_login2=0x7f070010;
        public static final int llsdk_new_pwd=0x7f070011;
        public static final int llsdk_permission_name_calendar=0x7f070012;
        public static final int llsdk_permission_name_camera=0x7f070013;
        public static final int llsdk_permission_name_contacts=0x7f070014;
        public static final int llsdk_permission_name_location=0x7f070015;
        public static final int llsdk_permission_name_microphone=0x7f070016;
        public static final int llsdk_permission_name_phone=0x7f070017;
        public static final int llsdk_permission_name_sensors=0x7f070018;
        public static final int llsdk_permission_name_sms=0x7f070019;
        public static final int llsdk_permission_name_storage=0x7f07001a;
        public static final int llsdk_phone_two=0x7f07001b;
        public static final int llsdk_phone_two2=0x7f07001c;
        public static final int llsdk_pwd=0x7f07001d;
        public static final int llsdk_pwd_two=0x7f07001e;
        public static final int llsdk_quick_register=0x7f07001f;
        public static final int llsdk_read_terms=0x7f070020;
        public static final int llsdk_realname=0x7f070021;
        public static final int llsdk_realname2=0x7f070022;
        public static final int llsdk_register=0x7f070023;
        public static final int llsdk_register2=0x7f070024;
        public static final int llsdk_rule_tip_five=0x7f070025;
        public static final int llsdk_rule_tip_four=0x7f070026;
        public static final int llsdk_rule_tip_one=0x7f070027;
        public static final int llsdk_rule_tip_three=0x7f070028;
        public static final int llsdk_rule_tip_two=0x7f070029;
        public static final int llsdk_submit=0x7f07002a;
        public static final int llsdk_verify_num=0x7f07002b;
        public static final int minutes_ago=0x7f07002c;
    }
    public static final class style {
        public static final int LLPermission=0x7f080000;
        public static final int LLPermission_Theme=0x7f080001;
        public static final int LLPermission_Theme_Activity=0x7f080002;
        public static final int LLPermission_Theme_Dialog=0x7f080003;
        public static final int llsdk_btn=0x7f080004;
        public static final int llsdk_dialog=0x7f080005;
        public static final int llsdk_edit_et=0x7f080006;
        public static final int llsdk_edit_tv=0x7f080007;
    }
    public static final class xml {

        public static final int llsdk_filepaths=0x7f050000;
    }
}
