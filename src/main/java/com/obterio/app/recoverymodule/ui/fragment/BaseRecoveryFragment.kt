/*
 * Runs one recovery scan screen, and subclasses supply the model, the adapter, the scan service
 * class and the empty-state text. startScanTask binds a remote scan service through
 * ScanTaskWrapper, and that service streams RecoveryDataList batches to a binder listener.
 * Separately, SearchResult batches from the android/data search arrive over the event bus. Both
 * streams are filtered and added to RecoveryBaseModel on singleThreadContext, so model changes
 * never overlap, and the model's showMap is then pushed to the adapter and the UI on the main
 * thread. Loading is final only after both isLocalSearchFinish and isAndroidDirSearchFinish are
 * true; the filter tabs classify and filter the same model.
 */
package com.obterio.app.recoverymodule.ui.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.prirara.remotetask.IRemoteTaskListener
import com.prirara.remotetask.Message
import com.prirara.remotetask.Task
import com.obterio.app.recoverymodule.bean.DiskInfoAd
import com.obterio.app.recoverymodule.bean.SelectFileInfo
import com.obterio.app.recoverymodule.classify.ClassifyRule
import com.obterio.app.recoverymodule.model.RecoveryBaseModel
import com.obterio.app.recoverymodule.scan.RecoveryDataList
import com.obterio.app.recoverymodule.scan.RecoveryDataLoadTask
import com.obterio.app.recoverymodule.service.MainRecoveryScanService
import com.obterio.app.recoverymodule.ui.activity.RecoveryActivity
import com.obterio.app.recoverymodule.ui.adapter.RecoverFragmentBaseAdapter
import com.obterio.app.recoverymodule.view.LabelsView
import com.obterio.app.recoverymodule.view.LinearLayoutCompatVisibility
import com.cydalin.camera.SecretUtil
import com.cydalin.common.R
import com.cydalin.common.base.ui.BaseViewBindFragment
import com.cydalin.common.language.LangType
import com.cydalin.common.language.LanguageManager
import com.cydalin.common.util.DataAnalyticsUtil
import com.cydalin.common.util.DisplayUtils
import com.cydalin.common.util.Logger
import com.cydalin.common.util.ResourceUtil
import com.cydalin.common.util.EventBus as RxBus
import com.cydalin.common.util.SpUtils
import com.cydalin.common.util.ThrowableUtils
import com.cydalin.common.util.ToastUtils
import com.cydalin.pre2recoveryimpl.room.RecoverHistoryDatabase
import com.cydalin.telberel.R as SecretR
import com.cydalin.transmore.widget.StickyHeaderGridLayoutManager
import app.androidstorage.AndroidDataScanner
import app.androidstorage.SearchResult
import album.AlbumListener
import app.binding2.FragmentBaseRecoveryBinding
import app.binding2.NoFileBinding
import app.binding2.ScanLoadingBinding
import app.scan.DateGroup
import app.scan.ScanFileValue
import app.scan.ScanTypeSummary
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import progress.dialog.ProgressDialog
import app.recovery.scanstep.RecoveryLoadStep
import app.recovery.scanstep.ScanRestartListener
import app.recovery.scanstep.ScanTaskWrapper
import app.util.filesize.FileSizeFormatter
import io.reactivex.disposables.Disposable
import java.lang.reflect.Field
import java.util.ArrayList
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedDeque
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext
import pl.droidsonroids.gif.GifDrawable

abstract class BaseRecoveryFragment : BaseViewBindFragment<FragmentBaseRecoveryBinding>(),
    ScanRestartListener {

    /**
     * One dedicated thread that runs all model work (addDiskInfos, classify, filterClassifyData,
     * removeFile) in launch order. releaseTask closes it, so nothing may be launched on it after
     * that.
     */
    val singleThreadContext: ExecutorCoroutineDispatcher = newSingleThreadContext("RecycleBinFragment$id")

    /**
     * Holds the SearchResult event-bus subscription made in initFragment; onDestroy unsubscribes
     * it.
     */
    private var finishEventDisposable: Disposable? = null

    /**
     * 当前筛选规则
     */
    private var mClassifyRule: ClassifyRule? = null
    /**
     * The loading animation taken from loadingBinding.loading in startScanTask. It is paused and
     * started together with the scan; it stays null if that drawable is not a GifDrawable.
     */
    private var gifDrawable: GifDrawable? = null
    /**
     * Tracks whether the select-all button currently reads "unselect all"; onSelectAllClick flips
     * it and setSelectAllState overwrites it.
     */
    private var isSelectAll = false
    /**
     * Bound to the same root as binding in createBinding; it carries the pause icon, the
     * animation, the found-files text and the loading panel.
     */
    private var loadingBinding: ScanLoadingBinding? = null
    private var noFileBinding: NoFileBinding? = null

    /**
     * Count of currently shown items, written by setTotal and read through total.
     */
    private var mTotal = 0
    /**
     * Busy flag that makes a second select-all tap return while the previous one is still being
     * applied.
     */
    private var isSelecting = false
    private var mBaseProgressHelper: ProgressDialog? = null

    /**
     * Replaced on every startScanTask, including the delayed restart in restartTask.
     */
    private var taskWrapper: ScanTaskWrapper? = null
    /**
     * Set in createBinding. It starts true when no separate android/data search is awaited, so the
     * local scan alone can finish loading.
     */
    private var isAndroidDirSearchFinish = false
    /**
     * Becomes true when a service batch reports status 3 (or both flags are already set); read
     * together with isAndroidDirSearchFinish.
     */
    private var isLocalSearchFinish = false
    /**
     * SearchResult batches that arrive while the scan is paused; changeStatusEvent replays them in
     * arrival order on resume.
     */
    private val tempDataDirList: MutableList<SearchResult> = ArrayList()
    /**
     * Reset in startScanTask; reportDeepScanDone sets it to -1 so the scan time is reported only
     * once per scan.
     */
    private var startScanTime = System.currentTimeMillis()

    @JvmField
    var mBaseRecoveryModel: RecoveryBaseModel? = null

    /**
     * Set in onAttach only when the host implements AlbumListener; cleared in onDetach.
     */
    var mListener: AlbumListener? = null

    /**
     * Glide manager with thumbnail defaults from initFragment, paused while the list scrolls.
     */
    var glideRequestManager: RequestManager? = null

    /**
     * Set through setRestartTask; onResume consumes it once to call restartTask.
     */
    private var isRestartTask = false

    private var mAdapter: RecoverFragmentBaseAdapter? = null
    /**
     * Counts service batches that kept at least one file, starting at 1; setDataToRes refreshes
     * the list when it is a multiple of 5.
     */
    private var dataUpdateTimes = 1


    /**
     * Default scan service bound in startScanTask; subclasses override it to bind another service
     * class.
     */
    open fun getScanServiceClass(): Class<*> {
        return MainRecoveryScanService::class.java
    }

    /**
     * Single-column sticky-header grid with 8 dp item spacing, overlapping headers by 1 px.
     */
    open fun setupLayoutManager() {
        val itemSpace = DisplayUtils.dp2px(requireContext(), 8F)
        val layoutManager = StickyHeaderGridLayoutManager(1, itemSpace, itemSpace)
        layoutManager.setHeaderBottomOverlapMargin(1)
        binding!!.rvList.layoutManager = layoutManager
    }

    /**
     * Adapter item count, or 0 before initFragment has created an adapter.
     */
    val dataCount: Int
        get() = if (mAdapter != null) {
            mAdapter!!.itemCount
        } else {
            0
        }

    /**
     * 空数据时提示
     */
    open fun getNoRecoverEmptyTipsStringId(): Int {
        // Subclasses override this with the string resource that updateEmptyState puts into the
        // empty panel.
        return -1
    }

    /**
     * Left empty; view setup happens in createBinding and bindEvents.
     */
    override fun initViews2() {

    }

    /**
     * Each of the three filter tabs opens the labels bar for its own rule. Tapping the viewLabels
     * overlay makes the bar INVISIBLE, which fires the visibility listener below.
     */
    override fun bindEvents() {
        binding!!.frameFromType.setOnClickListener {
            updateLabelsBarPrepare(binding!!.tvFromType, ClassifyRule.FromType)
        }
        binding!!.frameCycleInDate.setOnClickListener {
            updateLabelsBarPrepare(binding!!.tvCycleInDate, ClassifyRule.InDate)
        }
        binding!!.frameSize.setOnClickListener {
            updateLabelsBarPrepare(binding!!.tvSize, ClassifyRule.Size)
        }
        binding!!.viewLabels.setOnClickListener {
            binding!!.llLabels.visibility = View.INVISIBLE
        }

        // Whenever the labels bar hides (GONE or INVISIBLE), every tab's highlight is recomputed
        // from the model's stored selection for that rule.
        binding!!.llLabels.setVisibilityListener(object : LinearLayoutCompatVisibility.VisibilityListener {
            override fun onGone() {
                updateSelectedState()
            }

            override fun onInvisible() {
                updateSelectedState()
            }

            fun updateSelectedState() {
                val list = mBaseRecoveryModel!!.getClassifyLinkedList(ClassifyRule.FromType)
                binding!!.tvFromType.isSelected = isPositionSelected(list)
                val list1 = mBaseRecoveryModel!!.getClassifyLinkedList(ClassifyRule.InDate)
                binding!!.tvCycleInDate.isSelected = isPositionSelected(list1)
                // Under a multi-select Size rule the Size tab stays highlighted no matter what is
                // selected.
                val list3 = if (isMultiSelectRule(ClassifyRule.Size)) true else {
                    val list2 = mBaseRecoveryModel!!.getClassifyLinkedList(ClassifyRule.Size)
                    isPositionSelected(list2)
                }
                binding!!.tvSize.isSelected = list3
            }

            // 有选中项（且不只是第0项）时返回 true
            fun isPositionSelected(position: LinkedList<*>): Boolean {
                // Examples: [] → false, [0] → false, [3] → true, [0, 2] → true. The first element
                // is cast to Number, so the list must hold numbers.
                val listSize = position.size
                if (listSize == 0) {
                    return false
                }
                if (listSize == 1 && (position.first as Number).toInt() <= 0) {
                    return false
                }
                return true
            }
        })
    }

    /**
     * Default false. A subclass returns true for rules whose labels allow several choices; this
     * changes both the LabelsView select type and the click handling in updateLabelsBar.
     */
    open fun isMultiSelectRule(rule: ClassifyRule): Boolean {
        return false
    }

    /**
     * 是否是需要过滤的数据
     */
    fun isFilteredData(ad: DiskInfoAd): Boolean {
        // A file is dropped from scan results when any check matches. The isInSpace check applies
        // only in isTelbeRelMode; the two RecoverHistoryDatabase checks apply always.
        return (isTelbeRelMode && SecretUtil.INSTANCE.isInSpace(ad.fullpath, ad.name))
                || RecoverHistoryDatabase.isPathInHistory(ad.fullpath)
                || RecoverHistoryDatabase.isRecoverPath(ad.fullpath)
    }

    /**
     * 加密空间模式
     */
    open val isTelbeRelMode: Boolean
        get() = false

    /**
     * Does nothing until the model reports isLoadDone or while a previous tap is running. The
     * adapter selection is applied on the IO dispatcher, and the button text and flag are updated
     * afterwards on Main.
     */
    private fun onSelectAllClick(view: View) {
        val loadDone = mBaseRecoveryModel!!.isLoadDone
        if (!loadDone) {
            return
        }
        if (isSelecting) {
            return
        }
        isSelecting = true
        try {
            lifecycleScope.launch(Dispatchers.IO) {
                if (mAdapter == null) {
                    return@launch
                }
                // Passes the inverse of the current state, e.g. isSelectAll false →
                // selectedAll(true), then the flag is flipped to match.
                mAdapter!!.selectedAll(!isSelectAll)
                withContext(Dispatchers.Main) {
                    isSelectAll = !isSelectAll
                    if (isSelectAll) {
                        binding?.tvSelectAll?.setText(R.string.unselect_all)
                    } else {
                        binding?.tvSelectAll?.setText(R.string.select_all)
                    }
                    if (isSelectAll && activity != null) {
                        ToastUtils.show(activity, R.string.successfully)
                    }
                    // isSelecting was set to true before launching, so toggling it here returns it
                    // to false and accepts taps again.
                    isSelecting = !isSelecting
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every view creation gets a fresh model that is cleared and has its classification reset, and
     * any remembered filter rule is dropped. Both include bindings are bound to the same root
     * before startScanTask, because startScanTask reads loadingBinding and binding. initFragment
     * then builds the adapter on the model's showMap.
     */
    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        mClassifyRule = null
        mBaseRecoveryModel = createRecoveryModel()
        mBaseRecoveryModel!!.clear()
        mBaseRecoveryModel!!.resetClassify()
        val viewBinding = FragmentBaseRecoveryBinding.inflate(inflater, container, false)
        binding = viewBinding
        noFileBinding = NoFileBinding.bind(viewBinding.root)
        loadingBinding = ScanLoadingBinding.bind(binding!!.root)

        startScanTask()
        loadingBinding!!.ivStatus.setOnClickListener { view: View -> onStatusIconClick(view) }
        initFragment()

        // On Android 11 and later, the android/data search is awaited only when AndroidDataScanner
        // finds a document and the stored skip counter is below 3. Example: counter 3 → the flag
        // starts true and the local scan alone finishes loading. On older versions the flag is
        // always true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val document = AndroidDataScanner.findAndroidDataDocument(
                requireContext()
            )
            isAndroidDirSearchFinish = if (document == null) {
                true
            } else {
                // 最多等3次
                SpUtils.getInstance(requireContext()).getInt(
                    "android_data_dir_had_skip_time",
                    0
                ) >= 3
            }
        } else {
            isAndroidDirSearchFinish = true
        }
    }

    /**
     * 获取数据 Adapter
     */
    abstract fun createAdapter(
        fragment: BaseRecoveryFragment,
        showMap: Map<String, DateGroup>?
    ): RecoverFragmentBaseAdapter?

    abstract fun createRecoveryModel(): RecoveryBaseModel?

    private fun onStatusIconClick(view: View) {
        changeStatusEvent()
    }

    /**
     * The progress dialog exists only from here on; showProgress and dismissProgress do nothing
     * before that.
     */
    override fun initData() {
        mBaseProgressHelper = ProgressDialog(requireActivity())
    }

    fun dismissProgress() {
        if (mBaseProgressHelper != null) {
            mBaseProgressHelper!!.dismiss()
        }
    }

    fun showProgress() {
        if (mBaseProgressHelper != null) {
            mBaseProgressHelper!!.initAndShow()
        }
    }

    fun showSuccessToast() {
        ToastUtils.show(context, R.string.successfully)
    }


    /**
     * 更新筛选栏标签；同一规则的筛选栏已显示时则将其隐藏
     *
     * @param v    点击的view
     * @param rule 要筛选项目的规则
     */
    fun updateLabelsBarPrepare(v: View, rule: ClassifyRule) {
        // Tapping the tab of the rule already shown while the bar is visible only hides the bar,
        // with no reclassification. Any other tap reclassifies before the bar opens.
        if (rule == mClassifyRule) {
            if (binding!!.llLabels.visibility == View.VISIBLE) {
                binding!!.llLabels.visibility = View.INVISIBLE
                return
            }
        }
        // Stays visible while classify runs and is dismissed in updateLabelsBarUi.
        showProgress()

        // classify runs on the model thread so it cannot interleave with batches being added by
        // setDataToRes or addAndroidDataDirData.
        lifecycleScope.launch(singleThreadContext) {
            if (!isActive || binding == null) return@launch

            mBaseRecoveryModel!!.classify()
            withContext(Dispatchers.Main) {
                updateLabelsBarUi(v, rule)
            }
        }
    }


    /**
     * 更新筛选栏标签
     *
     * @param rule 要筛选项目的规则
     */
    fun updateLabelsBar(rule: ClassifyRule) {
        // Rebuilds the labels bar for a rule from the model's label list and stored selection. The
        // change listener is detached while labels and selections load and attached afterwards, so
        // it reacts only to later taps. Exceptions are swallowed.
        try {
            val multiSelectRule = isMultiSelectRule(rule)
            if (multiSelectRule) {
                binding!!.labels.setSelectType(LabelsView.SelectType.MULTI)
            } else {
                // In single-select mode a chosen label cannot be unchecked by tapping it again.
                binding!!.labels.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY)
            }
            binding!!.labels.setOnLabelSelectChangeListener(null)
            mClassifyRule = rule
            val labels = mBaseRecoveryModel!!.getClassifyList(mClassifyRule)
            binding!!.labels.setLabels(labels)
            // The click handler below edits this same list object in place and then passes it to
            // filterClassifyData.
            val selects = mBaseRecoveryModel!!.getClassifyLinkedList(rule)
            binding!!.labels.setSelects(selects)
            binding!!.llLabels.visibility = View.VISIBLE
            binding!!.labels.setOnLabelSelectChangeListener { label: TextView, data: Any?, isChecked: Boolean, position: Int ->
                setLabelBold(label, data, isChecked, position)
            }

            binding!!.labels.setOnLabelClickListener { _: TextView?, _: Any?, idx: Int ->
                if (multiSelectRule) {
                    if (selects.contains(idx)) {
                        // 已经选中：只剩这一个时不允许取消
                        if (selects.size == 1){
                            return@setOnLabelClickListener
                        }
                        selects.remove(idx)
                    } else {
                        selects.addLast(idx)
                    }
                } else {
                    // Single-select replaces the selection, e.g. [1] tap 3 → [3]; tapping the
                    // current label returns without refiltering.
                    if (selects.contains(idx)) {
                        // 重复点击，没必要重新赋值了
                        return@setOnLabelClickListener
                    } else {
                        selects.clear()
                        selects.add(idx)
                    }
                }
                // Filtering runs on the model thread; after it, the bar hides and the list is
                // refreshed from the filtered map.
                lifecycleScope.launch(singleThreadContext) {
                    if (!isActive || binding == null) return@launch
                    mBaseRecoveryModel!!.filterClassifyData(rule, selects)
                    withContext(Dispatchers.Main) {
                        if (!isActive || binding == null) return@withContext
                        binding!!.llLabels.visibility = View.INVISIBLE
                        // In isTelbeRelMode, an empty model with the FromType selection cleared
                        // resets the shown count and the found-files text to zero.
                        if (isTelbeRelMode && (mBaseRecoveryModel!!.totalSize == 0L && rule == ClassifyRule.FromType && selects.isEmpty())) {
                            setTotal(0)
                            loadingBinding!!.tvScanTotal.text = getFilesFoundText(mTotal)
                        }
                        loadDataStatusChange(false)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun setLabelBold(label: TextView, data: Any?, isBold: Boolean, position: Int) {
        // Only isBold is applied, through fake bold on the label's paint.
        label.paint.isFakeBoldText = isBold
    }

    /**
     * ScanTaskWrapper calls this through ScanRestartListener (registered in startScanTask). It
     * restarts only when the wrapper has no scan data, its check limit is reached and nothing is
     * buffered. It then unbinds the service and rebinds through startScanTask after 4 s, provided
     * the fragment is still added and has a view.
     */
    override fun restartTask() {
        if (taskWrapper == null) {
            return
        }
        if (taskWrapper!!.hasScanData()) {
            return
        }
        if (!taskWrapper!!.isCheckLimitReached) {
            return
        }
        if (taskWrapper!!.dataList.isNotEmpty()) {
            return
        }
        Logger.debug("${javaClass.simpleName}  scan status Restart task !")
        try {
            taskWrapper?.unbindService(requireContext().applicationContext, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        lifecycleScope.launch(Dispatchers.IO) {
            delay(4000L)
            withContext(Dispatchers.Main) {
                if (!isAdded || binding == null) return@withContext
                startScanTask()
            }
        }
    }


    /**
     * Runs on Main after classify finishes: closes the progress dialog, then builds the bar for
     * the rule.
     */
    private fun updateLabelsBarUi(v: View, rule: ClassifyRule) {
        if (binding == null) return
        dismissProgress()
        updateLabelsBar(rule)
    }

    /**
     * Keeps the flag and the button text consistent; text reads "unselect all" when everything is
     * selected.
     */
    fun setSelectAllState(selectAll: Boolean) {
        isSelectAll = selectAll
        if (isSelectAll) {
            binding?.tvSelectAll?.setText(R.string.unselect_all)
        } else {
            binding?.tvSelectAll?.setText(R.string.select_all)
        }
    }

    fun refreshAdapter(){
        if (mAdapter != null) {
            mAdapter!!.refreshSelectedAll()
        }
    }

    /**
     * ivStatus selected means paused. Resuming restarts the scan and animation and forgets the
     * current rule so the next tab tap always reclassifies. It also replays buffered android/data
     * batches and, if both searches are already finished, finalizes without a toast. Pausing stops
     * the scan and animation. In both cases the list is refreshed while loading is not done.
     */
    fun changeStatusEvent() {
        if (loadingBinding == null) {
            return
        }
        if (loadingBinding!!.ivStatus.isSelected) {
            loadingBinding!!.ivStatus.isSelected = false
            // Requires startScanTask to have created taskWrapper.
            taskWrapper!!.resumeScan()
            gifDrawable?.start()
            mClassifyRule = null
            if (binding == null) {
                return
            }
            if (tempDataDirList.isNotEmpty()) {
                // Each replayed batch queues its own coroutine on the model thread, so batches are
                // added in arrival order.
                for (searchResult in tempDataDirList) {
                    addAndroidDataDirData(searchResult)
                }
                tempDataDirList.clear()
            }
            if (isAndroidDirSearchFinish && isLocalSearchFinish) {
                lifecycleScope.launch(singleThreadContext) {
                    if (!isActive || binding == null) return@launch
                    loadDataDone(false)
                }
            }
        } else {
            loadingBinding!!.ivStatus.isSelected = true
            taskWrapper!!.pauseScan()
            gifDrawable?.pause()
        }
        if (mBaseRecoveryModel?.isLoadDone != true) {
            lifecycleScope.launch(singleThreadContext) {
                if (!isActive || binding == null) return@launch
                loadDataStatusChange(false)
            }
        }
    }

    /**
     * Removes one recovered file from the model on the model thread, pushes the new showMap to the
     * adapter and syncs the select-all button. The shown count is not updated here.
     */
    fun clearRecoveredItem(tmpPhoto: ScanFileValue?, sendFile: SelectFileInfo?) {
        if (mBaseRecoveryModel != null && mAdapter != null) {
            lifecycleScope.launch(singleThreadContext) {
                mBaseRecoveryModel?.removeFile(tmpPhoto, sendFile)
                getAdapter()?.updateMap(mBaseRecoveryModel!!.showMap)
                val isAllSelected = mBaseRecoveryModel?.refreshSelectedAll()
                withContext(Dispatchers.Main) {
                    if (binding == null) return@withContext
                    if (isAllSelected != null) {
                        setSelectAllState(isAllSelected)
                    }
                }
            }
        }
    }

    /**
     * Removes every selected file on the model thread, then updates the adapter, the shown count,
     * the empty panel and the select-all state.
     */
    fun clearSelectData() {
        if (mBaseRecoveryModel != null && mAdapter != null) {
            lifecycleScope.launch(singleThreadContext) {
                if (!isActive || binding == null) return@launch
                mBaseRecoveryModel?.removeSelectedFromAll()
                getAdapter()?.updateMap(mBaseRecoveryModel!!.showMap)
                val isAllSelected = mBaseRecoveryModel?.refreshSelectedAll()
                val total = mBaseRecoveryModel!!.showCount
                setTotal(total)
                withContext(Dispatchers.Main) {
                    if (binding == null) return@withContext
                    updateEmptyState(total)
                    if (isAllSelected != null) {
                        setSelectAllState(isAllSelected)
                    }
                }
            }
        }
    }

    /**
     * Example: 12 → the empty panel hides, select-all shows and the info text reads "12 " plus the
     * in_total string; 0 → the empty panel shows, select-all is hidden and the text is cleared.
     */
    fun updateEmptyState(dataCount: Int) {
        noFileBinding?.tvEmptyTip?.setText(getNoRecoverEmptyTipsStringId())
        if (dataCount == 0) {
            noFileBinding?.noFilePanel?.visibility = View.VISIBLE
            binding?.tvSelectAll?.visibility = View.GONE
            binding?.tvFileInfo?.text = ""
        } else {
            noFileBinding?.noFilePanel?.visibility = View.GONE
            binding?.tvSelectAll?.visibility = View.VISIBLE
            val text = "$dataCount ${ResourceUtil.getString(R.string.in_total)}"
            binding?.tvFileInfo?.text = text
        }
    }

    /**
     * android/data目录数据包含音视频图片文件，按当前类型添加
     */
    fun addAndroidDataDirData(searchResult: SearchResult) {
        // Partial results add only the list matching modelType (0 photo, 1 video, 2 audio, 3
        // file); an empty or non-matching list ends the coroutine. A finished marker instead
        // updates the completion flags.
        lifecycleScope.launch(singleThreadContext) {
            if (!isActive || binding == null) return@launch
            val model = mBaseRecoveryModel ?: return@launch
            if (!searchResult.isFinish) {
                if (!isActive || binding == null) return@launch
                if (model.modelType == 0 && !searchResult.dataPhotoList.isNullOrEmpty()) {
                    model.addDiskInfos(searchResult.dataPhotoList)
                } else if (model.modelType == 1 && !searchResult.dataVideoList.isNullOrEmpty()) {
                    model.addDiskInfos(searchResult.dataVideoList)
                } else if (model.modelType == 2 && !searchResult.dataAudioList.isNullOrEmpty()) {
                    model.addDiskInfos(searchResult.dataAudioList)
                } else if (model.modelType == 3 && !searchResult.dataFileList.isNullOrEmpty()) {
                    model.addDiskInfos(searchResult.dataFileList)
                } else {
                    return@launch
                }
                if (binding == null) {
                    return@launch
                }
                // Counts accepted partial batches; the list refreshes on every second one or when
                // needRefresh is set. Example: counts 1, 2, 3, 4 → refresh after 2 and 4.
                refreshDataCount += 1

                if (isAndroidDirSearchFinished() && isLocalSearchFinished()) {
                    // 结束刷新
                    loadDataDone(false)
                } else if (refreshDataCount % 2 == 0 || searchResult.needRefresh) {
                    loadDataStatusChange(false)
                }
            } else {
                Logger.debug("Search Res： Android Dir Search Finish！")
                if (binding == null) return@launch
                // The first finish marker sets the flag. A report and a final load with a toast
                // follow only if the local search is also done. A repeated marker after that
                // finalizes again without a toast.
                if (!isAndroidDirSearchFinished()) {
                    setAndroidDirSearchFinished(true)

                    if (isLocalSearchFinished()) {
                        reportDeepScanDone()
                        // 结束刷新
                        loadDataDone()
                    } else {
                        // 正在加载数据
                        loadDataStatusChange(false)
                    }
                } else if (isLocalSearchFinished()) {
                    // 结束刷新
                    loadDataDone(false)
                }
            }
        }
    }

    /**
     * Counter for accepted android/data batches used by addAndroidDataDirData's every-second-batch
     * refresh.
     */
    private var refreshDataCount = 0

    /**
     * Drops buffered android/data batches, stops the animation and ends the event-bus
     * subscription. Unbinding the scan service and closing the model thread are left to
     * releaseTask.
     */
    override fun onDestroy() {
        tempDataDirList.clear()
        if (gifDrawable != null) {
            gifDrawable!!.pause()
            gifDrawable = null
        }
        if (finishEventDisposable != null) {
            RxBus.getInstance().unsubscribe(finishEventDisposable)
        }
        super.onDestroy()
    }

    /**
     * Unbinds the scan service and closes the model thread; launches on singleThreadContext must
     * not happen after this.
     */
    fun releaseTask() {
        taskWrapper?.unbindService(requireContext().applicationContext, true)
        singleThreadContext.close()
    }

    // 开始扫描数据
    fun startScanTask() {
        // A Task pairs RecoveryLoadStep with RecoveryDataLoadTask. Two listeners from
        // createRemoteListener are attached, one as client listener and one registered, and each
        // forwards batches to setDataToRes. The scan timer restarts here. Binding uses the
        // application context; if the fragment has no context the method returns before binding.
        val spyTask =
            Task<RecoveryLoadStep, RecoveryDataLoadTask>(RecoveryLoadStep(), RecoveryDataLoadTask::class.java)
        spyTask.setClientListener(createRemoteListener())
        spyTask.registerListener(createRemoteListener())
        startScanTime = System.currentTimeMillis()
        taskWrapper = ScanTaskWrapper(spyTask)
        val context: Context = context ?: return
        val applicationContext = context.applicationContext
        taskWrapper!!.setScanRestartTask(this)
        taskWrapper!!.bindScanService(applicationContext, getScanServiceClass())
        try {
            // The swipe layout is disabled and its built-in spinner is made transparent by reading
            // the private mCircleView field by reflection. Any failure, including a non-GIF
            // loading drawable, is swallowed and leaves gifDrawable unset.
            binding!!.swipeRefreshLayout.isEnabled = false
            val mCircle: Field = binding!!.swipeRefreshLayout.javaClass.getDeclaredField("mCircleView")
            mCircle.isAccessible = true
            val progress = mCircle[binding!!.swipeRefreshLayout]
            if (progress is ImageView) {
                progress.setAlpha(0f)
            }
            val d: Drawable = loadingBinding!!.loading.drawable
            gifDrawable = d as GifDrawable
        } catch (ignored: Exception) {
        }
    }

    /**
     * 扫描过程更新数据
     */
    fun createRemoteListener(): IRemoteTaskListener.Stub {
        // onMessage runs on a binder thread; it casts the payload to RecoveryDataList and hands it
        // to setDataToRes, which moves the work onto the model thread.
        return object : IRemoteTaskListener.Stub() {
            override fun onMessage(data: Message<*>) {
                val record =
                    data.value as RecoveryDataList
                setDataToRes(record)
            }
        }
    }

    /**
     * Drops files that isFilteredData rejects and adds the rest to the model. Status 3 or both
     * flags set → completion logic matching addAndroidDataDirData's finish branch; otherwise the
     * list is refreshed when dataUpdateTimes is a multiple of 5.
     */
    fun setDataToRes(dataList: RecoveryDataList) {

        lifecycleScope.launch(singleThreadContext) {
            if (!isActive || binding == null) return@launch

            val resultList = ArrayList<DiskInfoAd>()
            for (file in dataList.data) {
                if (isFilteredData(file)) {
                    continue  // 跳过当前文件
                }
                resultList.add(file)
            }
            if (resultList.size != 0) {
                // Example: starting at 1, the fourth batch with kept files makes it 5 and triggers
                // a refresh. Batches with no kept files leave it unchanged.
                dataUpdateTimes++
                mBaseRecoveryModel?.addDiskInfos(resultList)
            }
            if (dataList.status == 3 || (isAndroidDirSearchFinished() && isLocalSearchFinished())) {
                // 结束扫描了
                Logger.debug("Search Res： Local Search  Finish！")
                if (!isLocalSearchFinished()) {
                    setLocalSearchFinished(true)

                    if (isAndroidDirSearchFinished()) {
                        reportDeepScanDone()
                        // 结束刷新
                        loadDataDone()
                    } else {
                        // 正在加载数据
                        loadDataStatusChange(false)
                    }
                } else if (isAndroidDirSearchFinished()) {
                    // 结束刷新
                    loadDataDone(false)
                }
            } else {
                if (dataUpdateTimes % 5 == 0) {
                    loadDataStatusChange(false)
                }
            }
        }
    }

    /**
     * 数据加载完毕,更新UI
     */
    fun loadDataDone(showToast: Boolean = true) {
        // Marks the model done, records the scan status in RecoveryActivity under this class's
        // simple name and copies classifyShowMap into a new ConcurrentHashMap as showMap. The
        // adapter gets the map when it is non-empty, and the UI updates in a Main coroutine.
        // Callers run it on the model thread.
        if (context == null || binding == null) return
        if (mBaseRecoveryModel == null) {
            return
        }
        mBaseRecoveryModel?.setLoadDone(true)
        RecoveryActivity.putScanStatus(this.javaClass.simpleName, true)
        val cache =
            mBaseRecoveryModel!!.classifyShowMap
        // ConcurrentHashMap(cache) copies the entries, so later changes to classifyShowMap do not
        // alter the map handed to the adapter.
        mBaseRecoveryModel?.showMap = ConcurrentHashMap(cache)
        val total: Int = mBaseRecoveryModel?.showCount ?: 0
        if (mBaseRecoveryModel?.showMap?.size != 0) {
            mAdapter?.updateMap(mBaseRecoveryModel!!.showMap)
        }
        // Computed here, off Main, and read by the Main coroutine below.
        val isAllSelected = mBaseRecoveryModel?.refreshSelectedAll()
        lifecycleScope.launch(Dispatchers.Main) {
            if (!isActive || binding == null) return@launch
            try {
                val name = this@BaseRecoveryFragment.javaClass.simpleName
                setTotal(total)
                Logger.debug("ZZZ", "$name updateUiInTotal=$total")
                updateEmptyState(total)
                mListener?.refreshSelectPanel()
                binding?.swipeRefreshLayout?.isRefreshing = false
                val showMap = mBaseRecoveryModel!!.showMap
                Logger.debug("ZZZ", "$name llFilterBar showmap size=${showMap.size}")
                if (showMap.size != 0) {
                    getAdapter()?.refreshSelectedAll()
                    setSelectAllState(isAllSelected!!)
                }
                // The filter bar appears when there are items or when the adapter reports a filter
                // is active, so an active filter that hides everything can still be changed.
                if (showMap.isNotEmpty() || getAdapter()?.isFiltering() == true) {
                    binding?.llFilterBar?.visibility = View.VISIBLE
                    Logger.debug("ZZZ", "$name llFilterBar VISIBLE")
                }
                getLoadingBinding()?.loadingPanel?.visibility = View.INVISIBLE
                binding?.tvSelectAll?.setTextColor(resources.getColor(SecretR.color.color0095FF))
                if (showToast) {
                    showSuccessToast()
                }
            } catch (e: Exception) {
                ThrowableUtils.throwIfDebug(e)
            }
        }
    }

    /**
     * Progress refresh: same snapshot as loadDataDone, but the adapter is updated only when total
     * > 0, and the scan text shows srcCount rather than the shown count. Example: 120 found, 30
     * matching the filter → text "120 files found" and total 30.
     */
    fun loadDataStatusChange(showFilterBar: Boolean) {
        if (context == null || binding == null) return
        if (mBaseRecoveryModel == null) return
        val cache = mBaseRecoveryModel?.classifyShowMap ?: emptyMap()
        mBaseRecoveryModel?.showMap = ConcurrentHashMap(cache)
        val total = mBaseRecoveryModel?.showCount ?: 0
        if (total > 0 && mAdapter != null) {
            mAdapter!!.updateMap(mBaseRecoveryModel?.showMap ?: emptyMap())
        }
        val allDataTotal = mBaseRecoveryModel?.srcCount ?: 0
        val isAllSelected = mBaseRecoveryModel?.refreshSelectedAll()
        lifecycleScope.launch(Dispatchers.Main) {
            if (!isActive || binding == null) return@launch
            try {
                setTotal(total)
                getLoadingBinding()?.tvScanTotal?.text = getFilesFoundText(allDataTotal)
                // With nothing to show, only the empty panel is made visible.
                if (total == 0) {
                    getNoFileBinding()!!.noFilePanel.setVisibility(View.VISIBLE)
                } else {
                    if (getAdapter() != null) {
                        getAdapter()?.refreshSelectedAll()
                        setSelectAllState(isAllSelected!!)
                    }
                    getNoFileBinding()?.noFilePanel?.setVisibility(View.GONE)
                    // Every caller in this class passes false, which makes the filter bar
                    // INVISIBLE while loading continues.
                    if (showFilterBar) {
                        binding?.llFilterBar?.setVisibility(View.VISIBLE)
                    } else {
                        binding?.llFilterBar?.setVisibility(View.INVISIBLE)
                    }
                }
            } catch (e: Exception) {
                ThrowableUtils.throwIfDebug(e)
            }

        }
    }

    /**
     * Glide defaults give 100×100 RGB_565 thumbnails, center-cropped, with transformed resources
     * cached on disk. The adapter is created on the model's showMap, item animations are disabled,
     * and image requests pause while the list scrolls and resume when it is idle.
     */
    fun initFragment() {
        setupLayoutManager()
        val options = RequestOptions()
            .override(100, 100)
            .format(DecodeFormat.PREFER_RGB_565)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .transform(CenterCrop())
            .downsample(DownsampleStrategy.AT_MOST)
        glideRequestManager = Glide.with(this).applyDefaultRequestOptions(options)
        mAdapter = createAdapter(this, mBaseRecoveryModel!!.showMap)
        if (mAdapter != null) {
            binding!!.rvList.adapter = mAdapter
            binding!!.rvList.itemAnimator = null
            binding!!.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        glideRequestManager?.let {
                            if (it.isPaused) {
                                it.resumeRequests()
                            }
                        }
                    } else {
                        glideRequestManager?.pauseRequests()
                    }
                }
            })
        }
        binding!!.tvFileInfo.text = ""
        binding!!.tvSelectAll.setOnClickListener { view: View -> onSelectAllClick(view) }

        // Delivers every SearchResult posted on the event bus to dataDirTaskFinished.
        finishEventDisposable = RxBus.getInstance().subscribe2(
            SearchResult::class.java
        ) { dataDirTestFlag: SearchResult ->
            dataDirTaskFinished(dataDirTestFlag)
        }

    }

    /**
     * While paused, batches are stashed in tempDataDirList. Otherwise, on the UI thread, partial
     * batches lacking a list for this modelType are dropped, and the rest, plus finish markers, go
     * to addAndroidDataDirData.
     */
    private fun dataDirTaskFinished(searchResult: SearchResult) {
        val loading = loadingBinding
        if (loading != null && loading.ivStatus.isSelected) {
            // 暂停中把数据存下来一会儿处理
            tempDataDirList.add(searchResult)
            return
        }
        activity?.runOnUiThread {
            if (binding == null) return@runOnUiThread
            val model = mBaseRecoveryModel ?: return@runOnUiThread
            if (!searchResult.isFinish) {
                if (model.modelType == 0 && searchResult.dataPhotoList.isNullOrEmpty()) {
                    return@runOnUiThread
                }
                if (model.modelType == 1 && searchResult.dataVideoList.isNullOrEmpty()) {
                    return@runOnUiThread
                }
                if (model.modelType == 2 && searchResult.dataAudioList.isNullOrEmpty()) {
                    return@runOnUiThread
                }
                if (model.modelType == 3 && searchResult.dataFileList.isNullOrEmpty()) {
                    return@runOnUiThread
                }
            }
            addAndroidDataDirData(searchResult)
        }
    }

    fun getLoadingBinding(): ScanLoadingBinding? {
        return loadingBinding
    }

    fun getAdapter(): RecoverFragmentBaseAdapter? {
        return mAdapter
    }

    fun getNoFileBinding(): NoFileBinding? {
        return noFileBinding
    }

    fun setTotal(totalCount: Int) {
        mTotal = totalCount
    }

    val total: Int
        get() = mTotal

    /**
     * Russian places the count after the label, e.g. "files found 42"; other languages give "42
     * files found". Without an activity it returns "0".
     */
    fun getFilesFoundText(totalCount: Int): String {
        if (activity != null) {
            return if (LanguageManager.isLanguageSelected(
                    activity!!,
                    LangType.Russian
                )
            )
                "${resources.getString(R.string.files_found)} $totalCount"
            else "$totalCount ${resources.getString(R.string.files_found)}"
        }
        return "0"
    }

    /**
     * 是否完成android/data文件扫描
     */
    fun isAndroidDirSearchFinished(): Boolean {
        return isAndroidDirSearchFinish
    }

    fun setAndroidDirSearchFinished(isAndroidDirSearchFinish: Boolean) {
        this.isAndroidDirSearchFinish = isAndroidDirSearchFinish
    }

    /**
     * Reports once per scan, since startScanTime becomes -1. Seconds are truncated, e.g. 125400 ms
     * → "125". It posts a ScanTypeSummary and sends an analytics event whose time key follows
     * modelType 0–3; other types get only the summary.
     */
    fun reportDeepScanDone() {
        if (startScanTime < 0) {
            return
        }
        val scanTime =
            ((System.currentTimeMillis() - startScanTime) / 1000).toInt().toString()
        startScanTime = -1
        if (mBaseRecoveryModel != null) {
            RxBus.getInstance().post(ScanTypeSummary(mBaseRecoveryModel!!.modelType, mBaseRecoveryModel!!.totalSize))
            val deepScanTime = scanTime
            val totalSize = FileSizeFormatter.format2(mBaseRecoveryModel!!.totalSize)
            when (mBaseRecoveryModel!!.modelType) {
                0 -> {
                    DataAnalyticsUtil.sendEventMore("DeepScanDone", "photo_time", deepScanTime, "total_size", totalSize)
                }
                1 -> {
                    DataAnalyticsUtil.sendEventMore("DeepScanDone", "video_time", deepScanTime, "total_size", totalSize)
                }
                2 -> {
                    DataAnalyticsUtil.sendEventMore("DeepScanDone", "audio_time", deepScanTime, "total_size", totalSize)
                }
                3 -> {
                    DataAnalyticsUtil.sendEventMore("DeepScanDone", "file_time", deepScanTime, "total_size", totalSize)
                }
            }
        }
    }

    fun isSelectAll(): Boolean {
        return isSelectAll
    }

    fun setSelectAll(selectAll: Boolean) {
        isSelectAll = selectAll
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // mListener is set only when the host implements AlbumListener; otherwise it stays null
        // and every call through it is skipped.
        if (context is AlbumListener) {
            mListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Refreshes the select panel and the empty state from srcCount. If the scan finished with
     * buffered batches but the adapter is empty, they are replayed; otherwise a pending restart
     * flag triggers restartTask once. When everything is finished and loaded, it finalizes
     * silently and skips refreshAdapter.
     */
    override fun onResume() {
        super.onResume()
        mListener?.refreshSelectPanel()
        lifecycleScope.launch(Dispatchers.IO) {
            val currentCount: Int = mBaseRecoveryModel?.srcCount ?: 0
            withContext(Dispatchers.Main) {
                if (!isAdded || binding == null) return@withContext
                updateEmptyState(currentCount)
            }
        }

        if (taskWrapper != null && taskWrapper!!.hasScanFinish() && !taskWrapper!!.dataList.isNullOrEmpty() && mAdapter != null && mAdapter!!.itemCount == 0) {
            Logger.debug("Search Res：Deep Copy")
            if (binding == null) return
            try {
                // Iterates over a copy of the wrapper's deque, so later changes to the original do
                // not affect this loop; each batch is queued through setDataToRes.
                val deque: ConcurrentLinkedDeque<RecoveryDataList> =
                    ConcurrentLinkedDeque<RecoveryDataList>(taskWrapper!!.dataList)
                for (item in deque) {
                    setDataToRes(item)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val wrapper = taskWrapper
            if (wrapper != null && !wrapper.hasScanData() && wrapper.isCheckLimitReached
                && wrapper.dataList.isEmpty() && isRestartTask
            ) {
                Logger.debug("${javaClass.simpleName}  scan status Restart task from Resume!")
                // Cleared before calling restartTask so the restart is attempted only once per
                // flag.
                isRestartTask = false
                restartTask()
            }
        }

        if (taskWrapper != null && taskWrapper!!.hasScanFinish() && isLocalSearchFinished() && isAndroidDirSearchFinished()) {
            if (mBaseRecoveryModel != null && mBaseRecoveryModel!!.isLoadDone) {
                // 结束刷新
                lifecycleScope.launch(singleThreadContext) {
                    if (!isActive || binding == null) return@launch
                    loadDataDone(false)
                }
                return
            }
        }

        refreshAdapter()
    }

    /**
     * Arms a one-time restart attempt on the next onResume, which still requires the wrapper's
     * no-data conditions.
     */
    fun setRestartTask(restartTask: Boolean) {
        isRestartTask = restartTask
    }

    fun isLocalSearchFinished(): Boolean {
        return isLocalSearchFinish
    }

    fun setLocalSearchFinished(localSearchFinish: Boolean) {
        isLocalSearchFinish = localSearchFinish
    }

}
