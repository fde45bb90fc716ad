/*
 * Holds identifiers for three string resources; every value shares the prefix 0x7f14.
 */
package com.cydalin.whatsdeleted;

public final class R$string {
    public static int ok = 0x7f140380;
    public static int try_again = 0x7f14051a;
    public static int whatsdeleted_space_view = 0x7f140579;
}
