/*
 * Holds integer identifiers for style and theme resources. Unlike the other tables, these values
 * do not always rise in declaration order.
 */
package com.cydalin.common;

public final class R$style {
    public static int AnimBottom = 2132082690;
    public static int Animation_PopupWindow = 2132082698;
    public static int AppTheme = 2132082700;
    public static int AppsHome = 2132083055;
    /**
     * AppsHome_Dialog is 2132083072, but AppsHome_Guide, declared after it, is 2132083057, so
     * declaration order here says nothing about value order.
     */
    public static int AppsHome_Dialog = 2132083072;
    public static int AppsHome_Guide = 2132083057;
    public static int AppsHome_Guide_StepsTvInfo1_5 = 2132083060;
    public static int Dialog_btnBase = 2132083358;
    public static int Dialog_btnCancel = 2132083359;
    public static int Dialog_btnOk = 2132083360;
    public static int Dialog_tvContent = 2132083361;
    public static int Dialog_tvTitile = 2132083362;
    public static int DrFoneTheme = 2132083363;
    public static int MyCustomPopup = 2132083420;
    public static int Theme_Translucent = 2132083801;
    public static int blueHintStyle = 2132084350;
    public static int customHintStyle = 2132084351;
    public static int picture_alert_dialog = 2132084358;
    public static int redHintStyle = 2132084360;
}
