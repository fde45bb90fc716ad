/*
 * Holds integer identifiers for animation resources, one per static field; the fields are not
 * final, so their values are read at run time rather than inlined.
 */
package com.cydalin.common;

public final class R$anim {
    public static int activity_anim_origin = 2130771982;
    public static int animation_popup_window_in = 2130771987;
    public static int animation_popup_window_out = 2130771988;
    public static int push_bottom = 2130772034;
    public static int push_bottom_out = 2130772035;
    public static int push_in_top = 2130772036;
    public static int push_out_bottom = 2130772037;
    public static int rotate_loading = 2130772038;
}
