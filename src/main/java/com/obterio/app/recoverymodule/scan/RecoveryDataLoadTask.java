/*
 * Runs one recovery scan inside the remote task framework and streams its results to a listener as
 * RecoveryDataList batches. scan first sends the trash list as its own batch, then starts the
 * helper, whose progress callback appends each reported item to resultList and flushes it through
 * notifyClient. After Start returns, the remaining items go out with status 3, followed by an
 * empty status-3 list. pause, resume and stop each call the base Task first and then forward to
 * the same RecoveryHelper.
 */
package com.obterio.app.recoverymodule.scan;

import android.util.Log;

import app.recovery.scanstep.RecoveryLoadStep;

import com.prirara.remotetask.Message;
import com.prirara.remotetask.Task;
import com.obterio.app.recoverymodule.bean.DiskInfoAd;
import com.cydalin.recovery.DiskInfo;
import com.cydalin.recovery.RecoveryHelper;

/**
 * 执行任务
 */
public class RecoveryDataLoadTask extends Task<RecoveryLoadStep, RecoveryDataLoadTask> {
    public final String tag = RecoveryDataLoadTask.class.getSimpleName();
    /**
     * Buffer that the progress callback fills; it is cleared after each flush, so it holds only
     * items not yet sent.
     */
    public RecoveryDataList resultList;
    /**
     * Set by notifyClient to whether the last delivered list was non-empty; the progress callback
     * flushes at once while it is false.
     */
    public boolean hasResults;
    public RecoveryHelper helper;

    public RecoveryDataLoadTask(RecoveryLoadStep taskStep, Class taskClass
    ) {
        super(taskStep, taskClass);
        resultList = new RecoveryDataList();
        hasResults = false;
        helper = new RecoveryHelper();
    }

    @Override
    public void pause() {
        super.pause();
        helper.Paused();
    }

    @Override
    public void resume() {
        super.resume();
        helper.Resume();
    }

    @Override
    public int start2() {
        return super.start2();
    }

    public RecoveryHelper getHelper() {
        return helper;
    }

    @Override
    public void stop(boolean cancel) {
        super.stop(cancel);
        helper.Stop();     //扫描停止
    }

    public void scan() {
        Log.i(tag, "scanning: ");

        resultList.status = -1;
        helper.setProgressUpdate(new RecoveryHelper.ProgressUpdate() {
            @Override
            public void onProgressUpdate(String szCurrentDirectory, int nFolderProgress, String szCurrentFile, String szThumbNail, long lTotal, long lCurrent, String szMsg, int count) {
                try {
                    // The callback's last string fills the slot that trash entries fill from ext,
                    // and szCurrentFile fills the one after it. count is not stored.
                    resultList.data.add(new DiskInfoAd(szCurrentDirectory, nFolderProgress, szMsg, szCurrentFile, szThumbNail, lTotal, lCurrent));

                    // Example: if the trash batch was empty, hasResults is false, so the first
                    // item goes out alone and sets it to true; later items wait until the cleared
                    // buffer again holds 300 before the next flush. A non-empty trash batch
                    // already sets hasResults, so items batch from the start.
                    if (!hasResults || resultList.data.size() % 300 == 0) {
                        //第一次需要立刻返回本次的结果
                        dispatchResult(RecoveryDataLoadTask.this, resultList);
                        resultList.data.clear();
                    }
                } catch (Throwable e) {
                }

            }
        });
        helper.InitData();      //初始化
        Log.i(tag, "InitData: ");

        DiskInfo[] tempList = RecoveryHelper.GetTrashList();
        RecoveryDataList fx = new RecoveryDataList();
        fx.addDiskInfos(tempList);
        notifyClient(fx);
        Log.i(tag, "GetTrashList: ");
        helper.Start(0, false);  //开始扫描
        RecoveryDataList result = resultList;

        result.status = 3;
        notifyClient(result);
        Log.i(tag, "notifyClient done: ");

        RecoveryDataList end = new RecoveryDataList();
        end.status = 3;
        notifyClient(end);
        notifyClient(end);
        stop(false);
    }

    public static void dispatchResult(RecoveryDataLoadTask task, RecoveryDataList result) {
        task.notifyClient(result);
    }

    public final void notifyClient(RecoveryDataList result) {
        if (getRemoteTaskListener() != null) {
            try {
                getRemoteTaskListener().onMessage(new Message<>(getId() + "_" + Thread.currentThread().getId(), result));
                // hasResults changes only when a listener exists and onMessage does not throw; the
                // remote listener takes precedence over the client listener.
                hasResults = !result.data.isEmpty();
            } catch (Throwable t) {
            }
        } else if (getClientListener() != null) {
            try {
                getClientListener().onMessage(new Message<RecoveryDataList>(getId() + "_" + Thread.currentThread().getId(), result));
                hasResults = !result.data.isEmpty();
            } catch (Throwable t) {
            }
        }
    }
}
