/*
 * Holds integer identifiers for two style resources, one per named style.
 */
package com.cydalin.mobilego.connector;

public final class R$style {
    public static int MyAlertDialogStyle = 2132083419;
    public static int Theme_Transparent = 2132083802;
}
