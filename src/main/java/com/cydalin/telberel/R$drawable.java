/*
 * Holds integer IDs for the module's drawable resources, one public static field per name, read by
 * name wherever code needs a drawable.
 */
package com.cydalin.telberel;

public final class R$drawable {
    /**
     * The fields are not final, so they are not compile-time constants: code cannot use them as
     * switch case labels and must compare them with if and else instead.
     */
    public static int bg_dialog_style_margin_white16 = 2131230908;
    public static int bg_feedback_et_shadows = 2131230920;
    public static int bg_ss_pwd_et_default = 2131230946;
    public static int bg_ss_pwd_et_error = 2131230947;
    public static int bg_ss_pwd_et_input = 2131230948;
    public static int bg_toast_password_match_error = 2131230953;
    public static int chkall_off24 = 2131231020;
    public static int chkall_on24 = 2131231021;
    public static int chkhalf_on24 = 2131231022;
    /**
     * Values rise in the alphabetical order of the names but skip numbers, as from chkhalf_on24 at
     * 2131231022 to chkoff24 at 2131231024, so no value can be worked out from a field's place in
     * the list.
     */
    public static int chkoff24 = 2131231024;
    public static int chkon24 = 2131231025;
    public static int ic_secret_space_add = 2131231416;
    public static int ic_secret_space_delete = 2131231417;
    public static int ic_secret_space_dialog_remove = 2131231418;
    public static int ic_secret_space_download = 2131231419;
    public static int ic_secret_space_lock = 2131231420;
    public static int ic_secret_space_no_file = 2131231421;
    public static int ic_secret_space_pin_to_tip = 2131231422;
    public static int ic_secret_space_pwd_success = 2131231423;
    public static int ic_secret_space_set_ic_change_pin = 2131231424;
    public static int ic_secret_space_set_ic_remove = 2131231425;
    public static int ic_secret_space_set_ic_use_pin = 2131231426;
    public static int icon16_videos = 2131231441;
    public static int icon40_import = 2131231478;
    public static int icon40_photos_normal = 2131231481;
    public static int icon40_take = 2131231485;
    public static int icon40_videos_normal = 2131231487;
    /**
     * Every value here is distinct, so an ID matches at most one drawable name.
     */
    public static int recovery_photo_btn_bg = 2131231633;
    public static int recovery_tab_title_color = 2131231634;
    public static int recovery_video_btn_bg = 2131231635;
    public static int ss_normal_button = 2131231667;
    public static int ss_normal_button_fontcolor = 2131231668;
    public static int ss_shape_button = 2131231669;
    public static int ss_shape_button_down = 2131231670;
    public static int ss_shape_button_touch = 2131231671;
    public static int ss_shape_button_un_enable = 2131231672;
    public static int ss_wa_icon32_close_wa = 2131231673;
    public static int white_radius_16_bg = 2131231743;
}
