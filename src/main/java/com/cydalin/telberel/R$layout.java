/*
 * Holds integer IDs for the module's layout resources, one public static non-final field per name,
 * passed wherever a layout is inflated or set as content.
 */
package com.cydalin.telberel;

public final class R$layout {
    public static int activity_secret_space_album = 2131558468;
    public static int activity_secret_space_main = 2131558469;
    public static int activity_secret_space_manage = 2131558470;
    public static int activity_secret_space_pwd = 2131558471;
    public static int dialog_secret_space_delete = 2131558517;
    public static int dialog_secret_space_import = 2131558518;
    public static int dialog_secret_space_src_add = 2131558519;
    public static int fragment_secret_space_album_base = 2131558552;
    public static int fragment_secret_space_root = 2131558553;
    public static int item_album_header = 2131558558;
    public static int item_recovery_tab = 2131558586;
    public static int item_secret_space_root_photo = 2131558588;
    public static int item_secret_space_root_video = 2131558589;
    public static int layout_recovery_float_panel = 2131558612;
    public static int layout_secret_space_no_file = 2131558615;
    /**
     * The four recovery item layouts run from 2131558726 to 2131558729 in name order, while
     * item_recovery_tab sits far earlier at 2131558586, so the IDs follow the alphabetical order
     * of the names, not any grouping by feature.
     */
    public static int recovery_recycler_item = 2131558726;
    public static int recovery_recycler_item_header = 2131558727;
    public static int recovery_video_item = 2131558728;
    public static int recovery_video_item_header = 2131558729;
}
