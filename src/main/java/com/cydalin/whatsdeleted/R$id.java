/*
 * Maps view id names to integer identifiers that code uses to find widgets and containers inside
 * inflated layouts. With 182 fields it is the largest table here; every value starts with 0x7f0a
 * and values rise strictly in listing order, so each name maps to one distinct number within this
 * class. The same name can still appear in another resource class with another value, so which
 * class a field is read from matters as much as its name.
 */
package com.cydalin.whatsdeleted;

/**
 * Declared final and not nested, so Java source refers to it as R$id; its implicit constructor
 * creates an empty object, and all state lives in the static fields.
 */
public final class R$id {
    /**
     * Under the Android packing of resource ids, 0x7f0a005a splits into package byte 0x7f, type
     * byte 0x0a and entry 0x005a; only the entry part differs among the fields of this class.
     */
    public static int ad_view_container = 0x7f0a005a;
    public static int apps_chat_name = 0x7f0a0069;
    public static int apps_newbie_guide1 = 0x7f0a006a;
    public static int apps_newbie_guide2 = 0x7f0a006b;
    public static int apps_newbie_guide3_permission = 0x7f0a006c;
    public static int apps_newbie_guide4 = 0x7f0a006d;
    public static int apps_select_app = 0x7f0a006e;
    /**
     * These fields are not final, so they are not constant expressions: a switch on a clicked
     * view's id cannot use btn_add or its siblings as case labels and must compare with if or
     * else-if instead.
     */
    public static int btn_add = 0x7f0a0091;
    public static int btn_back = 0x7f0a0092;
    public static int btn_delete_apps = 0x7f0a0097;
    public static int btn_dialog_cancel = 0x7f0a0099;
    public static int btn_dialog_ok = 0x7f0a009a;
    public static int btn_done = 0x7f0a009b;
    public static int btn_got_it = 0x7f0a009d;
    public static int btn_guide = 0x7f0a009f;
    public static int btn_next = 0x7f0a00a0;
    public static int btn_ok = 0x7f0a00a1;
    public static int btn_permission = 0x7f0a00a3;
    public static int card_view = 0x7f0a00b3;
    public static int cb_deleted_check = 0x7f0a00b6;
    public static int check_box = 0x7f0a00c0;
    public static int circleProgressBar = 0x7f0a00c6;
    public static int cl_auto_start = 0x7f0a00c9;
    public static int cl_files_access = 0x7f0a00cf;
    public static int cons_layout = 0x7f0a00e8;
    public static int cons_layout_main = 0x7f0a00ea;
    public static int custom_widget_delete = 0x7f0a00f9;
    public static int custom_widget_input = 0x7f0a00fa;
    public static int cv_gif = 0x7f0a00fc;
    public static int cv_picture = 0x7f0a00fd;
    public static int cv_video = 0x7f0a00fe;
    public static int delete_chat = 0x7f0a010b;
    public static int dialog_btn_cancel = 0x7f0a0114;
    public static int dialog_btn_ok = 0x7f0a0115;
    public static int dialog_iv_title = 0x7f0a011f;
    public static int dialog_tv_info = 0x7f0a0128;
    public static int dialog_tv_title = 0x7f0a0129;
    public static int et_input_lang = 0x7f0a0153;
    public static int et_keyword = 0x7f0a0154;
    public static int et_search_name = 0x7f0a0159;
    public static int fl_back = 0x7f0a01a7;
    public static int fl_navigation = 0x7f0a01ab;
    public static int fl_title_bar = 0x7f0a01ae;
    public static int fr_et_shadow = 0x7f0a01b6;
    public static int fr_keyword = 0x7f0a01b8;
    public static int fr_tip = 0x7f0a01b9;
    public static int fragment_container = 0x7f0a01ba;
    public static int frame_layout = 0x7f0a01be;
    public static int ic_permission = 0x7f0a01dd;
    public static int iv = 0x7f0a0205;
    public static int iv_add = 0x7f0a020e;
    /**
     * The iv_allow_ fields for auto start, battery, files, notification and storage take five
     * consecutive values, 0x7f0a020f to 0x7f0a0213; the matching tv_allow_ fields also run
     * consecutively, 0x7f0a0488 to 0x7f0a048c, in the same name order.
     */
    public static int iv_allow_auto_start = 0x7f0a020f;
    public static int iv_allow_battery = 0x7f0a0210;
    public static int iv_allow_files = 0x7f0a0211;
    public static int iv_allow_notification = 0x7f0a0212;
    public static int iv_allow_storage = 0x7f0a0213;
    public static int iv_ann = 0x7f0a0216;
    public static int iv_app_add = 0x7f0a0217;
    public static int iv_app_icon = 0x7f0a0218;
    public static int iv_auto_start_left = 0x7f0a021b;
    public static int iv_back = 0x7f0a021c;
    public static int iv_battery_left = 0x7f0a021f;
    public static int iv_chat_icon = 0x7f0a0224;
    public static int iv_close = 0x7f0a0228;
    public static int iv_delete = 0x7f0a022d;
    public static int iv_delete_status = 0x7f0a022e;
    public static int iv_edit = 0x7f0a0232;
    public static int iv_empty = 0x7f0a0233;
    public static int iv_files_left = 0x7f0a0236;
    public static int iv_files_right = 0x7f0a0237;
    public static int iv_icon = 0x7f0a023d;
    public static int iv_line = 0x7f0a0242;
    public static int iv_manage = 0x7f0a0245;
    public static int iv_notification_left = 0x7f0a0248;
    public static int iv_picture = 0x7f0a024b;
    public static int iv_point = 0x7f0a024e;
    public static int iv_search = 0x7f0a0254;
    public static int iv_search_icon = 0x7f0a0255;
    public static int iv_select = 0x7f0a0258;
    public static int iv_storage_left = 0x7f0a025f;
    public static int iv_storage_right = 0x7f0a0260;
    public static int iv_unread = 0x7f0a0268;
    public static int iv_video = 0x7f0a026a;
    public static int iv_video_play = 0x7f0a026b;
    public static int line_chat = 0x7f0a0286;
    public static int ll = 0x7f0a028c;
    /**
     * ll_1 to ll_5 take consecutive values 0x7f0a028d to 0x7f0a0291, so ll_1 + 2 equals ll_3 in
     * this table, but nothing in the class enforces that, so reading the fields by name keeps such
     * code correct.
     */
    public static int ll_1 = 0x7f0a028d;
    public static int ll_2 = 0x7f0a028e;
    public static int ll_3 = 0x7f0a028f;
    public static int ll_4 = 0x7f0a0290;
    public static int ll_5 = 0x7f0a0291;
    public static int ll_activity_bg = 0x7f0a0292;
    public static int ll_apps_title_bar = 0x7f0a0294;
    public static int ll_audio_content = 0x7f0a0295;
    public static int ll_chat_content = 0x7f0a0297;
    public static int ll_chat_list = 0x7f0a0298;
    public static int ll_chat_list_apps = 0x7f0a0299;
    public static int ll_check_permission = 0x7f0a029b;
    public static int ll_empty = 0x7f0a029e;
    public static int ll_guide_apps_bar = 0x7f0a02a1;
    public static int ll_search = 0x7f0a02b2;
    public static int ll_select_bar = 0x7f0a02b3;
    public static int ll_view = 0x7f0a02be;
    public static int ln_lay_guide_page_help = 0x7f0a02bf;
    public static int ln_lay_guide_page_per = 0x7f0a02c0;
    public static int ln_lay_item = 0x7f0a02c1;
    public static int ln_lay_use_it = 0x7f0a02c2;
    public static int lov_play = 0x7f0a02cb;
    public static int nav_app_host_fragment = 0x7f0a0316;
    /**
     * nav_apps_transfer here is 0x7f0a0317, while the field of the same name in R$navigation is
     * 0x7f110000; passing the view id where a graph id is expected still compiles, since both are
     * plain int.
     */
    public static int nav_apps_transfer = 0x7f0a0317;
    public static int nav_graph = 0x7f0a0319;
    /**
     * nav_msg_newbie_guide likewise differs from its R$navigation namesake: 0x7f0a031b here
     * against 0x7f110001 there.
     */
    public static int nav_msg_newbie_guide = 0x7f0a031b;
    public static int navigation = 0x7f0a031c;
    public static int navigation_bar = 0x7f0a031d;
    public static int nsv_layout = 0x7f0a0333;
    public static int pcl_layout = 0x7f0a034d;
    public static int pop_apps = 0x7f0a035f;
    public static int refresh_layout = 0x7f0a0377;
    public static int rv_apps = 0x7f0a0398;
    public static int rv_chat = 0x7f0a0399;
    public static int rv_chat_detail = 0x7f0a039a;
    public static int rv_chat_search = 0x7f0a039b;
    public static int rv_keys = 0x7f0a039f;
    public static int rv_list = 0x7f0a03a1;
    public static int select_view = 0x7f0a03d2;
    public static int sl = 0x7f0a03fb;
    public static int space_view = 0x7f0a040a;
    public static int space_view_app_bar = 0x7f0a040b;
    public static int status_bar = 0x7f0a0425;
    /**
     * tab_1 and tab_2 are 0x7f0a0434 and 0x7f0a0435 and are followed directly by tab_layout and
     * tabs, so the numbered tabs form a run of only two.
     */
    public static int tab_1 = 0x7f0a0434;
    public static int tab_2 = 0x7f0a0435;
    public static int tab_layout = 0x7f0a0436;
    public static int tabs = 0x7f0a0437;
    public static int tv = 0x7f0a0476;
    /**
     * tvTitle and tvToast take 0x7f0a0481 and 0x7f0a0482, between the tv entries and
     * tv_allow_auto_start; they are distinct fields from tv_title (0x7f0a0500) and tv_toast
     * (0x7f0a0504) further down.
     */
    public static int tvTitle = 0x7f0a0481;
    public static int tvToast = 0x7f0a0482;
    public static int tv_allow_auto_start = 0x7f0a0488;
    public static int tv_allow_battery = 0x7f0a0489;
    public static int tv_allow_files = 0x7f0a048a;
    public static int tv_allow_notification = 0x7f0a048b;
    public static int tv_allow_storage = 0x7f0a048c;
    public static int tv_apps_num = 0x7f0a048d;
    public static int tv_auto_start = 0x7f0a048e;
    public static int tv_battery = 0x7f0a0490;
    public static int tv_chat_name = 0x7f0a0491;
    public static int tv_check_permission = 0x7f0a0492;
    public static int tv_connect_failed = 0x7f0a0494;
    public static int tv_content = 0x7f0a0497;
    public static int tv_desc = 0x7f0a049d;
    public static int tv_dialog_msg = 0x7f0a04a0;
    public static int tv_divider = 0x7f0a04a1;
    public static int tv_document_name = 0x7f0a04a2;
    public static int tv_duration = 0x7f0a04a3;
    public static int tv_empty_tip = 0x7f0a04a8;
    public static int tv_empty_title = 0x7f0a04a9;
    public static int tv_error_tip = 0x7f0a04ad;
    public static int tv_files = 0x7f0a04b1;
    public static int tv_guide_page_title = 0x7f0a04b5;
    public static int tv_how_to_use = 0x7f0a04b9;
    public static int tv_info = 0x7f0a04bc;
    public static int tv_key = 0x7f0a04c2;
    public static int tv_keyword = 0x7f0a04c3;
    public static int tv_label = 0x7f0a04c4;
    public static int tv_notification = 0x7f0a04d2;
    public static int tv_notification_sub = 0x7f0a04d3;
    public static int tv_num = 0x7f0a04d4;
    public static int tv_remove = 0x7f0a04e9;
    public static int tv_select = 0x7f0a04f4;
    public static int tv_sender = 0x7f0a04f6;
    public static int tv_storage = 0x7f0a04fb;
    public static int tv_time = 0x7f0a04fd;
    public static int tv_title = 0x7f0a0500;
    public static int tv_toast = 0x7f0a0504;
    public static int tv_unread_num = 0x7f0a050b;
    public static int tv_wait_to_item = 0x7f0a0512;
    public static int underline = 0x7f0a0521;
    public static int viewCenter = 0x7f0a052b;
    public static int view_files_line = 0x7f0a0532;
    public static int view_line_auto_start = 0x7f0a0535;
    public static int view_pager = 0x7f0a053a;
    public static int vp_pager = 0x7f0a0545;
    /**
     * ws_del_status_bar_background, 0x7f0a055a, is the highest id and ends the table; a drawable
     * named ws_del_status_bar_bg lives in R$drawable with its own value 0x7f080402.
     */
    public static int ws_del_status_bar_background = 0x7f0a055a;
}
