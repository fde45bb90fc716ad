/*
 * Copies or moves the files chosen in a scan into a save folder under external storage and records
 * each one in the recovery history. It then shows a success dialog that can lead to the history
 * screen. start() passes the selection through a companion field rather than the intent, and
 * closeWithResult clears it. When a user is logged in and a selection exists, initListeners runs
 * executeRecoverTask on AppExecutors.executeRecovery. That task then posts the dialog to the UI
 * thread. Once the dialog has answered, the overridden finish() keeps the activity open while no
 * user is logged in, and closeWithResult is the path that sets the result and really closes.
 */
package com.obterio.app.recoverymodule.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.text.TextUtils
import app.dialog.ObjectCallback
import app.fileio.FileCopier
import app.fileio.FileRecoverUtils
import app.scan.ScanFileValue
import app.ui.binding.RecoveryProgressBinding
import com.prirara.common.files.FileUtils
import com.obterio.app.recoverymodule.bean.SelectFileInfo
import com.obterio.app.recoverymodule.model.RecycleShowModel
import com.cydalin.common.R
import com.cydalin.common.base.DialogEvent
import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity
import com.cydalin.common.review.RateEventBean
import com.cydalin.common.util.AppExecutors
import com.cydalin.common.util.Logger
import com.cydalin.common.util.ThrowableUtils
import com.cydalin.common.util.analytics.AppAnalytics
import com.cydalin.pre2recoveryimpl.room.RecoverHistoryDatabase
import com.cydalin.pre2recoveryimpl.room.RecoverPathDatabase
import com.cydalin.pre2recoveryimpl.ui.activity.HistoryActivity
import java.io.File
import recovery.dialog.RecoverySuccessDialog
import util.AppLogger
import org.greenrobot.eventbus.EventBus

class RecoveryProgressListActivity : CommonBaseViewBindActivity<RecoveryProgressBinding>() {
    companion object {
        /**
         * This field is static, so it lives in process memory and is shared by start() and the
         * background task. A second start before closing replaces it.
         */
        private var selectFileInfo: SelectFileInfo? = null

        fun start(activity: Activity, selectFileInfo: SelectFileInfo, requestCode: Int, source: String) {
            val intent = Intent(activity, RecoveryProgressListActivity::class.java)
            RecoveryProgressListActivity.selectFileInfo = selectFileInfo
            intent.putExtra("start_source", source)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * This field starts at 0 and is set to RESULT_CANCELED in initViews. It becomes RESULT_OK
     * after any dialog answer, and closeWithResult returns it to the caller.
     */
    private var mResultCode: Int = 0
    private var source: String? = ""
    /**
     * Set only when OK is chosen in the dialog while isUserLoggedIn is false.
     */
    private var callback2historyActivity: Boolean = false

    /**
     * Only a true value from the progress view closes the screen, and it goes through the
     * overridden finish().
     */
    private fun onInterrupt(isInterrupt: Boolean) {
        if (isInterrupt) {
            finish()
        }
    }

    fun startRecoverTask() {
        Logger.d("RecoveryProgressListActivity", "executeRecoverTask income")

        // The task runs off the UI thread, which is why the dialog later goes through
        // showResultOnUiThread.
        AppExecutors.executeRecovery { executeRecoverTask() }
    }

    private fun executeRecoverTask() {
        try {
            val selectFileInfo = selectFileInfo
            if (selectFileInfo == null) {
                this.finish()
                return
            }

            Logger.d(
                "RecoveryProgressListActivity",
                "executeRecoverTask file size= " + selectFileInfo.selectedFiles.size
            )
            val retrievePath = RecoverPathDatabase.getSavePath(this)

            // The stored save path is relative and is joined to the external storage root. mkdir
            // creates only the last level, so a missing parent folder ends the task.
            val recoverPathFile = File(Environment.getExternalStorageDirectory().absolutePath, retrievePath)
            if (!recoverPathFile.exists() && !recoverPathFile.mkdir()) {
                this.finish()
                return
            }

            val selectedFiles = RecoveryProgressListActivity.selectFileInfo!!.selectedFiles
            for (entry in selectedFiles.entries) {
                val filePath = entry.key as String
                val scanFileValue = entry.value as ScanFileValue
                val file = File(filePath)

                // An entry already in the save folder is recorded in history as it is, without any
                // copy.
                if (FileRecoverUtils.isSamePathIgnoringName(
                        file,
                        recoverPathFile,
                        scanFileValue.name
                    )
                ) {
                    RecoverHistoryDatabase.addCacheEntry(file, scanFileValue)
                    continue
                }

                var fileName: String = scanFileValue.iPreviewGetFileName()
                val fileExt: String? = scanFileValue.iPreviewGetFileExt()
                val type: Int = scanFileValue.type
                // Files and APKs keep their names; other names keep their base and take the
                // scanned extension.
                if (!TextUtils.isEmpty(fileExt)
                    && (type != RecycleShowModel.Files.value && type != RecycleShowModel.APK.value)
                ) {
                    // Example with fileExt ".png": "IMG_1.jpg" becomes "IMG_1" and then
                    // "IMG_1.png". The check uses contains, so a base name like "a.png.bak"
                    // becomes "a.png", which already holds ".png" and is left unchanged.
                    if (fileName.contains(".")) {
                        fileName = fileName.substringBeforeLast(".")
                    }
                    if (!fileName.contains(fileExt!!)) {
                        fileName += scanFileValue.iPreviewGetFileExt()
                    }
                }

                // For type 0, ".png" is added when there is no extension. Otherwise the extension
                // is appended if the name does not already contain it.
                if (scanFileValue.type == 0) {
                    if (TextUtils.isEmpty(scanFileValue.iPreviewGetFileExt())) {
                        fileName += ".png"
                    } else if (!fileName.contains(scanFileValue.iPreviewGetFileExt())) {
                        fileName += scanFileValue.iPreviewGetFileExt()
                    }
                }

                // Paths under /DCIM/ (matched ignoring case) are copied and the source is kept.
                // Any other path is moved, either by copy then delete or by renaming.
                if (filePath.contains("/DCIM/", true)) {
                    val targetPath: String? =
                        FileUtils.getUniquePath(recoverPathFile.path, fileName)
                    // If getUniquePath returns null, the entry is skipped and no history entry is
                    // added.
                    if (targetPath != null) {
                        if (!TextUtils.isEmpty(scanFileValue.uriStr)) {
                            try {
                                val uri: Uri = Uri.parse(scanFileValue.uriStr)
                                if (!FileCopier.copyFileFromWA(this, uri, targetPath, true)) {
                                    continue
                                }
                            } catch (e: Exception) {
                                // A failed copy prints the error and the entry is left out of
                                // history. The loop carries on with the next entry.
                                e.printStackTrace()
                                continue
                            }
                        } else {
                            FileUtils.copyFile(filePath, targetPath)
                        }

                        RecoverHistoryDatabase.addCacheEntry(File(targetPath), scanFileValue)
                    }
                } else {
                    val targetPath: String? =
                        FileUtils.getUniquePath(recoverPathFile.path, fileName)
                    if (targetPath != null) {
                        val target = File(targetPath)
                        if (!TextUtils.isEmpty(scanFileValue.uriStr)) {
                            try {
                                val uri: Uri = Uri.parse(scanFileValue.uriStr)
                                // A failed copy leaves the entry out of history.
                                if (!FileCopier.copyFileFromWA(this, uri, targetPath, true)) {
                                    continue
                                }
                                // Remove the source document once it has been copied
                                DocumentsContract.deleteDocument(this.contentResolver, uri)
                            } catch (e: Exception) {
                                // A failed delete keeps the source; the copy is still recorded.
                                e.printStackTrace()
                            }
                        } else {
                            // If renameTo fails, the entry is skipped and nothing is recorded.
                            if (!file.renameTo(target)) {
                                continue
                            }
                        }

                        RecoverHistoryDatabase.addCacheEntry(target, scanFileValue)
                    }
                } // end else
            } // end for

            // flushCache runs once after the loop. The catch below also calls it, so entries added
            // before an exception are flushed too.
            RecoverHistoryDatabase.flushCache()
            showResultOnUiThread(retrievePath)
        } catch (e: Exception) {
            RecoverHistoryDatabase.flushCache()

            e.printStackTrace()
            this.finish()
        }
    }

    fun createDialogCallback(recoveryPath: String): ObjectCallback<Any> {
        return ObjectCallback<Any> { ret ->
            this.onRecoverDialogResult(recoveryPath, ret as DialogEvent)
        }
    }

    private fun onRecoverDialogResult(recoveryPath: String, event: DialogEvent) {
        // The result becomes OK on any answer, because the files have already been handled by this
        // point.
        mResultCode = Activity.RESULT_OK
        if (event == DialogEvent.OK) {
            val recoveryPathST: String =
                String.format(getString(R.string.recovery_path_tip_param), recoveryPath)
            AppLogger.log(recoveryPathST)
            // A logged-in user is taken to history. Otherwise only the flag is set, and the
            // activity stays open because finish() refuses to close with OK and no logged-in user.
            if (isUserLoggedIn()) {
                this.openHistory()
            } else {
                callback2historyActivity = true
            }
        } else {
            // On cancel, a RateEventBean carrying the start source is posted, and the screen then
            // closes with RESULT_OK.
            EventBus.getDefault().post(RateEventBean("UserCancel", source))
            this.closeWithResult()
        }
    }

    fun openHistory() {
        val intnt = Intent(mContext, HistoryActivity::class.java)
        intnt.putExtra("open_history_source", this.source)
        this.startActivity(intnt)

        AppAnalytics.trackAction(
            "RecoveryHistoryDisplay",
            "source",
            "RecoveryViewNow"
        )
        this.closeWithResult()
    }

    fun showResultOnUiThread(recoveryPath: String) {
        // The dialog is skipped if the activity is already closing, for example after a back press
        // during the task.
        if (this.isFinishing) {
            return
        }

        runOnUiThread { this.showResultDialog(recoveryPath) }
    }

    private fun showResultDialog(recoveryPath: String) {
        try {
            binding.progressView.stopAnimation()
            val dialog = RecoverySuccessDialog(mContext)
            dialog.setCallbackListener(this.createDialogCallback(recoveryPath))
            dialog.show()
        } catch (e: Throwable) {
            // The error goes to throwIfDebug, and then super.finish closes the screen without
            // going through the overridden finish().
            ThrowableUtils.throwIfDebug(e)
            super.finish()
        }
    }

    fun closeWithResult() {
        try {
            binding.progressView.stopAnimation()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Clearing the shared selection here stops a later launch from reusing it. setResult must
        // come before super.finish so the caller receives it.
        selectFileInfo = null
        this.setResult(mResultCode)
        super.finish()
    }

    override fun finish() {
        // A repeated call returns early. With RESULT_OK and no logged-in user, this method returns
        // without closing.
        if (this.isFinishing) {
            return
        }

        if (mResultCode == Activity.RESULT_OK && !isUserLoggedIn()) {
            return
        }

        this.closeWithResult()
    }

    override fun onBackPressed() {
        // Back skips the guards in finish() and always closes with the current mResultCode.
        this.closeWithResult()
    }

    override fun initBinding() {
        binding = RecoveryProgressBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        this.source = getIntent().getStringExtra("start_source")
        mResultCode = Activity.RESULT_CANCELED
        binding.progressView.setText(R.string.it_may_take_a_few_seconds_please_don_t_quit_the_app)
    }

    override fun initData() {
        binding.progressView.setInterruptListener({ arg -> this.onInterrupt(arg as Boolean) })
    }

    override fun initListeners() {
        // Both conditions must hold to start the task. Otherwise finish() runs and the result
        // stays RESULT_CANCELED.
        if (isUserLoggedIn() && selectFileInfo != null) {
            startRecoverTask()
        } else {
            this.finish()
        }
    }
}
