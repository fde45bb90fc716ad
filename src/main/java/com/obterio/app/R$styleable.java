/*
 * Gives the attribute lists for LabelsView and SwitchButton, plus named positions into each list.
 * An index field selects one slot of its array: LabelsView_maxSelect is 15, and LabelsView[15] is
 * 2130969613, the same value as R$attr.maxSelect. The lists are in ascending order of value. The
 * position constants follow that array order, not their own declaration order.
 */
package com.obterio.app;

public final class R$styleable {
    /**
     * The LabelsView positions run 0 to 19 in alphabetical order, matching the 20 entries of the
     * LabelsView array below.
     */
    public static int LabelsView_isIndicator = 0;
    public static int LabelsView_isTextBold = 1;
    public static int LabelsView_labelBackground = 2;
    public static int LabelsView_labelTextColor = 3;
    public static int LabelsView_labelTextHeight = 4;
    public static int LabelsView_labelTextPadding = 5;
    public static int LabelsView_labelTextPaddingBottom = 6;
    public static int LabelsView_labelTextPaddingLeft = 7;
    public static int LabelsView_labelTextPaddingRight = 8;
    public static int LabelsView_labelTextPaddingTop = 9;
    public static int LabelsView_labelTextSize = 10;
    public static int LabelsView_labelTextWidth = 11;
    public static int LabelsView_lineMargin = 12;
    public static int LabelsView_maxColumns = 13;
    public static int LabelsView_maxLines = 14;
    public static int LabelsView_maxSelect = 15;
    public static int LabelsView_minSelect = 16;
    public static int LabelsView_selectType = 17;
    public static int LabelsView_singleLine = 18;
    public static int LabelsView_wordMargin = 19;
    /**
     * SwitchButton_android_checked is declared before android_enabled, but its index is 1 and
     * enabled's is 0. Array order decides the index: SwitchButton[0] is 16842766 and
     * SwitchButton[1] is 16843014.
     */
    public static int SwitchButton_android_checked = 1;
    public static int SwitchButton_android_enabled = 0;
    /**
     * The remaining SwitchButton positions run from 2 to 22, so the array must hold 23 entries for
     * every index to be in range.
     */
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
    public static int SwitchButton_thumb_width = 22;
    /**
     * Each entry equals the R$attr field of the same position. For example, index 12 holds
     * 2130969514, which is R$attr.lineMargin. Reordering this array without renumbering the
     * LabelsView_* constants would make them read the wrong attribute.
     */
    public static int[] LabelsView = {2130969353, 2130969363, 2130969400, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969514, 2130969609, 2130969612, 2130969613, 2130969661, 2130969925, 2130970051, 2130970432};
    /**
     * The first two entries are far smaller than the rest and sit at indices 0 and 1, which keeps
     * the whole list in ascending order.
     */
    public static int[] SwitchButton = {16842766, 16843014, 2130968653, 2130969342, 2130969344, 2130969345, 2130969346, 2130969616, 2130969754, 2130969755, 2130969756, 2130969758, 2130969876, 2130970285, 2130970286, 2130970291, 2130970298, 2130970299, 2130970300, 2130970301, 2130970302, 2130970303, 2130970304};
}
