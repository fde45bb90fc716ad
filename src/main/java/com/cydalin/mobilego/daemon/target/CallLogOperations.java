/*
 * Declares call-log operations: count, read all, insert, delete one and clear all.
 */
package com.cydalin.mobilego.daemon.target;

import com.cydalin.mobilego.daemon.util.TargetNotFoundException;

/**
 * CallLog操作
 */
public interface CallLogOperations {
    //删除操作
    public void deleteCallLog(CallLogRecord callLog)
            throws TargetNotFoundException;

    /**
     * Gives an int result, unlike the void deletes.
     */
    public int insertCallLog(CallLogRecord callLog);

    public int getCount();

    public CallLogRecord[] getAllCallLog();

    public void clearCallLog();
}
