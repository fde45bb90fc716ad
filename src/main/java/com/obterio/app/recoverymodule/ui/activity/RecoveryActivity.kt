/*
 * Hosts a four-tab deep-scan screen for photos, videos, audio and files, and runs a background
 * scan of the Android data directory whose results go out as SearchResult events on the Rx event
 * bus. initListeners builds the fragments, pager and tabs, then after a two-second delay
 * reportDataAccessState starts startScanTask when a data-directory document is found. The scan
 * listener posts each batch of media lists and collects leftover "other" files, which
 * dispatchFileSearchTasks splits into FileSearchTask parts and polls until they report or a time
 * budget runs out. The static AndroidDataScanner.needInterrupt flag is shared by every stage: it
 * is cleared before scanning, checked at each step, and set on confirmed exit, on destroy or on
 * timeout. The companion holds the selection shown in the floating send panel and the per-fragment
 * scan status that the exit dialog reads.
 */
package com.obterio.app.recoverymodule.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import album.AlbumListener
import app.androidstorage.AndroidDataScanner
import app.androidstorage.FileSearchListener
import app.androidstorage.FileSearchTask
import app.androidstorage.SearchResult
import app.androidstorage.TaskExecutor
import app.billing.AppConfig
import app.billing.PageNavigator
import app.binding2.RecoveryBinding
import com.google.android.material.tabs.TabLayout
import com.obterio.app.recoverymodule.bean.DiskInfoAd
import com.obterio.app.recoverymodule.bean.SelectFileInfo
import com.obterio.app.recoverymodule.ui.fragment.AudioRecoveryFragment
import com.obterio.app.recoverymodule.ui.fragment.BaseRecoveryFragment
import com.obterio.app.recoverymodule.ui.fragment.FilesRecoveryFragment
import com.obterio.app.recoverymodule.ui.fragment.RecoveryPhotoFragment
import com.obterio.app.recoverymodule.ui.fragment.VideoRecoveryFragment
import com.cydalin.common.R
import com.cydalin.common.base.DialogEvent
import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity
import com.cydalin.common.base.ui.adapter.EnumFragmentAdapter
import com.cydalin.common.base.ui.dialog.CommonBaseDialog
import com.cydalin.common.module.app.AppModuleApplication
import com.cydalin.common.review.RateEventBean
import com.cydalin.common.util.AppExecutors
import com.cydalin.common.util.DataAnalyticsUtil
import com.cydalin.common.util.Logger
import com.cydalin.common.util.EventBus as RxBus
import com.cydalin.common.util.analytics.AppAnalytics
import com.cydalin.pre2recoveryimpl.preview.PreviewFile
import com.cydalin.pre2recoveryimpl.ui.activity.HistoryActivity
import com.cydalin.pre2recoveryimpl.ui.dialog.RecoverEventDialog
import com.cydalin.telberel.R as SecretR
import app.ui.dialog.ConfirmExitDialog
import app.util.filesize.FileSizeFormatter
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.telberel.binding.SendPanelBinding
import event.RecoverCancelEvent as PreviewFileEvent
import rating.RateDialogHelper
import app.scan.ScanFileValue
import app.scan.ScanTypeSummary
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class RecoveryActivity : CommonBaseViewBindActivity<RecoveryBinding>(), AlbumListener {
    /**
     * Request code for RecoveryProgressListActivity, started from showRecoverDialog; a RESULT_OK
     * under this code makes onActivityResult clear every fragment's selection.
     */
    private val requestProgressCode = 10006
    /**
     * Reset in initListeners and used for the DeepScanDone total_time, which is reported in whole
     * seconds with the fraction dropped.
     */
    private var startScanTime = System.currentTimeMillis()
    /**
     * Read only in refreshSelectPanel, where it is checked together with the panel's visibility to
     * decide whether FloatCancel is logged.
     */
    private var isCancelAllSelected = false
    /**
     * Index of the first tab, 0 to 3 in FragmentType order, read from the "type" intent extra with
     * a default of 0.
     */
    private var type: Int = 0
    /**
     * The order must match the FragmentType ordinals, because FragmentAdapter picks fragments by
     * fixed index 0 to 3.
     */
    private val fList = ArrayList<BaseRecoveryFragment>()
    private var finishEventDisposable: Disposable? = null
    private var finishEventDisposable2: Disposable? = null
    /**
     * Counts ScanTypeSummary events. Once it reaches 4, one per category, the DeepScanDone
     * analytics event is sent.
     */
    private var isScanFinish = 0
    /**
     * Running sum of each ScanTypeSummary's typeTotalSize. It is cleared after being reported.
     */
    private var totalSize: Long = 0


    /**
     * Starts each instance with an empty shared selection. The send panel binding is bound from
     * the same root view as the main binding.
     */
    override fun initBinding() {
        selectFileInfo = SelectFileInfo()
        binding = RecoveryBinding.inflate(layoutInflater)
        panelBinding = SendPanelBinding.bind(binding.root)
    }

    /**
     * Marks all four fragment scans as unfinished, keyed by simple class name, so finish() treats
     * the scan as running until each fragment reports true through putScanStatus. Registration
     * with the greenrobot EventBus is for onMessageEvent and is undone in onDestroy.
     */
    override fun initViews() {
        mScanStatusMap[RecoveryPhotoFragment::class.java.simpleName] = false
        mScanStatusMap[VideoRecoveryFragment::class.java.simpleName] = false
        mScanStatusMap[AudioRecoveryFragment::class.java.simpleName] = false
        mScanStatusMap[FilesRecoveryFragment::class.java.simpleName] = false
        type = intent.getIntExtra("type", 0)
        val sourceName = typeToSourceName(type)
        AppAnalytics.trackAction("DeepScanClick", "source", sourceName)

        EventBus.getDefault().register(this)

    }

    override fun initData() {
        // The back icon goes through the overridden finish(), so leaving always passes through the
        // confirmation dialog.
        binding.ivBack.setOnClickListener { finish() }
        binding.ivHistory.setOnClickListener {
            AppAnalytics.trackAction("RecoveryHistoryDisplay","source","RecoveryIcon")
            startActivityWithExtras(HistoryActivity::class.java)
        }
    }


    /**
     * Set in initBinding and cleared in onDestroy. refreshSelectPanel dereferences it with !!,
     * which is why that method returns early once the activity is destroyed or finishing.
     */
    private var panelBinding: SendPanelBinding? = null

    /**
     * The order matters here: the fragments exist before the adapter, the adapter before
     * setupWithViewPager, and the tabs from setupWithViewPager before setupTabs replaces their
     * views.
     */
    override fun initListeners() {
        panelBinding?.btnSend?.setOnClickListener {
            onRecoverClicked()
        }
        fList.add(RecoveryPhotoFragment())
        fList.add(VideoRecoveryFragment())
        fList.add(AudioRecoveryFragment())
        fList.add(FilesRecoveryFragment())

        adapter = FragmentAdapter(supportFragmentManager, fList)
        binding.vpPager.adapter = adapter
        binding.vpPager.currentItem = type
        // A limit equal to the number of FragmentType values keeps all four pages alive, so
        // off-screen fragments keep their scan and selection state.
        binding.vpPager.offscreenPageLimit = FragmentType.values().size
        binding.tabs.setupWithViewPager(binding.vpPager)
        val inflater = layoutInflater
        setupTabs(inflater)
        binding.tabs.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The pager is moved only when it shows a different page. This toggles isSelected
                // on the custom title, icon and background views so their selector resources
                // change.
                if (binding.vpPager.currentItem != tab.position) {
                    val title = tab.customView!!.findViewById<TextView>(SecretR.id.txt_title)!!
                    val llBg = tab.customView!!.findViewById<LinearLayout>(SecretR.id.ll_tab_bg)!!
                    val icon = tab.customView!!.findViewById<ImageView>(com.cydalin.pre2recoveryimpl.R.id.iv_icon)!!
                    icon.isSelected = true
                    title.isSelected = true
                    llBg.isSelected = true

                    binding.vpPager.currentItem = tab.position
                    trackDeepScanPageDisplay()

                }
            }

            // Clears the selected state set in onTabSelected, so only one tab's custom view looks
            // selected at a time.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val title = tab.customView!!.findViewById<TextView>(SecretR.id.txt_title)!!
                val llBg = tab.customView!!.findViewById<LinearLayout>(SecretR.id.ll_tab_bg)!!
                val icon = tab.customView!!.findViewById<ImageView>(com.cydalin.pre2recoveryimpl.R.id.iv_icon)!!
                title.isSelected = false
                icon.isSelected = false
                llBg.isSelected = false
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // Selects the tab matching the intent's type so the tab strip starts on the same page as
        // the pager.
        val tab = binding.tabs.getTabAt(type)
        tab?.select()
        startScanTime = System.currentTimeMillis()
        // The flag is static and is left true by an earlier finish or onDestroy, so it must be
        // cleared before any new scan starts.
        AndroidDataScanner.needInterrupt = false
        AndroidDataScanner.persistUriPermissions(this)
        // 记录扫描page view
        trackDeepScanPageDisplay()
        // The delay runs on IO and the check switches back to Main. Because it runs in
        // lifecycleScope, destroying the activity during the two seconds cancels the check and the
        // scan it would start.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(2000)
            withContext(Dispatchers.Main) {
                reportDataAccessState()
            }
        }
        // Worked example: summaries of 10 MB, 20 MB, 0 and 5 MB over 12.8 s send total_size
        // formatted from 35 MB and total_time "12".
        finishEventDisposable =
            RxBus.getInstance().subscribe2(ScanTypeSummary::class.java) { event ->
                isScanFinish += 1
                totalSize += event.typeTotalSize
                if (isScanFinish >= 4) {
                    DataAnalyticsUtil.sendEventMore(
                        "DeepScanDone",
                        "total_time",
                        ((System.currentTimeMillis() - startScanTime) / 1000).toInt().toString(),
                        "total_size",
                        FileSizeFormatter.format2(totalSize)
                    )
                    totalSize = 0
                }
            }

        // Keeps the latest non-null mImpl from a PreviewFileEvent. A null mImpl leaves the
        // previous bean in place. onActivityResult uses it under REQ_CODE_TO_RECOVERY to know
        // which file to clear.
        finishEventDisposable2 =
            RxBus.getInstance().subscribe2(PreviewFileEvent::class.java) { event ->
                event.mImpl?.let {
                    iPreviewBean = it
                }
            }

    }


    /**
     * Android data scanning is only attempted on API 30 (R) and above. State "1" is logged and the
     * scan starts only when a data-directory document is found. Below R, "0" is always logged and
     * nothing is started from here.
     */
    fun reportDataAccessState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (AndroidDataScanner.findAndroidDataDocument(this) != null
            ) {
                AppAnalytics.trackAction(
                    "DataAccessState",
                    "State",
                    "1"
                )
                startScanTask()
            } else {
                AppAnalytics.trackAction(
                    "DataAccessState",
                    "State",
                    "0"
                )
            }
        } else {
            AppAnalytics.trackAction(
                "DataAccessState",
                "State",
                "0"
            )
        }
    }

    /**
     * Works in two phases on an IO coroutine. First, scanAndroidData reports categorized lists
     * through the listener and collects unclassified files into mOtherFileList. Second, once that
     * call returns, those files go to dispatchFileSearchTasks. Each stopping point posts the same
     * SearchResult carrying true and four null lists, except cancellation of the coroutine, which
     * returns without posting.
     */
    fun startScanTask() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Synchronized so appends from listener callbacks and the size checks below can share
            // the list.
            val mOtherFileList = Collections.synchronizedList(ArrayList<DiskInfoAd>())
            AndroidDataScanner.needInterrupt = false  // 重置《中断扫描》标志
            // A var because it is reset to time the second phase separately.
            var scanTimeRecorder = System.currentTimeMillis()
            AndroidDataScanner.scanAndroidData(
                AppModuleApplication.sApplication ?: applicationContext,
                object : FileSearchListener {
                    override fun onResult(
                        mapKey: String?,
                        photoList: List<DiskInfoAd>?,
                        videoList: List<DiskInfoAd>?,
                        audioList: List<DiskInfoAd>?,
                        pdfList: List<DiskInfoAd>?,
                        otherList: List<DiskInfoAd>?,
                    ) {
                        // An interrupted scan posts the stop result instead of partial lists and
                        // drops this batch, including its other files.
                        if (AndroidDataScanner.needInterrupt) {
                            Logger.info("onSearchFinish  needInterrupt.")
                            RxBus.getInstance().post(
                                SearchResult(
                                    true,
                                    null,
                                    null,
                                    null,
                                    null
                                )
                            )
                            return
                        }

                        val photoListSize = photoList?.size ?: 0
                        val videoListSize = videoList?.size ?: 0
                        val audioListSize = audioList?.size ?: 0
                        val pdfListSize = pdfList?.size ?: 0
                        Logger.info(
                            "LAST", "photo list = " + photoList?.size +
                                    " \n" + "video List = " + videoList?.size +
                                    " \n" + "audio List = " + audioList?.size +
                                    " \n" + "file List = " + pdfList?.size +
                                    " \n" + "other List = " + otherList?.size +
                                    " \n"
                        )


                        // A batch is posted only when at least one of the four media lists has
                        // items. The other list is never posted directly; it is kept for the
                        // second phase.
                        if (photoListSize > 0 || videoListSize > 0 || audioListSize > 0 || pdfListSize > 0
                        ) {
                            RxBus.getInstance().post(
                                SearchResult(
                                    false,
                                    photoList,
                                    videoList,
                                    audioList,
                                    pdfList
                                )
                            )

                        }
                        // Written as == false so a null list, where isEmpty() yields null, is
                        // skipped along with an empty one.
                        if (otherList?.isEmpty() == false) {
                            mOtherFileList.addAll(otherList)
                        }
                    }

                    override fun onFinish() {
                        super.onFinish()
                        if (AndroidDataScanner.needInterrupt) {
                            Logger.info("finishCall  needInterrupt.")
                            RxBus.getInstance().post(
                                SearchResult(
                                    true,
                                    null,
                                    null,
                                    null,
                                    null
                                )
                            )
                            return
                        }

                        // The seconds are rounded up by adding 1 to the truncated value: 2500 ms
                        // becomes "3", 0 ms becomes "1", and exactly 3000 ms becomes "4".
                        val androidDataScanTime = System.currentTimeMillis() - scanTimeRecorder
                        DataAnalyticsUtil.sendEvent(
                            "DeepScanAndroidDir",
                            "Android_Data_Dir_Search_Time",
                            ((androidDataScanTime / 1000).toInt() + 1).toString()
                        )
                        Logger.info(
                            "LAST",
                            "All dir search finish all file time : $androidDataScanTime"
                        )
                        // With no other files the second phase will not post anything, so the stop
                        // result is posted here. Otherwise it is posted after
                        // dispatchFileSearchTasks returns.
                        if (mOtherFileList.isEmpty()) {
                            RxBus.getInstance().post(
                                SearchResult(
                                    true,
                                    null,
                                    null,
                                    null,
                                    null
                                )
                            )
                        }
                    }
                })
            // Cancellation here comes from lifecycleScope when the activity is destroyed, and
            // nothing is posted.
            if (!isActive) {
                return@launch
            }
            if (AndroidDataScanner.needInterrupt) {
                Logger.info("mOtherFileList  needInterrupt.")
                RxBus.getInstance().post(
                    SearchResult(
                        true,
                        null,
                        null,
                        null,
                        null
                    )
                )
                return@launch
            }
            // Runs the second phase only when the listener collected other files.
            if (mOtherFileList.size > 0) {
                scanTimeRecorder = System.currentTimeMillis()
                if (!isActive) {
                    return@launch
                }
                if (AndroidDataScanner.needInterrupt) {
                    Logger.info("covertFileTypeByFileByte  needInterrupt.")
                    RxBus.getInstance().post(
                        SearchResult(
                            true,
                            null,
                            null,
                            null,
                            null
                        )
                    )
                    return@launch
                }
                // Blocks this IO thread in a sleep-and-poll loop until all parts report, the poll
                // budget runs out, or the interrupt flag is set.
                dispatchFileSearchTasks(mOtherFileList)
                val androidDataEndScanTime = System.currentTimeMillis() - scanTimeRecorder
                Logger.info(
                    "LAST",
                    "All dir search finish！count: time :$androidDataEndScanTime"
                )

                // Uses the same round-up-by-one seconds as the first phase's search time.
                DataAnalyticsUtil.sendEvent(
                    "DeepScanAndroidDir",
                    "Android_Data_Dir_Encode_Time",
                    ((androidDataEndScanTime / 1000).toInt() + 1).toString()
                )
                if (!isActive) {
                    return@launch
                }

                // Posted once dispatchFileSearchTasks returns, whether it ended by completion,
                // timeout or interrupt, unless the coroutine was cancelled meanwhile.
                runOnUiThread {
                    RxBus.getInstance().post(
                        SearchResult(
                            true,
                            null,
                            null,
                            null,
                            null
                        )
                    )
                }
            }
        }
    }


    /**
     * Splits the list into parts by size: one part under 100 files, two halves from 100 to 999,
     * and four equal parts plus a remainder from 1000 up. Each part runs as a FileSearchTask on
     * TaskExecutor and is tracked in mapCopyFile under its first item's path. Each callback marks
     * its part done and posts a SearchResult with false, true and its four lists. The method then
     * sleeps and polls until no part is pending or about eight minutes of polls are used up.
     */
    fun dispatchFileSearchTasks(mOtherFileList: List<DiskInfoAd>) {
        try {
            val size = mOtherFileList.size

            // Polling interval grows with the number of files
            val time = when {
                size < 500 -> {
                    2000L
                }

                size < 5000 -> {
                    5000L
                }

                size < 10000 -> {
                    10000L
                }

                else -> {
                    20000L
                }
            }


            Logger.debug("all file count:$size")
            // Each part starts as false and becomes true when its callback runs. A part counts as
            // done only if the mapKey its callback receives matches the path stored here. Parts
            // with the same first path share one entry.
            val mapCopyFile: MutableMap<String, Boolean> = ConcurrentHashMap()
            if (size > 0) {
                if (size < 100) {
                    val fileNameOrFolderName = mOtherFileList[0].path
                    mapCopyFile[fileNameOrFolderName] = false

                    val folderSearchRunnable =
                        FileSearchTask(
                            mOtherFileList[0].path,
                            mOtherFileList
                        ) { mapKey, photoList, videoList, audioList, documentList, _ ->
                            if (AndroidDataScanner.needInterrupt) {
                                Logger.info("FileSearchDealUriRunnable  needInterrupt.")
                                return@FileSearchTask
                            }
                            mapCopyFile[mapKey!!] = true
                            RxBus.getInstance().post(
                                SearchResult(
                                    false,
                                    true,
                                    photoList,
                                    videoList,
                                    audioList,
                                    documentList
                                )
                            )
                            Logger.info(
                                "LAST", "photo list = " + (photoList?.size ?: 0) +
                                        " \n" + "video List = " + (videoList?.size ?: 0) +
                                        " \n" + "audio List = " + (audioList?.size ?: 0) +
                                        " \n" + "file List = " + (documentList?.size ?: 0) +
                                        " \n"
                            )
                        }
                    TaskExecutor.execute(folderSearchRunnable)
                } else {
                    // Worked example: 1003 files give singleListSize 250, so the parts are
                    // [0,250), [250,500), [500,750) and [750,1000), plus the remainder [1000,1003)
                    // with 3 files.
                    if (size >= 1000) {
                        // Four equal parts plus the remainder as a fifth part
                        val singleListSize = size / 4
                        // The range 0..4 is inclusive, giving five passes. Pass 4 takes the
                        // remainder, which holds 0 to 3 files.
                        for (i in 0..4) {
                            if (i != 4) {
                                val mBeanList: List<DiskInfoAd> =
                                    mOtherFileList.subList(i * singleListSize, (i + 1) * singleListSize)
                                // With size at least 1000 each quarter has at least 250 items, so
                                // this check always passes here.
                                if (mBeanList.size > 0) {
                                    val fileNameOrFolderName = mBeanList[0].path
                                    mapCopyFile[fileNameOrFolderName] = false

                                    val folderSearchRunnable =
                                        FileSearchTask(
                                            mBeanList[0].path,
                                            mBeanList
                                        ) { mapKey, photoList, videoList, audioList, documentList, _ ->
                                            if (AndroidDataScanner.needInterrupt) {
                                                Logger.info("FileSearchDealUriRunnable  needInterrupt.")
                                                return@FileSearchTask
                                            }
                                            mapCopyFile[mapKey!!] = true
                                            RxBus.getInstance().post(
                                                SearchResult(
                                                    false,
                                                    true,
                                                    photoList,
                                                    videoList,
                                                    audioList,
                                                    documentList
                                                )
                                            )
                                            Logger.info(
                                                "LAST", "photo list = " + (photoList?.size ?: 0) +
                                                        " \n" + "video List = " + (videoList?.size ?: 0) +
                                                        " \n" + "audio List = " + (audioList?.size ?: 0) +
                                                        " \n" + "file List = " + (documentList?.size ?: 0) +
                                                        " \n"
                                            )
                                        }
                                    TaskExecutor.execute(folderSearchRunnable)
                                }
                            } else {
                                val mBeanList: List<DiskInfoAd> =
                                    mOtherFileList.subList(i * singleListSize, size)
                                // When size is divisible by 4 the remainder is subList(size,
                                // size), which is empty, so no fifth task is started.
                                if (mBeanList.isNotEmpty() && mBeanList.size > 0) {
                                    val fileNameOrFolderName = mBeanList[0].path
                                    mapCopyFile[fileNameOrFolderName] = false

                                    val folderSearchRunnable =
                                        FileSearchTask(
                                            mBeanList[0].path,
                                            mBeanList
                                        ) { mapKey, photoList, videoList, audioList, documentList, _ ->
                                            if (AndroidDataScanner.needInterrupt) {
                                                Logger.info("FileSearchDealUriRunnable  needInterrupt.")
                                                return@FileSearchTask
                                            }
                                            mapCopyFile[mapKey!!] = true
                                            RxBus.getInstance().post(
                                                SearchResult(
                                                    false,
                                                    true,
                                                    photoList,
                                                    videoList,
                                                    audioList,
                                                    documentList
                                                )
                                            )
                                            Logger.info(
                                                "LAST", "photo list = " + (photoList?.size ?: 0) +
                                                        " \n" + "video List = " + (videoList?.size ?: 0) +
                                                        " \n" + "audio List = " + (audioList?.size ?: 0) +
                                                        " \n" + "file List = " + (documentList?.size ?: 0) +
                                                        " \n"
                                            )
                                        }
                                    TaskExecutor.execute(folderSearchRunnable)
                                }
                            }
                        }
                    } else {
                        // Covers 100 to 999 files. With 101 files the halves are [0,50) and
                        // [50,101), so the odd item goes to the second half.
                        val singleListSize = size / 2
                        val mBeanList: List<DiskInfoAd> =
                            mOtherFileList.subList(0, singleListSize)
                        if (mBeanList.size > 0) {
                            val fileNameOrFolderName = mBeanList[0].path
                            mapCopyFile[fileNameOrFolderName] = false
                            val folderSearchRunnable =
                                FileSearchTask(
                                    mBeanList[0].path,
                                    mBeanList
                                ) { mapKey, photoList, videoList, audioList, documentList, _ ->
                                    if (AndroidDataScanner.needInterrupt) {
                                        Logger.info("FileSearchDealUriRunnable  needInterrupt.")
                                        return@FileSearchTask
                                    }
                                    mapCopyFile[mapKey!!] = true
                                    RxBus.getInstance().post(
                                        SearchResult(
                                            false,
                                            true,
                                            photoList,
                                            videoList,
                                            audioList,
                                            documentList
                                        )
                                    )
                                    Logger.info(
                                        "LAST", "photo list = " + (photoList?.size ?: 0) +
                                                " \n" + "video List = " + (videoList?.size ?: 0) +
                                                " \n" + "audio List = " + (audioList?.size ?: 0) +
                                                " \n" + "file List = " + (documentList?.size ?: 0) +
                                                " \n"
                                    )
                                }
                            TaskExecutor.execute(folderSearchRunnable)
                        }
                        val mBeanList2: List<DiskInfoAd> =
                            mOtherFileList.subList(singleListSize, size)
                        if (mBeanList2.size > 0) {
                            val fileNameOrFolderName = mBeanList2[0].path
                            mapCopyFile[fileNameOrFolderName] = false
                            val folderSearchRunnable =
                                FileSearchTask(
                                    mBeanList2[0].path,
                                    mBeanList2
                                ) { mapKey, photoList, videoList, audioList, documentList, _ ->
                                    if (AndroidDataScanner.needInterrupt) {
                                        Logger.info("FileSearchDealUriRunnable  needInterrupt.")
                                        return@FileSearchTask
                                    }
                                    mapCopyFile[mapKey!!] = true
                                    RxBus.getInstance().post(
                                        SearchResult(
                                            false,
                                            true,
                                            photoList,
                                            videoList,
                                            audioList,
                                            documentList
                                        )
                                    )
                                    Logger.info(
                                        "LAST", "photo list = " + (photoList?.size ?: 0) +
                                                " \n" + "video List = " + (videoList?.size ?: 0) +
                                                " \n" + "audio List = " + (audioList?.size ?: 0) +
                                                " \n" + "file List = " + (documentList?.size ?: 0) +
                                                " \n"
                                    )
                                }
                            TaskExecutor.execute(folderSearchRunnable)
                        }
                    }
                }
            }
            // Number of polls allowed within roughly eight minutes
            var pollsLeft = 8 * 60 * 1000 / time

            // Each pass checks the interrupt flag, sleeps one interval, then looks for any part
            // still false. The loop continues only while a part is pending and polls remain.
            // Reaching zero polls sets the shared interrupt flag, which also makes running
            // callbacks and the caller's other stages stop.
            do {
                if (AndroidDataScanner.needInterrupt) {
                    return
                }
                try {
                    // An interrupted or failed sleep is ignored and the loop simply checks again.
                    Thread.sleep(time)
                } catch (e: Exception) {
                }
                var partPending = false
                for ((key, value) in mapCopyFile) {
                    if (!value) {
                        partPending = true
                    }
                }
                if (partPending && pollsLeft > 0) {
                    pollsLeft -= 1
                    continue
                }
                if (pollsLeft <= 0) {
                    Logger.info("time out.")
                    AndroidDataScanner.needInterrupt = true
                }
                break
            } while (true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cleared in showRecoverDialog and replaced by PreviewFileEvent events.
     */
    private var iPreviewBean: PreviewFile? = null

    private var adapter: FragmentAdapter? = null

    /**
     * is_allow is added only on API 30 and above. Below that the event carries only source.
     */
    fun trackDeepScanPageDisplay() {
        val properties = JSONObject().apply {
            put("source", typeToSourceName(type))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (AndroidDataScanner.findAndroidDataDocument(this) != null) {
                properties.put("is_allow", "True")
            } else {
                properties.put("is_allow", "False")
            }
        }

        AppAnalytics.trackEventObject("DeepScanPageDisplay", properties)
    }

    /**
     * Unknown values fall back to "Photos", which matches the intent default of type 0.
     */
    fun typeToSourceName(type: Int): String {
        return when (type) {
            0 -> "Photos"
            1 -> "Videos"
            2 -> "Audios"
            3 -> "Files"
            else -> "Photos"
        }
    }

    /**
     * Returns the activity's existing fragment instances rather than creating new ones. The pages
     * are therefore the same objects that releaseFragments later releases, and fList must be in
     * Photo, Video, Audio, Files order.
     */
    class FragmentAdapter(fm: FragmentManager, private val fragList: List<BaseRecoveryFragment>) :
        EnumFragmentAdapter<FragmentType>(fm, FragmentType::class.java) {

        override fun createFragment(key: FragmentType): BaseRecoveryFragment {
            return when (key) {
                FragmentType.Photo -> fragList[0]
                FragmentType.Video -> fragList[1]
                FragmentType.Audio -> fragList[2]
                FragmentType.Files -> fragList[3]
            }
        }


    }

    /**
     * Inflated with the tab strip as parent, so its layout params resolve, but attachToRoot is
     * false because the caller installs the view as the tab's customView.
     */
    fun createTabView(inflater: LayoutInflater, tabTitle: String, drawableResId: Int): View {
        val view = inflater.inflate(SecretR.layout.item_recovery_tab, binding.tabs, false)
        val title = view.findViewById<TextView>(SecretR.id.txt_title)!!
        val icon = view.findViewById<ImageView>(com.cydalin.pre2recoveryimpl.R.id.iv_icon)!!
        title.text = tabTitle
        icon.setImageDrawable(getDrawable(drawableResId))
        return view
    }

    /**
     * Relies on the pager having already created one tab per FragmentType ordinal; getTabAt(...)!!
     * throws if a tab is missing. Each tab's default background is made transparent so only the
     * custom view's own background shows.
     */
    fun setupTabs(inflater: LayoutInflater) {
        for (fragmentType in FragmentType.values()) {
            val tabTitle = getString(fragmentType.stringId)
            val customTabView = createTabView(inflater, tabTitle, fragmentType.drawableId)
            binding.tabs.getTabAt(fragmentType.ordinal)!!.view
                .setBackgroundColor(Color.TRANSPARENT)
            binding.tabs.getTabAt(fragmentType.ordinal)!!.customView = customTabView
        }
    }


    /**
     * The declaration order sets the tab order, the fList order and the meaning of the "type"
     * intent index, so all four must change together.
     */
    enum class FragmentType(
        val drawableId: Int,
        val stringId: Int
    ) {
        Photo(SecretR.drawable.recovery_photo_btn_bg, R.string.transfer_tab_photo),
        Video(SecretR.drawable.recovery_video_btn_bg, R.string.transfer_tab_video),
        Audio(com.cydalin.pre2recoveryimpl.R.drawable.recovery_audio_btn_bg, R.string.audios),
        Files(com.cydalin.pre2recoveryimpl.R.drawable.recovery_files_btn_bg, R.string.recovery_tab_files),
    }


    /**
     * The dialog's flag is true only when every mScanStatusMap value is true. Only an OK result
     * stops the scans, releases the fragments on a global executor thread and really finishes; any
     * other result keeps the activity open.
     */
    override fun finish() {
        ConfirmExitDialog(this, !mScanStatusMap.containsValue(false)) {
            if (it == DialogEvent.OK) {
                // 停止所有扫描任务
                AndroidDataScanner.needInterrupt = true
                AppExecutors.executeGlobal {
                    releaseFragments(this@RecoveryActivity)
                }
                super.finish()
            }
        }.show()
    }


    /**
     * Clears the stored preview bean before asking. OK opens the progress list with the shared
     * selection under requestProgressCode.
     */
    private fun showRecoverDialog() {
        iPreviewBean = null
        val recoverEventDialog = RecoverEventDialog(this) {
            if (it == CommonBaseDialog.EventType.OK) {
                RecoveryProgressListActivity.start(this, selectFileInfo, requestProgressCode, "DeepScan")
            }
        }
        recoverEventDialog.show()
    }

    /**
     * Users for whom isUserLoggedIn() is false are sent to the purchase page with code 161, with
     * "Recover" recorded as the purchase source.
     */
    fun onRecoverClicked() {
        AppAnalytics.trackAction("RecoverClick","source","Float")
        AppAnalytics.trackEvent("DeepScanRecoverClick")
        if (isUserLoggedIn()) {
            showRecoverDialog()
        } else {
            AppConfig.setPurchaseSource("Recover")
            PageNavigator.openPurchasePage(this, 161)
        }
    }

    /**
     * Branches by request code: a finished recovery clears all selections, a preview return clears
     * the one recovered item, 163 with OK reopens the recover dialog, and the data-directory
     * chooser restarts the scan if access is now available. super is always called last.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.log("$requestCode $resultCode")
        if (requestCode == requestProgressCode) {
            if (resultCode == RESULT_OK) {
                (adapter?.getFragmentItems()?.values as Collection<BaseRecoveryFragment?>?)?.forEach {
                    it?.clearSelectData()
                }
                selectFileInfo = SelectFileInfo()
                refreshSelectPanel()
            }
        } else if (requestCode == REQ_CODE_TO_RECOVERY) {
            // Only preview types 0, 1 and 2 are matched to the photo, video and audio fragments.
            // Any other type clears nothing, but the panel is still refreshed.
            iPreviewBean?.let { frameImplementation ->
                if (resultCode == RESULT_OK && frameImplementation is ScanFileValue) {
                    (adapter?.getFragmentItems()?.values as Collection<BaseRecoveryFragment>?)?.forEach {
                        if (frameImplementation.type == 0 && it is RecoveryPhotoFragment) {
                            (it as? RecoveryPhotoFragment)?.clearRecoveredItem(
                                frameImplementation,
                                selectFileInfo
                            )
                        } else if (frameImplementation.type == 1 && it is VideoRecoveryFragment) {
                            (it as? VideoRecoveryFragment)?.clearRecoveredItem(
                                frameImplementation,
                                selectFileInfo
                            )
                        } else if (frameImplementation.type == 2 && it is AudioRecoveryFragment) {
                            (it as? AudioRecoveryFragment)?.clearRecoveredItem(
                                frameImplementation,
                                selectFileInfo
                            )
                        }
                    }
                }
            }
            refreshSelectPanel()
        } else if (requestCode == 163) {
            if (resultCode == RESULT_OK) {
                showRecoverDialog()
            }
        } else {
            // Reached after the user picks a directory. The scan starts only if
            // findAndroidDataDocument now succeeds.
            if (requestCode == AndroidDataScanner.REQUEST_CODE_CHOOSE_DIR_DATA) {
                if (AndroidDataScanner.findAndroidDataDocument(this) != null
                ) {
                    startScanTask()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Sets the interrupt flag so any scan still running stops. It also removes both Rx
     * subscriptions and the EventBus registration so no events reach the dead instance, and resets
     * the static selection so the next instance starts empty.
     */
    override fun onDestroy() {
        adapter = null
        binding?.vpPager?.setAdapter(null)
        super.onDestroy()
        panelBinding = null
        selectFileInfo = SelectFileInfo()
        AndroidDataScanner.needInterrupt = true
        finishEventDisposable?.let {
            RxBus.getInstance().unsubscribe(it)
        }
        finishEventDisposable2?.let {
            RxBus.getInstance().unsubscribe(it)
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * The rate dialog is shown at once only while the activity is resumed. Otherwise
     * isNeedShowRate defers it to the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RateEventBean) {
        if (event.action == "UserCancel" && event.source == "DeepScan") {
            if(lifecycle.currentState == Lifecycle.State.RESUMED) {
                RateDialogHelper.showRateDialog(getActivity(), "DeepScan") {}
            }
            else {
                isNeedShowRate = true
            }
        }
    }

    private var isNeedShowRate = false

    /**
     * Refreshes the panel because the shared selection may have changed elsewhere, then shows a
     * deferred rate dialog at most once.
     */
    override fun onResume() {
        super.onResume()
        refreshSelectPanel()
        if(isNeedShowRate) {
            RateDialogHelper.showRateDialog(getActivity(), "DeepScan") {}
        }
        isNeedShowRate = false
    }

    /**
     * Returns early once the activity is destroyed or finishing, because panelBinding is used with
     * !!. A count of 0 hides the panel and logs FloatCancel only if it was visible. A nonzero
     * count shows it and logs FloatDisplay only on the change from GONE; for example, 3 files show
     * "3 " followed by the select string and the formatted total size.
     */
    override fun refreshSelectPanel() {
        if (isDestroyed) {
            return
        }
        if(isFinishing) {
            return
        }
        if (selectFileInfo.fileNumbers == 0) {
            if (panelBinding!!.sendPanel.visibility == View.VISIBLE && !isCancelAllSelected) {
                AppAnalytics.trackAction("FloatCancel","source","Unselect")
                isCancelAllSelected = false
            }
            panelBinding!!.sendPanel.visibility = View.GONE
        } else {
            if (panelBinding!!.sendPanel.visibility == View.GONE) {
                AppAnalytics.trackEvent("FloatDisplay")
            }
            panelBinding!!.sendPanel.visibility = View.VISIBLE
            panelBinding!!.sendFileInfo.text =
                String.format(
                    "%d ",
                    selectFileInfo.fileNumbers
                ) + getString(com.cydalin.common.R.string.transfer_select)
            panelBinding!!.sendFileSize.text =
                FileSizeFormatter.format2(selectFileInfo.totalSize)
        }
    }


    companion object {
        /**
         * Request code matched in onActivityResult to remove the file held in iPreviewBean from
         * its fragment.
         */
        const val REQ_CODE_TO_RECOVERY = 95
        /**
         * Static, so it outlives instances. It is concurrent so putScanStatus can be called off
         * the main thread. initViews resets all four entries to false for each new instance.
         */
        val mScanStatusMap: MutableMap<String, Boolean> = ConcurrentHashMap()
        /**
         * Static selection shared by the fragments and the send panel. initBinding,
         * onActivityResult and onDestroy each replace it with a new empty SelectFileInfo.
         */
        var selectFileInfo = SelectFileInfo()

        /**
         * Keys must be fragment simple class names, as in initViews, for finish() to see
         * completion.
         */
        fun putScanStatus(key: String, isFinish: Boolean) {
            mScanStatusMap[key] = isFinish
        }

        /**
         * Runs the static resets and releases first, then releaseTask on each fragment, then
         * empties fList. finish() calls it on an executor thread, not the main thread.
         */
        fun releaseFragments(mRecoveryActivity: RecoveryActivity) {
            RecoveryPhotoFragment.reset()
            VideoRecoveryFragment.releaseModel()
            AudioRecoveryFragment.releaseModel()
            FilesRecoveryFragment.releaseModel()
            for (baseRecoveryFragment in mRecoveryActivity.fList) {
                baseRecoveryFragment.releaseTask()
            }
            mRecoveryActivity.fList.clear()
        }

    }

}
