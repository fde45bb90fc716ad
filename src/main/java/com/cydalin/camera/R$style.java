/*
 * Integer IDs for the V422 style and its Widget variants, one static field each.
 */
package com.cydalin.camera;

public final class R$style {
  public static int V422 = 2132083947;

  public static int V422_Widget = 2132083948;

  public static int V422_Widget_IvAnchor = 2132083949;

  public static int V422_Widget_TitleConsLayout = 2132083950;

  public static int V422_Widget_TitleIvClose = 2132083951;
}
