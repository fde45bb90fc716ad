/*
 * Maps color resource names to integer ids; the fields are static but not final, so reads are not
 * inlined as compile-time constants.
 */
package com.cydalin.billing;

public final class R$color {
    public static int black_color_billing_or_price_click = 2131099694;
    public static int black_color_billing_price_click = 2131099695;
    public static int black_color_billing_title_click = 2131099696;
    public static int blue_b2 = 2131099699;
    public static int color_0095FF = 2131099729;
    public static int color_billing_origin_price_click = 2131099745;
    public static int color_billing_price_click = 2131099746;
    public static int color_billing_title_click = 2131099747;
}
