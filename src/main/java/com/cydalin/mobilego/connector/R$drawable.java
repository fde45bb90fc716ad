/*
 * Holds integer identifiers for drawable resources, one static field per image, for use in
 * resource lookups.
 */
package com.cydalin.mobilego.connector;

public final class R$drawable {
    public static int ime_btn_selector = 2131231500;
    public static int ime_button_down = 2131231501;
    public static int ime_button_up = 2131231502;
    public static int ime_icon = 2131231503;
    public static int ime_logo = 2131231504;
    public static int notification = 2131231592;
}
