/*
 * Maps color resource names to packed integer identifiers that code passes to resource lookups in
 * place of literal colors. Every value here shares the prefix 0x7f06, so the type byte 0x06 marks
 * them as one kind and keeps them apart from the ids in the sibling classes.
 */
package com.cydalin.whatsdeleted;

public final class R$color {
    public static int alpha_80_toast = 0x7f06001e;
    public static int bg_img_enhance_rel = 0x7f060028;
    public static int color_10162D_alpha_10 = 0x7f060053;
    public static int color_12121D_alpha_30 = 0x7f060054;
    public static int color_12121D_alpha_60 = 0x7f060055;
    public static int color_12121D_alpha_99 = 0x7f060056;
    public static int color_2F3136 = 0x7f060057;
    public static int color_FFB906_alpha_10 = 0x7f06005c;
    public static int color_FFE55E = 0x7f06005d;
    public static int color_FFFDFD_alpha_40 = 0x7f06005e;
    public static int color_error_txt = 0x7f060064;
    public static int color_transparent = 0x7f06006b;
    /**
     * Values jump from 0x7f06006b to 0x7f06047e here, so the identifiers are not consecutive
     * indexes and one field's value cannot be derived from another's.
     */
    public static int wa_color_232326 = 0x7f06047e;
    public static int wa_color_8a8a94 = 0x7f06047f;
    public static int wa_color_f4f4f6 = 0x7f060480;
    public static int whats_delete_color_12121D = 0x7f060481;
    public static int ws_color_0095ff = 0x7f060486;
    public static int ws_transparent = 0x7f060487;
    public static int wutsapperColorAccent = 0x7f060488;
    public static int wutsapper_text_primary = 0x7f060489;
    public static int wutsapper_toast_success = 0x7f06048a;
    public static int wutsapper_wa_0095ff = 0x7f06048b;
    public static int wutsapper_wa_main_color = 0x7f06048c;
    public static int wutsapper_white = 0x7f06048d;
}
