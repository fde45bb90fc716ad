/*
 * Holds the integer identifier of one raw resource, named complete.
 */
package com.cydalin.mobilego.connector;

public final class R$raw {
    public static int complete = 2131951618;
}
