/*
 * Holds integer identifiers of the id resource kind, one static field per name. Each value is only
 * a key that code compares or passes to view and resource lookups, and no two fields here share a
 * value.
 */
package com.cydalin.mobilego.connector;

public final class R$id {
    public static int auto_focus = 2131361911;
    public static int decode = 2131362054;
    public static int decode_failed = 2131362055;
    public static int decode_succeeded = 2131362056;
    public static int ime_btn_select = 2131362287;
    public static int ime_logo = 2131362288;
    public static int launch_product_query = 2131362420;
    public static int layout_ime = 2131362424;
    public static int quit = 2131362669;
    public static int restart_preview = 2131362682;
    public static int return_scan_result = 2131362683;
    public static int search_book_contents_failed = 2131362740;
    public static int search_book_contents_succeeded = 2131362741;
}
