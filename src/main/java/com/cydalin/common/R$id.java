/*
 * Holds integer identifiers for views and layout elements, used to find a view inside an inflated
 * layout. Some names match names in the string table, such as btn_ok or dialog_ok, yet the ids
 * differ, so the class used to qualify a name decides which resource is meant.
 */
package com.cydalin.common;

public final class R$id {
    /**
     * FILL and STROKE are uppercase names; uppercase sorts before lowercase, which is why they
     * open the list with the lowest values.
     */
    public static int FILL = 2131361798;
    public static int STROKE = 2131361815;
    public static int ad_view_container = 2131361882;
    public static int btnClose = 2131361934;
    public static int btn_cancel = 2131361939;
    public static int btn_ok = 2131361953;
    public static int dialog_btn_cancel = 2131362068;
    public static int dialog_btn_ok = 2131362069;
    public static int dialog_cancel = 2131362071;
    public static int dialog_content = 2131362074;
    public static int dialog_img = 2131362077;
    public static int dialog_iv_title = 2131362079;
    public static int dialog_layout = 2131362080;
    public static int dialog_ok = 2131362082;
    public static int dialog_title = 2131362084;
    public static int dialog_tv_info = 2131362088;
    public static int dialog_tv_title = 2131362089;
    public static int dialog_txt = 2131362090;
    public static int dialog_view = 2131362091;
    public static int ivDialogTop = 2131362311;
    /**
     * The five star ids are consecutive, 2131362312 to 2131362316, so star k is 2131362311 + k;
     * for k = 3 that gives 2131362314. 2131362311 itself is ivDialogTop, so k must stay within 1
     * to 5.
     */
    public static int ivDrfoneRateStar1 = 2131362312;
    public static int ivDrfoneRateStar2 = 2131362313;
    public static int ivDrfoneRateStar3 = 2131362314;
    public static int ivDrfoneRateStar4 = 2131362315;
    public static int ivDrfoneRateStar5 = 2131362316;
    public static int iv_close_enhance = 2131362345;
    public static int iv_loading = 2131362371;
    public static int lav_loading = 2131362421;
    public static int ln_lay_dialog = 2131362495;
    public static int navigation_bar = 2131362589;
    public static int progress_view = 2131362668;
    public static int rel_update = 2131362680;
    public static int rv_watermark = 2131362725;
    public static int status_bar = 2131362853;
    public static int toolBar = 2131362917;
    public static int tv_message = 2131363019;
    public static int tv_percent = 2131363032;
    public static int tv_process = 2131363041;
    public static int tv_tip_enhancing = 2131363071;
    public static int tv_toast_msg = 2131363077;
    public static int viewCenterLine = 2131363116;
}
