/*
 * Holds integer identifiers for four mipmap images, all prefixed 0x7f10 and numbered consecutively
 * from zero.
 */
package com.cydalin.whatsdeleted;

public final class R$mipmap {
    public static int ic_is_granted = 0x7f100000;
    public static int ic_storage_access = 0x7f100001;
    public static int ic_wa_luancher = 0x7f100002;
    public static int ic_whatsapp_permission_tip = 0x7f100003;
}
