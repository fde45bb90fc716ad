/*
 * Holds integer identifiers for three animation entries, assigned once in the static block.
 */
package com.cydalin.transmore;

public final class R$anim {
  public static int fade_in;
  public static int fade_out;
  public static int rotate_loading;

  static {
    R$anim.fade_in = 2130772006;
    R$anim.fade_out = 2130772007;
    R$anim.rotate_loading = 2130772038;
  }

  public R$anim() {
    super();
  }
}
