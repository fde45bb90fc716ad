/*
 * Holds the single integer identifier for the recovery_bin_filter menu.
 */
package com.obterio.app;

public final class R$menu {
    public static int recovery_bin_filter = 2131689472;
}
