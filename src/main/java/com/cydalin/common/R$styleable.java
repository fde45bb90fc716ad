/*
 * Groups attribute identifiers by custom view: each int[] lists the attributes one view reads, and
 * each int beside it is a position in that array. Entries match values in the attribute table, so
 * RoundProgressBar's entry 1, 2130969899, is roundColor, and RoundProgressBar_roundColor is 1.
 * Every array is in ascending numeric order, and the position constants follow that order. Values
 * for a styled view are read by position, so an index constant used with the wrong view's array
 * reads an unrelated attribute.
 */
package com.cydalin.common;

public final class R$styleable {
    /**
     * Positions 0 to 9 correspond one for one to the constants below, and each entry equals the
     * attribute field of the same name; for example entry 8, 2130970276, is textSize.
     */
    public static int[] RoundProgressBar = {2130969604, 2130969899, 2130969900, 2130969902, 2130969903, 2130970149, 2130970255, 2130970269, 2130970276, 2130970318};
    public static int RoundProgressBar_max = 0;
    public static int RoundProgressBar_roundColor = 1;
    public static int RoundProgressBar_roundPading = 2;
    public static int RoundProgressBar_roundProgressColor = 3;
    public static int RoundProgressBar_roundWidth = 4;
    public static int RoundProgressBar_style = 5;
    public static int RoundProgressBar_textColor = 6;
    public static int RoundProgressBar_textIsDisplayable = 7;
    public static int RoundProgressBar_textSize = 8;
    public static int RoundProgressBar_tipTextSize = 9;
    /**
     * A one-entry array holding view_scaleX, 2130970409, at position 0, so the only valid index is
     * 0.
     */
    public static int[] ScaleImageView = {2130970409};
    public static int ScaleImageView_view_scaleX = 0;
    /**
     * Fifty-five entries, positions 0 to 54. Entries 51 and 52, 2130970013 and 2130970014, equal
     * shape_txt_color_end and shape_txt_color_start in the attribute table. Values skip in places,
     * for example 2130969979 then 2130969981, but positions stay contiguous, so index constants
     * cannot be derived from values.
     */
    public static int[] ShapeTextView = {2130969942, 2130969954, 2130969955, 2130969956, 2130969963, 2130969964, 2130969965, 2130969966, 2130969967, 2130969968, 2130969969, 2130969970, 2130969971, 2130969972, 2130969973, 2130969974, 2130969975, 2130969976, 2130969977, 2130969978, 2130969979, 2130969981, 2130969982, 2130969983, 2130969984, 2130969985, 2130969986, 2130969987, 2130969989, 2130969990, 2130969991, 2130969992, 2130969993, 2130969994, 2130969995, 2130969996, 2130969997, 2130969999, 2130970000, 2130970001, 2130970002, 2130970003, 2130970004, 2130970005, 2130970006, 2130970007, 2130970008, 2130970009, 2130970010, 2130970011, 2130970012, 2130970013, 2130970014, 2130970015, 2130970016};
    public static int ShapeTextView_shape = 0;
    public static int ShapeTextView_shape_angle = 1;
    public static int ShapeTextView_shape_bottomLeftRadius = 2;
    public static int ShapeTextView_shape_bottomRightRadius = 3;
    public static int ShapeTextView_shape_centerColor = 4;
    public static int ShapeTextView_shape_centerX = 5;
    public static int ShapeTextView_shape_centerY = 6;
    public static int ShapeTextView_shape_dashGap = 7;
    public static int ShapeTextView_shape_dashWidth = 8;
    public static int ShapeTextView_shape_endColor = 9;
    public static int ShapeTextView_shape_gradientRadius = 10;
    public static int ShapeTextView_shape_gradientType = 11;
    public static int ShapeTextView_shape_height = 12;
    public static int ShapeTextView_shape_innerRadius = 13;
    public static int ShapeTextView_shape_innerRadiusRatio = 14;
    public static int ShapeTextView_shape_lineGravity = 15;
    public static int ShapeTextView_shape_radius = 16;
    public static int ShapeTextView_shape_shadowColor = 17;
    public static int ShapeTextView_shape_shadowOffsetX = 18;
    public static int ShapeTextView_shape_shadowOffsetY = 19;
    public static int ShapeTextView_shape_shadowSize = 20;
    public static int ShapeTextView_shape_solidColor = 21;
    public static int ShapeTextView_shape_solidDisabledColor = 22;
    public static int ShapeTextView_shape_solidFocusedColor = 23;
    public static int ShapeTextView_shape_solidPressedColor = 24;
    public static int ShapeTextView_shape_solidSelectedColor = 25;
    public static int ShapeTextView_shape_startColor = 26;
    public static int ShapeTextView_shape_strokeCenterColor = 27;
    public static int ShapeTextView_shape_strokeColor = 28;
    public static int ShapeTextView_shape_strokeDisabledColor = 29;
    public static int ShapeTextView_shape_strokeEndColor = 30;
    public static int ShapeTextView_shape_strokeFocusedColor = 31;
    public static int ShapeTextView_shape_strokePressedColor = 32;
    public static int ShapeTextView_shape_strokeSelectedColor = 33;
    public static int ShapeTextView_shape_strokeStartColor = 34;
    public static int ShapeTextView_shape_strokeWidth = 35;
    public static int ShapeTextView_shape_textCenterColor = 36;
    public static int ShapeTextView_shape_textColor = 37;
    public static int ShapeTextView_shape_textDisabledColor = 38;
    public static int ShapeTextView_shape_textEndColor = 39;
    public static int ShapeTextView_shape_textFocusedColor = 40;
    public static int ShapeTextView_shape_textGradientOrientation = 41;
    public static int ShapeTextView_shape_textPressedColor = 42;
    public static int ShapeTextView_shape_textSelectedColor = 43;
    public static int ShapeTextView_shape_textStartColor = 44;
    public static int ShapeTextView_shape_textStrokeColor = 45;
    public static int ShapeTextView_shape_textStrokeSize = 46;
    public static int ShapeTextView_shape_thickness = 47;
    public static int ShapeTextView_shape_thicknessRatio = 48;
    public static int ShapeTextView_shape_topLeftRadius = 49;
    public static int ShapeTextView_shape_topRightRadius = 50;
    public static int ShapeTextView_shape_txt_color_end = 51;
    public static int ShapeTextView_shape_txt_color_start = 52;
    public static int ShapeTextView_shape_useLevel = 53;
    public static int ShapeTextView_shape_width = 54;
    /**
     * The two entries with android_ constants, 16842766 and 16843014, are smaller than every other
     * entry, so ascending order puts them at positions 0 and 1, ahead of the view's own attributes
     * from the attribute table.
     */
    public static int[] SwitchButton = {16842766, 16843014, 2130968653, 2130969342, 2130969344, 2130969345, 2130969346, 2130969616, 2130969754, 2130969755, 2130969756, 2130969758, 2130969876, 2130970285, 2130970286, 2130970291, 2130970298, 2130970299, 2130970300, 2130970301, 2130970302, 2130970303, 2130970304};
    /**
     * checked is declared before enabled but has index 1: indices come from the sorted array,
     * where 16843014 follows 16842766, so reading enabled with index 1 would return the checked
     * value instead.
     */
    public static int SwitchButton_android_checked = 1;
    public static int SwitchButton_android_enabled = 0;
    public static int SwitchButton_animationVelocity = 2;
    public static int SwitchButton_insetBottom = 3;
    public static int SwitchButton_insetLeft = 4;
    public static int SwitchButton_insetRight = 5;
    public static int SwitchButton_insetTop = 6;
    public static int SwitchButton_measureFactor = 7;
    public static int SwitchButton_offColor = 8;
    public static int SwitchButton_offDrawable = 9;
    public static int SwitchButton_onColor = 10;
    public static int SwitchButton_onDrawable = 11;
    public static int SwitchButton_radius = 12;
    public static int SwitchButton_thumbColor = 13;
    public static int SwitchButton_thumbDrawable = 14;
    public static int SwitchButton_thumbPressedColor = 15;
    public static int SwitchButton_thumb_height = 16;
    public static int SwitchButton_thumb_margin = 17;
    public static int SwitchButton_thumb_marginBottom = 18;
    public static int SwitchButton_thumb_marginLeft = 19;
    public static int SwitchButton_thumb_marginRight = 20;
    public static int SwitchButton_thumb_marginTop = 21;
    /**
     * thumb_width is entry 22, the last of 23, with value 2130970304; the seven thumb fields from
     * thumb_height to thumb_width take the consecutive values 2130970298 to 2130970304 and
     * positions 16 to 22.
     */
    public static int SwitchButton_thumb_width = 22;
}
