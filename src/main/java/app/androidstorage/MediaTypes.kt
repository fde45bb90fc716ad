/*
 * Maps file extensions to the scanner's four numeric categories: photo 0, video 1, audio 2 and
 * documents 3, with -1 for unknown. It matches against fixed sets of dotted, lowercase suffixes.
 * The find functions test how a path ends, getTypeForExt needs an exact extension, and resolveType
 * fills in a record that lacks ext or type.
 */
package app.androidstorage

import android.content.Context
import android.text.TextUtils
import com.obterio.app.recoverymodule.bean.DiskInfoAd

object MediaTypes {
    val photo = 0
    val mp4 = 1
    val audio = 2
    val documents = 3

    private val imageTypes = setOf(
        ".bmp", ".jpg", ".jpg2", ".jpeg", ".jpe", ".jxr", ".png",
        ".tif", ".tiff", ".avif", ".xbm", ".pjp", ".svgz", ".ico",
        ".svg", ".jfif", ".webp", ".pjpeg", ".gif", ".iff", ".ilbm",
        ".ppm", ".pcx", ".xcf", ".xpm", ".psd", ".mng", ".sai", ".psp", ".srw", ".ufo"
    )

    private val videoTypes = setOf(
        ".mp4", ".3gp", ".webm", ".mkv", ".vob", ".avi", ".wmv", ".mpeg", ".mpg", ".mov", ".flv",
        ".swf", ".qsv", ".kux", ".mpg", ".rm", ".ram"
    )

    private val audioTypes = setOf(
        ".aa3", ".aac", ".ac3", ".ape", ".dac", ".dts", ".flac", ".m4a",
        ".mp2", ".mp3", ".mpa", ".slk", ".amr", ".midi", ".mid", ".aiff",
        ".ogg", ".mka", ".wav", ".wma", ".opus"
    )

    private val fileTypes = setOf(
        ".csv", ".doc", ".docx", ".epub", ".pdf", ".ppt",
        ".pptx", ".rtf", ".txt", ".vcf", ".vsd", ".xls", ".xlsx", ".xml", ".7z", ".7zip",
        ".iso", ".apk", ".apk.1", ".xapk", ".zip", ".rar"
    )

    private val zipTypes = setOf(".zip", ".rar", ".iso", ".7z")

    /**
     * Lowercases the path and returns the first entry in set order that it ends with, or an empty
     * string. The three find functions below work the same way on their own sets.
     */
    fun findImageExt(path: String): String {
        for (s in imageTypes) {
            if (path.lowercase().endsWith(s)) return s
        }
        return ""
    }

    fun findVideoExt(path: String): String {
        for (s in videoTypes) {
            if (path.lowercase().endsWith(s)) return s
        }
        return ""
    }

    fun findAudioExt(path: String): String {
        for (s in audioTypes) {
            if (path.lowercase().endsWith(s)) return s
        }
        return ""
    }

    fun findDocumentExt(path: String): String {
        for (s in fileTypes) {
            if (path.lowercase().endsWith(s)) return s
        }
        return ""
    }

    /**
     * Exact, case-sensitive lookup in the image, video, audio and document sets in that order. The
     * input must already be lowercase and include its dot, so .JPG gives -1 while .jpg gives
     * photo.
     */
    fun getTypeForExt(ext: String): Int {
        if (TextUtils.isEmpty(ext)) return -1
        return when {
            imageTypes.contains(ext) -> photo
            videoTypes.contains(ext) -> mp4
            audioTypes.contains(ext) -> audio
            fileTypes.contains(ext) -> documents
            else -> -1
        }
    }

    /**
     * Works like resolveDiskInfo in the scanner, but uses the extension that FileTypeDetector
     * reports for uriStr. That extension overwrites ext even when it maps to no category, and null
     * is returned in that case.
     */
    fun resolveType(context: Context, diskInfoAd: DiskInfoAd): DiskInfoAd? {
        if (!TextUtils.isEmpty(diskInfoAd.ext) && diskInfoAd.type != -1) {
            return diskInfoAd
        }
        val ext = FileTypeDetector.detectExtension(context, diskInfoAd.uriStr)
        diskInfoAd.ext = ext
        diskInfoAd.type = getTypeForExt(ext)
        return if (diskInfoAd.type == -1) null else diskInfoAd
    }
}
