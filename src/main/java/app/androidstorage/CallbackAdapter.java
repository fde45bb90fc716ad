/*
 * Bridges FileSearchListener calls to other code: onResult passes the stored map, list and
 * downstream callback, together with every result list, to AndroidDataScanner.collectAndNotify,
 * and onFinish passes the adapter itself to SearchCallbackHelper.notifyCallback. The three fields
 * are set once at construction.
 */
package app.androidstorage;

import com.obterio.app.recoverymodule.bean.DiskInfoAd;

import java.util.List;
import java.util.Map;

public final class CallbackAdapter implements FileSearchListener {

    public final Map map;
    public final List list;
    public final FileSearchListener callback;

    public CallbackAdapter(Map map, List list, FileSearchListener callback) {
        this.map = map;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public void onFinish() {
        SearchCallbackHelper.notifyCallback(this);
    }

    @Override
    public final void onResult(
            String path,
            List<DiskInfoAd> photoList,
            List<DiskInfoAd> videoList,
            List<DiskInfoAd> audioList,
            List<DiskInfoAd> fileList,
            List<DiskInfoAd> otherFileList) {
        AndroidDataScanner.collectAndNotify(this.map, this.list, this.callback, path, photoList, videoList, audioList, fileList, otherFileList);
    }
}
