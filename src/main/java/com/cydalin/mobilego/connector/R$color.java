/*
 * Holds integer identifiers for color resources, one static field per named color, so code can
 * refer to colors by identifier.
 */
package com.cydalin.mobilego.connector;

public final class R$color {
    public static int possible_result_points = 2131100733;
    public static int result_view = 2131100745;
    public static int status_text = 2131100756;
    public static int transparent = 2131100777;
    public static int viewfinder_frame = 2131100795;
    public static int viewfinder_laser = 2131100796;
    public static int viewfinder_mask = 2131100797;
}
