/*
 * Assigns an integer identifier to each of 207 view and element names, one static int field per
 * name. Values rise strictly from 2131361804 to 2131363156 in ASCII order of the names, which is
 * why the all-uppercase names come first. Because the fields are not final, they are not
 * compile-time constants and cannot serve as case labels in a switch statement. Code that branches
 * on an identifier has to compare values with if and else instead.
 */
package com.obterio.app;

public final class R$id {
    /**
     * MULTI, NONE, SINGLE and SINGLE_IRREVOCABLY come first only because uppercase letters sort
     * before lowercase ones. Their values are not consecutive: 2131361804, 806, 813 and 814.
     */
    public static int MULTI = 2131361804;
    public static int NONE = 2131361806;
    public static int SINGLE = 2131361813;
    public static int SINGLE_IRREVOCABLY = 2131361814;
    public static int app_bar = 2131361896;
    public static int btnToNext = 2131361935;
    public static int btnToSkip = 2131361936;
    /**
     * btn_back, ivBack, iv_back and rl_back are four distinct identifiers. Looking one up finds
     * only the element declared with exactly that name. ASCII order puts ivBack (2131362310)
     * before iv_ad (2131362317), because 'B' sorts before '_'.
     */
    public static int btn_back = 2131361938;
    public static int btn_delete_path = 2131361944;
    public static int btn_got_it = 2131361949;
    public static int btn_goto_deep_scan = 2131361950;
    public static int btn_guide = 2131361951;
    public static int btn_permission = 2131361955;
    public static int btn_recovery = 2131361957;
    public static int btn_submit = 2131361960;
    public static int checkbox = 2131361985;
    public static int checkimage = 2131361987;
    public static int cl_audio = 2131361992;
    public static int cl_contact = 2131361995;
    public static int cl_empty = 2131361997;
    public static int cl_files = 2131361998;
    public static int cl_permission_denied = 2131362002;
    public static int cl_photo = 2131362003;
    public static int cl_secret_space = 2131362006;
    public static int cl_video = 2131362009;
    public static int cons_layout = 2131362024;
    public static int coordinator = 2131362033;
    public static int ctl_home_bar = 2131362037;
    /**
     * dialog_btn_cancel and dialog_cancel are separate identifiers, as are dialog_btn_ok and any
     * other ok-like name. Code must use the exact one its element declares.
     */
    public static int dialog_btn_cancel = 2131362068;
    public static int dialog_btn_ok = 2131362069;
    public static int dialog_cancel = 2131362071;
    public static int dialog_cons_layout = 2131362073;
    public static int dialog_edit_text = 2131362076;
    public static int dialog_iv_title = 2131362079;
    public static int dialog_tv_content = 2131362087;
    public static int dialog_tv_info = 2131362088;
    public static int dialog_tv_title = 2131362089;
    /**
     * For email alone there are et_email, tv_email, tv_email_error, view_email and
     * view_bg_et_email, each with its own value. The description and problem fields follow the
     * same pattern.
     */
    public static int et_description = 2131362129;
    public static int et_email = 2131362130;
    public static int et_input_lang = 2131362131;
    /**
     * fill_parent, match_parent and wrap_content are ordinary identifiers here like their
     * neighbours, spread across the range at 2131362196, 2131362519 and 2131363156.
     */
    public static int fill_parent = 2131362196;
    public static int fl_item = 2131362218;
    public static int fl_navigation = 2131362219;
    public static int fl_search = 2131362220;
    public static int frame_cycle_in_date = 2131362236;
    public static int frame_from_type = 2131362237;
    public static int frame_size = 2131362239;
    public static int head_item = 2131362258;
    public static int icon = 2131362270;
    public static int imageView2 = 2131362281;
    /**
     * The item_* group has six names, including singular photo and video as well as apk. The
     * parallel iv_item_*, ll_item_* and tv_item_* groups have only three each: all, photos and
     * videos, in plural.
     */
    public static int item_all = 2131362301;
    public static int item_apk = 2131362302;
    public static int item_audio = 2131362303;
    public static int item_files = 2131362304;
    public static int item_photo = 2131362305;
    public static int item_video = 2131362307;
    public static int ivBack = 2131362310;
    public static int iv_ad = 2131362317;
    public static int iv_authorized_image = 2131362330;
    public static int iv_back = 2131362332;
    public static int iv_background = 2131362333;
    public static int iv_choose = 2131362342;
    public static int iv_close = 2131362344;
    public static int iv_contact = 2131362346;
    public static int iv_cover = 2131362347;
    public static int iv_empty_image = 2131362356;
    public static int iv_filter = 2131362360;
    public static int iv_folder = 2131362362;
    public static int iv_history = 2131362363;
    public static int iv_icon = 2131362365;
    public static int iv_item_all = 2131362366;
    public static int iv_item_photos = 2131362367;
    public static int iv_item_videos = 2131362368;
    public static int iv_keyword = 2131362369;
    public static int iv_loading = 2131362371;
    public static int iv_new_folder = 2131362374;
    public static int iv_pin = 2131362380;
    /**
     * The icon names here do not match the text names at tv_recovery_* one to one. For example,
     * iv_recovery_photo_image pairs by topic with tv_recovery_image, and iv_recovery_video_image
     * pairs with tv_recovery_video.
     */
    public static int iv_recovery_photo_audio = 2131362383;
    public static int iv_recovery_photo_files = 2131362384;
    public static int iv_recovery_photo_image = 2131362385;
    public static int iv_recovery_video_image = 2131362386;
    public static int iv_sales = 2131362387;
    public static int iv_search = 2131362388;
    public static int iv_select_language = 2131362393;
    public static int iv_ss = 2131362397;
    public static int iv_status = 2131362398;
    public static int iv_submit_rel = 2131362401;
    public static int iv_title_icon = 2131362405;
    public static int iv_type = 2131362406;
    public static int labels = 2131362419;
    public static int line = 2131362435;
    public static int line_guide = 2131362439;
    /**
     * linerarLayout is used exactly as spelled. A differently spelled name would be a different
     * field or none at all.
     */
    public static int linerarLayout = 2131362441;
    public static int ll_empty = 2131362462;
    public static int ll_filter = 2131362463;
    public static int ll_filter_bar = 2131362464;
    public static int ll_item = 2131362467;
    public static int ll_item_all = 2131362468;
    public static int ll_item_photos = 2131362469;
    public static int ll_item_videos = 2131362470;
    public static int ll_labels = 2131362471;
    public static int ll_lang = 2131362472;
    public static int ll_loading = 2131362473;
    public static int ll_not_found = 2131362474;
    public static int ll_permission = 2131362476;
    public static int ll_search = 2131362482;
    public static int ll_ss_ie = 2131362485;
    public static int ll_sub = 2131362486;
    public static int ll_submit_rel = 2131362487;
    public static int ll_title_bar = 2131362492;
    public static int ll_tv_box = 2131362493;
    public static int ln_lay_use_it = 2131362499;
    public static int ln_layout = 2131362500;
    public static int loading = 2131362501;
    public static int loading_panel = 2131362502;
    public static int main_drawer_feedback_activity = 2131362513;
    public static int main_drawer_setting = 2131362514;
    public static int main_drawer_share = 2131362515;
    public static int match_parent = 2131362519;
    public static int navigation_bar = 2131362589;
    public static int no_file_image = 2131362602;
    public static int no_file_panel = 2131362603;
    public static int nsv = 2131362610;
    public static int nsv_layout = 2131362611;
    public static int online_error_btn_retry = 2131362618;
    /**
     * page1 is the only numbered page identifier in this table.
     */
    public static int page1 = 2131362624;
    public static int pop_layout2 = 2131362657;
    public static int recover_history = 2131362673;
    public static int rl_back = 2131362694;
    public static int rl_icon = 2131362697;
    public static int rl_user_info = 2131362700;
    public static int rl_vip_bg = 2131362701;
    public static int rv_language = 2131362720;
    public static int rv_list = 2131362721;
    public static int rv_paths = 2131362722;
    public static int rv_recently = 2131362723;
    public static int rv_secret_space = 2131362724;
    public static int splash = 2131362832;
    /**
     * statusBar and status_bar differ by exactly one (2131362852 and 2131362853). Mixing them up
     * gives no obvious sign in the number itself.
     */
    public static int statusBar = 2131362852;
    public static int status_bar = 2131362853;
    public static int swipeRefreshLayout = 2131362865;
    public static int tab_layout = 2131362870;
    public static int tabs = 2131362871;
    /**
     * toolBar, toolImage and toolMainView use camel case with no separator. They sort before tv
     * because 'o' precedes 'v'.
     */
    public static int toolBar = 2131362917;
    public static int toolImage = 2131362918;
    public static int toolMainView = 2131362919;
    public static int tv = 2131362934;
    public static int tvGoToDeepScan = 2131362935;
    /**
     * The four problem-type text identifiers are consecutive apart from a gap after
     * tvGoToDeepScan. Their values run from 2131362938 to 2131362941 in alphabetical order:
     * Complaint, Inquiry, Others, Suggestion.
     */
    public static int tvProblemComplaint = 2131362938;
    public static int tvProblemInquiry = 2131362939;
    public static int tvProblemOthers = 2131362940;
    public static int tvProblemSuggestion = 2131362941;
    public static int tv_check_status = 2131362963;
    public static int tv_contact_tip = 2131362965;
    public static int tv_contact_title = 2131362966;
    public static int tv_cycle_in_date = 2131362969;
    public static int tv_description = 2131362974;
    /**
     * Each *_error identifier is separate from its input's identifier. For example, tv_description
     * (2131362974) and tv_description_error (2131362975) are different values.
     */
    public static int tv_description_error = 2131362975;
    public static int tv_email = 2131362980;
    public static int tv_email_error = 2131362981;
    public static int tv_empty_deep_scan_tip = 2131362983;
    public static int tv_empty_tip = 2131362984;
    public static int tv_file_info = 2131362990;
    public static int tv_from_type = 2131362995;
    public static int tv_how_to_use = 2131363001;
    public static int tv_item_all = 2131363006;
    public static int tv_item_photos = 2131363007;
    public static int tv_item_videos = 2131363009;
    public static int tv_language = 2131363013;
    public static int tv_language_title = 2131363014;
    public static int tv_name = 2131363024;
    public static int tv_path = 2131363031;
    public static int tv_permission_tip = 2131363033;
    public static int tv_problem = 2131363039;
    public static int tv_problem_error = 2131363040;
    public static int tv_recovery_audio = 2131363044;
    public static int tv_recovery_files = 2131363045;
    public static int tv_recovery_image = 2131363046;
    public static int tv_recovery_video = 2131363047;
    public static int tv_save_tip = 2131363053;
    public static int tv_scan_total = 2131363054;
    public static int tv_scanning = 2131363055;
    public static int tv_secret_space = 2131363058;
    public static int tv_select_all = 2131363061;
    public static int tv_size = 2131363064;
    public static int tv_ss_tip = 2131363065;
    public static int tv_ss_title = 2131363066;
    public static int tv_submit_rel = 2131363068;
    public static int tv_title = 2131363072;
    public static int tv_title_deep_scan = 2131363074;
    public static int tv_tutorial_re_bin = 2131363079;
    public static int tv_tutorial_whatsapp = 2131363080;
    public static int tv_upgrade = 2131363084;
    public static int tv_version_code = 2131363086;
    public static int tv_vip = 2131363087;
    public static int tv_vip_tip = 2131363089;
    public static int txt_title = 2131363099;
    public static int underline = 2131363105;
    public static int view_bg_et_description = 2131363118;
    public static int view_bg_et_email = 2131363119;
    public static int view_description = 2131363120;
    public static int view_email = 2131363121;
    public static int view_labels = 2131363124;
    public static int view_problem = 2131363131;
    public static int vp_pager = 2131363141;
    public static int webview = 2131363146;
    /**
     * wrap_content holds the largest value in this table, as its name sorts last.
     */
    public static int wrap_content = 2131363156;
}
