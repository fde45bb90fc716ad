/*
 * Holds integer identifiers for drawable resources, sorted by name with values rising in the same
 * order. Many names come in state groups, such as normal, pressed, selected or disabled variants,
 * each with its own id, so code that changes a view's image by state must pick the matching field
 * for each state. One long run of frame images has consecutive values, so the id for frame n can
 * be computed from the first frame, as traced at that run.
 */
package com.cydalin.common;

public final class R$drawable {
    public static int animation_loading_progress = 2131230843;
    public static int apps_dialog_btn_cancel = 2131230854;
    /**
     * The normal and vip avatar variants are adjacent, 2131230867 and 2131230868; nothing else
     * links them, so code that picks one must name the field.
     */
    public static int avatar32_normal = 2131230867;
    public static int avatar32_vip = 2131230868;
    public static int bg_app_toast = 2131230878;
    public static int bg_apps_btn_done_able = 2131230881;
    public static int bg_apps_select = 2131230884;
    public static int bg_avatar32 = 2131230887;
    public static int bg_back_new = 2131230888;
    public static int bg_back_white_ground = 2131230889;
    public static int bg_btn_add_apps = 2131230890;
    public static int bg_btn_cancel = 2131230891;
    public static int bg_common_white_corner_24 = 2131230901;
    public static int bg_dialog_btn_sure = 2131230904;
    public static int bg_dialog_style_margin16_white_radius16 = 2131230905;
    public static int bg_dialog_style_margin_transparent_24dp = 2131230906;
    public static int bg_dialog_style_margin_white = 2131230907;
    public static int bg_dialog_style_transparent = 2131230909;
    public static int bg_dialog_style_white = 2131230910;
    public static int bg_dialog_style_white_radius16 = 2131230911;
    public static int bg_dialog_white_16dp_margin_16dp = 2131230912;
    public static int bg_dr_fone_vip_back = 2131230913;
    public static int bg_gray_12 = 2131230925;
    public static int bg_guide_tip_16dp = 2131230926;
    public static int bg_keyword_input = 2131230933;
    public static int bg_set_lang_disable_16dp = 2131230942;
    public static int bg_shadow_keyword_input = 2131230945;
    public static int bg_toast_transparent = 2131230954;
    public static int bg_vip_btn_upgrade = 2131230958;
    public static int bg_white_12dp = 2131230962;
    public static int bg_white_16dp = 2131230963;
    /**
     * These four button images take the consecutive values 2131231006 through 2131231009, in the
     * name order focus, normal, selector, unselect.
     */
    public static int button_focus = 2131231006;
    public static int button_normal = 2131231007;
    public static int button_selector = 2131231008;
    public static int button_unselect = 2131231009;
    public static int common_bg_btn_ok = 2131231035;
    public static int cursor = 2131231056;
    public static int dialog_all_file_manage_bg = 2131231066;
    /**
     * The unchecked and checked variants are consecutive, 2131231072 then 2131231073; toggling the
     * check image means swapping between these two fields.
     */
    public static int dr_fone_check_normal = 2131231072;
    public static int dr_fone_check_on = 2131231073;
    /**
     * The plain, blue and red underline variants run 2131231074, 2131231075 and 2131231076; each
     * color variant is a separate id chosen by field name.
     */
    public static int edit_line = 2131231074;
    public static int edit_line_blue = 2131231075;
    public static int edit_line_red = 2131231076;
    public static int gif_mt_loading = 2131231161;
    public static int ic32_apps_search = 2131231166;
    /**
     * Selected sorts before unselected, so the selected image gets the lower id, 2131231170
     * against 2131231171.
     */
    public static int ic_apps_selected = 2131231170;
    public static int ic_apps_unselected = 2131231171;
    public static int ic_back_dr_fone_white = 2131231179;
    public static int ic_back_normal = 2131231180;
    public static int ic_common_black_back = 2131231210;
    public static int ic_enter = 2131231225;
    /**
     * The ic_keys32 select and unselect pair (2131231309, 2131231310) is distinct from the ic_keys
     * select and unselect pair below (2131231315, 2131231316); a state swap should stay within one
     * pair.
     */
    public static int ic_keys32_select = 2131231309;
    public static int ic_keys32_unselect = 2131231310;
    public static int ic_keys_close = 2131231311;
    public static int ic_keys_empty = 2131231312;
    public static int ic_keys_notify = 2131231313;
    public static int ic_keys_notify_empty = 2131231314;
    public static int ic_keys_select = 2131231315;
    public static int ic_keys_unselect = 2131231316;
    public static int ic_keyword = 2131231317;
    public static int ic_keyword_add = 2131231318;
    /**
     * The keyword edit image has three ids: a base one and disable and enable variants,
     * 2131231319, 2131231320 and 2131231321.
     */
    public static int ic_keyword_edit = 2131231319;
    public static int ic_keyword_edit_disable = 2131231320;
    public static int ic_keyword_edit_enable = 2131231321;
    public static int ic_keyword_guide = 2131231322;
    public static int ic_keywords_edit_select_status = 2131231323;
    public static int ic_keywords_select_status = 2131231324;
    /**
     * able sorts before disable, giving the able variant 2131231327 and the disable variant
     * 2131231328.
     */
    public static int ic_lang_search_able = 2131231327;
    public static int ic_lang_search_disable = 2131231328;
    public static int ic_leave_page_dialog = 2131231330;
    /**
     * The 61 progress frames have consecutive ids, so frame n is 2131231345 + (n - 1); for n = 30
     * that gives 2131231374, matching ic_progress_30. The two-digit names keep sort order equal to
     * frame order.
     */
    public static int ic_progress_01 = 2131231345;
    public static int ic_progress_02 = 2131231346;
    public static int ic_progress_03 = 2131231347;
    public static int ic_progress_04 = 2131231348;
    public static int ic_progress_05 = 2131231349;
    public static int ic_progress_06 = 2131231350;
    public static int ic_progress_07 = 2131231351;
    public static int ic_progress_08 = 2131231352;
    public static int ic_progress_09 = 2131231353;
    public static int ic_progress_10 = 2131231354;
    public static int ic_progress_11 = 2131231355;
    public static int ic_progress_12 = 2131231356;
    public static int ic_progress_13 = 2131231357;
    public static int ic_progress_14 = 2131231358;
    public static int ic_progress_15 = 2131231359;
    public static int ic_progress_16 = 2131231360;
    public static int ic_progress_17 = 2131231361;
    public static int ic_progress_18 = 2131231362;
    public static int ic_progress_19 = 2131231363;
    public static int ic_progress_20 = 2131231364;
    public static int ic_progress_21 = 2131231365;
    public static int ic_progress_22 = 2131231366;
    public static int ic_progress_23 = 2131231367;
    public static int ic_progress_24 = 2131231368;
    public static int ic_progress_25 = 2131231369;
    public static int ic_progress_26 = 2131231370;
    public static int ic_progress_27 = 2131231371;
    public static int ic_progress_28 = 2131231372;
    public static int ic_progress_29 = 2131231373;
    public static int ic_progress_30 = 2131231374;
    public static int ic_progress_31 = 2131231375;
    public static int ic_progress_32 = 2131231376;
    public static int ic_progress_33 = 2131231377;
    public static int ic_progress_34 = 2131231378;
    public static int ic_progress_35 = 2131231379;
    public static int ic_progress_36 = 2131231380;
    public static int ic_progress_37 = 2131231381;
    public static int ic_progress_38 = 2131231382;
    public static int ic_progress_39 = 2131231383;
    public static int ic_progress_40 = 2131231384;
    public static int ic_progress_41 = 2131231385;
    public static int ic_progress_42 = 2131231386;
    public static int ic_progress_43 = 2131231387;
    public static int ic_progress_44 = 2131231388;
    public static int ic_progress_45 = 2131231389;
    public static int ic_progress_46 = 2131231390;
    public static int ic_progress_47 = 2131231391;
    public static int ic_progress_48 = 2131231392;
    public static int ic_progress_49 = 2131231393;
    public static int ic_progress_50 = 2131231394;
    public static int ic_progress_51 = 2131231395;
    public static int ic_progress_52 = 2131231396;
    public static int ic_progress_53 = 2131231397;
    public static int ic_progress_54 = 2131231398;
    public static int ic_progress_55 = 2131231399;
    public static int ic_progress_56 = 2131231400;
    public static int ic_progress_57 = 2131231401;
    public static int ic_progress_58 = 2131231402;
    public static int ic_progress_59 = 2131231403;
    public static int ic_progress_60 = 2131231404;
    /**
     * ic_progress_61 is the last frame at 2131231405; the very next id, 2131231406, belongs to
     * ic_questionnaire, so a loop that computes frame ids must stop at 61 or it will load an
     * unrelated image.
     */
    public static int ic_progress_61 = 2131231405;
    public static int ic_questionnaire = 2131231406;
    public static int ic_questionnaire_bg = 2131231407;
    public static int ic_questionnaire_close_normal = 2131231408;
    public static int ic_unread = 2131231430;
    public static int ic_watermark_dr_fone = 2131231436;
    public static int icon32_back = 2131231456;
    /**
     * The normal and press variants of this cancel icon are 2131231489 and 2131231490.
     */
    public static int icon48_cancel_normal = 2131231489;
    public static int icon48_cancel_press = 2131231490;
    public static int illustration_pop = 2131231496;
    public static int img_drfone_rate_close = 2131231505;
    public static int img_drfone_rate_emoji_begin = 2131231506;
    public static int img_drfone_rate_emoji_down = 2131231507;
    public static int img_drfone_rate_emoji_good = 2131231508;
    /**
     * The focused and normal star images, 2131231509 and 2131231510, are the two star states
     * available here, each chosen by its own field.
     */
    public static int img_drfone_rate_star_focused = 2131231509;
    public static int img_drfone_rate_star_normal = 2131231510;
    public static int img_drfone_rate_top_covert = 2131231511;
    public static int img_recover_android_data_dir_permission = 2131231513;
    public static int img_recover_android_data_dir_tips_icon1 = 2131231514;
    public static int img_recover_android_data_dir_tips_icon2 = 2131231515;
    public static int loading_backgroud = 2131231525;
    public static int loading_tm = 2131231526;
    public static int menu_radius_bg = 2131231549;
    public static int photos_default = 2131231612;
    public static int pop_recover = 2131231620;
    public static int shadow_toast = 2131231647;
    /**
     * The input error and inputing shapes are adjacent (2131231656, 2131231657); their shadow
     * counterparts sit four ids later at 2131231660 and 2131231661, so both pairs keep the same
     * error-then-inputing order.
     */
    public static int shape_keyword_input_error = 2131231656;
    public static int shape_keyword_inputing = 2131231657;
    public static int shape_shadow_keyword_input_error = 2131231660;
    public static int shape_shadow_keyword_inputing = 2131231661;
    /**
     * The buy button has disabled, normal and pressed images at 2131231664, 2131231665 and
     * 2131231666, one per state, in name order rather than any state order.
     */
    public static int src_btn_buy_disabled = 2131231664;
    public static int src_btn_buy_normal = 2131231665;
    public static int src_btn_buy_pressed = 2131231666;
    public static int wa_bg_back = 2131231711;
    public static int white_radius_100_bg = 2131231742;
}
