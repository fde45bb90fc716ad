/*
 * Holds integer identifiers for string resources, one static field per text.
 */
package com.cydalin.mobilego.connector;

public final class R$string {
    public static int app_label = 2132017262;
    public static int ime_name = 2132017754;
    public static int notification_name = 2132018041;
    public static int wifi_notify_text = 2132018589;
}
