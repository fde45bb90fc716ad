/*
 * Holds integer identifiers for ten view or value entries, one static field each, set once in the
 * static block. None is final, so none can be a switch case label.
 */
package com.cydalin.transmore;

public final class R$id {
  public static int fl_content;
  public static int highlight;
  public static int invisible;
  public static int iv_close;
  public static int none;
  public static int normal;
  public static int tv_title;
  public static int tv_toast_msg;
  public static int visible;
  public static int webView;

  static {
    R$id.fl_content = 2131362216;
    R$id.highlight = 2131362263;
    R$id.invisible = 2131362297;
    R$id.iv_close = 2131362344;
    R$id.none = 2131362604;
    R$id.normal = 2131362605;
    R$id.tv_title = 2131363072;
    R$id.tv_toast_msg = 2131363077;
    R$id.visible = 2131363138;
    R$id.webView = 2131363145;
  }

  public R$id() {
    super();
  }
}
