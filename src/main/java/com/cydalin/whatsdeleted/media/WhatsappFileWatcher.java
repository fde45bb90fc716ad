/*
 * Singleton that starts FileObservers on a list of folders and reports files opened, moved in or
 * deleted there to one FileChangeListener. startWatching runs only once per process: later calls
 * return at once, and folders that do not exist yet are skipped. Each DirectoryObserver keeps its
 * own list of the 20 most recent names so that a file is reported once. Observers on a Voice
 * folder also watch new subfolders and report the .opus files already in them. Every observer is
 * added to mObserverList, which keeps it referenced while it watches.
 */
package com.cydalin.whatsdeleted.media;

import android.os.FileObserver;
import android.text.TextUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class WhatsappFileWatcher{
    private static final String TAG = "WhatsappFileMonitor";
    /**
     * Set after the first startWatching and not reset here, so later calls with another list
     * change nothing.
     */
    private boolean isStartWatching = false;
    private static WhatsappFileWatcher mInstance = new WhatsappFileWatcher();
    /**
     * Callbacks run on the FileObserver event thread, not the main thread; while this is null,
     * events are seen but not reported.
     */
    private FileChangeListener mCallBack ;
    private List<FileObserver> mObserverList = new LinkedList<>();

    public static WhatsappFileWatcher getInstance(){
        return mInstance;
    }

    public void startWatching(List<String> paths){
        if (isStartWatching){
            return;
        }
        for (String path : paths) {
            if(!new File(path).exists()){
                continue;
            }
            FileObserver observer = new DirectoryObserver(path);
            observer.startWatching();
            mObserverList.add(observer);
        }
        isStartWatching = true;
    }

    public class DirectoryObserver extends FileObserver {
        /**
         * fullPath is built by plain concatenation, so this path needs a trailing slash, as the
         * paths from WhatsappMediaMonitor and the Voice subfolder path have.
         */
        private String mRootPath;
        //缓存最近的文件名，最多20个，避免重复回调
        private List<String> mCacheList = new LinkedList<>();
        public DirectoryObserver(String path) {
            super(path);
            mRootPath = path;
        }

        /**
         * Name from the previous OPEN or MOVED_TO event; a repeat of that name is ignored even
         * after it has left mCacheList.
         */
        private String prePath = "";

        @Override
        public void onEvent(int event, String path) {
            if (TextUtils.isEmpty(path)){
                return;
            }
            String fullPath = mRootPath+path;
            // Deletes are matched with == and are not filtered through mCacheList or prePath.
            if(FileObserver.DELETE == event && mCallBack !=null) {
                mCallBack.onFileDeleted(fullPath,path);
            }
            //语音目录下新建的子目录（IN_ISDIR | CREATE）
            if((0x40000000 | FileObserver.CREATE) == event && mRootPath.contains("Voice")) {
                File file = new File(fullPath);
                if (file.exists() && file.isDirectory()){
                    // The trailing slash keeps mRootPath+name valid inside the child observer.
                    String pathNew = fullPath+"/";
                    DirectoryObserver observer = new DirectoryObserver(pathNew);
                    observer.startWatching();
                    mObserverList.add(observer);
                    // 获取目录下所有文件
                    File[] files = file.listFiles();
                    // A new folder with no files ends the event here.
                    if (files == null || files.length <= 0){
                        return;
                    }
                    for (int i = 0; i < files.length; i++) {
                        String name = files[i].getName();
                        // Only names containing ".opus" are reported; each goes into the new
                        // observer's cache so that its own later OPEN event does not report it
                        // again.
                        if (!name.contains(".opus")){
                            continue;
                        }
                        String subAbsolutePath = files[i].getAbsolutePath();
                        observer.mCacheList.add(0,name);
                        if (observer.mCacheList.size() > 20){
                            observer.mCacheList.remove(observer.mCacheList.size() - 1);
                        }
                        if(mCallBack !=null) {
                            mCallBack.onFileAdded(subAbsolutePath, name);
                        }
                    }
                }
            }
            //打开或移入的文件
            if (FileObserver.OPEN == event || FileObserver.MOVED_TO  == event) {
                // Example: OPEN a.jpg reports and caches it; a second OPEN a.jpg is dropped by
                // prePath; after OPEN b.jpg, OPEN a.jpg is dropped by the cache until 20 newer
                // names push it out.
                if(!prePath.equals(path)) {
                    if (!mCacheList.contains(path)){
                        mCacheList.add(0,path);
                        // Newest names sit at index 0, so removing the last one drops the oldest
                        // and caps the list at 20.
                        if (mCacheList.size() > 20){
                            mCacheList.remove(mCacheList.size() - 1);
                        }
                        if(mCallBack !=null) {
                            mCallBack.onFileAdded(fullPath, path);
                        }
                    }
                }
                prePath = path;
            }
        }
    }

    /**
     * Can be set before or after startWatching, since observers read mCallBack on every event.
     */
    public void setCallBack(FileChangeListener calllBack){
        this.mCallBack = calllBack;
    }

    public interface FileChangeListener{
        void onFileAdded(String pathName,String fileName);
        void onFileDeleted(String pathName,String fileName);
    }
}
