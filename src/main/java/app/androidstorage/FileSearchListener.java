package app.androidstorage;

import com.obterio.app.recoverymodule.bean.DiskInfoAd;

import java.util.List;

public interface FileSearchListener {
    void onFinish();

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
