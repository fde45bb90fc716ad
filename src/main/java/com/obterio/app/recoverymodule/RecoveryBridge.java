/*
 * Thin static wrapper over RecoveryHelper that converts its DiskInfo arrays into DiskInfoAd arrays
 * of the same length and order, field for field.
 */
package com.obterio.app.recoverymodule;

import com.obterio.app.recoverymodule.bean.DiskInfoAd;
import com.cydalin.common.util.ThrowableUtils;
import com.cydalin.recovery.DiskInfo;
import com.cydalin.recovery.RecoveryHelper;

public abstract class RecoveryBridge {
    public static void init(){
        // Any throwable from initialisation is handed to ThrowableUtils.throwIfDebug rather than
        // propagating from here.
        try{
            RecoveryHelper.Init();
        }catch (Throwable throwable){
            ThrowableUtils.throwIfDebug(throwable);
        }
    }
    public static DiskInfoAd[] getLibSdcardList() {
        DiskInfo[] diskInfos;
        try{
            diskInfos = RecoveryHelper.GetSdcardList(false);
        }catch (Throwable e){
            e.printStackTrace();
            return null;
        }
        if (diskInfos == null) {
            return null;
        }
        // An empty helper array yields an empty result array, not null.
        DiskInfoAd[] diskInfoADArray = new DiskInfoAd[diskInfos.length];
        for (int i = 0; i < diskInfos.length; i++) {
            DiskInfo diskInfo = diskInfos[i];
            DiskInfoAd diskInfoAD = new DiskInfoAd(diskInfo.path,diskInfo.type,diskInfo.ext,
                    diskInfo.name,diskInfo.fullpath,diskInfo.size,diskInfo.mtime);
            diskInfoADArray[i] = diskInfoAD;
        }
        return diskInfoADArray;
    }

    public static DiskInfoAd[] getLibTrashList() {
        // Unlike the SD card list, this call has no try block, so exceptions from GetTrashList
        // reach the caller.
        DiskInfo[] diskInfos = RecoveryHelper.GetTrashList();
        if (diskInfos == null) {
            return null;
        }
        DiskInfoAd[] diskInfoADArray = new DiskInfoAd[diskInfos.length];
        for (int i = 0; i < diskInfos.length; i++) {
            DiskInfo diskInfo = diskInfos[i];
            DiskInfoAd diskInfoAD = new DiskInfoAd(diskInfo.path,diskInfo.type,diskInfo.ext,
                    diskInfo.name,diskInfo.fullpath,diskInfo.size,diskInfo.mtime);
            diskInfoADArray[i] = diskInfoAD;
        }
        return diskInfoADArray;
    }
}
