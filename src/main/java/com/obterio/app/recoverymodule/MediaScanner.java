/*
 * Collects media files from fixed shared-storage folders and from hidden or gallery folders under
 * Android; as a Runnable it hands the list to a callback. scan walks a FIFO queue breadth-first.
 * Directories are always queued, but a plain file is queued only if it sits in a dot- or
 * trash-path directory or its own name starts with a dot. Queued files are kept when their name
 * ends in a known extension, they exceed the size threshold and, if requested, they lie on a trash
 * path. The result is ordered newest first, with trash files ahead.
 */
package com.obterio.app.recoverymodule;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.LinkedBlockingDeque;

public class MediaScanner implements Runnable {
    private final ScanCallback onCompleted;

    /**
     * Iteration order of this hash-backed set is unspecified, so findExtension may try image
     * suffixes in any order.
     */
    public final static Set<String> imageTypes =
            ImmutableSets.ofUnique(
                    new String[]{
                            "jpg",
                            "png",
                            "jpeg",
                            "webp",
                            "heic",
                            "heif",
                            "cr2",
                            "svg",
                            "bmp",
                            "tiff",
                            "ico",
                            "nef",
                            "dng",
                            "arw",
                            "nrw",
                            "raf",
                            "tif",
                            "gif"
                    }
            );
    public final static List<String> videoTypes = Arrays.asList(
            "mp4",
            "avi",
            "mov",
            "mkv",
            "3gp",
            "ts",
            "wmv",
            "webm",
            "3gpp",
            "mpeg",
            "mpg",
            "m4v",
            "mts",
            "flv",
            "3g2",
            "asf",
            "f4v"
    );
    /**
     * Files must be strictly larger than this, so a file of exactly 1024 bytes is dropped.
     */
    private final static long minImageSize = 1024;
    public static long minSize() {
        return minImageSize;
    }

    public interface ScanCallback {
        void onScanned(Object result);
    }

    public MediaScanner(ScanCallback onCompleted) {
        this.onCompleted = onCompleted;
    }

    /**
     * 返回匹配的图片或视频扩展名,无匹配时返回空字符串
     */
    public static String findExtension(String name){
        // Matching is a lower-cased suffix test with no dot, images before videos; for clip.mts
        // the earlier video entry ts matches before mts, so ts is returned.
        for (String imageType : imageTypes)
            if (name.toLowerCase(Locale.ROOT).endsWith(imageType))
                return imageType;

        for (String videoType : videoTypes)
            if (name.toLowerCase(Locale.ROOT).endsWith(videoType))
                return videoType;
        return "";
    }

    /**
     * 按修改时间降序比较
     */
    public static int compareByLastModified(File f1, File f2) {
        long lastModified = f1.lastModified();
        // Arguments are swapped for descending order: f1 at 100 and f2 at 200 give compare(200,
        // 100) = 1, placing f1 after f2.
        return Long.compare(f2.lastModified(), lastModified);
    }

    public final ArrayList listSpecialDirs(File parent) {
        ArrayList dirs = new ArrayList<>();
        if (parent.exists() && parent.isDirectory()) {
            File[] files = parent.listFiles();
            if (files != null) {
                for (File file : files) {
                    String name = file.getName();
                    // Only child directories whose name starts with a dot or contains gallery are
                    // returned; a missing or unlistable parent gives an empty list.
                    if (file.isDirectory() && (name.startsWith(".") || name.contains("gallery")))
                        dirs.add(file);
                }
            }
        }
        return dirs;
    }

    /**
     * @param includeSubDir 为 true 时只保留垃圾箱路径中的媒体文件
     */
    public final ArrayList scan(boolean includeSubDir) {
        ArrayList files = new ArrayList<>();
        LinkedBlockingDeque<File> dirs = new LinkedBlockingDeque<>();

        dirs.offer(new File("/sdcard/DCIM"));
        dirs.offer(new File("/sdcard/Pictures"));
        dirs.offer(new File("/sdcard/Movies"));
        dirs.addAll(listSpecialDirs(new File("/sdcard/Android/")));
        dirs.addAll(listSpecialDirs(new File("/sdcard/Android/data")));

        while (!dirs.isEmpty()) {
            File file = dirs.poll();
            if (file == null) {
                continue;
            }
            if (file.isDirectory()) {
                //这是目录项的处理
                //路径中是否有以点开始的目录,是否在垃圾箱中
                boolean isDiyDir, isTrashPath;
                // True when any component of the absolute path starts with a dot, or when the path
                // contains trash or recycle.
                isDiyDir = file.getAbsolutePath().contains("/.");
                isDiyDir = isDiyDir || isTrashPath(file.getAbsolutePath());

                File[] listedFiles = file.listFiles();
                // A directory that cannot be listed returns null and is skipped.
                if (listedFiles == null) continue;
                for (File tmp : listedFiles) {
                    if ( tmp.isDirectory() ) {
                        //目录处理
                        dirs.offer(tmp);
                    } else if (tmp.isFile()){

                        //文件处理
                        if (isDiyDir){
                            //隐藏文件夹, 废纸篓文件夹,
                            //应该全部添加的
                            dirs.offer(tmp);
                        }else {
                            //文件名是否点开始
                            if (tmp.getName().startsWith(".")) dirs.offer(tmp);
                        }

                    }

                }

            } else {
                //文件项的处理
                //已经在前面的文件夹处理了

                //筛除掉 .nomedia 文件
                if (file.getName().equals(".nomedia")) continue;

                String extension = findExtension(file.getName());
                boolean isType = extension.length() > 0;
                isType = isType && (!includeSubDir || isTrashPath(file.getPath()));
                if (isType && file.length() > minSize()) {
                    files.add(file);
                }
            }
        }

        if (files.size() > 1) {
            // Collections.sort is stable, so sorting by date and then by trash status leaves each
            // group newest first; a new normal file and an older trash file end up with the trash
            // file first.
            Collections.sort(files, (f1, f2) -> compareByLastModified((File) f1, (File) f2));
            Collections.sort(files, (f1, f2) -> compareTrashFirst((File) f1, (File) f2));
        }

        return files;
    }

    /**
     * 检查是否是垃圾箱路径
     */
    public final boolean isTrashPath(String path){
        // Lower-casing makes the match case-insensitive, so a path containing RecycleBin also
        // counts.
        path = path.toLowerCase(Locale.ROOT);
        return path.contains("trash")
            || path.contains("recycle");
    }

    /**
     * 垃圾箱路径中的文件排在前面
     */
    public final int compareTrashFirst(File f1, File f2) {
        boolean isTrash = isTrashPath(f1.getAbsolutePath());
        // Reversed arguments put trash first: f1 in trash and f2 not gives compare(false, true) =
        // -1.
        return Boolean.compare(isTrashPath(f2.getAbsolutePath()), isTrash);
    }

    @Override
    public void run() {
        // The background run always scans in trash-only mode and passes the list on even when it
        // is empty.
        ArrayList results = scan(true);
        if (onCompleted != null) {
            onCompleted.onScanned(results);
        }
    }
}
