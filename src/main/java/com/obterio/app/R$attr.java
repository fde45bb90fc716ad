/*
 * Maps attribute names to integer identifiers, one public static int each, so other code can refer
 * to an attribute by name rather than by number. Values rise in the alphabetical order of the
 * names. R$styleable.LabelsView lists these same twenty values in this same order.
 */
package com.obterio.app;

public final class R$attr {
    /**
     * Fields are not final, so they are not compile-time constants: the compiler does not inline
     * them, and each read fetches the field's current value.
     */
    public static int isIndicator = 2130969353;
    public static int isTextBold = 2130969363;
    public static int labelBackground = 2130969400;
    public static int labelTextColor = 2130969404;
    public static int labelTextHeight = 2130969405;
    public static int labelTextPadding = 2130969406;
    public static int labelTextPaddingBottom = 2130969407;
    public static int labelTextPaddingLeft = 2130969408;
    public static int labelTextPaddingRight = 2130969409;
    public static int labelTextPaddingTop = 2130969410;
    public static int labelTextSize = 2130969411;
    public static int labelTextWidth = 2130969412;
    public static int lineMargin = 2130969514;
    public static int maxColumns = 2130969609;
    public static int maxLines = 2130969612;
    public static int maxSelect = 2130969613;
    public static int minSelect = 2130969661;
    public static int selectType = 2130969925;
    public static int singleLine = 2130970051;
    public static int wordMargin = 2130970432;
}
