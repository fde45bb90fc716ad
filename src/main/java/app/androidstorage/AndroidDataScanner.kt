/*
 * Finds the persisted document-tree grant for Android/data, lists its top-level entries and turns
 * files into DiskInfoAd records, classified by MIME type or by URI suffix. scanAndroidData gets
 * the tree from findAndroidDataDocument and passes it to scanDirectory. scanDirectory reports each
 * loose file straight to the FileSearchListener and hands each subfolder to a FileSearchTask2 on
 * TaskExecutor, whose results come back through collectFoundData. It then polls a shared map of
 * per-folder completion flags until every flag is set, needInterrupt is raised or the retry budget
 * runs out. A grant must exist first, obtained by launching buildOpenTreeIntent and passing its
 * result to takePermission.
 */
package app.androidstorage

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.text.TextUtils
import androidx.documentfile.provider.DocumentFile
import com.obterio.app.recoverymodule.bean.DiskInfoAd
import com.cydalin.common.module.app.AppModuleApplication
import com.cydalin.common.util.Logger
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Scans the Android/data directory through a persisted document tree permission.
 */
object AndroidDataScanner {
    private const val TAG = "AndroidDataFileHelper"
    val REQUEST_CODE_CHOOSE_DIR_DATA = 900100
    /**
     * Set at the start of scanAndroidData and cleared only after onFinish, so it reads true while
     * a scan runs; an exception thrown during the scan leaves it true.
     */
    var isAndroidDirSearchStart = false
    /**
     * Checked on every polling round in scanDirectory, and set by scanDirectory itself on timeout.
     * Nothing here clears it, so once set, later scans stop waiting before their first poll unless
     * another caller resets it.
     */
    var needInterrupt = false

    /**
     * Takes read and write again on each persisted grant whose URI ends in the encoded suffix
     * ndroid%2Fdata, which matches both Android and android; other grants are left alone. If such
     * a grant cannot be persisted with both flags, the resolver throws a SecurityException and the
     * loop stops there.
     */
    @SuppressLint("WrongConstant")
    fun persistUriPermissions(context: Context) {
        val uriPermissions = context.contentResolver.persistedUriPermissions
        for (uriPermission in uriPermissions) {
            val uri = uriPermission.uri.toString()
            if (uri.endsWith("ndroid%2Fdata")) {
                context.contentResolver.takePersistableUriPermission(
                    uriPermission.uri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
        }
    }

    /**
     * Builds the folder-picker intent for the caller to launch, with Android/data suggested as the
     * starting folder through EXTRA_INITIAL_URI. The user can still pick another folder, and
     * findAndroidDataDocument only matches a grant whose URI ends in the Android/data suffix.
     */
    fun buildOpenTreeIntent(context: Context): Intent {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
        // Up to API 31 (S) the initial URI is a fixed encoded tree/document string; newer releases
        // get a URI assembled segment by segment with a different path string.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
            val fileAndroidData = DocumentFile.fromTreeUri(
                context,
                Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3AAndroid%2Fdata")
            )
            // fromTreeUri returns null below API 21, and the extra is then null.
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, fileAndroidData?.uri)
        } else {
            intent.putExtra(
                DocumentsContract.EXTRA_INITIAL_URI,
                Uri.Builder()
                    .scheme("content")
                    .authority("com.android.externalstorage.documents")
                    .appendPath("tree")
                    .appendPath("primary:A\u200Bndroid/data")
                    .appendPath("document")
                    .appendPath("primary:A\u200Bndroid/data")
                    .build()
            )
        }
        return intent
    }

    /**
     * Persists the grant carried in the picker's result so it survives restarts. Returns false for
     * a null intent or a null URI. It also returns false if the resolver throws, for example when
     * no persistable grant was offered; the exception is only printed.
     */
    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    fun takePermission(context: Context, data: Intent?): Boolean {
        var granted = false
        if (data != null) {
            // Only the read and write bits that the result itself carries are requested. Any other
            // flags in the intent are masked off, because takePersistableUriPermission accepts
            // only these two.
            val takeFlags = data.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            val uri = data.data
            if (uri != null) {
                try {
                    val resolver = context.applicationContext.contentResolver
                    resolver.takePersistableUriPermission(uri, takeFlags)
                    granted = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return granted
    }

    /**
     * Returns null for files of 1024 bytes or less, so a 1024-byte file is dropped and a 1025-byte
     * one kept. path and fullpath get the same string. mtime goes from milliseconds to seconds,
     * e.g. 5500 becomes 5. applyMimeType then fills ext and type.
     */
    fun buildDiskInfo(
        path: String, name: String, uriStr: String,
        mimeType: String?, mtime: Long, fileLength: Long
    ): DiskInfoAd? {
        if (fileLength <= 1024) {
            return null
        }
        val diskInfoAd = DiskInfoAd()
        diskInfoAd.path = path
        diskInfoAd.fullpath = path
        diskInfoAd.uriStr = uriStr
        diskInfoAd.name = name
        diskInfoAd.size = fileLength
        diskInfoAd.mtime = mtime / 1000
        diskInfoAd.type = -1
        applyMimeType(diskInfoAd, path, mimeType)
        return diskInfoAd
    }

    /**
     * Takes ext from the path and type from the MIME string. A null MIME leaves type at -1 with
     * only the path's extension.
     */
    fun applyMimeType(diskInfoAd: DiskInfoAd, path: String, type: String?) {
        val file = path
        var fileExt = ""
        if (file.lastIndexOf(".") > file.lastIndexOf("/") && !file.endsWith(".")) {
            // The extension keeps its dot and is lowercased, e.g. "a/B.JPG" becomes ".jpg". A path
            // with no dot in its file name, or one ending in a dot, gives "".
            fileExt = file.substring(file.lastIndexOf(".")).lowercase()
        }
        diskInfoAd.ext = fileExt
        diskInfoAd.type = -1
        if (type != null) {
            // contains, not startsWith, so any MIME mentioning image lands here before the video
            // and audio checks.
            if (type.contains("image")) {
                diskInfoAd.type = MediaTypes.photo
                if (TextUtils.isEmpty(diskInfoAd.ext)) {
                    // With no extension from the path, the MIME subtype becomes one, e.g.
                    // image/webp gives .webp. The jpeg, gif and png branches are reached only by a
                    // MIME without a slash.
                    if (type.contains("/")) {
                        diskInfoAd.ext = "." + type.replace("image/", "")
                    } else if (type.contains("jpeg")) {
                        diskInfoAd.ext = ".jpg"
                    } else if (type.contains("gif")) {
                        diskInfoAd.ext = ".gif"
                    } else {
                        diskInfoAd.ext = ".png"
                    }
                }
            } else if (type.contains("video")) {
                diskInfoAd.type = MediaTypes.mp4
                if (TextUtils.isEmpty(diskInfoAd.ext)) {
                    if (type.contains("/")) {
                        diskInfoAd.ext = "." + type.replace("video/", "")
                    } else {
                        diskInfoAd.ext = ".mp4"
                    }
                }
            } else if (type.contains("audio")) {
                diskInfoAd.type = MediaTypes.audio
                if (TextUtils.isEmpty(diskInfoAd.ext)) {
                    if (type.contains("/")) {
                        diskInfoAd.ext = "." + type.replace("audio/", "")
                    } else {
                        diskInfoAd.ext = ".mp3"
                    }
                }
            } else if (type == "application/msword" ||
                type == "application/vnd.openxmlformats-officedocument.wordprocessingml.document" ||
                type == "application/pdf" ||
                type == "application/vnd.ms-excel" ||
                type == "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" ||
                type == "application/vnd.ms-powerpoint" ||
                type == "application/vnd.openxmlformats-officedocument.presentationml.presentation" ||
                type == "text/plain" ||
                type == "application/zip" ||
                type.endsWith(".rar") ||
                type.endsWith(".7z") ||
                type.endsWith(".apk")
            ) {
                // Reached by exact matches and by any MIME ending in .rar, .7z or .apk. text/plain
                // and those suffix matches have no when branch, so without a path extension ext
                // ends up empty.
                diskInfoAd.type = MediaTypes.documents
                if (TextUtils.isEmpty(diskInfoAd.ext)) {
                    var ext: String? = ""
                    when (type) {
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> ext = ".docx"
                        "application/vnd.ms-excel" -> ext = ".xls"
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> ext = ".xlsx"
                        "application/vnd.ms-powerpoint" -> ext = ".ppt"
                        "application/vnd.openxmlformats-officedocument.presentationml.presentation" -> ext = ".pptx"
                        "application/msword" -> ext = ".doc"
                        "application/pdf" -> ext = ".pdf"
                        "application/zip" -> ext = ".zip"
                    }
                    diskInfoAd.ext = ext
                }
            } else {
                // Unknown MIMEs fall back to suffix matching on uriStr. The record is changed in
                // place, so the return value is not needed. If sApplication is null, type stays
                // -1.
                AppModuleApplication.sApplication?.let { resolveDiskInfo(it, diskInfoAd) }
            }
        }
    }

    /**
     * Returns a DocumentFile for the root of the first persisted grant that ends in ndroid%2Fdata
     * and holds both read and write; later grants are not examined. The tree URI is converted to
     * its root document URI before fromTreeUri. Returns null when no grant qualifies.
     */
    fun findAndroidDataDocument(context: Context): DocumentFile? {
        val persistedUriPermissions = context.contentResolver.persistedUriPermissions
        for (uriPermission in persistedUriPermissions) {
            val uriToString = uriPermission.uri.toString()
            if (uriToString.endsWith("ndroid%2Fdata") && uriPermission.isWritePermission && uriPermission.isReadPermission) {
                val documentUriUsingTree = DocumentsContract.buildDocumentUriUsingTree(
                    uriPermission.uri,
                    DocumentsContract.getTreeDocumentId(uriPermission.uri)
                )
                return if (documentUriUsingTree != null) {
                    DocumentFile.fromTreeUri(context, documentUriUsingTree)
                } else {
                    null
                }
            }
        }
        return null
    }

    /**
     * A record that already has both an ext and a type other than -1 is returned unchanged.
     * Otherwise uriStr is matched against the image, video, audio and document lists in that
     * order, stopping at the first hit. If none match, ext is left empty and null is returned
     * unless the record came in with a known type.
     */
    fun resolveDiskInfo(context: Context?, diskInfoAd: DiskInfoAd): DiskInfoAd? {
        if (!TextUtils.isEmpty(diskInfoAd.ext) && diskInfoAd.type != -1) {
            return diskInfoAd
        }
        val uriStr = diskInfoAd.uriStr

        // Matching lowercases the URI first, so one ending in IMG.JPG gets .jpg and type photo.
        diskInfoAd.ext = MediaTypes.findImageExt(uriStr)
        if (!TextUtils.isEmpty(diskInfoAd.ext)) {
            diskInfoAd.type = MediaTypes.photo
            return diskInfoAd
        }
        diskInfoAd.ext = MediaTypes.findVideoExt(uriStr)
        if (!TextUtils.isEmpty(diskInfoAd.ext)) {
            diskInfoAd.type = MediaTypes.mp4
            return diskInfoAd
        }
        diskInfoAd.ext = MediaTypes.findAudioExt(uriStr)
        if (!TextUtils.isEmpty(diskInfoAd.ext)) {
            diskInfoAd.type = MediaTypes.audio
            return diskInfoAd
        }
        diskInfoAd.ext = MediaTypes.findDocumentExt(uriStr)
        if (!TextUtils.isEmpty(diskInfoAd.ext)) {
            diskInfoAd.type = MediaTypes.documents
            return diskInfoAd
        }
        if (diskInfoAd.type == -1) {
            return null
        }
        return diskInfoAd
    }

    /**
     * Called from each folder task. It marks that folder done in finished so the polling loop can
     * end, appends the four media lists to the shared results and forwards all five lists to the
     * listener. otherAds reach the listener but not diskInfoAds, the same as loose files in
     * scanDirectory. It runs on the task's thread, which is why scanAndroidData passes a
     * synchronized list.
     */
    @JvmStatic
    fun collectFoundData(
        finished: MutableMap<String, Boolean>,
        diskInfoAds: MutableList<DiskInfoAd?>,
        callBack: FileSearchListener,
        directory: String,
        photoAds: List<DiskInfoAd?>,
        videoAds: List<DiskInfoAd?>,
        audioAds: List<DiskInfoAd?>,
        documentAds: List<DiskInfoAd?>,
        otherAds: List<DiskInfoAd?>
    ) {
        finished[directory] = true
        diskInfoAds.addAll(photoAds)
        diskInfoAds.addAll(videoAds)
        diskInfoAds.addAll(audioAds)
        diskInfoAds.addAll(documentAds)
        callBack.onResult(directory, photoAds, videoAds, audioAds, documentAds, otherAds)
    }

    /**
     * Runs a whole scan on the calling thread and blocks through scanDirectory's two-second
     * sleeps, so it must not run on the main thread. With no matching grant, scanDirectory returns
     * at once, and onFinish still fires with an empty list.
     */
    fun scanAndroidData(context: Context, callBack: FileSearchListener): List<DiskInfoAd?> {
        isAndroidDirSearchStart = true
        // Synchronized because folder tasks add to it from other threads while this thread adds
        // loose files.
        val diskInfoAds = Collections.synchronizedList<DiskInfoAd?>(ArrayList<DiskInfoAd?>())
        val startTime = System.currentTimeMillis()
        Logger.d("findMediaFile", "scan media dir start")
        val fileTree = findAndroidDataDocument(context)
        scanDirectory(fileTree, diskInfoAds, callBack)
        Logger.d(
            "findMediaFile",
            "scan media dir finish time:" + (System.currentTimeMillis() - startTime) + "  size:" + diskInfoAds.size + "\n"
        )
        callBack.onFinish()
        isAndroidDirSearchStart = false
        return diskInfoAds
    }

    /**
     * Lists only the top level of the tree. Files are classified here and reported under
     * sdcard/Android/data. Each folder goes to a FileSearchTask2 whose label is that prefix plus
     * the folder name. The method then waits until every folder's flag in finished is true.
     */
    fun scanDirectory(fileTree: DocumentFile?, diskInfoAds: MutableList<DiskInfoAd?>, callBack: FileSearchListener) {
        if (fileTree == null) {
            return
        }
        // directory URI -> whether its search task has finished
        val finished: MutableMap<String, Boolean> = ConcurrentHashMap()
        for (documentTreeFile in fileTree.listFiles()) {
            if (documentTreeFile.isDirectory) {
                val directory = documentTreeFile.uri.toString()
                // The false flag is stored before the task is queued, so a task that finishes
                // quickly cannot be missed by the poll.
                finished.put(directory, false)
                val fileSearchTask = FileSearchTask2(
                    documentTreeFile.uri, "sdcard/Android/data/" + documentTreeFile.name
                ) { foundDirectory, photoAds, videoAds, audioAds, documentAds, otherAds ->
                    collectFoundData(
                        finished, diskInfoAds, callBack, foundDirectory,
                        photoAds, videoAds, audioAds, documentAds, otherAds
                    )
                }
                TaskExecutor.execute(fileSearchTask)
            } else if (documentTreeFile.isFile) {
                val name = documentTreeFile.name
                // .nomedia marker files are skipped, and so are entries with a null name.
                if (name != null && name != ".nomedia") {
                    val path = "sdcard/Android/data/$name"
                    val uriStr = documentTreeFile.uri.toString()
                    val diskInfoAd = buildDiskInfo(
                        path, name, uriStr, documentTreeFile.type,
                        documentTreeFile.lastModified(), documentTreeFile.length()
                    )
                    if (diskInfoAd != null) {
                        // Each loose file is sent alone, as a one-item list in the slot for its
                        // type. Records with any other type are reported through the last slot but
                        // are not kept in diskInfoAds.
                        if (MediaTypes.photo == diskInfoAd.type) {
                            callBack.onResult("sdcard/Android/data", listOf(diskInfoAd), ArrayList<DiskInfoAd?>(), ArrayList<DiskInfoAd?>(), ArrayList<DiskInfoAd?>(), ArrayList<DiskInfoAd?>())
                            diskInfoAds.add(diskInfoAd)
                        } else if (MediaTypes.mp4 == diskInfoAd.type) {
                            callBack.onResult("sdcard/Android/data", ArrayList<DiskInfoAd?>(), listOf(diskInfoAd), ArrayList<DiskInfoAd?>(), ArrayList<DiskInfoAd?>(), ArrayList<DiskInfoAd?>())
                            diskInfoAds.add(diskInfoAd)
                        } else if (MediaTypes.audio == diskInfoAd.type) {
                            callBack.onResult("sdcard/Android/data", ArrayList<DiskInfoAd?>(), ArrayList<DiskInfoAd?>(), listOf(diskInfoAd), ArrayList<DiskInfoAd?>(), ArrayList<DiskInfoAd?>())
                            diskInfoAds.add(diskInfoAd)
                        } else if (MediaTypes.documents == diskInfoAd.type) {
                            callBack.onResult("sdcard/Android/data", ArrayList<DiskInfoAd?>(), ArrayList<DiskInfoAd?>(), ArrayList<DiskInfoAd?>(), listOf(diskInfoAd), ArrayList<DiskInfoAd?>())
                            diskInfoAds.add(diskInfoAd)
                        } else {
                            callBack.onResult("sdcard/Android/data", ArrayList<DiskInfoAd?>(), ArrayList<DiskInfoAd?>(), ArrayList<DiskInfoAd?>(), ArrayList<DiskInfoAd?>(), listOf(diskInfoAd))
                        }
                    }
                }
            }
        }

        // 240 extra rounds. Each round sleeps 2000 ms, so an unfinished scan waits through 241
        // sleeps, about 482 seconds, before it stops.
        var loopTimes = 30 * 8
        Logger.d("TaskSize", "Start TaskSize=" + finished.size)
        var hasLoopTask = true
        while (hasLoopTask) {
            // Checked before each sleep, so an interrupt takes effect within one round. Returning
            // here skips the timeout check below.
            if (needInterrupt) {
                return
            }

            try {
                // An interrupted sleep is ignored, and the loop polls early.
                Thread.sleep(2000)
            } catch (e: Exception) { }

            hasLoopTask = false
            // Any false value keeps the loop going. With no subfolders the map is empty, so the
            // wait ends after a single sleep.
            for (obtain in finished.entries) {
                val value = obtain.value
                val key = obtain.key
                if (!value) {
                    hasLoopTask = true
                }
            }

            if (hasLoopTask && loopTimes > 0) {
                loopTimes--
            } else {
                break
            }
        }

        // Setting needInterrupt here means a later scan that finds it still set stops waiting at
        // once.
        if (loopTimes <= 0) {
            Logger.d("time out.")
            needInterrupt = true
        }
    }
}
