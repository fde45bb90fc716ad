/*
 * Drives a setup page that lists storage, file access, notification listener, auto-start and
 * battery optimization permissions, showing an icon for each granted one and a tappable label
 * otherwise. permissionMap holds the known state per key: refreshPermissionStatus fills it for
 * Storage, Notification and Battery, and initData paints every entry present onto its row. Tapping
 * a label opens the matching system screen and posts a runnable that polls once a second until the
 * permission is granted. markGranted then records the grant and schedules a repaint. A separate
 * loop started in onResume tells a hosting PermissionCheckListener activity whether the map holds
 * no false value. All runnables share mHandler, which exists only after createBinding and is
 * cleared in onDestroy.
 */
package com.cydalin.whatsdeleted.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.FragmentNewbieGuide3PermissionsBinding
import com.cydalin.common.base.ui.BaseViewBindFragment
import com.cydalin.common.util.ActivityHandlerOwner
import com.cydalin.common.util.ActivityHandlerOwner.FragmentHandler
import com.cydalin.common.util.ThrowableUtils
import com.cydalin.whatsdeleted.NotificationMonitorService
import com.cydalin.whatsdeleted.base.NotificationAccess
import com.cydalin.whatsdeleted.permission.AutoStartPermission
import com.cydalin.whatsdeleted.permission.NotificationListenerPermission
import com.cydalin.whatsdeleted.permission.StoragePermission
import com.cydalin.whatsdeleted.permission.StoragePermission2
import com.cydalin.whatsdeleted.ui.dialog.AppsBatteryDialog

class NewbieGuide3PermissionFragment :
    BaseViewBindFragment<FragmentNewbieGuide3PermissionsBinding>(),
    ActivityHandlerOwner {
    /**
     * Keyed by Storage, File, Notification, AutoStart and Battery. File and AutoStart enter the
     * map only through markGranted, so they are never stored as false and never hold back the
     * all-allowed result.
     */
    private val permissionMap: MutableMap<String, Boolean> = HashMap<String, Boolean>()
    /**
     * Set by scheduleRefreshUi and cleared by mRefreshUiRunnable, so several refresh requests
     * within the delay repaint only once.
     */
    private var isRefreshUi: Boolean = false
    /**
     * Null until createBinding runs; every post and remove goes through ?. so calls made earlier
     * do nothing.
     */
    private var mHandler: FragmentHandler? = null

    private val storage11Permission = StoragePermission()
    private val startPermission = AutoStartPermission()
    private val storagePermission = StoragePermission2()

    /**
     * Polls notification listener access every second. While the view is gone it keeps
     * rescheduling instead of stopping. Once access is granted, it leaves the row update to the
     * repaint queued by markGranted.
     */
    private val mCheckNotifyRunnable: Runnable = object : Runnable {
        override fun run() {
            try {
                // 检查当前Fragment是否已销毁
                if (binding == null) {
                    mHandler?.postDelayed(this, 1000)
                    return
                }

                if (NotificationAccess.isNotificationListenerEnabled(
                        getContext(),
                        NotificationMonitorService::class.java.getName()
                    )
                ) {
                    markGranted(this, "Notification")
                } else {
                    mHandler?.postDelayed(this, 1000)
                }
            } catch (t: Throwable) {
                ThrowableUtils.throwIfDebug(t)
            }
        }
    }

    /**
     * Same polling pattern as the notification check, against the auto-start state; its row is
     * also repainted only through markGranted.
     */
    private val mCheckAutoStartRunnable: Runnable = object : Runnable {
        override fun run() {
            try {
                // 检查当前Fragment是否已销毁
                if (binding == null) {
                    mHandler?.postDelayed(this, 1000)
                    return
                }

                if (startPermission.isGranted(
                        requireContext(),
                        NotificationMonitorService::class.java.getName()
                    )
                ) {
                    markGranted(this, "AutoStart")
                } else {
                    mHandler?.postDelayed(this, 1000)
                }
            } catch (t: Throwable) {
                ThrowableUtils.throwIfDebug(t)
            }
        }
    }

    /**
     * Unlike the notification and auto-start checks, this one paints its own row before
     * markGranted queues the full repaint.
     */
    private val mCheckBatteryRunnable: Runnable = object : Runnable {
        override fun run() {
            try {
                if (isIgnoringBatteryOptimizations3) {
                    applyPermissionViewState(
                        true,
                        binding!!.ivAllowBattery,
                        binding!!.tvAllowBattery
                    )
                    markGranted(this, "Battery")
                } else {
                    mHandler?.postDelayed(this, 1000)
                }
            } catch (t: Throwable) {
                ThrowableUtils.throwIfDebug(t)
            }
        }
    }

    private val mCheckStorageRunnable: Runnable = object : Runnable {
        override fun run() {
            try {
                if (storagePermission.isGranted(
                        getContext(),
                        NotificationMonitorService::class.java.getName()
                    )
                ) {
                    applyPermissionViewState(
                        true,
                        binding!!.ivAllowStorage,
                        binding!!.tvAllowStorage
                    )
                    markGranted(this, "Storage")
                } else {
                    mHandler?.postDelayed(this, 1000)
                }
            } catch (t: Throwable) {
                ThrowableUtils.throwIfDebug(t)
            }
        }
    }

    /**
     * Errors here go to handleThrowable with false rather than throwIfDebug.
     */
    private val mAndroid11FileAccessRunnable: Runnable = object : Runnable {
        override fun run() {
            try {
                if (storage11Permission.isGranted(
                        getContext(),
                        NotificationMonitorService::class.java.getName()
                    )
                ) {
                    applyPermissionViewState(
                        true,
                        binding!!.ivAllowFiles,
                        binding!!.tvAllowFiles
                    )
                    markGranted(this, "File")
                } else {
                    mHandler?.postDelayed(this, 1000)
                }
            } catch (t: Throwable) {
                ThrowableUtils.handleThrowable(t, false)
            }
        }
    }

    public override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        binding = FragmentNewbieGuide3PermissionsBinding.inflate(inflater, container, false)
        // The handler is tied to the hosting activity and created together with the view, so no
        // check can be posted before the first createBinding.
        mHandler = FragmentHandler(requireActivity())
    }


    /**
     * Implemented by the host activity to receive the combined result; a host that does not
     * implement it receives nothing.
     */
    interface PermissionCheckListener {
        fun onAllPermissionsChecked(allAllowed: Boolean)
    }

    /**
     * Example: with {Storage=true, Notification=false, Battery=true} it reports false and runs
     * again a second later. Once every value is true it reports true and stops. An empty map also
     * counts as all allowed, since it contains no false.
     */
    private val mCheckAllRunnable: Runnable = object : Runnable {
        override fun run() {
            try {
                if (getActivity() == null) {
                    mHandler?.postDelayed(this, 1000)
                    return
                }
                if (binding == null) {
                    mHandler?.postDelayed(this, 1000)
                    return
                }
                if (permissionMap.containsValue(false)) {
                    mHandler?.postDelayed(this, 1000)
                    notifyResult(false)
                } else {
                    mHandler?.removeCallbacks(this)
                    notifyResult(true)
                }
            } catch (t: Throwable) {
                ThrowableUtils.throwIfDebug(t)
            }
        }

        // Relies on the null-activity check in run, because requireActivity throws when the
        // fragment is detached.
        private fun notifyResult(allAllowed: Boolean) {
            val activity = requireActivity()
            if (activity is PermissionCheckListener) {
                activity.onAllPermissionsChecked(allAllowed)
            }
        }
    }

    public override fun initViews2() {
        // Only fills permissionMap; the rows are painted by initData.
        refreshPermissionStatus()
    }

    /**
     * 绑定页面控件及监听器相关
     */
    public override fun bindEvents() {
        binding!!.tvAllowStorage.setOnClickListener { requestStoragePermission() }
        binding!!.tvAllowNotification.setOnClickListener { requestNotificationPermission() }
        binding!!.tvAllowAutoStart.setOnClickListener { requestAutoStartPermission() }
        binding!!.tvAllowBattery.setOnClickListener { requestBatteryPermission() }
        binding!!.tvAllowFiles.setOnClickListener { requestFileAccessPermission() }
    }

    /**
     * Paints only keys already in the map, so the File and AutoStart rows keep their layout state
     * until those permissions are granted.
     */
    public override fun initData() {
        for (entry in permissionMap.entries) {
            val key = entry.key
            val value = entry.value

            if ("Storage" == key) {
                applyPermissionViewState(
                    value,
                    binding!!.ivAllowStorage,
                    binding!!.tvAllowStorage
                )
            } else if ("File" == key) {
                applyPermissionViewState(
                    value,
                    binding!!.ivAllowFiles,
                    binding!!.tvAllowFiles
                )
            } else if ("Notification" == key) {
                applyPermissionViewState(
                    value,
                    binding!!.ivAllowNotification,
                    binding!!.tvAllowNotification
                )
            } else if ("AutoStart" == key) {
                applyPermissionViewState(
                    value,
                    binding!!.ivAllowAutoStart,
                    binding!!.tvAllowAutoStart
                )
            } else if ("Battery" == key) {
                applyPermissionViewState(
                    value,
                    binding!!.ivAllowBattery,
                    binding!!.tvAllowBattery
                )
            }
        }
    }

    /**
     * Opens the auto-start settings and starts polling one second later; the poll repeats until
     * granted or until the handler is cleared.
     */
    fun requestAutoStartPermission() {
        startPermission.isManualSetupNeeded
        startPermission.request(getActivity(), "")
        mHandler?.postDelayed(mCheckAutoStartRunnable, 1000)
    }

    fun requestBatteryPermission() {
        // Returns when detached, since requireContext and requireActivity would throw.
        if (!isAdded) {
            return
        }
        // The dialog callback asks the system to exempt this app from battery optimization.
        AppsBatteryDialog(
            AppsBatteryDialog.EnDialogType.BATTERY,
            requireContext(),
            { NotificationAccess.requestIgnoreBatteryOptimization(requireActivity()) })
        mHandler?.postDelayed(mCheckBatteryRunnable, 1000)
    }

    fun requestFileAccessPermission() {
        storage11Permission.request(getActivity(), "")
        mHandler?.postDelayed(mAndroid11FileAccessRunnable, 1000)
    }

    fun requestNotificationPermission() {
        // If building or launching the listener intent throws, the error is reported and the
        // general notification listener settings screen opens instead; polling starts in either
        // case.
        try {
            val notificationIntent = NotificationListenerPermission().buildListenerIntent(
                requireContext().getPackageName(),
                NotificationMonitorService::class.java.getName()
            )
            startActivity(notificationIntent)
        } catch (t: Throwable) {
            ThrowableUtils.handleThrowable(t, false)
            val fallback = Intent()
            fallback.setAction("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
            startActivity(fallback)
        }

        mHandler?.postDelayed(mCheckNotifyRunnable, 1000)
    }

    fun requestStoragePermission() {
        storagePermission.request(getActivity(), "")
        mHandler?.postDelayed(mCheckStorageRunnable, 1000)
    }

    /**
     * Does nothing unless a refresh is pending. removeCallbacks drops any duplicate posts of this
     * runnable still queued.
     */
    private val mRefreshUiRunnable: Runnable = object : Runnable {
        override fun run() {
            try {
                if (isRefreshUi) {
                    if (binding != null) {
                        initData()
                    }
                    isRefreshUi = false
                    mHandler?.removeCallbacks(this)
                }
            } catch (t: Throwable) {
                ThrowableUtils.throwIfDebug(t)
            }
        }
    }

    /**
     * File and AutoStart are not read here, so their entries keep whatever markGranted last
     * stored.
     */
    private fun refreshPermissionStatus() {
        permissionMap.put(
            "Storage",
            storagePermission.isGranted(
                getContext(),
                NotificationMonitorService::class.java.getName()
            )
        )
        permissionMap.put(
            "Notification",
            NotificationAccess.isNotificationListenerEnabled(
                getContext(),
                NotificationMonitorService::class.java.getName()
            )
        )
        permissionMap.put("Battery", this.isIgnoringBatteryOptimizations3)
    }

    /**
     * Stopping the poll first keeps it from running again after the grant is recorded.
     */
    private fun markGranted(runnable: Runnable, key: String) {
        mHandler?.removeCallbacks(runnable)
        permissionMap.put(key, true)
        this.scheduleRefreshUi()
    }

    /**
     * Granted shows the icon and hides the clickable label; INVISIBLE keeps the row's layout
     * space. Denied does the reverse. The files container and its divider are made visible only
     * here, when the files row is painted.
     */
    private fun applyPermissionViewState(isEnable: Boolean, pImg: View, pText: View) {
        if (isEnable) {
            pImg.visibility = View.VISIBLE
            pText.visibility = View.INVISIBLE
        } else {
            pImg.visibility = View.INVISIBLE
            pText.visibility = View.VISIBLE
        }
        if (pImg == binding!!.ivAllowFiles) {
            binding!!.clFilesAccess.visibility = View.VISIBLE
            binding!!.viewFilesLine.visibility = View.VISIBLE
        }
    }

    private val isIgnoringBatteryOptimizations3: Boolean
        /**
         * 是否已经相关电池优化
         *
         * @return true 已经加入电池优化白名单
         */
        get() {
            // Below Android M there is no battery optimization exemption API, so this reports
            // false and the Battery entry stays false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val powerManager = requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager
                return powerManager.isIgnoringBatteryOptimizations(
                    requireContext().getPackageName()
                )
            }
            return false
        }

    /**
     * The repaint runs 100 ms later and is coalesced through isRefreshUi.
     */
    fun scheduleRefreshUi() {
        isRefreshUi = true
        mHandler?.postDelayed(mRefreshUiRunnable, 100)
    }

    override fun releaseHandler(handler: FragmentHandler?) {
        // Passing null removes every pending runnable and message, which stops all polling loops.
        handler?.removeCallbacksAndMessages(null)
    }

    public override fun onDestroy() {
        this.releaseHandler(mHandler)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        try {
            refreshPermissionStatus()
            initData()
            // Removing first keeps repeated resumes from running two check-all loops at once; the
            // first report follows 20 ms later.
            mHandler?.removeCallbacks(mCheckAllRunnable)
            mHandler?.postDelayed(mCheckAllRunnable, 20)
        } catch (t: Throwable) {
            ThrowableUtils.throwIfDebug(t)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Rereads the map and queues a repaint so the restored rows match the current grants.
        this.refreshPermissionStatus()
        this.scheduleRefreshUi()
    }
}
