/*
 * Holds integer IDs for the module's color resources, one per name.
 */
package com.cydalin.telberel;

public final class R$color {
    public static int color0095FF = 2131099719;
    public static int secret_space_pwd_error = 2131100752;
    public static int secret_space_pwd_normal = 2131100753;
}
