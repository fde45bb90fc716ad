/*
 * Maps view names to static integer identifiers, the values passed to view lookups such as
 * findViewById. Declaration order is both alphabetical by name and ascending by value. As plain
 * static ints rather than constants, the values are read at run time and must agree with the ids
 * in the packaged layouts, or lookups return the wrong view or none.
 */
package com.cydalin.imgenhance;

public final class R$id {
    public static int btn_download = 2131361948;
    public static int cl_clear = 2131361994;
    public static int cl_dim = 2131361996;
    public static int dialog_btn_ok = 2131362069;
    public static int dialog_iv_title = 2131362079;
    public static int dialog_layout = 2131362080;
    public static int dialog_tv_info = 2131362088;
    public static int dialog_tv_title = 2131362089;
    public static int drag_view = 2131362108;
    public static int fr_iv = 2131362231;
    public static int image = 2131362280;
    public static int itemid = 2131362308;
    public static int iv_banner = 2131362334;
    public static int iv_check = 2131362341;
    public static int iv_clear = 2131362343;
    public static int iv_close = 2131362344;
    public static int iv_dim = 2131362351;
    public static int iv_drag = 2131362353;
    public static int iv_secret_space = 2131362390;
    public static int iv_switch = 2131362403;
    public static int layout_secret_space = 2131362427;
    public static int line = 2131362435;
    public static int lov_play = 2131362507;
    public static int title_bar = 2131362913;
    public static int tv_enhance_after = 2131362987;
    public static int tv_enhance_before = 2131362988;
    public static int tv_item_title = 2131363008;
    public static int tv_secret_space = 2131363058;
    public static int watermark = 2131363144;
}
