/*
 * Holds integer identifiers for five named colors, with values ascending in declaration order.
 */
package com.obterio.app;

public final class R$color {
    public static int colorDADADD = 2131099725;
    public static int dark_87_text_drfone = 2131099769;
    public static int gray_text = 2131099835;
    public static int menu_item_checked_bg = 2131100671;
    public static int menu_item_checked_text = 2131100672;
}
