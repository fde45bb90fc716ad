/*
 * Maps drawable resource names to static integer identifiers that Android resource APIs take in
 * place of names. The fields are plain static ints, not compile-time constants, so each value is
 * read at run time and must match the packaged resource table; a number changed here alone would
 * point lookups at the wrong resource or at none.
 */
package com.cydalin.imgenhance;

public final class R$drawable {
    public static int bg_corner_up_24 = 2131230902;
    public static int bg_img_enhance_check = 2131230929;
    public static int bg_img_enhance_preview_after_before = 2131230930;
    public static int bg_img_enhance_rel_switch = 2131230931;
    public static int frame_12880353 = 2131231160;
    public static int ic_drag_btn = 2131231221;
    public static int ic_drag_line = 2131231222;
    public static int ic_img_enhance80 = 2131231293;
    public static int ic_img_enhance_banner1 = 2131231294;
    public static int ic_img_enhance_banner2 = 2131231295;
    public static int ic_img_enhance_banner3 = 2131231296;
    public static int ic_img_enhance_check = 2131231299;
    public static int ic_img_enhance_check_un = 2131231300;
    public static int ic_img_enhance_guide_after = 2131231301;
    public static int ic_img_enhance_guide_before = 2131231302;
    public static int ic_img_enhance_network_error = 2131231303;
    public static int ic_img_enhance_no_permission = 2131231304;
    public static int ic_img_enhance_sorry = 2131231305;
    public static int ic_img_enhance_switch_off_dim = 2131231306;
    public static int ic_img_enhance_switch_on_clear = 2131231307;
}
