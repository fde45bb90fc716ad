/*
 * A recovery model for type code 1 that also accepts records whose full path ends in a listed
 * video extension, whatever their type code.
 */
package com.obterio.app.recoverymodule.model;

import android.text.TextUtils;

import com.obterio.app.recoverymodule.bean.DiskInfoAd;

public class RecoveryVideoModel extends RecoveryBaseModel {
    public RecoveryVideoModel() {
        super(1);
    }

    public enum VideoType {
        _3gp(".3gp"),
        avi(".avi"),
        f4v(".f4v"),
        mkv(".mkv"),
        mov(".mov"),
        mp4(".mp4"),
        mpg(".mpg"),
        ts(".ts"),
        m4v(".m4v"),
        asf(".asf"),
        flv(".flv"),
        webm(".webm"),
        wmv(".wmv"),;
        final String videoType;

        VideoType(String type) {
            videoType = type;
        }

        /**
         * Matches a case-sensitive suffix of the whole string, so "clip.MP4" is rejected, and a
         * null or empty string gives false.
         */
        public static boolean isVideoType(final String ext) {
            if (TextUtils.isEmpty(ext)) {
                return false;
            }
            VideoType[] values = values();
            for (VideoType type : values) {
                if (ext.endsWith(type.videoType)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * A record is excluded only when its path has no video suffix and its type isn't 1. For
     * example, a ".mp4" file with type 3 is kept.
     */
    @Override
    public boolean isExcluded(DiskInfoAd info) {
        // 除了视频类型，其他模型类型不加到 list里
        return !VideoType.isVideoType(info.fullpath) && info.type != mModelType;
    }
}
