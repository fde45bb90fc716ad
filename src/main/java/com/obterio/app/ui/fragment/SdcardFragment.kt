/*
 * Shows a list of recently deleted photos and videos, together with entry points to deep recovery,
 * contacts and the secret space. The list is filled either by a MediaScanner thread (when
 * competitors is true) or by a bound scan service driven through ScanTaskWrapper. Scan results go
 * into RecentlyUtil, refreshList picks the list for the current filter, and updateDataByModel
 * copies it on the main thread into the companion mData, which the adapter and the click listeners
 * index by view tag. Storage permission gates loading: onResume, onActivityResult and
 * onRequestPermissionsResult call loadData once access is granted. Child screens report back
 * through onActivityResult by request code, which removes recovered items and refreshes the list.
 */
package com.obterio.app.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.storage.StorageManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.prirara.remotetask.IRemoteTaskListener
import com.prirara.remotetask.Message
import com.prirara.common.files.FileUtils
import com.obterio.app.recoverymodule.bean.DiskInfoAd
import com.obterio.app.recoverymodule.MediaScanner
import com.obterio.app.recoverymodule.scan.RecoveryDataList
import com.obterio.app.recoverymodule.scan.RecoveryDataLoadTask
import com.obterio.app.recoverymodule.service.MainRecoveryScanService
import com.obterio.app.recoverymodule.ui.activity.RecoveryActivity
import com.obterio.app.recoverymodule.ui.activity.RecoveryAndroidDataPermissionActivity
import com.obterio.app.ui.adapter.RecentlyDeletedAdapter
import com.obterio.app.utils.RecentlyUtil
import com.obterio.app.utils.RecentlyUtil.Type
import com.cydalin.camera.SecretUtil
import com.cydalin.common.R
import com.cydalin.common.account.AccountManager
import com.cydalin.common.base.ui.BaseViewBindFragment
import com.cydalin.common.base.ui.dialog.CommonBaseDialog
import com.cydalin.common.module.app.AppModuleApplication
import com.cydalin.common.util.PermissionUtils
import com.cydalin.common.util.SpUtils2
import com.cydalin.common.util.ThreadUtils
import com.cydalin.common.util.analytics.AppAnalytics
import com.cydalin.common.view.XCollapsingToolbarLayout
import com.cydalin.contact.ui.activity.ContactActivity
import com.cydalin.pre2recoveryimpl.bean.ProgressBean
import com.cydalin.pre2recoveryimpl.preview.PreviewConfig
import com.cydalin.pre2recoveryimpl.room.RecoverHistoryDatabase
import com.cydalin.pre2recoveryimpl.ui.activity.PreviewPhotoActivity
import com.cydalin.pre2recoveryimpl.ui.activity.PreviewVideoActivity
import com.cydalin.pre2recoveryimpl.ui.activity.RecoveryProgressActivity
import com.cydalin.pre2recoveryimpl.ui.dialog.RecoverEventDialog
import com.cydalin.whatsdeleted.base.NotificationAccess
import app.androidstorage.AndroidDataScanner
import app.binding2.SdcardFragmentBinding
import app.billing.AppConfig
import app.billing.PageNavigator
import launch.LaunchHelper
import app.dialog.ObjectCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import permission.StoragePermissionDialog
import app.recently.ui.RecentlyTypePopup
import app.recovery.scanstep.RecoveryLoadStep
import app.recovery.scanstep.ScanTaskWrapper
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fragment behind the recently deleted list; as OnScrimsListener it forwards the collapsing
 * toolbar's scrim state to mCallbackTopIconListener.
 */
class SdcardFragment : BaseViewBindFragment<SdcardFragmentBinding>,
    XCollapsingToolbarLayout.OnScrimsListener {

    /**
     * Used both for the all-files-access settings page on Android 11+ and for the runtime
     * permission request below it, so onActivityResult and onRequestPermissionsResult both test
     * it.
     */
    private val REQUEST_SETTINGS_CODE = 10002
    private val REQUEST_CODE_PRE_PHOTO = 10006
    private val REQUEST_CODE_PRE_VIDEO = 10007
    private val REQUEST_CODE_PROGRESS = 10008
    /**
     * Request code for RecoveryActivity; its result removes recovered entries for the current
     * filter.
     */
    private val REQUEST_CODE_DEEP_MODULE = 10009
    /**
     * Current list filter; refreshList handles ALL, PHOTO and VIDEO and returns without change for
     * any other value.
     */
    private var showDataModel = Type.ALL
    /**
     * Default callback for the no-arg constructor; the second constructor replaces it. It must
     * stay non-null, since onScrimsStateChanged and scrollToTop call it with !!.
     */
    private var mCallbackTopIconListener: ObjectCallback<Boolean>? = ObjectCallback { onTopIconChanged(it as Boolean?) }

    /**
     * Set in initData; the scroll listener pauses and resumes image loads through it.
     */
    var glideRequestManager: RequestManager?= null

    /**
     * True selects the MediaScanner path in loadData and makes initScanTask and onDestroy return
     * early; false uses the bound scan service.
     */
    var competitors = true
    /**
     * Stays null while competitors is true, because initScanTask returns before creating it.
     */
    private var taskWrapper: ScanTaskWrapper? = null
    /**
     * Keeps loadData to one start; onResume clears it after a finished MediaScanner pass so the
     * next resume rescans.
     */
    private var hasLoadData = false

    /**
     * Written by the scanner callback or the remote listener and read on the main thread in
     * onResume, hence volatile.
     */
    @Volatile
    private var isDone = false

    /**
     * Created in initViews2 before initData attaches it to the RecyclerView.
     */
    private var mAdapter: RecentlyDeletedAdapter? = null
    /**
     * Receives true from loadData when the service scan is started.
     */
    private var sdcardFragmentCallbackLoadInterAdListener: ObjectCallback<Boolean>? = ObjectCallback { onLoadInterAd(it as Boolean?) }

    companion object {
        /**
         * Shared by every instance of the fragment; view tags from the adapter are indexes into
         * it, openPreview hands it to PreviewConfig, and updateDataByModel refills it on the main
         * thread.
         */
        val mData: MutableList<DiskInfoAd> = ArrayList()
    }

    /**
     * No-arg constructor, which the platform uses when it recreates the fragment; the default
     * callbacks stay in place.
     */
    constructor() : super()
    /**
     * Lets the host supply its own top-icon and interstitial callbacks; a null interstitial
     * callback turns the notice in loadData into a no-op.
     */
    constructor(
        callbackTopIconListener: ObjectCallback<Boolean>,
        sdcardFragmentCallbackLoadInterAdListener: ObjectCallback<Boolean>?
    ) : super(){
        this.mCallbackTopIconListener = callbackTopIconListener
        this.sdcardFragmentCallbackLoadInterAdListener = sdcardFragmentCallbackLoadInterAdListener
    }

    /**
     * True when the scrim is shown; the value is passed on unchanged.
     */
    override fun onScrimsStateChanged(
        layout: XCollapsingToolbarLayout,
        shown: Boolean
    ) {
        mCallbackTopIconListener!!.onValue(shown)
    }

    private fun onTopIconChanged(tagAdapter: Boolean?) {
    }

    private fun onLoadInterAd(loaded: Boolean?) {
    }

    /**
     * Inflates the binding and, if none exists yet, creates the scan task, so a recreated view
     * does not bind a second service connection.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        binding = SdcardFragmentBinding.inflate(inflater, container, false)
        if (taskWrapper == null) {
            initScanTask()
        }
    }

    /**
     * Each listener reads the tapped item's index from the view tag and looks it up in mData.
     */
    override fun initViews2() {
        mAdapter = RecentlyDeletedAdapter()
        mAdapter!!.clickListener = createQuickRecoverListener()
        mAdapter!!.prePhotoListener = createPhotoClickListener()
        mAdapter!!.preVideoListener = createVideoClickListener()
    }

    /**
     * The four media tiles pass types 0 to 3 to onRecoverClick, and that type reaches
     * RecoveryActivity as its "type" extra.
     */
    override fun bindEvents() {
        binding!!.clPhoto.setOnClickListener { view -> onPhotoClick(view) }
        binding!!.clVideo.setOnClickListener { view -> onVideoClick(view) }
        binding!!.clAudio.setOnClickListener { view -> onAudioClick(view) }
        binding!!.clFiles.setOnClickListener { view -> onFileClick(view) }
        binding!!.clTelbeRel.setOnClickListener { view -> onTelbeRelClick(view) }
        binding!!.clContact.setOnClickListener { view -> onContactClick(view) }
        binding!!.ivFilter.setOnClickListener { view -> onFilterClick(view) }
        binding!!.btnPermission.setOnClickListener { view -> onPermissionClick(view) }
        binding!!.ctlHomeBar.setOnScrimsListener(this)
        binding!!.btnGotoDeepScan.setOnClickListener { view -> onGotoDeepScanClick(view) }
    }

    /**
     * Sets up image loading, the grid and its scroll handling, and logs the display event.
     */
    override fun initData() {
        glideRequestManager = Glide.with(this)

        // Two columns in a vertical staggered grid.
        binding!!.rvRecently.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding!!.rvRecently.adapter = mAdapter
        binding!!.rvRecently.setHasFixedSize(true)
        AppAnalytics.trackEvent("homepagedisplay")

        binding!!.rvRecently.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                // Image requests only run while the list is at rest
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    glideRequestManager!!.resumeRequests()
                } else {
                    glideRequestManager!!.pauseRequests()
                }
            }
        })
    }

    /**
     * Dispatches on the request code of the child screen that just closed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (REQUEST_SETTINGS_CODE == requestCode) {
            // The user came back from the settings page with access granted: hide the prompt, load
            // the list and ask the main screen to refresh.
            if (PermissionUtils.hasStoragePermission()) {
                RecentlyUtil.INSTANCE.asyncInitAlbumSecret()
                binding!!.llPermission.visibility = View.INVISIBLE
                loadData()
                refreshMainActivity()
            }
        } else if (REQUEST_CODE_DEEP_MODULE == requestCode) {
            // After deep recovery, recovered entries for the current filter are removed off the
            // main thread and the list is rebuilt; nothing changes if the history holds no
            // recovery paths.
            if (RecoverHistoryDatabase.hasRecoveryPaths()) {
                lifecycleScope.launch(Dispatchers.IO) {
                    RecentlyUtil.INSTANCE.removeRecovery(showDataModel!!)
                    refreshList()
                }
                recoverDiskInfo = null
            }
        } else if (REQUEST_CODE_PRE_PHOTO == requestCode || REQUEST_CODE_PRE_VIDEO == requestCode) {
            // A preview screen that returns RESULT_OK triggers the same removal and refresh;
            // recoverDiskInfo is cleared whatever the result.
            if (resultCode == Activity.RESULT_OK) {
                lifecycleScope.launch(Dispatchers.IO) {
                    RecentlyUtil.INSTANCE.removeRecovery(showDataModel!!)
                    refreshList()
                }
            }
            recoverDiskInfo = null
        } else if (REQUEST_CODE_PROGRESS == requestCode) {
            // Returning from the progress screen removes only the item chosen in onRecoverEvent,
            // from RecentlyUtil and from mData, then posts the adapter update to the main thread.
            if (resultCode == Activity.RESULT_OK && recoverDiskInfo != null) {
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        if (recoverDiskInfo != null) {
                            RecentlyUtil.INSTANCE.removeRecovery(recoverDiskInfo!!)
                        }
                        if (mData != null) {
                            if (recoverDiskInfo != null) {
                                mData.remove(recoverDiskInfo)
                            }
                            recoverDiskInfo = null
                            lifecycleScope.launch(Dispatchers.Main) { mAdapter!!.setData(mData!!) }
                        }
                        recoverDiskInfo = null
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        recoverDiskInfo = null
                    }
                }
            }
        }
        else if (161 == requestCode) {
            // nothing to do when returning from the purchase page
        }
        else if (163 == requestCode) {
            // A RESULT_OK here opens the recover confirmation dialog again.
            if (resultCode == Activity.RESULT_OK) {
                showRecoverEventDialog()
            }
        }
        else if (requestCode == AndroidDataScanner.REQUEST_CODE_CHOOSE_DIR_DATA) {
            // Only a granted directory choice continues to RecoveryActivity; a cancelled choice
            // leaves the user on this screen.
            if (resultCode == Activity.RESULT_OK) {
                openRecoveryActivity()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * With competitors true there is no bound service, so there is nothing to release.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (competitors) {
            return
        }
        // Copied into a local so the background task works with this instance's wrapper.
        val wrapper = taskWrapper
        // Unbinds through the application context it was bound with, then releases.
        ThreadUtils.runInBackground { wrapper?.unbindService(AppModuleApplication.sApplication, true) }
    }

    /**
     * Receives the answer to the runtime request made below Android 11; on a grant it scrolls to
     * the top, hides the prompt and starts loading.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_SETTINGS_CODE && PermissionUtils.hasStoragePermission()) {
            scrollToTop()
            binding!!.llPermission.visibility = View.GONE
            loadData()
        }
    }

    /**
     * Returns without effect when the fragment is detached or its view is gone.
     */
    fun scrollToTop() {
        if (!isAdded || binding == null) {
            return
        }
        binding!!.rvRecently.scrollToPosition(0)
        // Puts the host icon, the app bar and the scrims into their at-top state to match the
        // scroll position.
        mCallbackTopIconListener!!.onValue(false)
        binding!!.appBar.setExpanded(true)
        binding!!.ctlHomeBar.setScrimsShown(true, true)
    }

    /**
     * Rechecks permission on every resume, and loadData does nothing if it has already started.
     */
    override fun onResume() {
        super.onResume()
        if (activity == null) {
            return
        }
        onStoragePermissionChecked()
        if (competitors) {
            // For example, the first resume starts a scan; after onScanResult sets isDone, the
            // next resume clears hasLoadData and starts a fresh pass.
            if (isDone) {
                hasLoadData = false
                loadData()
            }
            return
        }
        // On the service path, a scan that has already finished is cancelled on an IO coroutine.
        if (PermissionUtils.hasStoragePermission() && isDone) {
            lifecycleScope.launch(Dispatchers.IO) { taskWrapper?.cancelScan() }
        }
        // When the adapter has ads and the view exists, the list is rebuilt from RecentlyUtil.
        if (RecentlyDeletedAdapter.hasAds && isViewReady()) {
            refreshList()
        }
    }

    /**
     * Builds a RecentlyTypePopup over the filter icon with the current filter; the user's choice
     * comes back through onFilterModelChanged.
     */
    fun showFilterPopup(view: AppCompatImageView) {
        val filterCallbackTopIconListener = ObjectCallback<Type> { onFilterModelChanged(it as Type) }
        WeakReference(
            RecentlyTypePopup(
                requireActivity(),
                view,
                filterCallbackTopIconListener,
                showDataModel!!
            )
        )
    }

    /**
     * Choosing the filter that is already active does nothing; otherwise the list for the new type
     * is fetched on an IO coroutine.
     */
    private fun onFilterModelChanged(
        type: Type
    ) {
        if (type == showDataModel) {
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            // The filter changes only once the coroutine runs, so a refreshList that runs before
            // then still uses the old filter.
            showDataModel = type
            var showSelected: Boolean
            var showEmpty: Int

            // These defaults mean a type other than the three below shows an empty list with the
            // general empty text, whereas refreshList returns without change.
            var result: List<DiskInfoAd> = ArrayList()
            showEmpty = R.string.empty_recovery_file
            showSelected = false

            // Only PHOTO and VIDEO mark the filter icon as selected.
            if (showDataModel === Type.ALL) {
                result = RecentlyUtil.INSTANCE.getInfoAllList()
                showEmpty = R.string.empty_recovery_file
                showSelected = false
            } else if (showDataModel === Type.PHOTO) {
                result = RecentlyUtil.INSTANCE.getInfoPhotoList()
                showEmpty = R.string.empty_recovery_photo_file
                showSelected = true
            } else if (showDataModel === Type.VIDEO) {
                result = RecentlyUtil.INSTANCE.getInfoVideoList()
                showEmpty = R.string.empty_recovery_video_file
                showSelected = true
            }
            updateDataByModel(result, showSelected, showEmpty)
        }
    }

    /**
     * Index of the last item tapped for quick recovery.
     */
    private var position = 0
    /**
     * Item handed to a preview or progress screen; the onActivityResult branches use it and then
     * clear it.
     */
    private var recoverDiskInfo: DiskInfoAd? = null
    /**
     * Item picked by the quick-recover tap; it is copied into recoverDiskInfo only when the dialog
     * is confirmed.
     */
    private var diskInfo: DiskInfoAd? = null

    /**
     * Any exception, for example from requireContext on a detached fragment, is dropped and no
     * dialog appears.
     */
    private fun showRecoverEventDialog(){
        try {
            val dialog = RecoverEventDialog(
                requireContext()
            ) { eventType -> onRecoverEvent(eventType) }
            dialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * OK starts the progress screen for diskInfo with REQUEST_CODE_PROGRESS; every other event
     * does nothing, and a null diskInfo fails inside the try and is only printed.
     */
    private fun onRecoverEvent(eventType: CommonBaseDialog.EventType) {
        try {
            if (eventType === CommonBaseDialog.EventType.OK) {
                recoverDiskInfo = diskInfo
                val type = recoverDiskInfo!!.type
                RecoveryProgressActivity.startFromFragment(
                    this,
                    ProgressBean(recoverDiskInfo, false, type),
                    REQUEST_CODE_PROGRESS,
                    "RecentlyDeleted"
                )
                // The item stays in the shared list until the progress result, where
                // mData.remove(recoverDiskInfo) takes it out and the adapter is refreshed.
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * Logs the display event when the fragment becomes visible in a pager and is attached.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && activity != null) {
            AppAnalytics.trackEvent("homepagedisplay")
        }
    }

    /**
     * One listener object serves every item, so taps on any items less than 1000 ms apart are
     * dropped: taps at 0 ms and 600 ms open one dialog, and a tap at 1200 ms opens another. The
     * context is captured when initViews2 builds the listener.
     */
    fun createQuickRecoverListener(): View.OnClickListener {
        return object : View.OnClickListener {
            private var lastClickTime: Long = 0
            val context: Context? = this@SdcardFragment.context
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime < 1000) {
                    return
                }
                lastClickTime = currentTime
                try{
                    if (context == null) {
                        return
                    }
                    AppAnalytics.trackAction("RecoverClick", "source", "Quick")
                    LaunchHelper.prepare(context.applicationContext)
                    // The adapter stores each item's position in mData as the view tag.
                    position = v.tag as Int
                    diskInfo = mData[position]
                    // Accounts without support go to the purchase page with request code 161,
                    // which onActivityResult ignores; the others see the confirmation dialog.
                    if (!AccountManager.getInstance(this@SdcardFragment.context).isSupported) {
                        AppConfig.setPurchaseSource("QuickRecover")
                        PageNavigator.openPage(this@SdcardFragment, 161)
                        return
                    }
                    showRecoverEventDialog()
                }catch (e: Throwable){
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Routes a tap on a photo item to createPhotoClick.
     */
    fun createPhotoClickListener(): View.OnClickListener {
        return View.OnClickListener { view -> createPhotoClick(view) }
    }

    /**
     * Only items of type 0 open the photo preview; PreviewConfig is filled before the activity
     * starts, and a failed tag cast or index lookup is dropped.
     */
    private fun createPhotoClick(view: View) {
        if (context == null) {
            return
        }
        try {
            val position = view.tag as Int
            recoverDiskInfo = mData[position]
            if (recoverDiskInfo != null) {
                if (recoverDiskInfo!!.type == 0) {
                    openPreview(position, 0)
                    val intent = Intent(context, PreviewPhotoActivity::class.java)
                    intent.putExtra("preview_source", "RecentlyDeleted")
                    startActivityForResult(intent, REQUEST_CODE_PRE_PHOTO)
                    return
                }
            }
        } catch (ign: Throwable) {
        }
    }

    /**
     * Resets the preview settings and passes the whole mData together with the tapped index and
     * file type.
     */
    fun openPreview(position: Int, type: Int) {
        PreviewConfig.clearConfig()
        PreviewConfig.setHistory(false)
            .setFileList(mData)
            .setPosition(position)
            .setFileType(type)
        AppConfig.setPurchaseSource("QuickRecoverPreview")
    }

    fun createVideoClickListener(): View.OnClickListener {
        return View.OnClickListener { view -> createVideoClick(view) }
    }

    /**
     * Only items of type 1 open the video preview, which is started with this fragment's request
     * code for video previews.
     */
    private fun createVideoClick(view: View) {
        if (context == null) {
            return
        }
        try {
            val position = view.tag as Int
            recoverDiskInfo = mData[position]
            if (recoverDiskInfo != null) {
                if (recoverDiskInfo!!.type == 1) {
                    openPreview(position, 1)
                    PreviewVideoActivity.startForResult(
                        requireActivity(),
                        REQUEST_CODE_PRE_VIDEO,
                        "RecentlyDeleted"
                    )
                    return
                }
            }
        }catch (e: Throwable){
            e.printStackTrace()
        }

    }

    /**
     * On Android 11+ opens the all-files-access page for this package, falling back to the general
     * all-files list if that fails; older versions request read and write storage at runtime.
     */
    fun requestStoragePermission() {
        if (!isAdded) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.addCategory("android.intent.category.DEFAULT")
                // Uses the application if it is available, otherwise the fragment's context; if
                // both are null, the throw leads to the fallback intent in the catch.
                var application = AppModuleApplication.sApplication?: context
                if (application == null) {
                    throw RuntimeException("null of Application instance")
                }
                val packageName = String.format("package:%s", application!!.packageName)
                intent.data = Uri.parse(packageName)
                startActivityForResult(intent, REQUEST_SETTINGS_CODE)
            } catch (ignored: Exception) {
                val intent = Intent()
                intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                startActivityForResult(intent, REQUEST_SETTINGS_CODE)
            }
        } else {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                REQUEST_SETTINGS_CODE
            )
        }
    }

    /**
     * Returns true, and shows the permission dialog, when access is missing; callers stop on true.
     * The permission button stays hidden while the dialog is up.
     */
    fun checkPermission(): Boolean {
        if (!PermissionUtils.hasStoragePermission()) {
            val dialog = StoragePermissionDialog(requireContext())
            dialog.setListener { v -> onPermissionRequestClick(v) }
            dialog.setOnDismissListener { dialog -> onPermissionDialogDismiss(dialog) }
            dialog.show()
            binding!!.btnPermission.visibility = View.GONE
            return true
        }
        return false
    }

    private fun onPermissionRequestClick(v: View) {
        requestStoragePermission()
    }

    /**
     * Brings the permission button back if the dialog closes without a grant.
     */
    private fun onPermissionDialogDismiss(dialog: DialogInterface) {
        if (!PermissionUtils.hasStoragePermission()) {
            binding!!.btnPermission.visibility = View.VISIBLE
        }
    }

    fun onContactEntryClick() {
        AppAnalytics.trackEvent("ClickContactRecoveryInHomePage")
        startActivityWithExtras(ContactActivity::class.java)
    }

    /**
     * Media type from the tile last tapped (0 photo, 1 video, 2 audio, 3 file, as set in
     * bindEvents), later sent to RecoveryActivity.
     */
    private var chooseType = 0
    /**
     * Logs the event, stops if the permission dialog was needed, and otherwise picks between the
     * Android/data permission screen and RecoveryActivity.
     */
    fun onRecoverClick(event: String, type: Int) {
        AppAnalytics.trackEvent(event)
        if (checkPermission()) {
            return
        }
        // Falls back to the application context and gives up if neither is available.
        val context: Context =
            this.context ?: AppModuleApplication.sApplication?: return
        chooseType = type
        // Android 11+: ask for access to the Android/data directory when it can be granted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // If the volume's tree-picker intent or AndroidDataScanner's tree intent cannot be
            // resolved, the skip count is set to 10, above the limit of 3 checked below, so this
            // tap and every later one go straight to recovery.
            try {
                val storageManager = requireActivity().getSystemService(Context.STORAGE_SERVICE) as StorageManager
                val intent = storageManager.primaryStorageVolume.createOpenDocumentTreeIntent()
                if (!NotificationAccess.canResolveIntent(requireActivity(), intent)) {
                    SpUtils2.getInstance(requireContext()).putInt("android_data_dir_had_skip_time", 10)
                    openRecoveryActivity()
                    return
                }
                if (intent.resolveActivity(requireContext().packageManager) == null) {
                    SpUtils2.getInstance(requireContext()).putInt("android_data_dir_had_skip_time", 10)
                    openRecoveryActivity()
                    return
                }
                val context = requireContext()
                val androidDataTree = AndroidDataScanner.buildOpenTreeIntent(context)
                if (!NotificationAccess.canResolveIntent(requireActivity(), androidDataTree)) {
                    SpUtils2.getInstance(requireContext()).putInt("android_data_dir_had_skip_time", 10)
                    openRecoveryActivity()
                    return
                }
                if (androidDataTree.resolveActivity(requireContext().packageManager) == null) {
                    SpUtils2.getInstance(requireContext()).putInt("android_data_dir_had_skip_time", 10)
                    openRecoveryActivity()
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val findAndroidDataDocument = AndroidDataScanner.findAndroidDataDocument(context)
            // Opens the permission screen only when no Android/data document is found and the skip
            // count is below 3: with a count of 0 it opens, and with a count of 10 recovery opens
            // directly.
            val max_3 = SpUtils2.getInstance(requireContext()).getInt("android_data_dir_had_skip_time", 0)
            if (findAndroidDataDocument == null && max_3 < 3) {
                startActivityForResult(
                    Intent(context, RecoveryAndroidDataPermissionActivity::class.java),
                    AndroidDataScanner.REQUEST_CODE_CHOOSE_DIR_DATA
                )
            } else {
                openRecoveryActivity()
            }
        } else {
            openRecoveryActivity()
        }
    }

    /**
     * Missing permission shows the dialog; otherwise a set password leads to the confirm screen,
     * started from the activity with request code 100067, and no password opens the main screen
     * after initSetSource.
     */
    fun onTelbeRelEntryClick() {
        if (checkPermission()) {
            AppAnalytics.trackAction("SecretClick", "is_allow", "False")
        } else {
            AppAnalytics.trackAction("SecretClick", "is_allow", "True")
            if (SecretUtil.INSTANCE.hasPassword()) {
                // By name until the secret space's screens are in the build (then: TelbeRelPwdConfirmActivity.launch)
                requireActivity().startActivityForResult(Intent().setClassName(requireContext(), "com.cydalin.telberel.ui.activity.TelbeRelPwdConfirmActivity"), 100067)
            } else {
                // By name until the secret space's screens are in the build (then: TelbeRelMainActivity.launch)
                SecretUtil.INSTANCE.initSetSource(); startActivity(Intent().setClassName(requireContext(), "com.cydalin.telberel.ui.activity.TelbeRelMainActivity"))
            }
        }
    }

    /**
     * Starts recovery for chooseType with REQUEST_CODE_DEEP_MODULE, so the result lands in the
     * deep-module branch of onActivityResult.
     */
    fun openRecoveryActivity() {
        val intent = Intent(context, RecoveryActivity::class.java)
        intent.putExtra("type", chooseType)
        startActivityForResult(intent, REQUEST_CODE_DEEP_MODULE)
    }

    /**
     * The MediaScanner path clears RecentlyUtil and scans on a new thread; the service path
     * notifies the callback and starts the scan on IO. hasLoadData is set once the scan starts, so
     * repeat calls before it finishes do nothing.
     */
    private fun loadData() {
        if (hasLoadData) {
            return
        }
        if (competitors) {
            RecentlyUtil.INSTANCE.clearData()
            val scanner = MediaScanner(MediaScanner.ScanCallback { getData2 ->
                onScanResult((getData2 as ArrayList<File>))
            })
            Thread(scanner).start()
        } else {
            sdcardFragmentCallbackLoadInterAdListener?.onValue(true)
            lifecycleScope.launch(Dispatchers.IO) { taskWrapper?.startScan() }
        }
        hasLoadData = true
    }

    /**
     * Turns scanned files into DiskInfoAd entries, using type 0 when the lowercased extension is
     * in imageTypes and 1 otherwise. For example, "a.JPG" becomes "jpg" and gets 0 if imageTypes
     * contains it.
     */
    private fun onScanResult(data: ArrayList<File>) {
        val beanList = ArrayList<DiskInfoAd>()
        for (value in data) {
            val path = value.path
            val time = value.lastModified()
            val name = value.name
            val suffix = FileUtils.getFileExtension(path)

            val type = if (MediaScanner.imageTypes.contains(suffix.lowercase(Locale.ROOT))) {
                0
            } else {
                1
            }
            val length = value.length()
            val bean = DiskInfoAd(value.path, type, suffix, name, value.path, length, time)
            beanList.add(bean)
        }
        // An empty scan adds nothing but still refreshes and sets isDone, so the empty state is
        // shown.
        if (beanList.size > 0) {
            RecentlyUtil.INSTANCE.putDataList(beanList)
        }
        refreshList()
        isDone = true
    }

    /**
     * Does nothing without storage permission; otherwise takes the list and empty text for the
     * current filter. It may run on any thread because updateDataByModel moves the UI work to the
     * main thread.
     */
    private fun refreshList() {
        if (!PermissionUtils.hasStoragePermission() ) {
            return
        }
        val result: List<DiskInfoAd>
        val empty: Int
        val visibleFilter: Boolean
        if (showDataModel === Type.ALL) {
            result = RecentlyUtil.INSTANCE.getInfoAllList()
            empty = R.string.empty_recovery_file
            visibleFilter = false
        } else if (showDataModel === Type.PHOTO) {
            result = RecentlyUtil.INSTANCE.getInfoPhotoList()
            empty = R.string.empty_recovery_photo_file
            visibleFilter = true
        } else if (showDataModel === Type.VIDEO) {
            result = RecentlyUtil.INSTANCE.getInfoVideoList()
            empty = R.string.empty_recovery_video_file
            visibleFilter = true
        } else {
            return
        }
        updateDataByModel(result, visibleFilter, empty)
    }

    /**
     * Copies the result into mData, passes it to the adapter, and switches between the list and
     * the empty state.
     */
    fun updateDataByModel(
        result: List<DiskInfoAd>,
        showSelected: Boolean,
        showEmpty: Int
    ) {
        // This may run on an IO thread or the scanner thread. The list, the adapter and views are
        // updated in lifecycleScope, which runs on the main thread.
        lifecycleScope.launch {
            // mData is a val shared by every instance, so it is refilled in place.
            mData.clear()
            mData.addAll(result)
            mAdapter?.setData(mData)
            binding?.ivFilter?.isSelected = showSelected
            // An empty result shows the filter's empty text and the deep-scan prompt; otherwise
            // the empty box is hidden and the filter icon is shown.
            if (mData.size <= 0) {
                binding?.tvEmptyTip?.setText(showEmpty)
                binding?.llEmpty?.visibility = View.VISIBLE
                binding?.tvEmptyDeepScanTip?.visibility = View.VISIBLE
                binding?.btnGotoDeepScan?.visibility = View.VISIBLE
            } else {
                binding?.llEmpty?.visibility = View.GONE
                binding?.ivFilter?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Logs whether storage access is present and, when it is, hides the prompt and calls loadData.
     */
    fun onStoragePermissionChecked() {
        if (PermissionUtils.hasStoragePermission()) {
            AppAnalytics.trackAction("RecoveryDisplay", "is_allow", "True")
            binding!!.llPermission.visibility = View.GONE
            loadData()
        } else {
            AppAnalytics.trackAction("RecoveryDisplay", "is_allow", "False")
        }
    }

    /**
     * Calls refreshRecycleBin by reflection only when the host's class has that exact name;
     * failures are ignored.
     */
    fun refreshMainActivity() {
        try {
            val activity: FragmentActivity = requireActivity()
            // By name until the main screen is in the build (then: if (activity is AppMainActivity) activity.refreshRecycleBin())
            if (activity.javaClass.name == "com.obterio.app.AppMainActivity") {
                activity.javaClass.getMethod("refreshRecycleBin").invoke(activity)
            }
        } catch (e: Exception) {
        }
    }

    private fun onPhotoClick(view: View) {
        onRecoverClick("PhotoClick", 0)
    }

    private fun onVideoClick(view: View) {
        onRecoverClick("VideoClick", 1)
    }

    /**
     * Audio uses type 2 in chooseType.
     */
    private fun onAudioClick(view: View) {
        onRecoverClick("DrFoneAudioClick", 2)
    }

    /**
     * Files use type 3 in chooseType.
     */
    private fun onFileClick(view: View) {
        onRecoverClick("DrFoneFileClick", 3)
    }

    private fun onTelbeRelClick(view: View) {
        onTelbeRelEntryClick()
    }

    private fun onContactClick(view: View) {
        onContactEntryClick()
    }

    private fun onFilterClick(view: View) {
        showFilterPopup(binding!!.ivFilter)
    }

    private fun onPermissionClick(view: View) {
        requestStoragePermission()
    }

    /**
     * Skipped when competitors is true. The wrapper is created with auto-start off, so scanning
     * waits for startScan in loadData, and it binds to MainRecoveryScanService through the
     * application only when sApplication is set.
     */
    fun initScanTask() {
        if (competitors) {
            return
        }
        val param = RecoveryLoadStep()
        val task =
            RecoveryDataLoadTask(param, RecoveryDataLoadTask::class.java)
        task.setClientListener(object : IRemoteTaskListener.Stub() {
            // Counts the progress messages that were not final, to limit how often the list is
            // redrawn.
            private var mDataUpdateTimes: Long = 0

            override fun onMessage(message: Message<*>) {
                // Each message carries a RecoveryDataList; only non-empty batches are stored.
                val dataList = message.value as RecoveryDataList
                val list = dataList.data
                if (list.size != 0) {
                    RecentlyUtil.INSTANCE.putDataList(list)
                }
                // Status 3 is what this listener treats as finished; for example, updates one to
                // four are skipped, the fifth refreshes, and the final message always refreshes.
                isDone = dataList.status == 3
                // Refresh on completion, otherwise on every fifth update
                if (isDone) {
                    refreshList()
                } else {
                    mDataUpdateTimes++
                    if (mDataUpdateTimes % 5 == 0L) {
                        refreshList()
                    }
                }
            }
        })
        taskWrapper = ScanTaskWrapper(task)
        taskWrapper!!.setAutoStart(false)
        if (AppModuleApplication.sApplication != null) {
            taskWrapper!!.bindScanService(
                AppModuleApplication.sApplication,
                MainRecoveryScanService::class.java
            )
        }
    }

    /** The view exists (between onCreateView and onDestroyView). */
    private fun isViewReady(): Boolean = binding != null

    /**
     * The deep-scan button from the empty state starts the same flow as the photo tile.
     */
    private fun onGotoDeepScanClick(view: View) {
        onRecoverClick("PhotoClick", 0)
    }
}
