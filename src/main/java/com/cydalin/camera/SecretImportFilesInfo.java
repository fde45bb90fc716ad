package com.cydalin.camera;

import com.cydalin.common.bean.AlbumDataBean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The gallery files picked for import into the secret space, keyed by path, with their total
 * size. A file is counted once however often it is added.
 */
public class SecretImportFilesInfo {
    public final Map<String, AlbumDataBean> mBeanMap = new LinkedHashMap<>();
    public long totalSize;

    public int getFileNumbers() {
        return mBeanMap.size();
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void addFile(AlbumDataBean bean) {
        if (!mBeanMap.containsKey(bean.path)) {
            mBeanMap.put(bean.path, bean);
            totalSize += bean.size;
        }
    }

    public void removeFile(AlbumDataBean bean) {
        AlbumDataBean removed = mBeanMap.remove(bean.path);
        if (removed != null) {
            totalSize -= removed.size;
        }
    }

    public boolean containsFile(String path) {
        return mBeanMap.containsKey(path);
    }
}
