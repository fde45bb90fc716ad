/*
 * Assigns integer identifiers to 20 style names, ascending in alphabetical order. Underscores
 * split names into levels, and every level is its own field. V421, V421_PopWin and V421_PopWin_Tv
 * each have a distinct value, so using a parent name never picks up a child.
 */
package com.obterio.app;

public final class R$style {
    public static int AppTheme_DrFone = 2132082833;
    public static int AppTheme_Launcher = 2132082888;
    public static int AppTheme_MyDrawerArrowStyle = 2132082943;
    public static int Theme_default = 2132083803;
    /**
     * V421 and V451 names come before fb_et_content and fb_title because uppercase letters sort
     * before lowercase ones.
     */
    public static int V421 = 2132083938;
    public static int V421_PopWin = 2132083939;
    public static int V421_PopWin_Iv = 2132083940;
    public static int V421_PopWin_LinLay = 2132083941;
    public static int V421_PopWin_Tv = 2132083942;
    public static int V421_Widget = 2132083943;
    public static int V421_Widget_RecoverConsLayout = 2132083944;
    public static int V421_Widget_RecoverIv = 2132083945;
    public static int V421_Widget_RecoverTv1 = 2132083946;
    public static int V451 = 2132083963;
    public static int V451_Widget = 2132083964;
    public static int V451_Widget_UserCenterActivity = 2132083965;
    public static int V451_Widget_UserCenterActivity_ivRedirect = 2132083966;
    public static int V451_Widget_UserCenterActivity_tvFunction = 2132083967;
    public static int fb_et_content = 2132084354;
    public static int fb_title = 2132084355;
}
