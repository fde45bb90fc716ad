/*
 * Holds integer identifiers for color resources. A field holds a lookup key, not a color value, so
 * it must be resolved through the platform's resources before use. Values rise with the names'
 * sort order, with gaps.
 */
package com.cydalin.common;

public final class R$color {
    public static int alpha_54_black = 2131099676;
    public static int alpha_60_black = 2131099677;
    public static int app_main_color = 2131099681;
    /**
     * black, black10 and black65 are consecutive (2131099691 to 2131099693), but blue jumps to
     * 2131099698, so never reach one color id from another by adding an offset.
     */
    public static int black = 2131099691;
    public static int black10 = 2131099692;
    public static int black65 = 2131099693;
    public static int blue = 2131099698;
    public static int btn_color = 2131099710;
    public static int color232326 = 2131099720;
    public static int color46464B = 2131099721;
    public static int color8A8A94 = 2131099722;
    public static int colorAccent = 2131099723;
    public static int colorE5E5E5 = 2131099726;
    public static int colorPrimary = 2131099727;
    public static int color_10051F = 2131099730;
    public static int color_8a8a94 = 2131099739;
    public static int color_bebec8 = 2131099744;
    public static int common_blue_base = 2131099756;
    public static int expired = 2131099830;
    public static int guide_color = 2131099837;
    public static int transparent = 2131100777;
    public static int white = 2131100802;
    public static int white70 = 2131100803;
    public static int white_alpha60 = 2131100804;
    public static int white_alpha80 = 2131100805;
}
