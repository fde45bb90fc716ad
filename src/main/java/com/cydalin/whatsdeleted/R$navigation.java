/*
 * Holds identifiers of two navigation graphs, distinct from the same-named R$id fields.
 */
package com.cydalin.whatsdeleted;

public final class R$navigation {
    public static int nav_apps_transfer = 0x7f110000;
    public static int nav_msg_newbie_guide = 0x7f110001;
}
