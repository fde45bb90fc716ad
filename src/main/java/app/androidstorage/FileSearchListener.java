package app.androidstorage;

import com.obterio.app.recoverymodule.bean.DiskInfoAd;

import java.util.List;

public interface FileSearchListener {
    /**
     * Called once when the whole search is over; only the Android/data scan's listener needs it.
     */
    default void onFinish() {
    }

    /**
     * Delivers one scanned path together with its items grouped by category.
     */
    void onResult(String path,
                         List<DiskInfoAd> photoList,
                         List<DiskInfoAd> videoList,
                         List<DiskInfoAd> audioList,
                         List<DiskInfoAd> fileList,
                         List<DiskInfoAd> otherFileList);
}
