/*
 * Maps view id names to integer ids, in ascending id order that follows the names' character
 * order, so uppercase names such as tvLicense1 sort before tv_ names. The fields are public static
 * but not final, so readers fetch each value at run time rather than a compiled-in constant.
 */
package com.cydalin.billing;

public final class R$id {
    public static int app_bar = 2131361896;
    /**
     * cl_week_best_tag and cl_year_best_tag are adjacent ids, 2131362010 and 2131362011.
     */
    public static int cl_week_best_tag = 2131362010;
    public static int cl_year_best_tag = 2131362011;
    public static int cons_bottom = 2131362023;
    public static int ctl_home_bar = 2131362037;
    public static int fl_submit_layout = 2131362221;
    public static int iv_amin_img = 2131362324;
    public static int iv_banner = 2131362334;
    /**
     * iv_bg1 to iv_bg4 take consecutive ids 2131362336 to 2131362339, so the number in each name
     * follows the order of the values.
     */
    public static int iv_bg1 = 2131362336;
    public static int iv_bg2 = 2131362337;
    public static int iv_bg3 = 2131362338;
    public static int iv_bg4 = 2131362339;
    public static int iv_close = 2131362344;
    public static int iv_deep_scanning = 2131362348;
    public static int iv_hot = 2131362364;
    public static int iv_no_ads = 2131362375;
    public static int iv_off80 = 2131362377;
    public static int iv_unlimitied_files_transfer = 2131362407;
    public static int iv_various_files_recovery = 2131362409;
    public static int iv_whatsapp_recovery = 2131362412;
    public static int line = 2131362435;
    public static int ll_down_time = 2131362461;
    public static int ll_root = 2131362481;
    public static int loopViewPager = 2131362505;
    public static int main = 2131362511;
    public static int navigation_bar = 2131362589;
    /**
     * rl_week_* and rl_year_* each have a content and a select id; the four run 2131362702 to
     * 2131362705.
     */
    public static int rl_week_content = 2131362702;
    public static int rl_week_select = 2131362703;
    public static int rl_year_content = 2131362704;
    public static int rl_year_select = 2131362705;
    public static int space_view = 2131362826;
    public static int status_bar = 2131362853;
    public static int toolbar = 2131362920;
    /**
     * tvLicense1 and tvLicense2 are adjacent, 2131362936 and 2131362937.
     */
    public static int tvLicense1 = 2131362936;
    public static int tvLicense2 = 2131362937;
    /**
     * tvPurchase (2131362942) and tv_purchase (2131363042) are different ids; a view declared
     * under one name is not found by the other.
     */
    public static int tvPurchase = 2131362942;
    public static int tvSavePriceWeek = 2131362943;
    public static int tvSavePriceYear = 2131362944;
    public static int tv_ai_img = 2131362950;
    public static int tv_ai_img_sub = 2131362951;
    public static int tv_basic = 2131362959;
    public static int tv_deep_scanning = 2131362971;
    public static int tv_enhance = 2131362986;
    public static int tv_fun_title = 2131362996;
    /**
     * tv_hour, tv_min and tv_sec are not adjacent ids: 2131363000, 2131363020 and 2131363056.
     */
    public static int tv_hour = 2131363000;
    public static int tv_left_time = 2131363015;
    public static int tv_limited = 2131363016;
    public static int tv_min = 2131363020;
    public static int tv_no_ads = 2131363025;
    public static int tv_origin_price = 2131363030;
    public static int tv_premium = 2131363038;
    public static int tv_purchase = 2131363042;
    public static int tv_recover = 2131363043;
    public static int tv_restore = 2131363051;
    public static int tv_sale_price = 2131363052;
    public static int tv_sec = 2131363056;
    public static int tv_secret = 2131363057;
    public static int tv_tip = 2131363070;
    public static int tv_unlimitied_files_transfer = 2131363082;
    public static int tv_various_files_recovery = 2131363085;
    public static int tv_vip_privacy = 2131363088;
    /**
     * tv_week_* has origin price, price and title ids, while tv_year_* adds tv_year_avg_price for
     * four year fields, 2131363095 to 2131363098.
     */
    public static int tv_week_origin_price = 2131363091;
    public static int tv_week_price = 2131363092;
    public static int tv_week_title = 2131363093;
    public static int tv_whatsapp_recovery = 2131363094;
    public static int tv_year_avg_price = 2131363095;
    public static int tv_year_origin_price = 2131363096;
    public static int tv_year_price = 2131363097;
    public static int tv_year_title = 2131363098;
    public static int viewLine = 2131363117;
    public static int view_navigation_bar = 2131363127;
    public static int vip_sale_view = 2131363137;
    /**
     * vsv_month and vsv_year are adjacent ids 2131363142 and 2131363143.
     */
    public static int vsv_month = 2131363142;
    public static int vsv_year = 2131363143;
    public static int xbanner = 2131363165;
}
