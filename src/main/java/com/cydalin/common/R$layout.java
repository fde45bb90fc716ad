/*
 * Holds integer identifiers for layout resources, each naming one screen, dialog, item or view
 * layout to inflate, with values rising in name order.
 */
package com.cydalin.common;

public final class R$layout {
    public static int activity_recovery_progress = 2131558467;
    public static int dialog_activity = 2131558501;
    public static int dialog_all_file_manage = 2131558503;
    public static int dialog_app_common = 2131558504;
    public static int dialog_drfone_app_common = 2131558507;
    /**
     * dialog_loading at 2131558509 and layout_loading_view at 2131558605 are separate layouts
     * despite similar names.
     */
    public static int dialog_loading = 2131558509;
    public static int dialog_main_module_common = 2131558510;
    public static int dialog_rate_google_drfone = 2131558511;
    public static int footer_empty_40dp = 2131558538;
    public static int item_watermark_view = 2131558593;
    public static int layout_app_toast = 2131558594;
    public static int layout_loading_view = 2131558605;
    public static int layout_progress_view = 2131558611;
    public static int layout_watermark_view = 2131558621;
    public static int ptp_dialog_process = 2131558723;
}
