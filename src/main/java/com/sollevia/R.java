package com.sollevia;

public final class R {

    public static final class color {
        public static final int umeng_socialize_color_group = 0x7f0e00f6;
        public static final int umeng_socialize_comments_bg = 0x7f0e00f7;
        public static final int umeng_socialize_divider = 0x7f0e00f8;
        public static final int umeng_socialize_edit_bg = 0x7f0e00f9;
        public static final int umeng_socialize_grid_divider_line = 0x7f0e00fa;
        public static final int umeng_socialize_list_item_bgcolor = 0x7f0e00fb;
        public static final int umeng_socialize_list_item_textcolor = 0x7f0e00fc;
        public static final int umeng_socialize_text_friends_list = 0x7f0e00fd;
        public static final int umeng_socialize_text_share_content = 0x7f0e00fe;
        public static final int umeng_socialize_text_time = 0x7f0e00ff;
        public static final int umeng_socialize_text_title = 0x7f0e0100;
        public static final int umeng_socialize_text_ucenter = 0x7f0e0101;
        public static final int umeng_socialize_ucenter_bg = 0x7f0e0102;
    }

    public static final class style {
        public static final int ACPLDialog = 0x7f0b00a5;
        public static final int Theme_UMDefault = 0x7f0b016d;
        public static final int Theme_UMDialog = 0x7f0b016e;
        public static final int umeng_socialize_action_bar_item_im = 0x7f0b01f3;
        public static final int umeng_socialize_action_bar_item_tv = 0x7f0b01f4;
        public static final int umeng_socialize_action_bar_itemlayout = 0x7f0b01f5;
        public static final int umeng_socialize_dialog_anim_fade = 0x7f0b01f6;
        public static final int umeng_socialize_dialog_animations = 0x7f0b01f7;
        public static final int umeng_socialize_divider = 0x7f0b01f8;
        public static final int umeng_socialize_edit_padding = 0x7f0b01f9;
        public static final int umeng_socialize_list_item = 0x7f0b01fa;
        public static final int umeng_socialize_popup_dialog = 0x7f0b01fb;
        public static final int umeng_socialize_popup_dialog_anim = 0x7f0b01fc;
        public static final int umeng_socialize_shareboard_animation = 0x7f0b01fd;
    }

    public static final class anim {
        public static final int umeng_socialize_fade_in = 0x7f050040;
        public static final int umeng_socialize_fade_out = 0x7f050041;
        public static final int umeng_socialize_shareboard_animation_in = 0x7f050042;
        public static final int umeng_socialize_shareboard_animation_out = 0x7f050043;
        public static final int umeng_socialize_slide_in_from_bottom = 0x7f050044;
        public static final int umeng_socialize_slide_out_from_bottom = 0x7f050045;
    }

    public static final class string {
        public static final int umeng_example_home_btn_plus = 0x7f0a010c;
        public static final int umeng_socialize_back = 0x7f0a010d;
        public static final int umeng_socialize_cancel_btn_str = 0x7f0a010e;
        public static final int umeng_socialize_comment = 0x7f0a010f;
        public static final int umeng_socialize_comment_detail = 0x7f0a0110;
        public static final int umeng_socialize_content_hint = 0x7f0a0111;
        public static final int umeng_socialize_friends = 0x7f0a0112;
        public static final int umeng_socialize_img_des = 0x7f0a0113;
        public static final int umeng_socialize_login = 0x7f0a0114;
        public static final int umeng_socialize_login_qq = 0x7f0a0115;
        public static final int umeng_socialize_mail = 0x7f0a0116;
        public static final int umeng_socialize_msg_hor = 0x7f0a0117;
        public static final int umeng_socialize_msg_min = 0x7f0a0118;
        public static final int umeng_socialize_msg_sec = 0x7f0a0119;
        public static final int umeng_socialize_near_At = 0x7f0a011a;
        public static final int umeng_socialize_network_break_alert = 0x7f0a011b;
        public static final int umeng_socialize_send = 0x7f0a011c;
        public static final int umeng_socialize_send_btn_str = 0x7f0a011d;
        public static final int umeng_socialize_share = 0x7f0a011e;
        public static final int umeng_socialize_share_content = 0x7f0a011f;
        public static final int umeng_socialize_sina = 0x7f0a0120;
        public static final int umeng_socialize_sms = 0x7f0a0121;
        public static final int umeng_socialize_text_add_custom_platform = 0x7f0a0122;
        public static final int umeng_socialize_text_alipay_key = 0x7f0a0123;
        public static final int umeng_socialize_text_authorize = 0x7f0a0124;
        public static final int umeng_socialize_text_choose_account = 0x7f0a0125;
        public static final int umeng_socialize_text_comment_hint = 0x7f0a0126;
        public static final int umeng_socialize_text_douban_key = 0x7f0a0127;
        public static final int umeng_socialize_text_evernote_key = 0x7f0a0128;
        public static final int umeng_socialize_text_facebook_key = 0x7f0a0129;
        public static final int umeng_socialize_text_flickr_key = 0x7f0a012a;
        public static final int umeng_socialize_text_foursquare_key = 0x7f0a012b;
        public static final int umeng_socialize_text_friend_list = 0x7f0a012c;
        public static final int umeng_socialize_text_googleplus_key = 0x7f0a012d;
        public static final int umeng_socialize_text_instagram_key = 0x7f0a012e;
        public static final int umeng_socialize_text_kakao_key = 0x7f0a012f;
        public static final int umeng_socialize_text_laiwangdynamic_key = 0x7f0a0130;
        public static final int umeng_socialize_text_line_key = 0x7f0a0131;
        public static final int umeng_socialize_text_linkedin_key = 0x7f0a0132;
        public static final int umeng_socialize_text_loading_message = 0x7f0a0133;
        public static final int umeng_socialize_text_login_fail = 0x7f0a0134;
        public static final int umeng_socialize_text_pinterest_key = 0x7f0a0135;
        public static final int umeng_socialize_text_pocket_key = 0x7f0a0136;
        public static final int umeng_socialize_text_qq_key = 0x7f0a0137;
        public static final int umeng_socialize_text_qq_zone_key = 0x7f0a0138;
        public static final int umeng_socialize_text_renren_key = 0x7f0a0139;
        public static final int umeng_socialize_text_sina_key = 0x7f0a013a;
        public static final int umeng_socialize_text_tencent_key = 0x7f0a013b;
        public static final int umeng_socialize_text_tencent_no_connection = 0x7f0a013c;
        public static final int umeng_socialize_text_tencent_no_install = 0x7f0a013d;
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f0a013e;
        public static final int umeng_socialize_text_tencent_version_no_match = 0x7f0a013f;
        public static final int umeng_socialize_text_tumblr_key = 0x7f0a0140;
        public static final int umeng_socialize_text_twitter_key = 0x7f0a0141;
        public static final int umeng_socialize_text_ucenter = 0x7f0a0142;
        public static final int umeng_socialize_text_unauthorize = 0x7f0a0143;
        public static final int umeng_socialize_text_visitor = 0x7f0a0144;
        public static final int umeng_socialize_text_waitting = 0x7f0a0145;
        public static final int umeng_socialize_text_waitting_message = 0x7f0a0146;
        public static final int umeng_socialize_text_waitting_qq = 0x7f0a0147;
        public static final int umeng_socialize_text_waitting_qzone = 0x7f0a0148;
        public static final int umeng_socialize_text_waitting_redirect = 0x7f0a0149;
        public static final int umeng_socialize_text_waitting_share = 0x7f0a014a;
        public static final int umeng_socialize_text_waitting_weixin = 0x7f0a014b;
        public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f0a014c;
        public static final int umeng_socialize_text_waitting_yixin = 0x7f0a014d;
        public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f0a014e;
        public static final int umeng_socialize_text_weixin_circle_key = 0x7f0a014f;
        public static final int umeng_socialize_text_weixin_key = 0x7f0a0150;
        public static final int umeng_socialize_text_whatsapp_key = 0x7f0a0151;
        public static final int umeng_socialize_text_ydnote_key = 0x7f0a0152;
        public static final int umeng_socialize_text_yixin_key = 0x7f0a0153;
        public static final int umeng_socialize_text_yixincircle_key = 0x7f0a0154;
        public static final int umeng_socialize_tip_blacklist = 0x7f0a0155;
        public static final int umeng_socialize_tip_loginfailed = 0x7f0a0156;
        public static final int umeng_socialize_ucenter_login_title_guide = 0x7f0a0157;
        public static final int umeng_socialize_ucenter_login_title_platform = 0x7f0a0158;
    }

    public static final class id {
        public static final int progress_bar_parent = 0x7f1006bf;
        public static final int umeng_socialize_alert_body = 0x7f1006b3;
        public static final int umeng_socialize_alert_button = 0x7f1006b5;
        public static final int umeng_socialize_alert_footer = 0x7f1006b4;
        public static final int umeng_socialize_first_area = 0x7f1006b9;
        public static final int umeng_socialize_first_area_title = 0x7f1006b8;
        public static final int umeng_socialize_follow = 0x7f1006bd;
        public static final int umeng_socialize_follow_check = 0x7f1006be;
        public static final int umeng_socialize_follow_layout = 0x7f1006c3;
        public static final int umeng_socialize_full_alert_dialog_divider = 0x7f100390;
        public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f10038d;
        public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f10038f;
        public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f10038e;
        public static final int umeng_socialize_location_ic = 0x7f1006c5;
        public static final int umeng_socialize_location_progressbar = 0x7f1006c6;
        public static final int umeng_socialize_second_area = 0x7f1006bb;
        public static final int umeng_socialize_second_area_title = 0x7f1006ba;
        public static final int umeng_socialize_share_at = 0x7f1006c7;
        public static final int umeng_socialize_share_bottom_area = 0x7f1006c2;
        public static final int umeng_socialize_share_edittext = 0x7f1006cc;
        public static final int umeng_socialize_share_image = 0x7f1006c8;
        public static final int umeng_socialize_share_location = 0x7f1006c4;
        public static final int umeng_socialize_share_previewImg = 0x7f1006c9;
        public static final int umeng_socialize_share_previewImg_progressbar = 0x7f1006cb;
        public static final int umeng_socialize_share_previewImg_remove = 0x7f1006ca;
        public static final int umeng_socialize_share_root = 0x7f1006c0;
        public static final int umeng_socialize_share_titlebar = 0x7f1006c1;
        public static final int umeng_socialize_share_word_num = 0x7f1006cd;
        public static final int umeng_socialize_shareboard_image = 0x7f1006ce;
        public static final int umeng_socialize_shareboard_pltform_name = 0x7f1006cf;
        public static final int umeng_socialize_spinner_img = 0x7f1006d0;
        public static final int umeng_socialize_spinner_txt = 0x7f1006d1;
        public static final int umeng_socialize_tipinfo = 0x7f1006b2;
        public static final int umeng_socialize_title = 0x7f1006b6;
        public static final int umeng_socialize_title_bar_leftBt = 0x7f1006d2;
        public static final int umeng_socialize_title_bar_middleTv = 0x7f1006d3;
        public static final int umeng_socialize_title_bar_middle_tab = 0x7f1006d4;
        public static final int umeng_socialize_title_bar_rightBt = 0x7f1006d7;
        public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f1006d8;
        public static final int umeng_socialize_title_middle_left = 0x7f1006d5;
        public static final int umeng_socialize_title_middle_right = 0x7f1006d6;
        public static final int umeng_socialize_titlebar = 0x7f1006bc;
        public static final int umeng_xp_ScrollView = 0x7f1006b7;
        public static final int webView = 0x7f10018b;


    }

    public static final class layout {
        public static final int umeng_socialize_base_alert_dialog = 0x7f0401d5;
        public static final int umeng_socialize_base_alert_dialog_button = 0x7f0401d6;
        public static final int umeng_socialize_failed_load_page = 0x7f0401d7;
        public static final int umeng_socialize_full_alert_dialog = 0x7f0401d8;
        public static final int umeng_socialize_full_alert_dialog_item = 0x7f0401d9;
        public static final int umeng_socialize_full_curtain = 0x7f0401da;
        public static final int umeng_socialize_oauth_dialog = 0x7f0401db;
        public static final int umeng_socialize_post_share = 0x7f0401dc;
        public static final int umeng_socialize_shareboard_item = 0x7f0401dd;
        public static final int umeng_socialize_simple_spinner_item = 0x7f0401de;
        public static final int umeng_socialize_titile_bar = 0x7f0401df;
    }

    public static final class drawable {
        public static final int gradient = 0x7f0200ee;
        public static final int ic_logo;

        public static final int sina_web_default = 0x7f020369;
    //umeng_socialize
        public static final int umeng_socialize_action_back = 0x7f020370;
        public static final int umeng_socialize_action_back_normal = 0x7f020371;
        public static final int umeng_socialize_action_back_selected = 0x7f020372;
        public static final int umeng_socialize_at_button = 0x7f020373;
        public static final int umeng_socialize_at_normal = 0x7f020374;
        public static final int umeng_socialize_at_selected = 0x7f020375;
        public static final int umeng_socialize_bind_bg = 0x7f020376;
        public static final int umeng_socialize_button_blue = 0x7f020377;
        public static final int umeng_socialize_button_grey = 0x7f020378;
        public static final int umeng_socialize_button_grey_blue = 0x7f020379;
        public static final int umeng_socialize_button_login = 0x7f02037a;
        public static final int umeng_socialize_button_login_normal = 0x7f02037b;
        public static final int umeng_socialize_button_login_pressed = 0x7f02037c;
        public static final int umeng_socialize_button_red = 0x7f02037d;
        public static final int umeng_socialize_button_red_blue = 0x7f02037e;
        public static final int umeng_socialize_button_white = 0x7f02037f;
        public static final int umeng_socialize_button_white_blue = 0x7f020380;
        public static final int umeng_socialize_default_avatar = 0x7f020381;
        public static final int umeng_socialize_douban_off = 0x7f020382;
        public static final int umeng_socialize_douban_on = 0x7f020383;
        public static final int umeng_socialize_facebook = 0x7f020384;
        public static final int umeng_socialize_fetch_image = 0x7f020385;
        public static final int umeng_socialize_follow_check = 0x7f020386;
        public static final int umeng_socialize_follow_off = 0x7f020387;
        public static final int umeng_socialize_follow_on = 0x7f020388;
        public static final int umeng_socialize_google = 0x7f020389;
        public static final int umeng_socialize_light_bar_bg = 0x7f02038a;
        public static final int umeng_socialize_light_bar_bg_pad = 0x7f02038b;
        public static final int umeng_socialize_location_ic = 0x7f02038c;
        public static final int umeng_socialize_location_off = 0x7f02038d;
        public static final int umeng_socialize_location_on = 0x7f02038e;
        public static final int umeng_socialize_nav_bar_bg = 0x7f02038f;
        public static final int umeng_socialize_nav_bar_bg_pad = 0x7f020390;
        public static final int umeng_socialize_oauth_check = 0x7f020391;
        public static final int umeng_socialize_oauth_check_off = 0x7f020392;
        public static final int umeng_socialize_oauth_check_on = 0x7f020393;
        public static final int umeng_socialize_qq_off = 0x7f020394;
        public static final int umeng_socialize_qq_on = 0x7f020395;
        public static final int umeng_socialize_qzone_off = 0x7f020396;
        public static final int umeng_socialize_qzone_on = 0x7f020397;
        public static final int umeng_socialize_refersh = 0x7f020398;
        public static final int umeng_socialize_renren_off = 0x7f020399;
        public static final int umeng_socialize_renren_on = 0x7f02039a;
        public static final int umeng_socialize_search_icon = 0x7f02039b;
        public static final int umeng_socialize_shape_solid_black = 0x7f02039c;
        public static final int umeng_socialize_shape_solid_grey = 0x7f02039d;
        public static final int umeng_socialize_share_music = 0x7f02039e;
        public static final int umeng_socialize_share_pic = 0x7f02039f;
        public static final int umeng_socialize_share_to_button = 0x7f0203a0;
        public static final int umeng_socialize_share_transparent_corner = 0x7f0203a1;
        public static final int umeng_socialize_share_video = 0x7f0203a2;
        public static final int umeng_socialize_shareboard_item_background = 0x7f0203a3;
        public static final int umeng_socialize_sidebar_normal = 0x7f0203a4;
        public static final int umeng_socialize_sidebar_selected = 0x7f0203a5;
        public static final int umeng_socialize_sidebar_selector = 0x7f0203a6;
        public static final int umeng_socialize_sina_off = 0x7f0203a7;
        public static final int umeng_socialize_sina_on = 0x7f0203a8;
        public static final int umeng_socialize_sms = 0x7f0203a9;
        public static final int umeng_socialize_title_back_bt = 0x7f0203aa;
        public static final int umeng_socialize_title_back_bt_normal = 0x7f0203ab;
        public static final int umeng_socialize_title_back_bt_selected = 0x7f0203ac;
        public static final int umeng_socialize_title_right_bt = 0x7f0203ad;
        public static final int umeng_socialize_title_right_bt_normal = 0x7f0203ae;
        public static final int umeng_socialize_title_right_bt_selected = 0x7f0203af;
        public static final int umeng_socialize_title_tab_button_left = 0x7f0203b0;
        public static final int umeng_socialize_title_tab_button_right = 0x7f0203b1;
        public static final int umeng_socialize_title_tab_left_normal = 0x7f0203b2;
        public static final int umeng_socialize_title_tab_left_pressed = 0x7f0203b3;
        public static final int umeng_socialize_title_tab_right_normal = 0x7f0203b4;
        public static final int umeng_socialize_title_tab_right_pressed = 0x7f0203b5;
        public static final int umeng_socialize_twitter = 0x7f0203b6;
        public static final int umeng_socialize_tx_off = 0x7f0203b7;
        public static final int umeng_socialize_tx_on = 0x7f0203b8;
        public static final int umeng_socialize_wechat = 0x7f0203b9;
        public static final int umeng_socialize_wechat_gray = 0x7f0203ba;
        public static final int umeng_socialize_window_shadow_pad = 0x7f0203bb;
        public static final int umeng_socialize_wxcircle = 0x7f0203bc;
        public static final int umeng_socialize_wxcircle_gray = 0x7f0203bd;
        public static final int umeng_socialize_x_button = 0x7f0203be;

        static {
            ic_logo = 0x7f020104;
        }
    }

    public static final class dimen {

        public static final int activity_horizontal_margin = 0x7f090405;
        public static final int activity_vertical_margin = 0x7f09043f;
        public static final int alphabet_size = 0x7f090440;
        public static final int umeng_socialize_pad_window_height = 0x7f090524;
        public static final int umeng_socialize_pad_window_width = 0x7f090525;

    }

}
