package com.cydalin.whatsdeleted.media

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.provider.DocumentsContract
import androidx.documentfile.provider.DocumentFile
import com.cydalin.whatsdeleted.base.LaunchResultListener
import com.cydalin.whatsdeleted.base.LaunchUriPermissionHandler
import com.cydalin.whatsdeleted.base.OpenUriPermissionChannel
import com.cydalin.whatsdeleted.room.dbbean.AppsNotifyFileBean
import com.cydalin.whatsdeleted.room.dbimpl.AppsNotifyDatabase
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps copies of the media LINE stores in its Android/data folder and records them in
 * apps_tab_notify_file, marking a row deleted once its file is gone. The folder is read by path
 * below Android 11 and through the user's folder grant from Android 11. KeepAliveService starts
 * it; a scan runs every 30 s.
 */
object LineFileMonitor {
    const val LINE_PKG = "jp.naver.line.android"

    /** LINE's data folder, read by path below Android 11. */
    var lineDataPath: String =
        Environment.getExternalStorageDirectory().absolutePath + "/Android/data/" + LINE_PKG

    private const val SCAN_INTERVAL = 30 * 1000L

    /** Same rule as the WhatsApp saver: files older than 2000 s are not copied. */
    private const val MAX_AGE_SECONDS = 2000L

    private const val MAX_DEPTH = 6

    /** Original paths of the copies whose file still exists. */
    private val presentPaths: MutableSet<String> = ConcurrentHashMap.newKeySet()

    @Volatile
    private var handler: Handler? = null

    fun hasStoragePermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return true
        }
        return context.contentResolver.persistedUriPermissions.any {
            it.isReadPermission && it.uri.toString().contains(Uri.encode("Android/data/$LINE_PKG"))
        }
    }

    /**
     * Opens the folder picker on LINE's data folder and keeps the read grant the user gives.
     */
    fun requestDataFolderAccess(activity: Activity) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
        intent.putExtra(
            DocumentsContract.EXTRA_INITIAL_URI,
            DocumentsContract.buildDocumentUri(
                "com.android.externalstorage.documents", "primary:Android/data/$LINE_PKG"
            )
        )
        val listener = LaunchResultListener { _, data ->
            val uri = data?.data ?: return@LaunchResultListener
            try {
                activity.contentResolver.takePersistableUriPermission(
                    uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }
        if (activity is LaunchUriPermissionHandler) {
            activity.setLaunchUriPermissionCallback(listener)
            activity.handleLaunchIntent(intent)
        } else {
            activity.startActivityForResult(intent, OpenUriPermissionChannel.REQUEST_CODE_CHOOSE_DIR)
        }
    }

    /**
     * Loads the copies already recorded, so the first scan neither copies them again nor misses
     * one deleted while the monitor was off.
     */
    fun loadCatchFilesAsync(context: Context) {
        val appContext = context.applicationContext
        Thread {
            try {
                val dao = AppsNotifyDatabase.getInstance(appContext)?.appsNotifyFileDao ?: return@Thread
                dao.getAll()?.forEach {
                    if (LINE_PKG == it.pkgName && !it.delete && it.originalPath != null) {
                        presentPaths.add(it.originalPath)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }.start()
    }

    /** Starts the periodic scan once; later calls do nothing. */
    @Synchronized
    fun startMonitoring(context: Context) {
        if (handler != null) {
            return
        }
        val appContext = context.applicationContext
        val thread = HandlerThread("LineFileMonitor")
        thread.start()
        val h = Handler(thread.looper)
        handler = h
        h.post(object : Runnable {
            override fun run() {
                try {
                    scan(appContext)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                h.postDelayed(this, SCAN_INTERVAL)
            }
        })
    }

    private fun rootFolder(context: Context): DocumentFile? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val dir = File(lineDataPath)
            return if (dir.isDirectory) DocumentFile.fromFile(dir) else null
        }
        val grant = context.contentResolver.persistedUriPermissions.firstOrNull {
            it.isReadPermission && it.uri.toString().contains(Uri.encode("Android/data/$LINE_PKG"))
        } ?: return null
        return DocumentFile.fromTreeUri(context, grant.uri)
    }

    private fun collect(folder: DocumentFile, depth: Int, out: MutableList<DocumentFile>) {
        for (child in folder.listFiles()) {
            if (child.isDirectory) {
                if (depth < MAX_DEPTH) collect(child, depth + 1, out)
            } else if (child.isFile) {
                out.add(child)
            }
        }
    }

    private fun scan(context: Context) {
        val root = rootFolder(context) ?: return
        val dao = AppsNotifyDatabase.getInstance(context)?.appsNotifyFileDao ?: return
        val files = ArrayList<DocumentFile>()
        collect(root, 0, files)
        val seen = HashSet<String>()
        val now = System.currentTimeMillis()
        for (file in files) {
            val key = file.uri.toString()
            seen.add(key)
            if (presentPaths.contains(key) || (now - file.lastModified()) / 1000L >= MAX_AGE_SECONDS) {
                continue
            }
            val saved = save(context, file) ?: continue
            dao.insert(saved)
            presentPaths.add(key)
        }
        for (path in presentPaths.toList()) {
            if (!seen.contains(path)) {
                dao.updateDeleteByOriginalPath(true, path)
                presentPaths.remove(path)
            }
        }
    }

    /**
     * Copies a media file; LINE's files carry no extension, so the kind comes from the file's
     * first bytes. Anything that is not a picture, video, audio or document is skipped.
     */
    private fun save(context: Context, file: DocumentFile): AppsNotifyFileBean? {
        val head = ByteArray(32)
        val read = context.contentResolver.openInputStream(file.uri)?.use { it.read(head) } ?: return null
        if (read < head.size) {
            return null
        }
        val (kind, ext) = FileSignatureDetector.detectFileType(head)
        val fileType = when (kind) {
            0 -> 1
            1 -> 3
            2 -> 2
            3 -> 4
            else -> return null
        }
        val dir = context.getExternalFilesDir("line") ?: return null
        val name = (file.name ?: return null) + ext
        val dest = File(dir, name)
        val input = context.contentResolver.openInputStream(file.uri) ?: return null
        input.use { ins -> FileOutputStream(dest).use { ins.copyTo(it) } }
        val duration = if (fileType == 2) WhatsappMediaMonitor().formatDuration(dest.absolutePath) else ""
        return AppsNotifyFileBean(
            LINE_PKG, name, dest.absolutePath, file.uri.toString(), false,
            file.lastModified(), fileType, duration
        )
    }
}
