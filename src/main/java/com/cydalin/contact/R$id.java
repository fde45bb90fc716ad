/*
 * Gives each view ID used in the contact layouts its integer, which code passes to view lookups to
 * find widgets. The fields are static but not final, so readers fetch the value at run time.
 */
package com.cydalin.contact;

public final class R$id {
    /**
     * All view IDs share the 0x7f0a upper half, and the drawable IDs use 0x7f08, so the upper half
     * separates resource types.
     */
    public static int btn_recover = 0x7f0a00a4;
    public static int empty_access = 0x7f0a0149;
    public static int empty_contacts = 0x7f0a014a;
    public static int fl_data = 0x7f0a01a9;
    public static int iv_back = 0x7f0a021c;
    public static int iv_lock = 0x7f0a0244;
    public static int iv_select = 0x7f0a0258;
    public static int ll_panel = 0x7f0a02ab;
    public static int navigation_bar = 0x7f0a031d;
    public static int refresh_layout = 0x7f0a0377;
    public static int rv_contacts = 0x7f0a039c;
    public static int status_bar = 0x7f0a0425;
    public static int tv_count = 0x7f0a0498;
    public static int tv_head = 0x7f0a04b6;
    public static int tv_name = 0x7f0a04d0;
    public static int tv_phone = 0x7f0a04da;
    public static int tv_request_access = 0x7f0a04ea;
    public static int tv_select_all = 0x7f0a04f5;
    public static int tv_title = 0x7f0a0500;
    public static int view_mask = 0x7f0a0536;
}
