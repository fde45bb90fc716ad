/*
 * Holds integer identifiers for eleven named strings. Each field is only a numeric handle, not the
 * text itself, so key-like names such as google_api_key hold nothing but numbers here.
 */
package com.obterio.app;

public final class R$string {
    public static int app_space_view = 2132017266;
    public static int com_crashlytics_android_build_id = 2132017394;
    public static int default_notification_channel_id = 2132017462;
    public static int default_notification_channel_name = 2132017463;
    public static int default_web_client_id = 2132017465;
    public static int gcm_defaultSenderId = 2132017716;
    public static int google_api_key = 2132017726;
    public static int google_app_id = 2132017727;
    public static int google_crash_reporting_api_key = 2132017728;
    public static int google_storage_bucket = 2132017729;
    public static int project_id = 2132018165;
}
