/*
 * Static helpers for media views. They scale pixel sizes by screen density, format a second count
 * as minutes and seconds, and centre-crop a bitmap to a square. They also pull evenly spaced
 * square thumbnails from a video file, using the crop helper on each frame.
 */
package com.prirara.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频工具类
 */
public abstract class MediaViewUtils {

    private static Dialog dialog;
    private static int screenWidth = -1;

    /**
     * Scale a pixel size to compensate for higher-density screens.
     */
    public static int scaleForDensity(Context context, int pixelSize) {
        // densityDpi over the 160 dpi baseline gives the scale factor, so at 480 dpi a size of 10
        // becomes 30, and the int cast drops any fraction.
        return (int) (pixelSize * (context.getResources().getDisplayMetrics().densityDpi / 160f));
    }

    /**
     * 将秒数格式化为 分:秒
     */
    public static String formatDuration(int second) {
        // Under a minute the minute part is fixed at 0 and the seconds are zero-padded, so 7 gives
        // "0:07".
        if (second < 60) {
            return "0:" + (second >= 10 ? second : "0" + second);
        }

        // 125 splits into 2 minutes and 5 seconds, giving "2:05"; minutes keep counting past 59
        // because there is no hour part.
        int minute = second / 60;
        second = second % 60;
        return minute + ":" + (second >= 10 ? second : "0" + second);
    }

    /** 裁切为正方形 */
    public static Bitmap cropToSquareCenter(Bitmap image) {
        int w = image.getWidth();
        int h = image.getHeight();
        int side = Math.min(w, h);
        // The side is the shorter edge, offset by half the surplus on the other axis, so 1920x1080
        // crops from x 420, y 0 to 1080x1080.
        return Bitmap.createBitmap(image, (w - side) / 2, (h - side) / 2, side, side);
    }

    /**
     * 从视频文件中提取指定数量的帧图片缩略图
     *
     * @param videoPath 视频文件路径
     * @param videoDuration 视频时长，单位：ms
     * @param thumbnailCount 缩略图数量
     * @param thumbnailWidth 缩略图宽
     * @param thumbnailHeight 缩略图高
     * @return 返回等间隔提取的帧图片缩略图列表（Bitmap）
     */
    public static List<Bitmap> extractFrames(
        String videoPath,
        float videoDuration,
        int thumbnailCount,
        int thumbnailWidth,
        int thumbnailHeight) {
        List<Bitmap> frameList = new ArrayList<>();

        // Timestamps start at zero and stop one interval short of the end, so 10000 ms over 5
        // thumbnails gives 0, 2000, 4000, 6000 and 8000 ms.
        float interval = videoDuration / thumbnailCount;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            for (int i = 0; i < thumbnailCount; i++){

                // 取得相应帧的bitmap，时间的单位是微秒
                Bitmap bitmap = retriever.getFrameAtTime((long) (i * interval * 1000));
                // Cropping to a square before scaling keeps frames undistorted whenever the
                // requested width and height are equal.
                bitmap = cropToSquareCenter(bitmap);
                frameList.add(Bitmap.createScaledBitmap(bitmap,
                    thumbnailWidth, thumbnailHeight, true));
            }
        } catch (Exception e){
            // Any failure ends extraction, and the frames gathered so far are still returned.
            e.printStackTrace();
        } finally {
            try {
                // The retriever is released whether or not extraction succeeded.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return frameList;
    }

}
