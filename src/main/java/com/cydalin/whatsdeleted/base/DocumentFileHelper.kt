/*
 * Finds a usable folder grant among the app's persisted Storage Access Framework permissions and
 * turns it into a document URI. Each lookup scans `contentResolver.persistedUriPermissions`, logs
 * the grants it visits, and keeps a grant with both read and write access whose URI text matches a
 * pattern. It then converts that tree URI into the document URI of the tree's root. Two lookups
 * also descend into child folders by display name through `DocumentFile.findFile`, returning null
 * as soon as any level is missing.
 */
package com.cydalin.whatsdeleted.base

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import com.cydalin.common.util.Logger
import androidx.documentfile.provider.DocumentFile
import java.util.concurrent.ConcurrentHashMap

object DocumentFileHelper {
    var needInterrupt: Boolean = false

    private val uriMap = ConcurrentHashMap<String, DocumentFile>()

    private var upStrs = ArrayList<String>()

    private var upPath = ""

    var dealFileCount: Int = 0

    open class DocumentFileBean(val path: String, uri: Uri?) {
        val fileUri = uri
    }

    /**
     * Takes the first grant whose URI contains the encoded form of "Android/media" (`Uri.encode`
     * turns "/" into "%2F"). It then walks root → `AppPaths.getTransAppPackageName()` →
     * `AppPaths.getTransAppName()` and returns that folder's URI. Because `find` stops at the
     * first match, grants after it are never logged.
     */
    fun getTransAppUri(context: Context): Uri? {
        val list = context.contentResolver.persistedUriPermissions
        val result =
            list.find {
                Logger.d(
                    "getNewWhatsAppUri",
                    "-------------------uri :" + it.uri + " canWrite:" + it.isWritePermission + " canRead:" + it.isReadPermission + "   "
                )
                // The tree URI string keeps its path percent-encoded, so the pattern must be
                // encoded too for `contains` to match.
                it.uri.toString().contains(Uri.encode("Android/media")) &&
                        it.isWritePermission &&
                        it.isReadPermission
            }
        return result?.let {
            var b = DocumentsContract.buildDocumentUriUsingTree(
                it.uri, DocumentsContract.getTreeDocumentId(it.uri)
            )
            b?.let { file ->
                DocumentFile.fromTreeUri(context, file)?.findFile(AppPaths.getTransAppPackageName())?.findFile(AppPaths.getTransAppName())?.uri
            }
        }
    }

    /**
     * Same grant search as `getTransAppUri`, with the encoded pattern written literally. The walk
     * is root → `ScreenInfo.getPackageName()` → "wutstoandroid", and null comes back when no grant
     * matches or either folder is absent.
     */
    fun getWutsToAndroidUri(context: Context): Uri? {
        val list = context.contentResolver.persistedUriPermissions
        var result = list.find {
            val uriStr = it.uri
            val canWrite = it.isWritePermission
            val canRead = it.isReadPermission
            Logger.d(
                "getAppUri",
                "-------------------uri :$uriStr canWrite:$canWrite canRead:$canRead   "
            )
            it.uri.toString().contains("Android%2Fmedia") && it.isWritePermission && it.isReadPermission
        }
        var uri = result?.let {
            var b = DocumentsContract.buildDocumentUriUsingTree(
                it.uri, DocumentsContract.getTreeDocumentId(it.uri)
            )
            b?.let {
                var file = DocumentFile.fromTreeUri(context, it)
                file?.findFile(ScreenInfo.getPackageName())?.run {
                    this.findFile("wutstoandroid")?.run {
                        // The labelled return ends only the inner `run` and yields this folder's
                        // URI. That value flows out through the outer `run` and `let` into `uri`.
                        return@run this.uri
                    }
                }
            }
        }
        return uri
    }

    /**
     * Unlike the other two lookups, this one returns the root document URI of the grant itself
     * without descending. It accepts grants that mention the encoded trans app name but not the
     * package name.
     */
    fun getOldWhatsAppUri(context: Context): Uri? {
        val list = context.contentResolver.persistedUriPermissions
        var result: Uri? = null
        // every permission is logged; the last matching one wins
        for (permission in list) {
            val uriStr = permission.uri
            val canWrite = permission.isWritePermission
            val canRead = permission.isReadPermission
            Logger.d(
                "getOldWhatsAppUri",
                "-------------------uri :$uriStr canWrite:$canWrite canRead:$canRead   "
            )
            // The name is matched in encoded form, but the package-name exclusion is checked
            // against the raw string.
            if (permission.uri.toString()
                    .contains(Uri.encode(AppPaths.getTransAppName())) && permission.isWritePermission && permission.isReadPermission && !(permission.uri.toString()
                    .contains(AppPaths.getTransAppPackageName()))
            ) {
                result = DocumentsContract.buildDocumentUriUsingTree(
                    permission.uri, DocumentsContract.getTreeDocumentId(permission.uri)
                )
            }
        }
        return result
    }

}
