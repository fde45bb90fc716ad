/*
 * Holds the identifier of one XML resource in a static, non-final field.
 */
package com.cydalin.common;

public final class R$xml {
    public static int network_security_config = 2132213767;
}
