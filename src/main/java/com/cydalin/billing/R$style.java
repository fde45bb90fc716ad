/*
 * Maps style resource names to integer ids, in ascending order following the names' character
 * order; fields are public static but not final, so reads are not compiled-in constants.
 */
package com.cydalin.billing;

public final class R$style {
    public static int ProductFunDetail_tv = 2132083483;
    public static int ProductFun_Row_FEFBF5 = 2132083484;
    public static int ProductFun_Row_FFFFFF = 2132083485;
    public static int ProductFun_ivFlagAble = 2132083486;
    public static int ProductFun_ivFlagUnable = 2132083487;
    public static int ProductFun_tvFun = 2132083488;
    public static int ProductFun_tvTitle = 2132083489;
    /**
     * V423, V423_Widget and V423_Widget_TitleTv are three separate consecutive ids, 2132083952 to
     * 2132083954.
     */
    public static int V423 = 2132083952;
    public static int V423_Widget = 2132083953;
    public static int V423_Widget_TitleTv = 2132083954;
    public static int V464 = 2132083968;
    public static int V464_Widget = 2132083969;
    public static int V464_Widget_YearMonth_ll = 2132083970;
    public static int V464_Widget_YearMonth_tv = 2132083971;
    public static int VipPurchase_btn = 2132083972;
    /**
     * The vipEvaluation names sort after VipPurchase_btn because lowercase letters follow
     * uppercase, matching their higher ids.
     */
    public static int vipEvaluation = 2132084367;
    public static int vipEvaluation_Widget = 2132084368;
    public static int vipEvaluation_Widget_ll = 2132084369;
    public static int vipEvaluation_Widget_tvContent = 2132084370;
    public static int vipEvaluation_Widget_tvStars = 2132084371;
    public static int vipEvaluation_Widget_tvSubTitle = 2132084372;
}
