/*
 * Declares a factory that builds targets from database cursor rows.
 */
package com.cydalin.mobilego.daemon.target;

import android.database.Cursor;

/**
 * T limits the product to ITarget types.
 */
public interface CursorTargetFactory<T extends ITarget> {
    public Cursor getSingleCursor();

    /****
     * Cursor 创建 一个Target对象
     */
    public T createTarget(Cursor cursor);
}
