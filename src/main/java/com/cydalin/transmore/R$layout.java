/*
 * Holds integer identifiers for four layout entries, set once in the static block before any field
 * can be read.
 */
package com.cydalin.transmore;

public final class R$layout {
  public static int activity_xwebview;
  public static int header_empty;
  public static int layout_toast;
  public static int photo_footer;

  static {
    R$layout.activity_xwebview = 2131558477;
    R$layout.header_empty = 2131558554;
    R$layout.layout_toast = 2131558617;
    R$layout.photo_footer = 2131558688;
  }

  public R$layout() {
    super();
  }
}
