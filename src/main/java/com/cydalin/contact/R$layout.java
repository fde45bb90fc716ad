/*
 * Integer IDs of the two layouts that contact screens inflate.
 */
package com.cydalin.contact;

public final class R$layout {
    public static int activity_contact = 0x7f0d0025;
    public static int item_contact = 0x7f0d00a6;
}
