/*
 * Maps layout resource names to integer identifiers that code passes when inflating activities,
 * fragments, list items, dialogs and toasts. All 58 values begin with 0x7f0d and rise strictly in
 * listing order, so no two layout names share an identifier here.
 */
package com.cydalin.whatsdeleted;

public final class R$layout {
    /**
     * Values are not final, so the compiler cannot inline them: each inflate call reads the field
     * at run time, and an assignment to it would change which layout every later reader gets.
     */
    public static int activity_apps_newbie_guide = 0x7f0d001f;
    public static int activity_chat_detail = 0x7f0d0023;
    public static int activity_chat_search = 0x7f0d0024;
    public static int activity_edit_chat_detail = 0x7f0d0027;
    public static int activity_edit_conversation = 0x7f0d0028;
    public static int activity_edit_delete_media = 0x7f0d0029;
    public static int activity_msg_guide = 0x7f0d0030;
    public static int activity_msg_keyword = 0x7f0d0031;
    public static int activity_msg_keyword_edit = 0x7f0d0032;
    public static int activity_msg_keyword_newbie_guide = 0x7f0d0033;
    public static int activity_msg_keyword_notify = 0x7f0d0034;
    public static int activity_msg_newbie_guide = 0x7f0d0035;
    public static int activity_msg_permission = 0x7f0d0036;
    public static int dialog_add_keywords = 0x7f0d0066;
    public static int dialog_battery = 0x7f0d0069;
    public static int dialog_remove_keywords = 0x7f0d0073;
    public static int fragment_apps_notify = 0x7f0d008b;
    public static int fragment_apps_root = 0x7f0d008c;
    public static int fragment_apps_select = 0x7f0d008d;
    public static int fragment_base_deleted = 0x7f0d008e;
    public static int fragment_newbie_guide1 = 0x7f0d0090;
    public static int fragment_newbie_guide2 = 0x7f0d0091;
    public static int fragment_newbie_guide3_permissions = 0x7f0d0092;
    public static int fragment_newbie_guide4 = 0x7f0d0093;
    public static int fragment_notify_and_file = 0x7f0d0094;
    public static int fragment_notify_main = 0x7f0d0095;
    /**
     * The four item_apps fields, item_apps to item_apps_modify, hold consecutive values 0x7f0d009f
     * to 0x7f0d00a2, one per name; which one a list row uses is decided by the caller, not by this
     * table.
     */
    public static int item_apps = 0x7f0d009f;
    public static int item_apps_footer = 0x7f0d00a0;
    public static int item_apps_header = 0x7f0d00a1;
    public static int item_apps_modify = 0x7f0d00a2;
    public static int item_keywords = 0x7f0d00a9;
    public static int item_keywords_edit = 0x7f0d00aa;
    public static int item_keywords_notify = 0x7f0d00ab;
    /**
     * item_layout_chat through item_layout_search take nine consecutive values, from 0x7f0d00ac to
     * 0x7f0d00b4.
     */
    public static int item_layout_chat = 0x7f0d00ac;
    public static int item_layout_chat_detail = 0x7f0d00ad;
    public static int item_layout_chat_detail_divider = 0x7f0d00ae;
    public static int item_layout_media_audio = 0x7f0d00af;
    public static int item_layout_media_document = 0x7f0d00b0;
    public static int item_layout_media_gif = 0x7f0d00b1;
    public static int item_layout_media_picture = 0x7f0d00b2;
    public static int item_layout_media_video = 0x7f0d00b3;
    public static int item_layout_search = 0x7f0d00b4;
    public static int item_search_label = 0x7f0d00bb;
    public static int layout_dialog_auto_start = 0x7f0d00c7;
    public static int layout_dialog_auto_start_huawei = 0x7f0d00c8;
    public static int layout_no_app_found = 0x7f0d00ce;
    public static int pop_apps_select = 0x7f0d0130;
    public static int view_apps_search = 0x7f0d015b;
    public static int view_apps_select = 0x7f0d015c;
    public static int view_apps_tab_layout = 0x7f0d015d;
    public static int widget_text_edittext = 0x7f0d0163;
    /**
     * The seven wutsapper_ layouts close the table, running from 0x7f0d0164 to 0x7f0d016a without
     * gaps.
     */
    public static int wutsapper_dialog_connect_failed = 0x7f0d0164;
    public static int wutsapper_dialog_disconnect_otg = 0x7f0d0165;
    public static int wutsapper_dialog_ios_parse_failed = 0x7f0d0166;
    public static int wutsapper_dialog_layout = 0x7f0d0167;
    public static int wutsapper_toast = 0x7f0d0168;
    public static int wutsapper_toast_connect_success = 0x7f0d0169;
    public static int wutsapper_toast_feedback_loading = 0x7f0d016a;
}
