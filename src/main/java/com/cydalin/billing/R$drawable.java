/*
 * Maps drawable resource names to integer ids, listed in ascending id order that follows the
 * names' character order. The fields are public static but not final, so code reading them fetches
 * the current value instead of a constant compiled into it.
 */
package com.cydalin.billing;

public final class R$drawable {
    public static int bg_cart_new = 2131230897;
    public static int bg_dr_fone_vip_restore = 2131230914;
    public static int bg_dr_fone_vip_toolbar = 2131230915;
    public static int bg_product_function_flag_bottom = 2131230938;
    public static int bg_product_function_flag_top = 2131230939;
    public static int bg_transparent = 2131230955;
    /**
     * bg_vip_btn_restore (2131230957) and bg_vip_restore (2131230959) are distinct ids despite the
     * shared prefix, so one cannot stand in for the other.
     */
    public static int bg_vip_btn_restore = 2131230957;
    public static int bg_vip_restore = 2131230959;
    public static int bg_white = 2131230961;
    /**
     * black_ fields pair with unprefixed ones, such as black_close_vip_total beside
     * close_vip_total; each variant is its own id, so switching variant means switching field.
     */
    public static int black_bill_sku_select_bg1 = 2131230967;
    public static int black_close_vip_total = 2131230968;
    public static int black_selector_ai_pro_sku_item = 2131230969;
    public static int black_selector_upgrade_premium_btn = 2131230970;
    public static int black_shape_ai_pro_sku_item_unselect = 2131230971;
    public static int black_vip_tip_contact = 2131230972;
    public static int black_vip_tip_message = 2131230973;
    public static int black_vip_tip_photo = 2131230974;
    public static int black_vip_tip_recover = 2131230975;
    public static int black_vip_tip_secret_space = 2131230976;
    public static int black_vip_tip_support = 2131230977;
    public static int black_vip_top_bg1 = 2131230978;
    /**
     * card_month_* and card_year_* each have an activate and a normal id, four consecutive values
     * 2131231013 to 2131231016.
     */
    public static int card_month_activate = 2131231013;
    public static int card_month_normal = 2131231014;
    public static int card_year_activate = 2131231015;
    public static int card_year_normal = 2131231016;
    /**
     * check_card_style_vip is followed by month and year origin variants at the next two ids.
     */
    public static int check_card_style_vip = 2131231017;
    public static int check_card_style_vip_origin_month = 2131231018;
    public static int check_card_style_vip_origin_year = 2131231019;
    /**
     * The three christmas_img_billing_vip_* ids are consecutive, 2131231026 to 2131231028.
     */
    public static int christmas_img_billing_vip_select_item_bg_below = 2131231026;
    public static int christmas_img_billing_vip_select_item_bg_top = 2131231027;
    public static int christmas_img_billing_vip_unselect_item_bg = 2131231028;
    public static int christmas_select_discount_tag1 = 2131231029;
    public static int christmas_selector_billing_dialog_month_item = 2131231030;
    public static int close_normal = 2131231032;
    public static int close_vip_total = 2131231033;
    public static int ic_deep_scanning = 2131231218;
    public static int ic_discount_tag = 2131231220;
    /**
     * ic_fun_flag_able and ic_fun_flag_unable are adjacent ids, 2131231267 and 2131231268.
     */
    public static int ic_fun_flag_able = 2131231267;
    public static int ic_fun_flag_unable = 2131231268;
    public static int ic_fun_img_enhance = 2131231269;
    public static int ic_fun_msg_keyword = 2131231270;
    public static int ic_fun_msg_media = 2131231271;
    public static int ic_fun_msg_notify = 2131231272;
    /**
     * The six ic_fun_recover* ids run 2131231273 to 2131231278 in name order: the bare name, then
     * audio, contact, file, photo and video.
     */
    public static int ic_fun_recover = 2131231273;
    public static int ic_fun_recover_audio = 2131231274;
    public static int ic_fun_recover_contact = 2131231275;
    public static int ic_fun_recover_file = 2131231276;
    public static int ic_fun_recover_photo = 2131231277;
    public static int ic_fun_recover_video = 2131231278;
    public static int ic_fun_secret_space = 2131231279;
    public static int ic_hot_sale = 2131231292;
    /**
     * Three numbered banners plus a select/unselect pair give five ic_img_enhance_banner* ids,
     * 2131231294 to 2131231298.
     */
    public static int ic_img_enhance_banner1 = 2131231294;
    public static int ic_img_enhance_banner2 = 2131231295;
    public static int ic_img_enhance_banner3 = 2131231296;
    public static int ic_img_enhance_banner_select = 2131231297;
    public static int ic_img_enhance_banner_unselect = 2131231298;
    public static int ic_no_ads = 2131231339;
    public static int ic_unlimitied_files_transfer = 2131231429;
    public static int ic_various_files_recovery = 2131231432;
    /**
     * ic_vip_select and ic_vip_unselect are adjacent ids 2131231434 and 2131231435.
     */
    public static int ic_vip_select = 2131231434;
    public static int ic_vip_unselect = 2131231435;
    public static int ic_whatsapp_recovery = 2131231438;
    public static int icon24_time = 2131231454;
    public static int light_amin_img = 2131231524;
    public static int nav_cart_sale = 2131231589;
    /**
     * The sale_ fields take consecutive ids 2131231638 to 2131231640.
     */
    public static int sale_ic_25percent_off = 2131231638;
    public static int sale_ic_bg_vip_sales = 2131231639;
    public static int sale_nav = 2131231640;
    public static int select_discount_red_tag = 2131231644;
    public static int selector_vip_sku_bg = 2131231646;
    public static int shape_807959d1_radius8 = 2131231648;
    public static int shape_billing_dialog_sku_item_bg_tr = 2131231649;
    public static int stars = 2131231674;
    public static int tab_vip_text_bg = 2131231675;
    /**
     * The six vip_tip_* ids 2131231701 to 2131231706 mirror the six black_vip_tip_* ids 2131230972
     * to 2131230977 in the same name order.
     */
    public static int vip_tip_contact = 2131231701;
    public static int vip_tip_message = 2131231702;
    public static int vip_tip_photo = 2131231703;
    public static int vip_tip_recover = 2131231704;
    public static int vip_tip_secret_space = 2131231705;
    public static int vip_tip_support = 2131231706;
    public static int vip_title_label_left = 2131231707;
    public static int vip_title_label_right = 2131231708;
    /**
     * vip_top_bg and vip_top_bg1 are distinct ids; the black_ set has only the numbered
     * black_vip_top_bg1.
     */
    public static int vip_top_bg = 2131231709;
    public static int vip_top_bg1 = 2131231710;
}
