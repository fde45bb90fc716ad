/*
 * Carries one set of search results: four category lists plus isFinish and needRefresh flags, all
 * public and mutable.
 */
package app.androidstorage;

import com.obterio.app.recoverymodule.bean.DiskInfoAd;

import java.util.List;

public class SearchResult {
    public boolean needRefresh=false;
    public boolean isFinish;
    public List<DiskInfoAd> dataPhotoList;
    public List<DiskInfoAd> dataVideoList;
    public List<DiskInfoAd> dataAudioList;
    public List<DiskInfoAd> dataFileList;

    /**
     * Stores the given list references without copying, so later changes to those lists show
     * through; needRefresh keeps its false initializer.
     */
    public SearchResult(boolean isFinish, List<DiskInfoAd> dataPhotoList, List<DiskInfoAd> dataVideoList, List<DiskInfoAd> dataAudioList, List<DiskInfoAd> dataFileList) {
        this.isFinish = isFinish;
        this.dataPhotoList = dataPhotoList;
        this.dataVideoList = dataVideoList;
        this.dataAudioList = dataAudioList;
        this.dataFileList = dataFileList;
    }

    /**
     * Same as the other constructor, but also sets needRefresh.
     */
    public SearchResult(boolean isFinish,boolean needRefresh, List<DiskInfoAd> dataPhotoList, List<DiskInfoAd> dataVideoList, List<DiskInfoAd> dataAudioList, List<DiskInfoAd> dataFileList) {
        this.isFinish = isFinish;
        this.needRefresh = needRefresh;
        this.dataPhotoList = dataPhotoList;
        this.dataVideoList = dataVideoList;
        this.dataAudioList = dataAudioList;
        this.dataFileList = dataFileList;
    }
}
