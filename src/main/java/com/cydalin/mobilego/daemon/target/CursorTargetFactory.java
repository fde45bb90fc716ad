package com.cydalin.mobilego.daemon.target;

import android.database.Cursor;

public interface CursorTargetFactory {
    public Cursor getSingleCursor();

    /****
     * Cursor 创建 一个Target对象
     */
    public ITarget createTarget(Cursor cursor);
}
