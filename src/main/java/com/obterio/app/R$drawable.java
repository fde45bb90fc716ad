/*
 * Maps 87 drawable names to integer identifiers, one static int field each, so code can name a
 * drawable instead of writing its number. Values rise in ASCII order of the names. For example,
 * ic_app_start_icon (2131231167) comes before icon16_failed (2131231439) because '_' sorts before
 * 'o'. Values are not contiguous, so no identifier can be computed from a neighbour's value plus
 * an offset.
 */
package com.obterio.app;

public final class R$drawable {
    public static int ad = 2131230842;
    public static int authorized_guide = 2131230866;
    public static int avatar32_normal = 2131230867;
    public static int avatar32_vip = 2131230868;
    public static int back_df = 2131230871;
    public static int background_corner_down = 2131230872;
    public static int background_corner_up = 2131230873;
    public static int bg_btn_state_lang_search = 2131230893;
    public static int bg_btn_state_new_folder = 2131230894;
    public static int bg_cart = 2131230896;
    public static int bg_et_shadows_transparent = 2131230916;
    public static int bg_feedback_et_default = 2131230917;
    public static int bg_feedback_et_error = 2131230918;
    public static int bg_feedback_et_input = 2131230919;
    public static int bg_feedback_submit = 2131230921;
    public static int bg_feedback_submit_rel = 2131230922;
    public static int bg_feedback_top = 2131230923;
    public static int bg_free = 2131230924;
    public static int bg_pro = 2131230937;
    public static int bg_recovery_home_newbie_guide = 2131230940;
    public static int bg_recovery_home_newbie_guide_drawable = 2131230941;
    public static int bg_setting_delete_path = 2131230943;
    public static int bg_setting_dialog_et = 2131230944;
    public static int bg_state_et_shadow = 2131230949;
    public static int bg_state_set_lang_et = 2131230950;
    public static int bg_user_center_cart = 2131230956;
    /**
     * btn_bg_cart and the three btn_cart_* fields below are four separate identifiers. Code that
     * shows a cart button in a given state must pick the activated, disabled or normal field
     * itself.
     */
    public static int btn_bg_cart = 2131230982;
    public static int btn_cart_activated = 2131230983;
    public static int btn_cart_disabled = 2131230984;
    public static int btn_cart_normal = 2131230985;
    public static int btn_slip = 2131231002;
    /**
     * default_label_bg and label_bg further down are distinct identifiers with different values.
     */
    public static int default_label_bg = 2131231059;
    public static int divider_setting_path = 2131231071;
    public static int ic_app_start_icon = 2131231167;
    public static int ic_choose_v416 = 2131231203;
    public static int ic_close = 2131231208;
    public static int ic_label_new = 2131231325;
    public static int ic_lang_not_found = 2131231326;
    public static int ic_launcher_app = 2131231329;
    public static int ic_required = 2131231413;
    public static int ic_sales = 2131231414;
    public static int ic_user_center_cart_vip = 2131231431;
    public static int icon16_failed = 2131231439;
    public static int icon16_success = 2131231440;
    public static int icon24_feedback = 2131231442;
    public static int icon24_folder = 2131231446;
    public static int icon24_language = 2131231447;
    public static int icon24_recycle = 2131231449;
    public static int icon24_redirect = 2131231450;
    public static int icon24_redirect_setting = 2131231451;
    public static int icon24_setting = 2131231452;
    public static int icon24_share = 2131231453;
    public static int icon24_wa = 2131231455;
    /**
     * Each scan or folder icon comes in two state variants, either normal and disabled or
     * activated and normal. Every variant is its own field, so a state change means reading a
     * different identifier.
     */
    public static int icon32_bin_scan = 2131231457;
    public static int icon32_bin_scan_disabled = 2131231458;
    public static int icon32_create_folder_activated = 2131231459;
    public static int icon32_create_folder_normal = 2131231460;
    public static int icon32_sdcard_scan = 2131231462;
    public static int icon32_sdcard_scan_disabled = 2131231463;
    public static int icon32_wa_activated = 2131231464;
    public static int icon32_wa_normal = 2131231465;
    public static int icon40_free = 2131231471;
    public static int icon40_pro = 2131231483;
    public static int icon40_recover = 2131231484;
    public static int icon56_folder = 2131231493;
    public static int img_none = 2131231512;
    /**
     * The three img_to_qt_* names share a prefix but are independent values. The plain and _big
     * edit variants differ by one: 2131231516 and 2131231517.
     */
    public static int img_to_qt_bg_feedback_input_edit = 2131231516;
    public static int img_to_qt_bg_feedback_input_edit_big = 2131231517;
    public static int img_to_qt_bg_feedback_problem_type = 2131231518;
    public static int label_bg = 2131231522;
    /**
     * label_text_color is declared in this drawable table, not in R$color, so it must be
     * referenced as R$drawable.label_text_color.
     */
    public static int label_text_color = 2131231523;
    public static int menu_item_bg = 2131231548;
    public static int nav = 2131231588;
    public static int no_network_df = 2131231591;
    public static int radius_4d000000_bg = 2131231623;
    /**
     * The three guide steps are separate fields. Their values happen to be consecutive, from
     * 2131231624 to 2131231626.
     */
    public static int re_bin_guide1 = 2131231624;
    public static int re_bin_guide2 = 2131231625;
    public static int re_bin_guide3 = 2131231626;
    /**
     * Four tab icons share the recovery_main_tab_ prefix: top, bin, sdcard and wa. They sit in
     * alphabetical, not visual, order.
     */
    public static int recovery_main_tab_bin_icon = 2131231629;
    public static int recovery_main_tab_sdcard_icon = 2131231630;
    public static int recovery_main_tab_top_icon = 2131231631;
    public static int recovery_main_tab_wa_icon = 2131231632;
    /**
     * The selected and unselected item shapes are separate identifiers. Toggling selection means
     * swapping between these two values.
     */
    public static int shape_feedback_problem_item_select = 2131231654;
    public static int shape_feedback_problem_item_un_select = 2131231655;
    public static int shape_to_qt_bg_feedback_et_default = 2131231662;
    public static int splash_view = 2131231663;
    public static int unloaded_l = 2131231697;
}
