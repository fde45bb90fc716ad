/*
 * Maps style and theme names to integer identifiers that code or layouts apply to activities,
 * dialogs and widgets. All 34 values start with 0x7f15 and rise strictly in listing order.
 * Capitalised names sort before lowercase ones, which is why deleted_main_button comes after the
 * Wutsapper entries and has a higher value.
 */
package com.cydalin.whatsdeleted;

public final class R$style {
    public static int AppTheme_Base = 0x7f150020;
    public static int AppsHome = 0x7f15016f;
    public static int AppsHome_BtnNext = 0x7f150170;
    public static int AppsHome_Guide = 0x7f150171;
    public static int AppsHome_Guide_StepsIv1_5 = 0x7f150172;
    public static int AppsHome_Guide_StepsLl1_5 = 0x7f150173;
    public static int AppsHome_Guide_StepsTvTitle1_5 = 0x7f150175;
    public static int AppsHome_Permission = 0x7f150176;
    public static int AppsHome_Permission_IvAllow = 0x7f150177;
    public static int AppsHome_Permission_IvIcon = 0x7f150178;
    public static int AppsHome_Permission_TvAllow = 0x7f150179;
    public static int AppsHome_Permission_TvTitle = 0x7f15017a;
    public static int AppsHome_Permission_TvTitleSub = 0x7f15017b;
    public static int AppsHome_Permission_UnderLine = 0x7f15017c;
    public static int AppsHome_Pkg = 0x7f15017d;
    public static int AppsHome_Pkg_IvIcon = 0x7f15017e;
    public static int AppsHome_Pkg_IvIcon_Padding = 0x7f15017f;
    public static int Empty_tvContent = 0x7f1502a4;
    public static int Empty_tvTitle = 0x7f1502a5;
    public static int NewbieGuide_ViewGroup = 0x7f1502e2;
    public static int NewbieGuide_btn = 0x7f1502e3;
    public static int NewbieGuide_tv = 0x7f1502e4;
    public static int Theme_AppCompat_Translucent = 0x7f150406;
    public static int Theme_NewbieGuide = 0x7f150457;
    public static int WutsapperActionSheetDialogAnimation = 0x7f15067a;
    public static int WutsapperLightDialog = 0x7f15067b;
    public static int WutsapperTranslucent_Bg_Dialog = 0x7f15067c;
    public static int WutsapperTranslucent_Dialog_DimEnabled = 0x7f15067d;
    public static int deleted_main_button = 0x7f150680;
    public static int dialogTheme = 0x7f150681;
    public static int popupMenuStyle = 0x7f150687;
    public static int whats_delete_common_line = 0x7f150695;
    /**
     * wutsapper_button_gray here is 0x7f150696, while R$drawable has a field of the same name
     * holding 0x7f080406; both are int, so reading the wrong class compiles and picks a different
     * resource without any error.
     */
    public static int wutsapper_button_gray = 0x7f150696;
    public static int wutsapper_main_button = 0x7f150697;
}
