/*
 * Maps layout resource names to integer ids in ascending order; the fields are public static but
 * not final, so reads fetch the current value rather than a compiled-in constant.
 */
package com.cydalin.billing;

public final class R$layout {
    /**
     * activity_vip, activity_vip_enhance and activity_vip_total hold consecutive ids 2131558473 to
     * 2131558475.
     */
    public static int activity_vip = 2131558473;
    public static int activity_vip_enhance = 2131558474;
    public static int activity_vip_total = 2131558475;
    public static int black_activity_vip_total = 2131558478;
    public static int layout_bannder_enhance_vip = 2131558596;
    public static int layout_product_function_detail = 2131558608;
    public static int layout_product_function_flag = 2131558609;
    public static int layout_product_function_flag1 = 2131558610;
    public static int layout_vip_evaluation = 2131558619;
    public static int layout_vip_function = 2131558620;
    public static int view_origin_vip = 2131558750;
    public static int view_origin_vip_sku_month = 2131558751;
    public static int view_origin_vip_sku_year = 2131558752;
    public static int view_sale_vip = 2131558753;
    public static int view_sale_vip_sku = 2131558754;
}
