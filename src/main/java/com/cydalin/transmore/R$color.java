/*
 * Holds integer identifiers for fourteen color entries, one static field each, all assigned in the
 * static block when the class first initializes. The values rise with the names' alphabetical
 * order but skip numbers, so no identifier can be worked out from a neighbour's.
 */
package com.cydalin.transmore;

public final class R$color {
  public static int alpha_54_black;
  public static int alpha_60_black;
  public static int bg_text_title;
  public static int blue_b2;
  public static int btn_color;
  public static int colorAccent;
  public static int colorD7A319;
  public static int colorE5E5E5;
  public static int colorPrimary;
  public static int colorPrimaryDark;
  public static int common_blue_md70;
  public static int divider_line;
  public static int expired;
  public static int f4f4f6;

  static {
    // Not final, so these cannot serve as switch case labels.
    R$color.alpha_54_black = 2131099676;
    R$color.alpha_60_black = 2131099677;
    R$color.bg_text_title = 2131099689;
    R$color.blue_b2 = 2131099699;
    R$color.btn_color = 2131099710;
    R$color.colorAccent = 2131099723;
    R$color.colorD7A319 = 2131099724;
    R$color.colorE5E5E5 = 2131099726;
    R$color.colorPrimary = 2131099727;
    R$color.colorPrimaryDark = 2131099728;
    R$color.common_blue_md70 = 2131099757;
    R$color.divider_line = 2131099819;
    R$color.expired = 2131099830;
    R$color.f4f4f6 = 2131099831;
  }

  /**
   * Nothing to set per instance; all members are static.
   */
  public R$color() {
    super();
  }
}
