/*
 * Holds a static integer identifier for one color resource, bg_img_enhance_rel.
 */
package com.cydalin.imgenhance;

public final class R$color {
    public static int bg_img_enhance_rel = 2131099688;
}
