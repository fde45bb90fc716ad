/*
 * Holds the integer identifier of one array entry, sidebar.
 */
package com.cydalin.transmore;

public final class R$array {
  public static int sidebar;

  static {
    R$array.sidebar = 2130903069;
  }

  public R$array() {
    super();
  }
}
