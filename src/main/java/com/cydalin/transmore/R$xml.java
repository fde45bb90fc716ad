/*
 * Holds integer identifiers for two XML entries, assigned once in the static block.
 */
package com.cydalin.transmore;

public final class R$xml {
  public static int network_security_config;
  public static int provider_paths;

  static {
    R$xml.network_security_config = 2132213767;
    R$xml.provider_paths = 2132213768;
  }

  public R$xml() {
    super();
  }
}
