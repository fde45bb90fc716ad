/*
 * Presents permission rows for NotificationMonitorService (storage, file access, notification
 * listener, auto-start and battery optimization) and closes itself once the tracked ones are
 * granted. Tapping a row's allow view launches the matching system request and posts a runnable
 * that re-checks once a second on mHandler. On success that runnable flips the row to its granted
 * icon and records true in permissionMap. initViews creates mHandler and seeds the map, initData
 * paints rows from the map, and initListeners starts mCheckAllRunnable, which finishes the
 * activity when no map value is false. Results of launches made through handleLaunchIntent are
 * forwarded to a registered LaunchResultListener.
 */
package com.cydalin.whatsdeleted.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import app.databinding.ActivityMsgPermissionBinding
import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity
import com.cydalin.common.util.ActivityHandlerOwner
import com.cydalin.whatsdeleted.NotificationMonitorService
import com.cydalin.whatsdeleted.base.LaunchResultListener
import com.cydalin.whatsdeleted.base.LaunchUriPermissionHandler
import com.cydalin.whatsdeleted.base.NotificationAccess
import com.cydalin.whatsdeleted.permission.AutoStartPermission
import com.cydalin.whatsdeleted.permission.NotificationListenerPermission
import com.cydalin.whatsdeleted.permission.StoragePermission
import com.cydalin.whatsdeleted.permission.StoragePermission2
import com.cydalin.whatsdeleted.ui.dialog.AppsBatteryDialog
import androidx.activity.result.contract.ActivityResultContracts

class MsgPermissionActivity : CommonBaseViewBindActivity<ActivityMsgPermissionBinding>(), View.OnClickListener,
    LaunchUriPermissionHandler, ActivityHandlerOwner {
    companion object {
        /**
         * A null context makes this a no-op; otherwise it opens the screen with a plain explicit
         * intent.
         */
        fun start(context: Context?){
            context ?: return
            val intent = Intent(context, MsgPermissionActivity::class.java)
            context.startActivity(intent)
        }
    }
    private val storage11Permission = StoragePermission()
    private val startPermission = AutoStartPermission()
    private val storagePermission = StoragePermission2()
    /**
     * Created in initViews; every post goes through a null check or safe call, so anything posted
     * before then is silently dropped.
     */
    private var mHandler: ActivityHandlerOwner.FragmentHandler? = null
    private var launchActivityResultCallback: LaunchResultListener? = null
    /**
     * Keys are the row names matched in initData. refreshPermissionMap seeds only Storage,
     * Notification and Battery, possibly as false; File and AutoStart appear only when
     * markGrantedAndStopPolling writes true, so they never hold back mCheckAllRunnable.
     */
    private val permissionMap = hashMapOf<String, Boolean>()
    // Each check runnable polls once a second until its permission is granted
    private val mCheckStorageRunnable = object : Runnable {
        override fun run() {
            try {
                // Without a binding the row update is skipped, but the grant is still recorded and
                // polling stops.
                if (storagePermission.isGranted(mContext, NotificationMonitorService::class.java.name)) {
                    binding?.apply {
                        updateAllowViews(true, ivAllowStorage, tvAllowStorage)
                    }
                    markGrantedAndStopPolling(this, "Storage")
                } else if (mHandler != null) {
                    mHandler!!.postDelayed(this, 1000)
                }
            } catch (tr: Throwable) {
                tr.printStackTrace()
            }
        }
    }
    private val mCheckNotifyRunnable = object : Runnable {
        override fun run() {
            try {
                // Unlike the storage check, a missing binding keeps polling without checking, so
                // the grant is recorded only once the row can be updated too.
                binding ?: run {
                    if (mHandler != null) {
                        mHandler!!.postDelayed(this, 1000)
                    }
                    return
                }
                if (NotificationAccess.isNotificationListenerEnabled(mContext, NotificationMonitorService::class.java.name)) {
                    binding?.apply {
                        updateAllowViews(true, ivAllowNotification, tvAllowNotification)
                    }

                    markGrantedAndStopPolling(this, "Notification")
                } else if (mHandler != null) {
                    mHandler!!.postDelayed(this, 1000)
                }
            } catch (tr: Throwable) {
                tr.printStackTrace()
            }
        }
    }
    private val mCheckAutoStartRunnable = object : Runnable {
        override fun run() {
            try {
                binding ?: run {
                    if (mHandler != null) {
                        mHandler!!.postDelayed(this, 1000)
                    }
                    return
                }
                if (startPermission.isGranted(mContext, NotificationMonitorService::class.java.name)) {
                    markGrantedAndStopPolling(this, "AutoStart")
                } else if (mHandler != null) {
                    mHandler!!.postDelayed(this, 1000)
                }
            } catch (tr: Throwable) {
                tr.printStackTrace()
            }
        }
    }
    private val mCheckBatteryRunnable = object : Runnable {
        override fun run() {
            try {
                if (isIgnoringBatteryOptimizations2()) {
                    binding?.apply {
                        updateAllowViews(true, ivAllowBattery, tvAllowBattery)
                    }

                    markGrantedAndStopPolling(this, "Battery")
                } else if (mHandler != null) {
                    mHandler!!.postDelayed(this, 1000)
                }
            } catch (tr: Throwable) {
                tr.printStackTrace()
            }
        }
    }
    private val mAndroid11FileAccessRunnable = object : Runnable {
        override fun run() {
            try {
                // The granted branch also reveals the file-access block, through updateAllowViews.
                if (storage11Permission.isGranted(mContext, NotificationMonitorService::class.java.name)) {
                    binding?.apply {
                        updateAllowViews(true, ivAllowFiles,tvAllowFiles)
                    }
                    markGrantedAndStopPolling(this, "File")
                } else if (mHandler != null) {
                    mHandler!!.postDelayed(this, 1000)
                }
            } catch (tr: Throwable) {
                tr.printStackTrace()
            }
        }
    }
    // Closes the screen once every tracked permission is granted
    private val mCheckAllRunnable = object : Runnable {
        override fun run() {
            try {
                // Order matters: a finishing activity stops the loop first, then a missing binding
                // or any false entry re-posts. Example: {Storage=true, Notification=false,
                // Battery=true} re-posts after 1000 ms; once mCheckNotifyRunnable writes
                // Notification=true, the next run falls through to finish().
                if (this@MsgPermissionActivity.isFinishing) {
                    if (mHandler != null) {
                        mHandler!!.removeCallbacks(this)
                    }
                    return
                } else if (binding == null) {
                    if (mHandler != null) {
                        mHandler!!.postDelayed(this, 1000)
                    }
                    return
                } else if (permissionMap.containsValue(false)) {
                    if (mHandler != null) {
                        mHandler!!.postDelayed(this, 1000)
                    }
                    return
                }
                if (mHandler != null) {
                    mHandler!!.removeCallbacks(this)
                }
                finish()
            } catch (tr: Throwable) {
                tr.printStackTrace()
            }
        }
    }
    /**
     * Registered in a property initializer so registration happens during construction, before the
     * activity is started, as the Activity Result API requires.
     */
    private val startActivityLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        dispatchActivityResult(result)
    }
    private fun dispatchActivityResult(result: ActivityResult) {
        // Results arrive only for launches made through handleLaunchIntent; with no callback set
        // they are dropped.
        launchActivityResultCallback?.onActivityResult(result.resultCode,result.data)
    }

    private fun onBackButtonClick(view: View) {
        finish()
    }
    private fun onBatteryDialogConfirm(dialog: AlertDialog) {
        NotificationAccess.requestIgnoreBatteryOptimization(this)
    }
    /**
     * removeCallbacks clears every pending post of this runnable, so repeated taps that queued
     * several polling chains all stop once the permission is granted.
     */
    fun markGrantedAndStopPolling(runnable: Runnable, str: String) {
        mHandler?.removeCallbacks(runnable)
        permissionMap[str] = true
    }
    // Shows the granted icon or the allow button
    fun updateAllowViews(allowed: Boolean, iv: View, tv: View) {
        if (allowed) {
            iv.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the hidden view's space, so the row layout does not
            // shift when it flips.
            tv.visibility = View.INVISIBLE
        } else {
            iv.visibility = View.INVISIBLE
            tv.visibility = View.VISIBLE
        }
        binding?.apply {
            // Files row only: its container and divider line become visible whenever the row is
            // painted, whether or not the permission is granted.
            if (iv == binding?.ivAllowFiles) {
                clFilesAccess.visibility = View.VISIBLE
                viewFilesLine.visibility = View.VISIBLE
            }
        }
    }
    fun isIgnoringBatteryOptimizations2(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var powerManager: PowerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            return powerManager.isIgnoringBatteryOptimizations(packageName)
        }
        // Below API 23 there is no battery optimization, so "Battery" counts as granted.
        return true
    }
    fun refreshPermissionMap() {
        // Runs once from initViews; the polling runnables keep the map current afterwards.
        permissionMap["Storage"] = storagePermission.isGranted(mContext, NotificationMonitorService::class.java.name)
        permissionMap["Notification"] = NotificationAccess.isNotificationListenerEnabled(mContext, NotificationMonitorService::class.java.name)
        permissionMap["Battery"] = isIgnoringBatteryOptimizations2()
    }
    fun setClickListeners(views: ArrayList<View>) {
        if (views.size == 0) {
            return
        }
        for (view in views) {
            view.setOnClickListener(this)
        }
    }

    override fun handleLaunchIntent(intent: Intent) {
        startActivityLaunch.launch(intent)
    }

    override fun onClick(view: View) {
        // With no context none of the requests can run.
        if (mContext == null) {
            return
        }
        // Branches compare by identity against binding views; if binding is null every branch is
        // null and no tap matches.
        when (view) {
            binding?.tvAllowStorage -> {
                storagePermission.request(this@MsgPermissionActivity, "")
                mHandler?.postDelayed(mCheckStorageRunnable, 1000)
            }
            binding?.tvAllowNotification -> {
                try {
                    // If the targeted listener intent cannot be built or started, this falls back
                    // to the general notification-listener settings screen; polling starts either
                    // way.
                    startActivity(NotificationListenerPermission().buildListenerIntent(packageName, NotificationMonitorService::class.java.name))
                } catch (tr: Throwable) {
                    tr.printStackTrace()
                    val intent = Intent()
                    intent.action = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"
                    startActivity(intent)
                }
                mHandler?.postDelayed(mCheckNotifyRunnable, 1000)
            }
            binding?.tvAllowAutoStart -> {
                startPermission.isManualSetupNeeded()
                startPermission.request(this@MsgPermissionActivity, "")
                mHandler?.postDelayed(mCheckAutoStartRunnable, 1000)
            }
            binding?.tvAllowBattery -> {
                // The confirm callback asks the system to ignore battery optimizations for this
                // app; the check is posted regardless of how the dialog is answered.
                AppsBatteryDialog(AppsBatteryDialog.EnDialogType.BATTERY,mContext, ::onBatteryDialogConfirm)
                mHandler?.postDelayed(mCheckBatteryRunnable, 1000)
            }
            binding?.lnLayUseIt -> {
                MsgGuideActivity.startGuide(this)
            }
            binding?.tvAllowFiles -> {
                storage11Permission.request(this@MsgPermissionActivity, "")
                mHandler?.postDelayed(mAndroid11FileAccessRunnable, 1000)
            }
        }
    }

    override fun onDestroy() {
        // Clears every pending check, including mCheckAllRunnable, so no runnable touches the
        // activity after destruction.
        mHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun initBinding() {
        binding = ActivityMsgPermissionBinding.inflate(layoutInflater)
    }
    override fun initViews() {
        // Must exist before initListeners posts mCheckAllRunnable; otherwise that post is skipped
        // and nothing posts it again, so the screen never closes by itself.
        mHandler = ActivityHandlerOwner.FragmentHandler(this)
        refreshPermissionMap()
    }
    override fun initListeners() {
        binding?.apply {
            btnBack?.setOnClickListener(::onBackButtonClick)
        }

        binding?.apply {
            setClickListeners(
                views = arrayListOf(
                    tvAllowStorage,
                    tvAllowFiles,
                    tvAllowNotification,
                    tvAllowAutoStart,
                    tvAllowBattery,
                    lnLayUseIt
                )
            )
        }

        // The first overall check runs after 500 ms, then every second as the runnable re-posts
        // itself.
        mHandler?.postDelayed(mCheckAllRunnable,500)
    }

    override fun releaseHandler(handler: ActivityHandlerOwner.FragmentHandler?) {
        // Drops all pending callbacks and messages on the given handler; a null handler is
        // ignored.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun setLaunchUriPermissionCallback(callback: LaunchResultListener) {
        launchActivityResultCallback = callback
    }

    override fun initData() {
        binding?.apply {
            // Only keys present in the map are painted, so rows without an entry keep their layout
            // defaults.
            for(map in permissionMap) {
                when (map.key) {
                    "Storage" -> {
                        updateAllowViews(map.value, ivAllowStorage, tvAllowStorage)
                    }
                    "File" -> {
                        updateAllowViews(map.value, ivAllowFiles, tvAllowFiles)
                    }
                    "Notification" -> {
                        updateAllowViews(map.value, ivAllowNotification, tvAllowNotification)
                    }
                    "AutoStart" -> {
                        updateAllowViews(map.value, ivAllowAutoStart, tvAllowAutoStart)
                    }
                    "Battery" -> {
                        updateAllowViews(map.value, ivAllowBattery, tvAllowBattery)
                    }
                }
            }
        }
    }
}
