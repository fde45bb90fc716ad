/*
 * Holds integer IDs for the module's style resources as public static non-final fields in name
 * order, where every name but ss_deleted_main_button shares the V420 prefix.
 */
package com.cydalin.telberel;

public final class R$style {
    public static int V420 = 2132083928;
    public static int V420_Widget = 2132083929;
    public static int V420_Widget_DownloadDeleteBtn = 2132083930;
    public static int V420_Widget_SsEt = 2132083931;
    public static int V420_Widget_SsEtShadows = 2132083932;
    public static int V420_Widget_SsTipBtn = 2132083933;
    public static int V420_Widget_SsTipTv = 2132083934;
    public static int V420_ui = 2132083935;
    public static int V420_ui_Dialog = 2132083936;
    public static int V420_ui_Dialog_tv_photo_video = 2132083937;
    public static int ss_deleted_main_button = 2132084361;
}
