/*
 * Shows the files held in a recycle bin, grouped under date headers, and lets the user select and
 * recover them or open a deeper scan. loadData fetches the raw list on a private single-thread
 * dispatcher, groupFilesByDate filters and groups it into the shared srcMap, and refreshViews
 * hands that map to the adapter and sets empty, filter and select-all views on the main thread.
 * Selection lives in the shared selectFileInfo, keyed by file path, and updateSelectAllState turns
 * it into the checkbox icon and the send panel's count and size. Storage permission gates loading,
 * and activity results for recovery, purchase and folder access feed back through
 * onActivityResult.
 */
package com.obterio.app.ui.fragment

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.storage.StorageManager
import android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
import android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.androidstorage.AndroidDataScanner
import app.billing.AppConfig
import app.billing.PageNavigator
import app.scan.DateGroup
import app.scan.ScanFileValue
import app.telberel.binding.SendPanelBinding
import app.util.filesize.FileSizeFormatter
import app.binding2.RecycleBinFragmentBinding
import com.obterio.app.R
import com.obterio.app.recoverymodule.RecoveryBridge
import com.obterio.app.recoverymodule.bean.DiskInfoAd
import com.obterio.app.recoverymodule.bean.SelectFileInfo
import com.obterio.app.recoverymodule.model.RecycleShowModel
import com.obterio.app.recoverymodule.ui.activity.RecoveryActivity
import com.obterio.app.recoverymodule.ui.activity.RecoveryAndroidDataPermissionActivity
import com.obterio.app.recoverymodule.ui.activity.RecoveryProgressListActivity
import com.obterio.app.ui.activity.ReBinGuideActivity
import com.obterio.app.ui.adapter.RecycleBinAdapter
import com.cydalin.common.base.ui.BaseViewBindFragment
import com.cydalin.common.base.ui.dialog.CommonBaseDialog
import com.cydalin.common.module.app.AppModuleApplication
import com.cydalin.common.util.DisplayUtils
import com.cydalin.common.util.PermissionUtils
import com.cydalin.common.util.SpUtils
import com.cydalin.common.util.analytics.AppAnalytics
import com.cydalin.pre2recoveryimpl.ui.dialog.RecoverEventDialog
import com.cydalin.transmore.widget.StickyHeaderGridLayoutManager
import com.cydalin.whatsdeleted.base.NotificationAccess
import io.reactivex.disposables.Disposable
import java.util.Collections
import java.util.Comparator
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext
import org.json.JSONObject
import progress.dialog.ProgressDialog
import permission.StoragePermissionDialog

class RecycleBinFragment : BaseViewBindFragment<RecycleBinFragmentBinding>() {
    /**
     * Passed as the "type" extra to RecoveryActivity; openDeepScan must set it before
     * startRecoveryActivity reads it.
     */
    private var chooseType = 0
    private var dataAdapter: RecycleBinAdapter? = null
    private var dis: Disposable? = null
    /**
     * Set on the first completed load.
     */
    private var firstLoadSuccess = false
    private var floatPanel: SendPanelBinding? = null
    private var isSelectAll = false
    /**
     * True once a non-empty list has been grouped; refreshPermissionState then reuses srcMap
     * instead of loading again, and resetLoadingState clears it to force a reload.
     */
    private var loadingSuccess = false
    var mBaseProgressHelper: ProgressDialog? = null
        private set
    var mPaddingHeight: Float = 0f
    private var playAnim = false

    /**
     * Request code for RecoveryActivity.
     */
    private val REQUEST_CODE_DEEP_MODULE = 10009
    /**
     * Request code shared by the runtime permission request and the all-files settings screen, so
     * both result paths run refreshPermissionState.
     */
    private val requestSettingsCode: Int = 1045

    /**
     * Active type filter; All keeps every entry, any other value keeps entries whose type equals
     * its value.
     */
    private var mModel = RecycleShowModel.All

    /**
     * Unfiltered result of the last load, so a filter change can regroup without reading the bin
     * again.
     */
    private var allData: Array<DiskInfoAd> = emptyArray()

    /**
     * Single worker thread that runs loading and regrouping one after another, so two passes over
     * srcMap never run at once.
     */
    private val singleThreadContext: ExecutorCoroutineDispatcher = newSingleThreadContext("RecycleBinFragment")

    /**
     * Rebuilds srcMap from allData using the current filter, then restores each group's select-all
     * flag from selectFileInfo; runs off the main thread.
     */
    fun groupFilesByDate() {
        srcMap.clear()
        for (data in allData) {
            if (mModel == RecycleShowModel.All || mModel.value == data.type) {
                val fileInfo = ScanFileValue(
                    data.type,
                    data.ext,
                    data.name,
                    data.fullpath,
                    data.size,
                    data.mtime,
                    data.uriStr
                )
                // Files are bucketed by the date string of their ScanFileValue; a file equal to
                // one already in its group is skipped, so subValueSize stays equal to the list
                // size.
                val dateGroup = srcMap.get(fileInfo.date)
                if (dateGroup != null) {
                    if (!dateGroup.subValueList.contains(fileInfo)) {
                        dateGroup.subValueList.add(fileInfo)
                        dateGroup.subValueSize++
                    }
                } else {
                    val newGroup = DateGroup(fileInfo.date)
                    newGroup.subValueList.add(fileInfo)
                    srcMap.put(fileInfo.date, newGroup)
                    newGroup.subValueSize++
                }
            }
        }
        // LinkedHashMap keeps insertion order, so the map is rebuilt with its keys inserted in
        // DateDescComparator order.
        val sortedKeys = srcMap.keys.toMutableList()
        Collections.sort(sortedKeys, DateDescComparator())
        val sortedMap = linkedMapOf<String, DateGroup>()
        for (key in sortedKeys) {
            srcMap.get(key)?.let { sortedMap.put(key, it) }
        }
        // srcMap now refers to a new map object, so the adapter has to receive it through setData,
        // which refreshViews does.
        srcMap = sortedMap
        // A group is fully selected only if each of its paths is in selectFileInfo; with 3 files
        // and 2 selected the flag becomes false.
        for (entry in srcMap.entries) {
            var allSelected = true
            for (fileInfo in entry.value.subValueList) {
                if (!selectFileInfo.containsKey(fileInfo.path)) {
                    allSelected = false
                    break
                }
            }
            entry.value.isSelectedAll = allSelected
        }
    }

    /**
     * Pushes srcMap to the adapter and sets the empty, select-all and filter views; dataAdapter
     * must already exist, which initData ensures.
     */
    private fun refreshViews() {
        dataAdapter!!.setData(
            srcMap,
            true
        )
        // Stops when the view is gone, as after a background load finishing late.
        val binding = this.binding ?: return
        // An empty bin hides the filter, while a filter that matches nothing keeps it, so the user
        // can switch back.
        if (allData.isEmpty()) {
            binding.clEmpty.setVisibility(View.VISIBLE)
            binding.tvSelectAll.setVisibility(View.GONE)
            binding.checkimage.setVisibility(View.GONE)
            binding.ivFilter.setVisibility(View.GONE)
        } else {
            binding.clEmpty.setVisibility(View.GONE)
            // Bin has items but the filter matched none: the empty view shows while the filter
            // icon stays.
            if (srcMap.size <= 0) {
                binding.clEmpty.setVisibility(View.VISIBLE)
                binding.tvSelectAll.setVisibility(View.GONE)
                binding.checkimage.setVisibility(View.GONE)
            } else {
                binding.clEmpty.setVisibility(View.GONE)
                binding.tvSelectAll.setVisibility(View.VISIBLE)
                binding.checkimage.setVisibility(View.VISIBLE)
            }
            binding.ivFilter.setVisibility(View.VISIBLE)
            // Filter icon shows as selected whenever a filter other than All is active.
            binding.ivFilter.setSelected(mModel != RecycleShowModel.All)
        }
        updateSelectAllState()
    }

    /**
     * Recomputes isSelectAll from the groups' flags and sets the label, a full, half or empty
     * checkbox icon and the send panel; the adapter callback also calls it.
     */
    private fun updateSelectAllState() {
        var allSelected = true
        // With no groups the loop never clears the flag, so an empty map counts as all selected.
        for (group in srcMap.values) {
            if (!group.isSelectedAll) {
                allSelected = false
                break
            }
        }
        this.isSelectAll = allSelected
        if (this.isSelectAll) {
            binding.tvSelectAll.setText(R.string.unselect_all)
            binding.checkimage.setBackgroundResource(R.drawable.chkall_on24)
        } else {
            binding.tvSelectAll.setText(R.string.select_all)
            var hasPartialSelection = false
            try {
                // Any selected path in any group yields the half icon; the full icon is already
                // handled above.
                for (dateGroup in srcMap.values) {
                    for (scanFileValue in dateGroup.subValueList) {
                        if (scanFileValue != null && scanFileValue.path != null && selectFileInfo.containsKey(
                                scanFileValue.path
                            )
                        ) {
                            hasPartialSelection = true
                            break
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            if (hasPartialSelection) {
                binding.checkimage.setBackgroundResource(R.drawable.chkhalf_on24)
            } else {
                binding.checkimage.setBackgroundResource(R.drawable.chkall_off24)
            }
        }
        // Panel is hidden at zero; with 5 files it shows "5 " followed by the transfer_select text
        // and the formatted total size.
        if (selectFileInfo.fileNumbers == 0) {
            floatPanel?.sendPanel?.setVisibility(View.GONE)
        } else {
            floatPanel?.sendPanel?.setVisibility(View.VISIBLE)
            floatPanel?.sendFileInfo?.setText(
                String.format(
                    "%d ",
                    selectFileInfo.fileNumbers
                ) + this.resources.getString(R.string.transfer_select)
            )
            floatPanel?.sendFileSize?.setText(FileSizeFormatter.format2(selectFileInfo.totalSize))
        }
    }

    /**
     * Flips select-all, applies it to every group in srcMap, then redraws the list.
     */
    fun toggleSelectAll() {
        try {
            isSelectAll = !isSelectAll
            if (isSelectAll) {
                binding.tvSelectAll.setText(R.string.unselect_all)
                binding.checkimage.setBackgroundResource(R.drawable.chkon24)
            } else {
                binding.tvSelectAll.setText(R.string.select_all)
                binding.checkimage.setBackgroundResource(R.drawable.chkall_off24)
            }
            // Selection change goes to selectFileInfo; refreshViews then recomputes the label and
            // icon from the groups' flags, so those set just above can be replaced.
            selectFileInfo.selectAll(srcMap, isSelectAll)
            dataAdapter!!.notifyDataSetChanged()
            refreshViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows progress, reads the bin on the worker thread, reports an analytics event, groups the
     * entries and then updates the views on the main thread.
     */
    fun loadData() {
        mBaseProgressHelper?.initAndShow()
        lifecycleScope.launch(singleThreadContext) {
            // Bridge is initialised before each fetch; a null list is treated as empty.
            RecoveryBridge.init()

            allData = RecoveryBridge.getLibTrashList() ?: emptyArray<DiskInfoAd>()

            val obj = JSONObject()

            // An empty bin clears srcMap and leaves loadingSuccess false, so the next permission
            // refresh loads again.
            if (allData.isEmpty()) {
                obj.put("is_allow", "True")
                obj.put("is_empty", "True")
                AppAnalytics.trackEventObject("RecycleBinPageDisplay", obj)
                srcMap.clear()
            } else {
                obj.put("is_allow", "True")
                obj.put("is_empty", "False")
                obj.put("total_num", "${allData.size}")
                AppAnalytics.trackEventObject("RecycleBinPageDisplay", obj)

                // A grouping failure is logged and the load still counts as successful, with
                // srcMap in whatever state grouping reached.
                try {
                    groupFilesByDate()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                loadingSuccess = true
            }

            // Views may only be touched on the main thread, so the UI update switches there.
            withContext(Dispatchers.Main) {
                firstLoadSuccess = true
                mBaseProgressHelper?.dismiss()
                refreshViews()
            }
        }
    }

    /**
     * Asks for confirmation; the dialog's callback forwards a non-null event type to
     * onRecoverEventResult.
     */
    private fun showRecoverEventDialog() {
        RecoverEventDialog(
            requireContext()
        ) { eventType: CommonBaseDialog.EventType? ->
            onRecoverEventResult(
                eventType!!
            )
        }.show()
    }

    private fun onRecoverEventResult(eventType: CommonBaseDialog.EventType) {
        // Only OK proceeds; the list activity gets the current selection and request code 10006,
        // whose OK result clears the recovered files in onActivityResult.
        if (eventType == CommonBaseDialog.EventType.OK) {
            val activity: FragmentActivity? = getActivity()
            if (activity != null) {
                RecoveryProgressListActivity.start(
                    activity,
                    selectFileInfo,
                    10006,
                    "RecycleBin"
                )
            }
        }
    }

    private fun recoverOrShowDialog() {
        // A logged-in user goes straight to the confirmation dialog; otherwise the purchase source
        // is recorded and a page opens for result 163, whose OK result shows the dialog.
        if (this.isLoggedIn) {
            showRecoverEventDialog()
        } else {
            AppConfig.setPurchaseSource("RecycleBin")
            PageNavigator.navigateForResult(this, 163)
        }
    }

    private fun requestStoragePermission() {
        // Before Android 11 the read and write storage permissions are requested at runtime; from
        // Android 11 on, the app's all-files-access settings screen is opened.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf<String>(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                requestSettingsCode
            )
        } else {
            // If the app-specific screen cannot be started, the general all-files-access list
            // opens instead, with the same request code.
            try {
                val intent = Intent(ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.addCategory("android.intent.category.DEFAULT")
                intent.setData(
                    Uri.parse(
                        String.format(
                            "package:%s",
                            AppModuleApplication.sApplication?.packageName
                        )
                    )
                )
                startActivityForResult(intent, requestSettingsCode)
            } catch (e: Exception) {
                val intent = Intent()
                intent.setAction(ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                startActivityForResult(intent, requestSettingsCode)
            }
        }
    }

    /**
     * Returns true when storage access is missing and the permission dialog was shown, so the
     * caller stops.
     */
    private fun showPermissionDialogIfNeeded(): Boolean {
        if (!PermissionUtils.hasStoragePermission()) {
            val permissionDialog = StoragePermissionDialog(requireContext())
            permissionDialog.setListener { requestStoragePermission() }
            permissionDialog.setOnDismissListener { PermissionUtils.hasStoragePermission() }
            permissionDialog.show()
            return true
        }
        return false
    }

    /**
     * Opens the deep scan, first checking storage permission and, on Android 11 and later, access
     * to Android/data through the document tree picker.
     */
    private fun openDeepScan(source: String, chooseType: Int) {
        if (this.showPermissionDialogIfNeeded()) {
            return
        }
        // Falls back to the application context once the fragment is detached.
        val context: Context? = getContext() ?: AppModuleApplication.sApplication
        if (context == null) {
            return
        }
        this.chooseType = chooseType

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // When no app can open a document tree, the Android/data prompt is skipped for good
            try {
                val createOpenDocumentTreeIntent =
                    (requireActivity()
                        .getSystemService(Context.STORAGE_SERVICE) as StorageManager)
                        .getPrimaryStorageVolume()
                        .createOpenDocumentTreeIntent()
                // Each failed check writes 10 as the skip count, which fails the later "< 3" test,
                // and goes straight to the scan.
                if (!NotificationAccess.isAccessible(
                        this.requireActivity(),
                        createOpenDocumentTreeIntent
                    )
                ) {
                    SpUtils.getInstance(requireContext())
                        .putInt("android_data_dir_had_skip_time", 10)
                    startRecoveryActivity()
                    return
                } else if (createOpenDocumentTreeIntent.resolveActivity(requireContext().packageManager) == null) {
                    SpUtils.getInstance(requireContext())
                        .putInt("android_data_dir_had_skip_time", 10)
                    startRecoveryActivity()
                    return
                } else {
                    val buildOpenTreeIntent =
                        AndroidDataScanner.buildOpenTreeIntent(this.requireContext())
                    if (!NotificationAccess.isAccessible(
                            this.requireActivity(),
                            buildOpenTreeIntent
                        )
                    ) {
                        SpUtils.getInstance(requireContext())
                            .putInt("android_data_dir_had_skip_time", 10)
                        startRecoveryActivity()
                        return
                    } else if (buildOpenTreeIntent.resolveActivity(requireContext().packageManager) == null) {
                        SpUtils.getInstance(requireContext())
                            .putInt("android_data_dir_had_skip_time", 10)
                        startRecoveryActivity()
                        return
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Prompt appears only while no Android/data document is found and fewer than 3 skips
            // are recorded; a count of 10 from above always bypasses it.
            val androidDataDoc =
                AndroidDataScanner.findAndroidDataDocument(context)
            val volume = SpUtils.getInstance(requireContext())
                .getInt("android_data_dir_had_skip_time", 0)

            if (androidDataDoc == null && volume < 3) {
                // An OK result for this request starts the scan in onActivityResult; any other
                // result starts nothing.
                startActivityForResult(
                    Intent(context, RecoveryAndroidDataPermissionActivity::class.java),
                    AndroidDataScanner.REQUEST_CODE_CHOOSE_DIR_DATA
                )
            } else {
                startRecoveryActivity()
            }
        } else {
            startRecoveryActivity()
        }
    }

    /**
     * Starts the deep scan with chooseType; uses the nullable fragment context.
     */
    private fun startRecoveryActivity() {
        val intent = Intent(context, RecoveryActivity::class.java)
        intent.putExtra("type", this.chooseType)
        startActivityForResult(intent, REQUEST_CODE_DEEP_MODULE)
    }

    /**
     * Makes the next refreshPermissionState call reload the bin.
     */
    fun resetLoadingState() {
        loadingSuccess = false
    }

    /**
     * Counts a page view only when storage permission is granted.
     */
    fun trackDisplay() {
        if (PermissionUtils.hasStoragePermission()) {
            AppAnalytics.trackEvent("RecycleBinDisplay")
        }
    }

    /**
     * Shows the type filter menu, marking the active filter by colouring its title and giving it a
     * background view.
     */
    fun showFilterMenu() {
        val popupMenu = PopupMenu(requireContext(), binding.ivFilter)
        popupMenu.inflate(R.menu.recovery_bin_filter)

        val checkedItemId: Int
        // Maps the current filter to its menu item; unmatched values mark All.
        when (mModel) {
            RecycleShowModel.All -> checkedItemId = R.id.item_all
            RecycleShowModel.Photo -> checkedItemId = R.id.item_photo
            RecycleShowModel.Video -> checkedItemId = R.id.item_video
            RecycleShowModel.Audio -> checkedItemId = R.id.item_audio
            RecycleShowModel.Files -> checkedItemId = R.id.item_files
            RecycleShowModel.APK -> checkedItemId = R.id.item_apk
            else -> checkedItemId = R.id.item_all
        }

        // Every other item has its action view cleared, so only the active filter carries the
        // marker.
        for (i in 0..<popupMenu.menu.size()) {
            val item = popupMenu.menu.getItem(i)
            if (item.getItemId() == checkedItemId) {
                val title = item.getTitle()
                val spannable: Spannable = SpannableString(title)
                spannable.setSpan(
                    ForegroundColorSpan(
                        context?.resources?.getColor(
                            R.color.menu_item_checked_text
                        ) ?: 0
                    ),
                    0,
                    spannable.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                item.setTitle(spannable)

                val customView = View(context)
                customView.setBackgroundResource(R.drawable.menu_item_bg)

                item.setActionView(customView)
            } else {
                item.setActionView(null)
            }
        }

        popupMenu.setOnMenuItemClickListener { item: MenuItem? ->
            this.onFilterMenuItemClick(
                item!!
            )
        }

        // Exceptions from showing the menu are ignored.
        try {
            popupMenu.show()
        } catch (_: Exception) {
        }
    }

    /**
     * Applies the chosen filter and regroups on the worker thread; an unknown item id keeps the
     * filter and still regroups.
     */
    private fun onFilterMenuItemClick(item: MenuItem): Boolean {
        lifecycleScope.launch(singleThreadContext) {
            when (item.itemId) {
                R.id.item_all
                    -> {
                    mModel = RecycleShowModel.All
                }

                R.id.item_photo
                    -> {
                    mModel = RecycleShowModel.Photo
                }

                R.id.item_video
                    -> {
                    mModel = RecycleShowModel.Video
                }

                R.id.item_audio
                    -> {
                    mModel = RecycleShowModel.Audio
                }

                R.id.item_files
                    -> {
                    mModel = RecycleShowModel.Files
                }

                R.id.item_apk
                    -> {
                    mModel = RecycleShowModel.APK
                }
            }

            groupFilesByDate()

            withContext(Dispatchers.Main) {
                refreshViews()
            }
        }


        // Returning false reports the click as not consumed.
        return false
    }

    /**
     * Shows the permission dialog and hides the permission button while it is open; on dismissal
     * the button returns if access is still missing.
     */
    fun checkPermission() {
        if (activity == null) return
        if (!PermissionUtils.hasStoragePermission()) {
            val permissionDialog = StoragePermissionDialog(requireActivity())
            permissionDialog.setListener { requestStoragePermission() }
            permissionDialog.setOnDismissListener {
                if (!PermissionUtils.hasStoragePermission()) {
                    binding.btnPermission.setVisibility(View.VISIBLE)
                }
            }
            permissionDialog.show()
            binding.btnPermission.setVisibility(View.GONE)
        }
    }

    /**
     * Inflates the layout, binds the send panel from the same root, and clears the shared map and
     * selection, which live in the companion object and outlast a single fragment instance.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        binding = RecycleBinFragmentBinding.inflate(inflater, container, false)
        floatPanel = SendPanelBinding.bind((binding.getRoot())!!)
        srcMap.clear()
        selectFileInfo.clear()
    }

    override fun initViews2() {
        refreshPermissionState()
    }

    override fun bindEvents() {
        binding.btnPermission.setOnClickListener({ view: View? -> checkPermission() })
        binding.tvSelectAll.setOnClickListener({ view: View? -> toggleSelectAll() })
        binding.checkimage.setOnClickListener({ view: View? -> toggleSelectAll() })
        binding.lnLayUseIt.setOnClickListener(
            View.OnClickListener {
                startActivity(
                    Intent(
                        requireContext(),
                        ReBinGuideActivity::class.java
                    )
                )
            })
        floatPanel?.btnSend
            ?.setOnClickListener(
                View.OnClickListener {
                    AppAnalytics.trackEvent("RecycleBinRecoverClick")
                    recoverOrShowDialog()
                })
        binding.ivFilter.setOnClickListener { v: View? -> showFilterMenu() }
        binding.tvGoToDeepScan.setOnClickListener(
            View.OnClickListener {
                AppAnalytics.trackEvent("RecycleBinDeepScanClick")
                openDeepScan("PhotoClick", 0)
            })
    }

    /**
     * Sets up the vertical list, its spacing, the adapter and the progress dialog.
     */
    override fun initData() {
        val spacing = DisplayUtils.dp2px(requireContext(), 8f)
        StickyHeaderGridLayoutManager(1, spacing, spacing)
            .setHeaderBottomOverlapMargin(1)
        binding.rvList.setLayoutManager(
            LinearLayoutManager(
                getContext(),
                RecyclerView.VERTICAL,
                false
            )
        )
        // Every row but the first gets a 12dp top gap; see TopSpaceDecoration.
        binding.rvList.addItemDecoration(
            TopSpaceDecoration(
                DisplayUtils.dp2px(
                    requireContext(),
                    12f
                )
            )
        )
        // Adapter starts with the current srcMap, and its callback refreshes the select-all state
        // and send panel.
        dataAdapter =
            RecycleBinAdapter(
                activity, srcMap, false,
                {
                    updateSelectAllState()
                })
        binding.rvList.setAdapter(dataAdapter)
        mBaseProgressHelper = ProgressDialog(activity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result for the settings request rechecks permission, whatever resultCode is.
        if (requestCode == requestSettingsCode) {
            this.refreshPermissionState()
            this.trackDisplay()
        }
        if (resultCode == RESULT_OK) {
            // After a successful recovery the recovered files leave the adapter, the selection is
            // replaced, and isSelectAll is set to true so toggleSelectAll flips it to false and
            // unselects everything; the next refresh reloads the bin.
            if (requestCode == 10006) {
                this.isSelectAll = true
                dataAdapter?.removeSelectedFiles(selectFileInfo)
                selectFileInfo = SelectFileInfo()
                toggleSelectAll()
                resetLoadingState()
            } else if (requestCode == 163) {
                // Selected file count is stored in mInspireNumbers before the confirmation dialog
                // opens.
                mInspireNumbers = selectFileInfo.fileNumbers
                showRecoverEventDialog()
            } else if (requestCode == AndroidDataScanner.REQUEST_CODE_CHOOSE_DIR_DATA) {
                startRecoveryActivity()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shuts down the thread behind singleThreadContext; nothing may be launched on it
        // afterwards.
        singleThreadContext.close()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the send panel binding with the view.
        floatPanel = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == requestSettingsCode) {
            this.refreshPermissionState()
            this.trackDisplay()
        }
    }

    override fun onResume() {
        super.onResume()
        if (activity != null) {
            trackDisplay()
        }
        this.refreshPermissionState()
    }

    /**
     * Shows the bin when storage access is granted, reloading it unless a previous load succeeded;
     * otherwise shows the permission-denied layout and reports the page.
     */
    fun refreshPermissionState() {
        if (PermissionUtils.hasStoragePermission()) {
            // Guide button shows when ReBinGuideActivity asks for it and hides once it is tapped.
            if (ReBinGuideActivity.shouldShowGuide()) {
                binding.btnGuide.setVisibility(View.VISIBLE)
                binding.btnGuide.setOnClickListener(
                    View.OnClickListener {
                        startActivity(
                            Intent(requireContext(), ReBinGuideActivity::class.java)
                        )
                        binding.btnGuide.setVisibility(View.GONE)
                    })
            } else {
                binding.btnGuide.setVisibility(View.GONE)
            }
            // Reuses the grouped data without reloading; the empty and filter views are left as
            // they were.
            if (loadingSuccess) {
                dataAdapter?.setData(srcMap, true)
                return
            }
            binding.clPermissionDenied.setVisibility(View.GONE)
            loadData()
        } else {
            binding.clPermissionDenied.setVisibility(View.VISIBLE)
            AppAnalytics.trackAction("RecycleBinPageDisplay", "is_allow", "False")
        }
    }

    /**
     * Adds topSize pixels above each LinearLayout row after the first; position 0 and other views
     * keep the default offsets.
     */
    class TopSpaceDecoration(private val topSize: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            if (view is LinearLayout) {
                val position: Int =
                    (view.getLayoutParams() as RecyclerView.LayoutParams).getViewLayoutPosition()
                if (position > 0) {
                    outRect.set(0, topSize, 0, 0)
                    return
                }
            }
            super.getItemOffsets(outRect, view, parent, state)
        }
    }

    // Orders date keys newest first; a null left key sorts first
    class DateDescComparator : Comparator<String?> {
        /**
         * compareTo is lexical, so for "B" and "A" it returns a positive number, negated to
         * negative, putting "B" first; a null right key with a non-null left key throws.
         */
        override fun compare(leftDate: String?, rightDate: String?): Int {
            if (leftDate == null) {
                return -1
            }
            val compared = leftDate.compareTo(rightDate!!)
            return -compared
        }
    }

    companion object {
        /**
         * Selection shared across the app, keyed by file path, with a file count and total size;
         * replaced after each successful recovery.
         */
        var selectFileInfo: SelectFileInfo =
            SelectFileInfo()

        /**
         * Same value as the literal 10006 used for the recovery list request.
         */
        const val requestProgressCode: Int = 10006

        /**
         * Date key to group, ordered newest key first after groupFilesByDate; shared by reference
         * with the adapter.
         */
        var srcMap: LinkedHashMap<String, DateGroup> = linkedMapOf<String, DateGroup>()

    }
}
