/*
 * Holds integer identifiers for twenty drawable entries, one static field each, all set in the
 * static block when the class first initializes. Values rise with the alphabetical order of the
 * names but leave gaps.
 */
package com.cydalin.transmore;

public final class R$drawable {
  public static int app;
  public static int audio_transmore;
  public static int btn_slip;
  public static int chkoff22;
  public static int contact;
  public static int default_photo;
  public static int et_bg;
  public static int icon24_more;
  public static int image;
  public static int loading_backgroud;
  public static int loading_tm;
  public static int other;
  public static int pdf;
  public static int ppt;
  public static int txt;
  public static int video;
  public static int white_radius_bg;
  public static int word;
  public static int xls;
  public static int zip;

  static {
    // The values are not evenly spaced. For example, app and audio_transmore differ by 21, while
    // word and xls differ by 27.
    R$drawable.app = 2131230844;
    R$drawable.audio_transmore = 2131230865;
    R$drawable.btn_slip = 2131231002;
    R$drawable.chkoff22 = 2131231023;
    R$drawable.contact = 2131231055;
    R$drawable.default_photo = 2131231060;
    R$drawable.et_bg = 2131231078;
    R$drawable.icon24_more = 2131231448;
    R$drawable.image = 2131231498;
    R$drawable.loading_backgroud = 2131231525;
    R$drawable.loading_tm = 2131231526;
    // other sits between loading_tm and pdf, in both name order and value order.
    R$drawable.other = 2131231608;
    R$drawable.pdf = 2131231611;
    R$drawable.ppt = 2131231621;
    R$drawable.txt = 2131231682;
    R$drawable.video = 2131231699;
    R$drawable.white_radius_bg = 2131231744;
    R$drawable.word = 2131231745;
    R$drawable.xls = 2131231772;
    R$drawable.zip = 2131231773;
  }

  /**
   * Nothing to set per instance; all members are static.
   */
  public R$drawable() {
    super();
  }
}
