/*
 * Holds integer view IDs for the module's layouts, one public static field per name, used to find
 * views and to tell which view raised an event. As in the other resource classes here, the fields
 * are not final, so comparisons against them are written with if and else rather than switch.
 */
package com.cydalin.telberel;

public final class R$id {
    /**
     * The list is in alphabetical order with strictly increasing values, so each ID matches at
     * most one name. Gaps such as btn_delete at 2131361942 to btn_download at 2131361948 mean a
     * position in the list cannot be turned into a value.
     */
    public static int btn_cancel_send = 2131361940;
    public static int btn_delete = 2131361942;
    public static int btn_download = 2131361948;
    public static int btn_got_it = 2131361949;
    public static int btn_send = 2131361958;
    public static int btn_setting = 2131361959;
    public static int checkbox = 2131361985;
    public static int checkimage = 2131361987;
    public static int cl_item = 2131362001;
    public static int cl_pin_tip = 2131362004;
    public static int cl_pwd = 2131362005;
    public static int cl_success = 2131362007;
    public static int clickview = 2131362013;
    public static int cons_layout = 2131362024;
    public static int dialog_btn_cancel = 2131362068;
    public static int dialog_btn_ok = 2131362069;
    public static int dialog_cut_line = 2131362075;
    public static int dialog_iv_check = 2131362078;
    public static int dialog_iv_title = 2131362079;
    public static int dialog_layout = 2131362080;
    public static int dialog_ll_check = 2131362081;
    public static int dialog_tv_check = 2131362086;
    public static int dialog_tv_info = 2131362088;
    public static int dialog_tv_title = 2131362089;
    /**
     * et_pwd1 to et_pwd4 are one apart, 2131362133 to 2131362136, yet nothing here promises that
     * spacing, so each is read by its own field rather than by adding an offset to et_pwd1.
     */
    public static int et_pwd1 = 2131362133;
    public static int et_pwd2 = 2131362134;
    public static int et_pwd3 = 2131362135;
    public static int et_pwd4 = 2131362136;
    public static int fl_navigation = 2131362219;
    public static int head_item = 2131362258;
    public static int headid = 2131362260;
    public static int icon = 2131362270;
    public static int image = 2131362280;
    public static int itemid = 2131362308;
    public static int iv_add = 2131362318;
    public static int iv_back = 2131362332;
    public static int iv_check = 2131362341;
    public static int iv_close = 2131362344;
    public static int iv_icon = 2131362365;
    public static int iv_secret_space = 2131362390;
    public static int iv_secret_space_add = 2131362391;
    public static int iv_space_tip = 2131362395;
    public static int iv_src = 2131362396;
    public static int iv_success = 2131362402;
    public static int layout_secret_space = 2131362427;
    public static int linerarLayout = 2131362441;
    public static int ll_album = 2131362451;
    public static int ll_camera = 2131362454;
    public static int ll_data = 2131362460;
    public static int ll_input = 2131362466;
    /**
     * The same holds for ll_pwd1 to ll_pwd4 at 2131362477 to 2131362480. They are a separate set
     * from et_pwd1 to et_pwd4 and share no values with it.
     */
    public static int ll_pwd1 = 2131362477;
    public static int ll_pwd2 = 2131362478;
    public static int ll_pwd3 = 2131362479;
    public static int ll_pwd4 = 2131362480;
    public static int ll_space_tip = 2131362484;
    public static int ll_tab_bg = 2131362488;
    public static int ll_tip_settings = 2131362489;
    public static int ll_tip_top = 2131362490;
    public static int ll_tv_box = 2131362493;
    public static int navigation_bar = 2131362589;
    public static int recycler = 2131362676;
    public static int rl_icon = 2131362697;
    public static int rv_data = 2131362717;
    public static int rv_list = 2131362721;
    /**
     * send_file_info, send_file_size, send_menu_layout and send_panel also run one apart, from
     * 2131362773 to 2131362776, under the same rule.
     */
    public static int send_file_info = 2131362773;
    public static int send_file_size = 2131362774;
    public static int send_menu_layout = 2131362775;
    public static int send_panel = 2131362776;
    public static int sl = 2131362811;
    public static int status_bar = 2131362853;
    public static int swipeRefreshLayout = 2131362865;
    public static int tabs = 2131362871;
    public static int tv_check_status = 2131362963;
    public static int tv_manage = 2131363018;
    public static int tv_name = 2131363024;
    public static int tv_num = 2131363028;
    public static int tv_pin = 2131363035;
    /**
     * tv_pin, tv_pin_tip1 and tv_pin_tip2 are consecutive at 2131363035 to 2131363037, and so are
     * tv_secret_space through tv_select_all at 2131363058 to 2131363061, with the same caveat.
     */
    public static int tv_pin_tip1 = 2131363036;
    public static int tv_pin_tip2 = 2131363037;
    public static int tv_remember_pin = 2131363048;
    public static int tv_secret_space = 2131363058;
    public static int tv_secret_space_tip = 2131363059;
    public static int tv_select = 2131363060;
    public static int tv_select_all = 2131363061;
    public static int tv_size = 2131363064;
    public static int tv_time = 2131363069;
    public static int tv_title = 2131363072;
    public static int tv_toast = 2131363076;
    public static int txt_title = 2131363099;
    public static int vp = 2131363140;
    public static int vp_pager = 2131363141;
}
