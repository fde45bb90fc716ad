/*
 * Wraps the native recovery library. InitData gets a scan id from InitSdcard, Start hands that id
 * and this object to StartScanning, and Paused, Resume and Stop send control codes 1, 2 and 3 for
 * the same id. The native side reports progress through onProgressUpdate, which turns the byte
 * arrays into Strings and passes them to the listener set with setProgressUpdate. InitData has to
 * run before Start or the controls, since the id stays -1 until then.
 */
package com.cydalin.recovery;

import android.content.Context;
import android.util.Log;

public class RecoveryHelper {

    final String TAG = RecoveryHelper.class.getSimpleName();

    private Context context;
    private int id = -1;
    /**
     * Set only by the methods below: 0 after Start, then 1, 2 or 3 after Paused, Resume or Stop,
     * and -1 before any of them.
     */
    public int status = -1;

    public RecoveryHelper() {

    }

    public RecoveryHelper(Context c) {
        this.context = c;
    }

    public interface ProgressUpdate {
        void onProgressUpdate(String szCurrentDirectory, int nFolderProgress,
                              String szCurrentFile, String szThumbNail, long lTotal, long lCurrent,
                              String szMsg, int count);
    }

    public static native String Init();

    private native int InitSdcard(int path);

    public native void control(int type, int id);

    private native int StartScanning(int nIndex, int RecoverID, Object obj, boolean bSelectDCIM);

    public static native DiskInfo[] GetSdcardList(boolean bGetUsb);

    public static native DiskInfo[] GetTrashList();

    public static native DiskInfo  GetFileInfo(int iRecoverID);

    // 添加进度回调
    private ProgressUpdate mProgressUpdate;

    public void setProgressUpdate(ProgressUpdate update) {
        mProgressUpdate = update;
    }

    /* 这个方法需要native c++层回调的使用, 方法的签名也是由C++决定的 */
    public void onProgressUpdate(byte[] szCurrentDirectory, int nFolderProgress,
                                 byte[] szCurrentFile, byte[] szThumbNail, long lTotal, long lCurrent,
                                 byte[] szMsg, int count) {
        // With no listener set, the progress data is dropped. Any Throwable from the listener is
        // printed and not passed back to the native caller.
        if (mProgressUpdate == null) return;
        try {
            mProgressUpdate.onProgressUpdate(
                    new String(szCurrentDirectory),
                    nFolderProgress,
                    new String(szCurrentFile),
                    new String(szThumbNail),
                    lTotal,
                    lCurrent,
                    new String(szMsg),
                    count);
        } catch (Throwable ex) {
            // 捕获回调中的所有异常
            ex.printStackTrace();
        }
    }

    public void InitData() {
        id = InitSdcard(0);
        Log.i(TAG, "InitData: " + String.valueOf(id));
    }

    public void Start(int path) {
        status = 0;
        StartScanning(path, id, this, true);
        Log.i(TAG, "Start: " + "--containsDCIM true");
    }

    public void Start(int path, boolean containsDCIM) {
        status = 0;
        StartScanning(path, id, this, containsDCIM);
        Log.i(TAG, "Start: " + "containsDCIM:" + containsDCIM);
    }

    public void Paused() {
        control(1, id);
        status = 1;
    }

    public void Resume() {
        control(2, id);
        status = 2;
    }


    public void Stop() {
        control(3, id);
        status = 3;
    }

    public enum Status {
        unknown, running, pause, stop,
    }


    static {
        // Runs when the class is first loaded, so the library is loaded before any of the native
        // methods is called.
        System.loadLibrary("recovery");
    }
}
