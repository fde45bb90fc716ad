/*
 * Assigns integer identifiers to 31 layout names, ascending in alphabetical order. Code names a
 * layout through these fields rather than through its number, and each field is a separate
 * non-final static int.
 */
package com.obterio.app;

public final class R$layout {
    public static int activity_app_main = 2131558429;
    public static int activity_app_startup = 2131558430;
    public static int activity_dr_fone_setting = 2131558438;
    public static int activity_feedback = 2131558442;
    public static int activity_language_setting = 2131558445;
    public static int activity_network_error = 2131558455;
    public static int activity_newbie_guide_sdcard = 2131558457;
    public static int activity_re_bin_guide = 2131558464;
    public static int activity_recovery = 2131558465;
    public static int activity_recovery_android_data_permission = 2131558466;
    public static int activity_user_center = 2131558472;
    public static int activity_web_view = 2131558476;
    /**
     * The four dialog_* layouts each have their own identifier, including separate delete-path and
     * new-path layouts.
     */
    public static int dialog_recovery_activity_destroy = 2131558513;
    public static int dialog_request_notification = 2131558516;
    public static int dialog_setting_delete_path = 2131558520;
    public static int dialog_setting_new_path = 2131558521;
    /**
     * The three fragment_* layouts and the two layout_base_recovery_* layouts are independent
     * identifiers. Nothing in this table ties one to another.
     */
    public static int fragment_base_recovery = 2131558543;
    public static int fragment_recycle_bin = 2131558550;
    public static int fragment_sdcard = 2131558551;
    public static int item_recovery_main_tab = 2131558585;
    public static int item_setting_language = 2131558590;
    public static int item_setting_paths = 2131558591;
    public static int item_setting_secret_space = 2131558592;
    public static int layout_base_recovery_loading = 2131558597;
    public static int layout_base_recovery_no_file = 2131558598;
    public static int layout_toolbar_drfone = 2131558618;
    public static int popup_recovery_filter = 2131558705;
    /**
     * The list-item layouts have separate identifiers, including a distinct header layout for the
     * recycle bin list.
     */
    public static int recently_deleted_item = 2131558724;
    public static int recovery_audio_item = 2131558725;
    public static int recycle_bin_item = 2131558730;
    public static int recycle_bin_item_header = 2131558731;
}
