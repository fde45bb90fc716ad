/*
 * Runs a native file scan from the cleanmgr library and turns each hit into a listener call. A
 * caller builds the task with a root path, then sets the listener, the cache item list and a
 * matching list of hashed relative paths, and calls startSearch; hits come back through the static
 * callback. For a cache hit, the path is hashed, and its index in the hash list picks the cache
 * item at the same index. Listener, path and lists are static, so a newer instance replaces an
 * older one's settings.
 */
package com.cydalin.mobilego.process.logic;


import com.cydalin.mobilego.daemon.util.HashUtils;
import com.cydalin.mobilego.process.bean.AbstractCleanBean;
import com.cydalin.mobilego.process.bean.CleanDataEnum;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SearchFileTask {

    public interface ISearchFileListener {
        public void onFileFinish(File file, CleanDataEnum.FileType type, AbstractCleanBean item);
    }

    static {
        System.loadLibrary("cleanmgr");
    }

    public static final int FILE_TYPE_EMPTEY = 4;
    public static final int FILE_TYPE_LARAGE = 3;
    public static final int FILE_TYPE_APK = 2;
    public static final int FILE_TYPE_CACHE = 1;
    public static long FILE_LARGE_SIZE = 10 * 1024 * 1024;

    /**
     * Handle from nativeCreate; it is 0 after release, and release and stopSearch then skip their
     * native calls.
     */
    private int mInstance = 0;

    private static ISearchFileListener mListener;
    private static String mPath;
    private static ArrayList<String> mMd5PathList;
    private static List<Object> mCacheList;

    public SearchFileTask(String path) {
        mInstance = nativeCreate();
        mPath = path;
    }

    // called from native code for each file found
    public static void callback(int fileType, String filePaht, int size) {
        try {
            if (null == mListener) {
                return;
            }
            switch (fileType) {
                case FILE_TYPE_CACHE:
                    String md5Path = md5Path(filePaht);
                    if (md5Path == null || md5Path == "") {
                        return;
                    }
                    int pos = mMd5PathList.indexOf(md5Path);
                    // A hash with no match gives -1, and the size check covers a cache list
                    // shorter than the hash list; in both cases no callback is sent.
                    if (pos >= 0 && pos < mCacheList.size()) {
                        AbstractCleanBean item = (AbstractCleanBean) mCacheList.get(pos);
                        mListener.onFileFinish(new File(filePaht), CleanDataEnum.FileType.CACHE, item);
                    }
                    break;
                case FILE_TYPE_APK:
                    mListener.onFileFinish(new File(filePaht), CleanDataEnum.FileType.APK, null);
                    break;
                case FILE_TYPE_LARAGE:
                    mListener.onFileFinish(new File(filePaht), CleanDataEnum.FileType.LARAGE, null);
                    break;
                case FILE_TYPE_EMPTEY:
                    mListener.onFileFinish(new File(filePaht), CleanDataEnum.FileType.EMPTEY, null);
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static String md5Path(String path) {
        // Drops mPath and the separator after it, hashes each remaining segment and joins the
        // hashes with '+'; for example, with mPath /sdcard, /sdcard/a/b gives md5(a)+md5(b), and
        // the trailing '+' is cut below.
        String result = path.substring(mPath.length() + 1);
        String[] datas = result.split(File.separator);
        StringBuilder sb = new StringBuilder();
        for (String item : datas) {
            sb.append(HashUtils.md5(item) + "+");
        }
        String data = sb.toString();
        data = data.substring(0, data.length() - 1);
        return data;
    }

    private native void nativeStartSearch(int nativeInstance, String path, ArrayList<String> md5PathList);

    private native int nativeCreate();

    private native void nativeRelease(int nativeInstance);

    private native void nativeStopSearch(int nativeInstance);

    /**
     * Also clears the static listener, so callbacks that arrive later return at once.
     */
    public void release() {
        if (mInstance != 0) {
            nativeRelease(mInstance);
        }
        mInstance = 0;
        mPath = null;
        mCacheList = null;
        mListener = null;
    }

    public void setCacheList(List<Object> cacheList) {
        this.mCacheList = cacheList;
    }

    public void setListener(ISearchFileListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Copies the strings into a new list; null or empty input keeps the previous list, as does a
     * non-String element, which makes toArray throw.
     */
    public void setMd5PathList(List<Object> md5pathList) {
        try {
            if (md5pathList != null && md5pathList.size() > 0) {
                String[] items = md5pathList.toArray(new String[0]);
                mMd5PathList = new ArrayList<String>();
                for (int i = 0; i < items.length; i++) {
                    mMd5PathList.add(items[i]);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setPath(String mPath) {
        this.mPath = mPath;
    }

    public void startSearch() {
        nativeStartSearch(mInstance, mPath, mMd5PathList);
    }

    public void stopSearch() {
        if (mInstance != 0) {
            nativeStopSearch(mInstance);
        }
    }

}
