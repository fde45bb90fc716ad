/*
 * Holds the integer IDs that code hands to Android resource lookups to load the contact screens'
 * drawables. Each static field names one drawable.
 */
package com.cydalin.contact;

public final class R$drawable {
    /**
     * Every ID here shares the 0x7f08 upper half; only the low half differs per drawable.
     */
    public static int bg_100dp_0095ff = 0x7f08009a;
    public static int bg_100dp_3de169 = 0x7f08009b;
    public static int bg_100dp_ff9600 = 0x7f08009c;
    public static int bg_16dp_efeff4 = 0x7f08009d;
    public static int ic_contact = 0x7f0801eb;
    public static int ic_contact_check_off = 0x7f0801ec;
    public static int ic_contact_check_on = 0x7f0801ed;
    public static int ic_contact_lock = 0x7f0801ee;
    public static int ic_contact_no_access = 0x7f0801ef;
    public static int ic_contact_no_data = 0x7f0801f0;
    public static int ic_contact_select = 0x7f0801f1;
}
