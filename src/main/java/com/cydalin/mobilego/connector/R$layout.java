/*
 * Holds the integer identifier of the single layout resource.
 */
package com.cydalin.mobilego.connector;

public final class R$layout {
    public static int layout_ime = 2131558603;
}
