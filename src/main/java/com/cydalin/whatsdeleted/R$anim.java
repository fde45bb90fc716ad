/*
 * Holds integer resource identifiers for animations, one public static field each.
 */
package com.cydalin.whatsdeleted;

public final class R$anim {
    public static int anim_loading = 0x7f010012;
    public static int wutsapper_dialog_center_in = 0x7f01004b;
    public static int wutsapper_dialog_center_out = 0x7f01004c;
}
