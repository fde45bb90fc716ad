/*
 * Opens the system folder picker (ACTION_OPEN_DOCUMENT_TREE) at a preset storage tree and keeps
 * the tree permission the user grants. requestFolderAccess decides which of the four open methods
 * to call, based on the request type and on which tree URIs DocumentFileHelper already holds. Each
 * open method either gives the intent and listener to an activity that implements
 * LaunchUriPermissionHandler, or calls startActivityForResult with REQUEST_CODE_CHOOSE_DIR. On
 * that second path the activity has to pass its result to handleFolderResult, which persists the
 * grant and updates FolderAccessState.
 */
package com.cydalin.whatsdeleted.base

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract

import androidx.documentfile.provider.DocumentFile

import com.cydalin.common.R
import com.cydalin.common.util.Logger
import com.cydalin.common.util.ResourceUtil
import com.cydalin.common.util.ThrowableUtils

import java.io.File

class OpenUriPermissionChannel {
    companion object {
        const val TAG = "OpenUriPermissionChannel"
        /**
         * Request code launched on the fallback path; handleFolderResult ignores results carrying
         * any other code.
         */
        const val REQUEST_CODE_CHOOSE_DIR = 9011
        const val ReqType_App_Uri: String = "app_uri"
        const val ReqType_WA_New_Uri: String = "app_new_uri"
        const val ReqType_WA_Old_Uri: String = "app_old_uri"
        const val ReqType_WhatsApp_Uri: String = "app_whatsapp_uri"
    }

    fun openAndroidMediaDir(activity: Activity, listener: LaunchResultListener?) {
        try {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
            val androidFolder = DocumentFile.fromTreeUri(
                activity,
                Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia")
            )
            // If fromTreeUri returns null, the !! throws; the catch below logs the exception and
            // passes it to ThrowableUtils.throwIfDebug instead of letting it leave this method.
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, androidFolder!!.uri)
            // The listener is set before the intent is handed over. A null listener sends even a
            // handler activity down the request-code path.
            if(listener != null && activity is LaunchUriPermissionHandler){
                activity.setLaunchUriPermissionCallback(listener)
                      activity.handleLaunchIntent(intent)
                 }else{
                activity.startActivityForResult(intent, REQUEST_CODE_CHOOSE_DIR)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "android11OrHigherFileSelect3 error:$e")
            ThrowableUtils.throwIfDebug(e)
        }
    }

    /**
     * Same flow as openAndroidMediaDir, but the initial tree is the primary-volume folder named by
     * AppPaths.getTransAppName().
     */
    fun openTransAppDir(activity: Activity, listener: LaunchResultListener?) {
        try {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
            val androidFolder = DocumentFile.fromTreeUri(
                activity, Uri.parse("content://com.android.externalstorage.documents/tree/primary%3A${AppPaths.getTransAppName()}")
            )
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, androidFolder!!.uri)
            if( listener != null && activity is LaunchUriPermissionHandler){
                activity.setLaunchUriPermissionCallback(listener)
                activity.handleLaunchIntent(intent)
            }else{
                activity.startActivityForResult(intent, REQUEST_CODE_CHOOSE_DIR)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "android11OrHigherFileSelect3 error:$e")
            ThrowableUtils.throwIfDebug(e)
        }
    }

    /**
     * Same flow, with the initial location fixed to the wutstoandroid subfolder under
     * Android%2Fmedia.
     */
    fun openWutsappDir(activity: Activity, listener: LaunchResultListener?) {
        try {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
            val androidFolder = DocumentFile.fromTreeUri(
                activity, Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.cydalin.wutsapper.android%2Fwutstoandroid")
            )
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, androidFolder!!.uri)
            if( listener != null && activity is LaunchUriPermissionHandler){
                activity.setLaunchUriPermissionCallback(listener)
                activity.handleLaunchIntent(intent)
            }else{
                activity.startActivityForResult(intent, REQUEST_CODE_CHOOSE_DIR)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "android11OrHigherFileSelect3 error:$e")
            ThrowableUtils.throwIfDebug(e)
        }
    }

    /**
     * Same flow with a fixed initial tree. Here the exception is passed to throwIfDebug before it
     * is logged.
     */
    fun openWhatsAppDir(activity: Activity, listener: LaunchResultListener?) {
        try {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
            val androidFolder = DocumentFile.fromTreeUri(
                activity, Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp")
            )
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, androidFolder!!.uri)
            if( listener != null && activity is LaunchUriPermissionHandler){
                activity.setLaunchUriPermissionCallback(listener)
                activity.handleLaunchIntent(intent)
            }else{
                activity.startActivityForResult(intent, REQUEST_CODE_CHOOSE_DIR)
            }
        } catch (e: Exception) {
            ThrowableUtils.throwIfDebug(e)
            Logger.error(TAG, "android11OrHigherFileSelect3 error:$e")
        }
    }

    /**
     * Always returns true. Below API R no picker is opened, and only the directory creation and
     * logging happen.
     */
    fun requestFolderAccess(activity: Activity, reqType: String, listener: LaunchResultListener?):Boolean {
        val transAppUri = DocumentFileHelper.getTransAppUri(activity)
        val whatsAppUri = DocumentFileHelper.getOldWhatsAppUri(activity)

        //保证一下wutsapper目录存在
        val adf = File(AppPaths.getWutsNewDir())
        Logger.debug(TAG, AppPaths.getWutsNewDir() + " ??exists?? " + adf.exists())
        AppPaths.ensureDirectory(adf)
        //保证一下wutsapper目录存在
        val odf = File(AppPaths.getWutsOldDir())
        Logger.debug(TAG, AppPaths.getWutsOldDir() + " ??exists?? " + odf.exists())
        AppPaths.ensureDirectory(odf)
        // Declared var because either file may be swapped for its crypt15 sibling below.
        var fileCrypt = File(AppPaths.getWutsOldDir() + "Databases/msgstore.db.crypt14")
        var fileNewCrypt = File(AppPaths.getWutsNewDir() + "Databases/msgstore.db.crypt14")
        Logger.debug(TAG, "fileCryptOld exists?? " + fileCrypt.exists())
        Logger.debug(TAG, "fileCryptNew exists?? " + fileNewCrypt.exists())
        // If crypt14 is missing and crypt15 exists, the crypt15 file is used. If neither exists,
        // the variable keeps the missing crypt14 file, so later exists() checks still return
        // false.
        if (!fileNewCrypt.exists()) {
            val fileNewCrypt15 = File(AppPaths.getWutsNewDir() + "Databases/msgstore.db.crypt15")
            if (fileNewCrypt15.exists()) {
                fileNewCrypt = fileNewCrypt15
            }
            Logger.debug(TAG, "fileCryptNew15 exists?? " + fileNewCrypt.exists())
        }
        if (!fileCrypt.exists()) {
            val fileCrypt15 = File(AppPaths.getWutsOldDir() + "Databases/msgstore.db.crypt15")
            if (fileCrypt15.exists()) {
                fileCrypt = fileCrypt15
            }
            Logger.debug(TAG, "fileCryptNew15 exists?? " + fileCrypt.exists())
        }
        //wutsapper app子目录
        val wutsToAndroidUri = DocumentFileHelper.getWutsToAndroidUri(activity)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // A specific request type opens its folder only while the matching URI is still null;
            // ReqType_WhatsApp_Uri always opens. For example, app_uri with wutsToAndroidUri
            // already granted skips to the general else branch.
            if (((reqType == ReqType_App_Uri) && (wutsToAndroidUri == null))) {
                openWutsappDir(activity, listener)
                //wa新版目录
            } else  if (((reqType == ReqType_WA_New_Uri) && (transAppUri == null))) {
                openAndroidMediaDir(activity, listener)
                //wa旧版目录
            } else  if (((reqType == ReqType_WA_Old_Uri) && (whatsAppUri == null))) {
                openTransAppDir(activity, listener)
            } else  if (reqType == ReqType_WhatsApp_Uri) {
                openWhatsAppDir(activity, listener)
            } else {
                // With neither URI granted, the transApp tree opens only when the new-dir database
                // is missing, preferNewDir() is true and the old-dir database exists. Every other
                // combination opens the media tree.
                if (transAppUri == null && whatsAppUri == null) {
                    if (!fileNewCrypt.exists() && FolderAccessState.preferNewDir()) {
                        if (fileCrypt.exists()) {
                            openTransAppDir(activity, listener)
                        } else {
                            openAndroidMediaDir(activity, listener)
                        }
                    } else {
                        openAndroidMediaDir(activity, listener)
                    }
                } else {
                    // With one URI granted, the picker opens at the missing one. If both are
                    // granted, the media tree opens again.
                    if (transAppUri == null) {
                        openAndroidMediaDir(activity, listener)
                    } else if (whatsAppUri == null) {
                        openTransAppDir(activity, listener)
                    } else {
                        openAndroidMediaDir(activity, listener)
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns true only when a returned tree URI is persisted. resultCode is only logged, and a
     * null intent, as on cancel, returns false.
     */
    fun handleFolderResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity): Boolean {
        if (REQUEST_CODE_CHOOSE_DIR == requestCode && data != null) {
            // Only the read and write bits of the returned intent are kept, because
            // takePersistableUriPermission accepts only flags the picker actually granted.
            val takeFlags =
                data.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            val treeUri = data.data
            if (treeUri != null) {
                Logger.debug(TAG, "user choose uri:$treeUri $resultCode")
                // The choice is made by substring checks on the encoded URI string. The transApp
                // name goes through Uri.encode so it matches the encoded form.
                if(!treeUri.toString().contains(Uri.encode(AppPaths.getTransAppName())) && !treeUri.toString().contains("Android%2Fmedia")){
                    // A tree outside both expected roots is accepted only if it contains
                    // wutstoandroid, and then FolderAccessState is left unchanged. Any other tree,
                    // such as one under Download, shows a toast and returns false.
                    if(treeUri.toString().contains("wutstoandroid")){
                        activity.contentResolver.takePersistableUriPermission(treeUri, takeFlags)
                        return true
                    }
                    MessageDialogHelper.getInstance().showToast(activity, ResourceUtil.getString(R.string.wutsapper_uri_permission_not_whatsapp))
                    return false
                }else if(treeUri.toString().contains("Android%2Fmedia")){
                    activity.contentResolver.takePersistableUriPermission(treeUri, takeFlags)
                    FolderAccessState.setUseAndroidMedia(true)
                }else{
                    activity.contentResolver.takePersistableUriPermission(treeUri, takeFlags)
                    FolderAccessState.setUseAndroidMedia(false)
                }
                return true;
            }
        }
        return false;
    }
}
