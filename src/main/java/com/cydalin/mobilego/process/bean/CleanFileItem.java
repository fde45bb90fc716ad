/*
 * Holds one file for a clean list, with an optional bitmap and two UI flags. The flags can be set
 * but not read back, and each field starts as null or false.
 */
package com.cydalin.mobilego.process.bean;

import android.graphics.Bitmap;

import java.io.File;

public class CleanFileItem {

    private File file;
    private boolean isShownDelete;
    private boolean isClick;
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public File getFile() {
        return file;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setShownDelete(boolean shownDelete) {
        isShownDelete = shownDelete;
    }

}
