/*
 * Keeps one shared, in-memory collection of found photo and video entries keyed by full path. The
 * entries are split into photo, video and combined maps, and callers get copies sorted newest
 * first. Until InitAlbumSecretTask has marked both the album and secret sources ready, putDataList
 * only stages entries in mSrcDataMap. Once both are ready, dataClassification rebuilds the maps
 * from that staging, and later batches are classified directly. Entries already in the album, in
 * recovery history or in the secret space are excluded.
 */
package com.obterio.app.utils;

import com.obterio.app.recoverymodule.bean.DiskInfoAd;
import com.obterio.app.recoverymodule.util.KeySizeUtil;
import com.cydalin.camera.SecretUtil;
import com.cydalin.common.util.AlbumUtil;
import com.cydalin.pre2recoveryimpl.room.RecoverHistoryDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public enum RecentlyUtil {
    INSTANCE;

    private final static int TYPE_IS_PHOTO = 0;
    private final static int TYPE_IS_VIDEO = 1;
    private final Map<String, DiskInfoAd> mSrcDataMap = new ConcurrentHashMap<>();
    private final Map<String, DiskInfoAd> mAllDataMap = new ConcurrentHashMap<>();
    private final Map<String, DiskInfoAd> mPhotosDataMap = new ConcurrentHashMap<>();
    private final Map<String, DiskInfoAd> mVideosDataMap = new ConcurrentHashMap<>();
    /**
     * Index 0 is set when the album source is ready and index 1 when the secret source is.
     * Classification requires both, and clearData does not reset them.
     */
    private final Boolean[] mAlbumIsFinished = {false,false};
    private final Set<String> mAudioExtSet = new HashSet<>();
    private long mInitAlbumSecretTimeMills ;

    /**
     * Fills the audio set from AudioType, so lookups compare dot-prefixed extensions such as
     * ".mp3".
     */
    RecentlyUtil(){
        AudioType[] audioTypes = AudioType.values();
        for (AudioType at:audioTypes) {
            mAudioExtSet.add(AudioType.getExtension(at));
        }
    }

    /**
     * These static accessors give InitAlbumSecretTask access to the flags, the time stamp and
     * classification.
     */
    public static Boolean[] getAlbumFinishedFlags(RecentlyUtil util){
        return util.mAlbumIsFinished;
    }

    public static long getInitTimeMills(RecentlyUtil util){
        return util.mInitAlbumSecretTimeMills;
    }

    public static void setInitTimeMills(RecentlyUtil util, long timeMills){
        util.mInitAlbumSecretTimeMills = timeMills;
    }

    public static void triggerDataClassification(RecentlyUtil util){
        util.dataClassification();
    }

    /**
     * Returns the text from the last dot onward, so "/dir/song.mp3" gives ".mp3". A string with no
     * dot gives "".
     */
    private String getDotExt(final String str) {
        if (str.length() == 0) {
            return  "";
        }
        if (!str.contains(".")){
            return  "";
        }
        return str.substring(str.lastIndexOf('.'));
    }

    private boolean isFinishedInAlbum(){
        return mAlbumIsFinished[0] && mAlbumIsFinished[1];
    }

    public void asyncInitAlbumSecret(){
        AlbumUtil.MyExecutorService.execute(new InitAlbumSecretTask(this));
    }

    private boolean isNeedToFilter(DiskInfoAd diskInfoAd){
        return  (AlbumUtil.INSTANCE.isInAlbum(diskInfoAd.fullpath,diskInfoAd.name) || RecoverHistoryDatabase.isPathInHistory(diskInfoAd.fullpath) || SecretUtil.INSTANCE.isInSpace(diskInfoAd.fullpath,diskInfoAd.name));
    }

    private void dataClassification(){
        // Until both sources are ready, staged entries stay only in mSrcDataMap and the three
        // views are left as they are.
        if (!isFinishedInAlbum()) return;
        // The views are emptied and rebuilt from every staged entry, so the result depends only on
        // mSrcDataMap and the current filters.
        mAllDataMap.clear();
        mPhotosDataMap.clear();
        mVideosDataMap.clear();

        for (DiskInfoAd diskInfoAd:mSrcDataMap.values()) {
            if (isNeedToFilter(diskInfoAd)) continue;
            putDataByFilter(diskInfoAd);
        }

        // Each path goes into at most one of the two maps, so the combined map is their plain
        // union.
        mAllDataMap.putAll(mPhotosDataMap);
        mAllDataMap.putAll(mVideosDataMap);
    }

    private void putDataByFilter(DiskInfoAd diskInfoAd){
        // Only type 0 counts as a photo. Any other type is treated as a video candidate and still
        // has to pass the audio-extension and ".clean.xcrash" checks.
        if (diskInfoAd.type == TYPE_IS_PHOTO){
            putValue2map(mPhotosDataMap,diskInfoAd);
            return;
        }

        String dotExt = getDotExt(diskInfoAd.fullpath);
        if (mAudioExtSet.contains(dotExt)){
            return;
        }
        // need to filter xcrash file.
        if(diskInfoAd.fullpath.endsWith(".clean.xcrash")){
            return;
        }

        putValue2map(mVideosDataMap,diskInfoAd);
    }

    private void putValue2map(Map<String, DiskInfoAd> map, DiskInfoAd diskInfoAd){
        map.put(diskInfoAd.fullpath,diskInfoAd);
    }

    private void sortInfoList(List<DiskInfoAd> list){
        Collections.sort(list, new Comparator<DiskInfoAd>() {
            @Override
            public int compare(DiskInfoAd o1, DiskInfoAd o2) {
                return compareByMtime(o1, o2);
            }

            private int compareByMtime(DiskInfoAd o1, DiskInfoAd o2) {
                if (o1 == null || o2 == null) {
                    // Null entries sort before non-null ones; two nulls compare as equal.
                    return o1 == null ? o2 == null ? 0 : -1 : 1;
                }
                // The arguments are swapped so larger mtimes come first; for example, 200 sorts
                // before 100.
                return Long.compare(o2.mtime,o1.mtime);
            }
        });
    }


    /**
     * Empties all four maps but leaves the ready flags and the time stamp untouched.
     */
    public void clearData(){
        mSrcDataMap.clear();
        mAllDataMap.clear();
        mPhotosDataMap.clear();
        mVideosDataMap.clear();
    }

    public List<DiskInfoAd> getInfoAllList() {
        // Builds a new sorted list each time, so changing it does not affect the maps.
        List<DiskInfoAd> list = new ArrayList<>(mAllDataMap.values());
        sortInfoList(list);
        return list;
    }

    public List<DiskInfoAd> getInfoPhotoList() {
        List<DiskInfoAd> list = new ArrayList<>(mPhotosDataMap.values());
        sortInfoList(list);
        return list;
    }

    public List<DiskInfoAd> getInfoVideoList() {
        List<DiskInfoAd> list = new ArrayList<>(mVideosDataMap.values());
        sortInfoList(list);
        return list;
    }

    public void putDataList(List<DiskInfoAd> list){
        // Once the sources are ready, new entries skip staging and are filtered and classified at
        // once. The combined map is then copied into mSrcDataMap, so a later rebuild keeps them.
        // This branch does not apply the small-file check.
        if (isFinishedInAlbum()){
            for (DiskInfoAd diskInfoAd:list) {
                // Types other than 0 and 1 are dropped in both branches.
                if (diskInfoAd.type != TYPE_IS_VIDEO && diskInfoAd.type!=TYPE_IS_PHOTO) continue;
                if (isNeedToFilter(diskInfoAd)) continue;
                putDataByFilter(diskInfoAd);
            }
            mAllDataMap.putAll(mPhotosDataMap);
            mAllDataMap.putAll(mVideosDataMap);
            mSrcDataMap.putAll(mAllDataMap);
            return;
        }

        for (DiskInfoAd diskInfoAd:list) {
            if (diskInfoAd.type != TYPE_IS_VIDEO && diskInfoAd.type!=TYPE_IS_PHOTO) continue;
            // Only entries staged before the sources are ready are checked against the small-file
            // size.
            if (KeySizeUtil.isSmallFile(diskInfoAd.size)) continue;
            putValue2map(mSrcDataMap,diskInfoAd);
        }
    }

    /**
     * Removes one path from all four maps; matching is by fullpath, not by the object.
     */
    public void removeRecovery(DiskInfoAd diskInfoAd){
        mAllDataMap.remove(diskInfoAd.fullpath);
        mSrcDataMap.remove(diskInfoAd.fullpath);
        mPhotosDataMap.remove(diskInfoAd.fullpath);
        mVideosDataMap.remove(diskInfoAd.fullpath);
    }

    private void removeRecovery(Map<String,DiskInfoAd> map){
        // Iterates over a copy of the values. Each path the history database marks as recovering
        // is removed from the given map and from the combined map, while mSrcDataMap keeps it.
        List<DiskInfoAd> list = new ArrayList<>(map.values());
        for (int i = 0; i < list.size(); i++) {
            DiskInfoAd diskInfoAd = list.get(i);
            if (RecoverHistoryDatabase.isPathRecovering(diskInfoAd.fullpath)) {
                mAllDataMap.remove(diskInfoAd.fullpath);
                map.remove(diskInfoAd.fullpath);
            }
        }
    }

    public void removeRecovery(Type type){
        if(type == Type.ALL){
            removeRecovery(mPhotosDataMap);
            removeRecovery(mVideosDataMap);
        }else if(type == Type.PHOTO){
            removeRecovery(mPhotosDataMap);
        }else if(type == Type.VIDEO){
            removeRecovery(mVideosDataMap);
        }
        // The recovering-path set is cleared after the sweep, whatever type was passed.
        RecoverHistoryDatabase.clearRecoveryPaths();
    }

    /**
     * An unknown number falls back to ALL; for example, 1 gives PHOTO and 5 gives ALL.
     */
    public Type typeValueOf(int intType) {
        for (Type type:Type.values()) {
            if(type.getValue() == intType){
                return type;
            }
        }
        return RecentlyUtil.Type.ALL;
    }

    public enum Type {
        /**
         * These values are the numbers typeValueOf matches. They differ from the DiskInfoAd type
         * codes, where 0 is a photo and 1 a video.
         */
        ALL(0), PHOTO(1), VIDEO(2);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum AudioType {
        mp3(".mp3"), aac(".aac"), wav(".wav"), wma(".wma"), cda(".cda"), flac(".flac"), m4a(".m4a"), mid(".mid"), mka(".mka"), mp2(".mp2"), mpa(".mpa"), mpc(".mpc"),
        ape(".ape"), ofr(".ofr"), ogg(".ogg"), ra(".ra"), wv(".wv"), tta(".tta"), ac3(".ac3"), m4r(".m4r"), dts(".dts");

        private final String value;

        AudioType(String value) {
            this.value = value;
        }

        public static String getExtension(AudioType audioType) {
            return audioType.value;
        }
    }
}
