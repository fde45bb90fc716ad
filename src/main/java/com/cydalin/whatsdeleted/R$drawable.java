/*
 * Maps drawable resource names to integer identifiers used when setting backgrounds, icons and
 * button states on views. Each field is a public static int that is not final, so it is not a
 * compile-time constant: callers read it at run time, it cannot serve as a switch case label, and
 * any assignment to it changes the value every reader sees. All values share the prefix 0x7f08 and
 * rise strictly in declaration order, which makes a duplicate or misplaced entry easy to spot.
 */
package com.cydalin.whatsdeleted;

/**
 * Declared final and holding no instance state, so it is used only through its statics; its name
 * contains a dollar sign, so Java source refers to it as R$drawable rather than R.drawable.
 */
public final class R$drawable {
    public static int apps_bg_bar_item_img = 0x7f08007d;
    public static int apps_bg_icon_bar = 0x7f08007e;
    public static int apps_bg_icon_bar_null_color = 0x7f08007f;
    public static int apps_bg_modify_item = 0x7f080080;
    public static int apps_bg_modify_item_img = 0x7f080081;
    public static int apps_button_add = 0x7f080082;
    public static int apps_button_focus = 0x7f080083;
    public static int apps_button_normal = 0x7f080084;
    public static int apps_button_unselect = 0x7f080085;
    /**
     * apps_ic32_normal follows 0x7f080085 with 0x7f080087, skipping one number; because of gaps
     * like this, a value cannot be computed from its neighbours.
     */
    public static int apps_ic32_normal = 0x7f080087;
    public static int apps_ic48_normal = 0x7f080088;
    public static int apps_ic_add = 0x7f080089;
    public static int apps_tab_layout_tab_status_select = 0x7f08008a;
    public static int apps_tab_layout_tab_status_unselect = 0x7f08008b;
    public static int bg_apps_bar_select = 0x7f08009f;
    public static int bg_apps_bar_unselect = 0x7f0800a0;
    public static int bg_apps_newbie_guide = 0x7f0800a2;
    public static int bg_apps_search = 0x7f0800a3;
    public static int bg_apps_tab_layout = 0x7f0800a5;
    public static int bg_apps_tab_layout_tabs = 0x7f0800a6;
    public static int bg_btn_next = 0x7f0800ac;
    public static int bg_dialog_btn_delete = 0x7f0800b7;
    public static int bg_homepage = 0x7f0800d0;
    public static int bg_keyword_guide = 0x7f0800d4;
    public static int bg_pop_window = 0x7f0800d8;
    public static int bg_title_bar = 0x7f0800e8;
    public static int bg_wa_btn_allow = 0x7f0800f0;
    /**
     * The two btn_next_state_enable fields are separate identifiers, 0x7f080111 and 0x7f080112;
     * code that picks a state must name the field it wants rather than add an offset to the other
     * one.
     */
    public static int btn_next_state_enable_false = 0x7f080111;
    public static int btn_next_state_enable_true = 0x7f080112;
    public static int empty_chat_search = 0x7f080165;
    public static int ic32_apps_manage = 0x7f0801bd;
    public static int ic_apps_select = 0x7f0801c0;
    public static int ic_apps_select_title_bar = 0x7f0801c1;
    public static int ic_chat_deleted = 0x7f0801df;
    public static int ic_chat_deleted_preview = 0x7f0801e0;
    public static int ic_edit_clear = 0x7f0801f7;
    public static int ic_edit_search = 0x7f0801f8;
    public static int ic_guide_apps_bar = 0x7f080230;
    /**
     * The ic_guide_apps_bar suffixes do not match value offsets: ic_guide_apps_bar1_0 is
     * 0x7f080231 while ic_guide_apps_bar2_0 is 0x7f080234, so iterate over the named fields rather
     * than adding to a base id.
     */
    public static int ic_guide_apps_bar1_0 = 0x7f080231;
    public static int ic_guide_apps_bar1_1 = 0x7f080232;
    public static int ic_guide_apps_bar1_2 = 0x7f080233;
    public static int ic_guide_apps_bar2_0 = 0x7f080234;
    public static int ic_guide_apps_bar4_0 = 0x7f080235;
    public static int ic_guide_apps_bar4_1 = 0x7f080236;
    public static int ic_guide_apps_bar4_2 = 0x7f080237;
    public static int ic_guide_apps_bar4_3 = 0x7f080238;
    public static int ic_notification_dr_fone = 0x7f08026c;
    public static int ic_recovery_filter_pop = 0x7f0802b1;
    public static int ic_recovery_filter_pop_tab_focused = 0x7f0802b2;
    public static int ic_video_play = 0x7f0802c9;
    public static int ic_whatsapp_battery = 0x7f0802cd;
    public static int icon32_nav_file_transfer = 0x7f0802e5;
    public static int icon_top_activated = 0x7f080307;
    /**
     * isdeleted is an ordinary int field despite its boolean-looking name; it holds the identifier
     * 0x7f08031f, not a flag.
     */
    public static int isdeleted = 0x7f08031f;
    public static int selector_checkbox_deleted = 0x7f08039d;
    public static int shape_chat_nomal = 0x7f0803a2;
    public static int shape_chat_unread = 0x7f0803a3;
    public static int shape_deleted_edit_text = 0x7f0803a4;
    public static int shape_edit_cursor = 0x7f0803a5;
    public static int text_underline = 0x7f0803bd;
    /**
     * The wa_ block runs without gaps from 0x7f0803e0 to 0x7f0803fd, thirty entries, with one
     * field per value and no repeats.
     */
    public static int wa_chkall_off24 = 0x7f0803e0;
    public static int wa_chkall_on24 = 0x7f0803e1;
    public static int wa_document = 0x7f0803e2;
    public static int wa_frame_48096050 = 0x7f0803e3;
    public static int wa_guide1 = 0x7f0803e4;
    public static int wa_guide2 = 0x7f0803e5;
    public static int wa_guide3 = 0x7f0803e6;
    public static int wa_guide4 = 0x7f0803e7;
    public static int wa_guide5 = 0x7f0803e8;
    public static int wa_ic_back_white = 0x7f0803e9;
    public static int wa_ic_bg_voice_1 = 0x7f0803ea;
    public static int wa_icon32_access_battery = 0x7f0803eb;
    public static int wa_icon32_access_files = 0x7f0803ec;
    public static int wa_icon32_access_notification = 0x7f0803ed;
    public static int wa_icon32_access_storage = 0x7f0803ee;
    public static int wa_icon32_close_wa = 0x7f0803ef;
    public static int wa_icon32_delete_disabled = 0x7f0803f0;
    public static int wa_icon32_guide = 0x7f0803f1;
    public static int wa_icon32_play = 0x7f0803f2;
    public static int wa_icon32_success = 0x7f0803f3;
    public static int wa_icon48_guide = 0x7f0803f4;
    public static int wa_img_device_connection_step1 = 0x7f0803f5;
    public static int wa_img_huawei_connection_step1 = 0x7f0803f6;
    public static int wa_img_huawei_connection_step1_1 = 0x7f0803f7;
    public static int wa_img_huawei_connection_step1_2 = 0x7f0803f8;
    public static int wa_img_nochat = 0x7f0803f9;
    public static int wa_img_nomedia = 0x7f0803fa;
    public static int wa_mark_gif = 0x7f0803fb;
    public static int wa_user = 0x7f0803fc;
    public static int wa_video = 0x7f0803fd;
    public static int ws_del_status_bar_bg = 0x7f080402;
    /**
     * Field names here are in sorted order and their values rise with them; the wutsapper_ block
     * from 0x7f080403 to 0x7f08041b ends the class.
     */
    public static int wutsapper_button_delete = 0x7f080403;
    public static int wutsapper_button_delete_icon = 0x7f080404;
    public static int wutsapper_button_delete_text_color = 0x7f080405;
    public static int wutsapper_button_gray = 0x7f080406;
    public static int wutsapper_ic_connect_fail = 0x7f080407;
    public static int wutsapper_ic_right_with_green = 0x7f080408;
    public static int wutsapper_normal_button = 0x7f080409;
    public static int wutsapper_normal_button_font_color_gray = 0x7f08040a;
    public static int wutsapper_normal_button_fontcolor = 0x7f08040b;
    public static int wutsapper_shape_backup_dialog_bg = 0x7f08040c;
    public static int wutsapper_shape_button = 0x7f08040d;
    public static int wutsapper_shape_button_delete_bebec8 = 0x7f08040e;
    public static int wutsapper_shape_button_delete_ff2d55 = 0x7f08040f;
    public static int wutsapper_shape_button_down = 0x7f080410;
    public static int wutsapper_shape_button_gray = 0x7f080411;
    public static int wutsapper_shape_button_gray_down = 0x7f080412;
    public static int wutsapper_shape_button_gray_focused = 0x7f080413;
    public static int wutsapper_shape_button_gray_un_enable = 0x7f080414;
    public static int wutsapper_shape_button_touch = 0x7f080415;
    public static int wutsapper_shape_button_un_enable = 0x7f080416;
    public static int wutsapper_shape_feedback_input = 0x7f080417;
    public static int wutsapper_shape_input_error = 0x7f080418;
    public static int wutsapper_shape_login_input_focused = 0x7f080419;
    public static int wutsapper_shape_success_toast_bg = 0x7f08041a;
    public static int wutsapper_toast_dialog_bg = 0x7f08041b;
}
