package com.cydalin.common.base.bean;

/**
 * Texts of a CommonBaseDialog: its title and confirm button (null hides the view), and whether
 * the confirm button closes the dialog. Subclasses add their own texts.
 */
public class CommonBaseDialogBean {
    public String title;
    public String btnSure;
    public boolean autoDisMiss = true;

    public CommonBaseDialogBean(String title, String btnSure) {
        this.title = title;
        this.btnSure = btnSure;
    }
}
