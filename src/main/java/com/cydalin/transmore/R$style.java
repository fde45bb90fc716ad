/*
 * Holds integer identifiers for eight style entries, all set when the class initializes. The
 * values rise in the order the fields are assigned, from AppBaseTheme up to popupMenuStyle.
 */
package com.cydalin.transmore;

public final class R$style {
  public static int AppBaseTheme;
  public static int AppTheme;
  public static int AppTheme_Base;
  public static int MyCustomTabLayout;
  public static int Translucent_Dialog_DimEnabled;
  public static int Widget_Design_AppBarLayout;
  public static int line;
  public static int popupMenuStyle;

  static {
    R$style.AppBaseTheme = 2132082699;
    R$style.AppTheme = 2132082700;
    R$style.AppTheme_Base = 2132082720;
    R$style.MyCustomTabLayout = 2132083421;
    R$style.Translucent_Dialog_DimEnabled = 2132083917;
    R$style.Widget_Design_AppBarLayout = 2132084048;
    R$style.line = 2132084356;
    R$style.popupMenuStyle = 2132084359;
  }

  /**
   * Nothing to set per instance; all members are static.
   */
  public R$style() {
    super();
  }
}
