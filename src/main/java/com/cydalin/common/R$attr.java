/*
 * Holds integer identifiers for custom view attributes. Several of these values reappear inside
 * the attribute arrays of the styleable table, and each value's position there gives the matching
 * index constant. The fields are static but not final, so they are not compile-time constants and
 * cannot be used as switch case labels or annotation arguments.
 */
package com.cydalin.common;

public final class R$attr {
    /**
     * The value 2130968653 is the third entry of the SwitchButton array, which is why the index
     * constant for this attribute there is 2.
     */
    public static int animationVelocity = 2130968653;
    public static int insetBottom = 2130969342;
    public static int insetLeft = 2130969344;
    public static int insetRight = 2130969345;
    public static int insetTop = 2130969346;
    /**
     * Shares its value 2130969604 with the first entry of the RoundProgressBar array, index 0, the
     * smallest of that array's ten values.
     */
    public static int max = 2130969604;
    public static int measureFactor = 2130969616;
    public static int offColor = 2130969754;
    public static int offDrawable = 2130969755;
    public static int onColor = 2130969756;
    public static int onDrawable = 2130969758;
    public static int radius = 2130969876;
    public static int roundColor = 2130969899;
    public static int roundPading = 2130969900;
    public static int roundProgressColor = 2130969902;
    public static int roundWidth = 2130969903;
    /**
     * Found at position 51 of the ShapeTextView array, with shape_txt_color_start right after it
     * at 52, matching their index constants.
     */
    public static int shape_txt_color_end = 2130970013;
    public static int shape_txt_color_start = 2130970014;
    public static int style = 2130970149;
    public static int textColor = 2130970255;
    public static int textIsDisplayable = 2130970269;
    public static int textSize = 2130970276;
    public static int thumbColor = 2130970285;
    public static int thumbDrawable = 2130970286;
    public static int thumbPressedColor = 2130970291;
    public static int thumb_height = 2130970298;
    public static int thumb_margin = 2130970299;
    public static int thumb_marginBottom = 2130970300;
    public static int thumb_marginLeft = 2130970301;
    public static int thumb_marginRight = 2130970302;
    public static int thumb_marginTop = 2130970303;
    public static int thumb_width = 2130970304;
    public static int tipTextSize = 2130970318;
    public static int view_scaleX = 2130970409;
}
