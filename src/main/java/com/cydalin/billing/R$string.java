/*
 * Holds the integer resource id for the single string name.
 */
package com.cydalin.billing;

public final class R$string {
    public static int tmp_space_view = 2132018403;
}
