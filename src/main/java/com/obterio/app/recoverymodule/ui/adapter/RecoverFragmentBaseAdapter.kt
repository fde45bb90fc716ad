/*
 * Base adapter for a sectioned list of recovered files. Each date group in a private copy of the
 * scan map becomes one section, and the list ends with one extra trailing section. The constructor
 * copies the map on a background coroutine, then fills the section key list on Main and redraws.
 * updateMap swaps in new data later. Row and header binding read the group for a section index
 * through mKeyList, and the check states come from RecoveryActivity.selectFileInfo. Selection
 * toggles write that shared store on IO, then update icons, the fragment's select-all state and
 * the select panel on Main.
 */
package com.obterio.app.recoverymodule.ui.adapter

import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import app.scan.DateGroup
import app.scan.ScanFileValue
import app.util.filesize.FileSizeFormatter
import com.prirara.common.files.FileUtils
import com.obterio.app.recoverymodule.model.RecoveryBaseModel
import com.obterio.app.recoverymodule.ui.activity.RecoveryActivity
import com.obterio.app.recoverymodule.ui.fragment.BaseRecoveryFragment
import com.obterio.app.recoverymodule.util.SubValueMapUtil
import com.cydalin.common.R
import com.cydalin.common.util.ChannelUtils
import com.cydalin.common.util.DateFormatUtil
import com.cydalin.common.util.FileNameUtil
import com.cydalin.common.util.Logger
import com.cydalin.common.util.ResourceUtil
import com.cydalin.common.util.ThrowableUtils
import com.cydalin.telberel.R.drawable
import java.util.Calendar
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sectioned.SectionedAdapter

/**
 * Subclasses supply the item click action and the thumbnail placeholder, and may change the
 * unchecked icon and whether name and size are shown.
 */
abstract class RecoverFragmentBaseAdapter(
        protected val baseRecoveryFragment: BaseRecoveryFragment,
        map: Map<String, DateGroup>, private val mBaseRecoveryModel: RecoveryBaseModel) : SectionedAdapter() {
    
    /**
     * A concurrent map because the init coroutine fills it on IO while Main-thread binding reads
     * it. updateMap also hands this same instance to the model as its showMap.
     */
    @JvmField
    protected val hashMap: MutableMap<String, DateGroup> = ConcurrentHashMap()
    /**
     * Section order: section i shows the group stored under mKeyList[i]. It is always filled from
     * the model's showKeyList, never from hashMap's own key order.
     */
    private val mKeyList = ArrayList<String>()
    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null
    /**
     * Every launch in this class names its own dispatcher (IO or Main), so the fragment's
     * single-thread context does not decide where these blocks run.
     */
    var scope = CoroutineScope(baseRecoveryFragment.singleThreadContext)
    /**
     * Both strings are fixed once in init, so an adapter that stays alive past midnight keeps
     * labelling the old dates as today and yesterday.
     */
    private val yesterday: String
    private val today: String
    var TAG: String = javaClass.simpleName

    
    override fun getSectionViewType(section: Int): Int {
        // The index one past the last group is the trailing section. For example, with 3 groups,
        // sections 0 to 2 get type 1 and section 3 gets type 2.
        return if (section == hashMap.size) 2 else 1
    }

    override fun getSectionCount(): Int {
        // The extra section is counted only when there is data, so an empty map yields no sections
        // at all, not even the trailing one.
        return if (hashMap.isNotEmpty()) hashMap.size + 1 else 0
    }

    override fun getSectionItemCount(section: Int): Int {
        return try {
            // hashMap is filled on a background coroutine and mKeyList after it on Main, so
            // both sizes are checked. The trailing section index also lands here and reports no
            // children.
            if (section >= hashMap.size || section >= mKeyList.size) {
                return 0
            }
            // A key with no group in the map, for example after the map has been replaced, shows
            // as an empty section.
            val dateGroup = hashMap[mKeyList[section]] ?: return 0
            val subValueList = dateGroup.subValueList
            subValueList.size
        } catch (e: Exception) {
            ThrowableUtils.handleThrowable(e, false)
            0
        }
    }

    fun bindItemView(firstIndex: Int, position: Int, itemView: View, imageView: ImageView,
                     clickView: ImageView, ivTypeTag: ImageView?, tvName: TextView?,
                     tvSize: TextView?) {
        // Any exception from the lookups or from binding is caught here and handed to
        // ThrowableUtils, so one bad row leaves its views as they were instead of failing the
        // whole bind.
        try {
            if (mKeyList.size < firstIndex) {
                return
            }
            val dateGroup = hashMap[mKeyList[firstIndex]] ?: return
            if (dateGroup.subValueList.size < position) {
                return
            }
            val scanFileValue = dateGroup.subValueList[position]
            setupItemView(firstIndex, position, itemView, imageView, clickView, ivTypeTag, tvName, tvSize, dateGroup, scanFileValue)
        } catch (e: Exception) {
            ThrowableUtils.handleThrowable(e, false)
        }
    }
    
    fun setupItemView(section: Int, position: Int, itemView: View?, imgPic: ImageView?, pvSelected: ImageView?, ivTypeTag: ImageView?, tvName: TextView?, tvSize: TextView?, dateGroup: DateGroup, scanFileValue: ScanFileValue) {
        // The click listeners capture this bind's section, position and file. The view's tag is
        // set to the file path before the async check starts. The Main block then skips the icon
        // if a recycled view has been rebound to another path in the meantime.
        loadThumbnail(imgPic, scanFileValue)
        itemView?.setOnClickListener { v: View? -> handleItemClick(section, position, scanFileValue) }
        pvSelected?.setOnClickListener { v: View? -> selectItem(section, ivTypeTag, dateGroup, scanFileValue) }
        ivTypeTag?.tag = scanFileValue.path
        scope.launch(Dispatchers.IO) {
            val contains = RecoveryActivity.selectFileInfo.containsKey(scanFileValue.path)
            withContext(Dispatchers.Main){
                if (ivTypeTag?.tag != scanFileValue.path) {
                    return@withContext
                }
                if (contains) {
                    ivTypeTag?.setBackgroundResource(drawable.chkon24)
                } else {
                    ivTypeTag?.setBackgroundResource(uncheckedIconRes)
                }
            }
        }
        if (isDetailShown) {
            if (tvName != null) {
                val fileName = FileUtils.getFileName(scanFileValue.iPreviewGetFilePath())
                // Model type 1 shows the preview file's name as is. Other types take the scan
                // path's base name plus the preview's extension, falling back to
                // iPreviewGetFileExt when there is none. For example, if the preview name gives
                // "jpg" and the path's name without extension is "photo", the label reads
                // "photo.jpg".
                if (mBaseRecoveryModel.modelType == 1) {
                    tvName.text = fileName
                } else {
                    val extension = FileNameUtil.getExtension(fileName)
                    val suffix = if (TextUtils.isEmpty(extension)) scanFileValue.iPreviewGetFileExt()!! else ".$extension"
                    tvName.text =FileNameUtil.getFileNameWithoutExtension(scanFileValue.path) + suffix
                }
            }
            tvSize?.text = FileSizeFormatter.format2(scanFileValue.size)
        }
    }

    /**
     * get the adapter that having data or not
     */
    fun hasData(): Boolean {
        return hashMap.isNotEmpty()
    }

    @get:DrawableRes
    open val uncheckedIconRes: Int
        get() = drawable.chkoff24

    /**
     * When false, tvName and tvSize are left unbound, so recycled rows keep their earlier text.
     */
    open val isDetailShown:Boolean
        get() = true

    /**
     * item's click
     * @param scanFileValue :Current File
     */
    fun handleItemClick(section: Int, position: Int, scanFileValue: ScanFileValue) {
        // A click that ChannelUtils reports as too fast is dropped. The key list comes from the
        // fragment's model and becomes empty when that model is null.
        if (ChannelUtils.isFastClick()) {
            return
        }
        val scanFileValues = baseRecoveryFragment.mBaseRecoveryModel?.showKeyList ?: emptyList()
        onItemSelected(section, position, scanFileValue, scanFileValues, hashMap)
    }

    /**
     * item's click callback
     *
     * @param section :Current Item Section
     * @param position :Current Item Position in the section
     * @param scanFileValue :Current File
     * @param dateGroups :Keys of the shown groups
     * @param map :Current Map
     */
    abstract fun onItemSelected(section: Int, position: Int, scanFileValue: ScanFileValue, dateGroups: List<String>, map: Map<String, DateGroup>)

    /**
     * loading thumbnail
     * @param imgPic :target view
     * @param scanFileValue :Current File
     */
    open fun loadThumbnail(imgPic: ImageView?, scanFileValue: ScanFileValue?) {
        if (imgPic == null){
            return
        }
        if (scanFileValue == null){
            return
        }
        // The load happens only while the fragment is attached, visible and resumed. Otherwise the
        // ImageView is left as it is. A non-empty uriStr takes priority over the path, and the
        // image is decoded at 100x100 with a 0.1 thumbnail shown first.
        if (baseRecoveryFragment.context != null && baseRecoveryFragment.isVisible
                && baseRecoveryFragment.lifecycle.currentState == Lifecycle.State.RESUMED) {
            if (!TextUtils.isEmpty(scanFileValue.uriStr)) {
                baseRecoveryFragment.glideRequestManager!!.load(scanFileValue.uriStr)
                        .thumbnail(0.1f)
                        .placeholder(placeholderResId)
                        .override(100, 100)
                        .into(imgPic)
            } else {
                baseRecoveryFragment.glideRequestManager!!.load(scanFileValue.path)
                        .thumbnail(0.1f)
                        .placeholder(placeholderResId)
                        .override(100, 100)
                        .into(imgPic)
            }
        }
    }

    @get:DrawableRes
    abstract val placeholderResId:Int

    /**
     * refresh the adapter, only when the fragment is visible
     */
    fun refresh() {
        if (!baseRecoveryFragment.isVisible) {
            return
        }
        Logger.log(TAG, "rc")
        notifyDataChanged()
    }

    /**
     * Headers are bound only for existing, non-empty groups. A group whose subValueSize is 0 keeps
     * whatever the recycled header showed before.
     */
    fun bindHeaderEvent(firstIndex: Int, ivCheck: ImageView, status: TextView, text: TextView) {
        try {
            if (firstIndex >= mKeyList.size) {
                return
            }
            val dateGroup = hashMap[mKeyList[firstIndex]] ?: return
            val subLength = dateGroup.subValueSize
            if (subLength == 0) {
                return
            }
            ivCheck.setOnClickListener { v: View? -> selectHeader(firstIndex, dateGroup) }
            val date = dateGroup.date

            // Dates are compared as the strings DateFormatUtil produced in init. For example, a
            // group dated today with 5 files reads as the today string followed by " (5)". Other
            // dates show the group's raw date string.
            val headerText = if (today == date) {
                getStringById(R.string.today) + " (%d)".format(subLength)
            } else if (yesterday == date) {
                getStringById(R.string.yesterday) + " (%d)".format(subLength)
            } else {
                date + " (%d)".format(subLength)
            }
            text.text = headerText

            scope.launch(Dispatchers.IO) {
                // The all-selected test runs on IO. On Main, all selected gives the full icon with
                // the deselect label, partly selected gives the half icon with deselect, and
                // anything else gives the empty icon with the select label.
                val isHeader = isHeaderAllSelected(dateGroup)
                withContext(Dispatchers.Main){
                    if (isHeader) {
                        ivCheck.setImageResource(drawable.chkall_on24)
                        status.setText(R.string.deselect)
                    } else if (dateGroup.isSelectedPart) {
                        status.setText(R.string.deselect)
                        ivCheck.setImageResource(drawable.chkhalf_on24)
                    } else {
                        status.setText(R.string.select)
                        ivCheck.setImageResource(drawable.chkall_off24)
                    }
                }
            }
        } catch (e: Exception) {
            ThrowableUtils.throwIfDebug(e)
        }
    }

    /**
     * selected date group
     *
     * @param group :Current Group
     */
    fun selectHeader(section: Int, group: DateGroup) {
        group.isSelectedAll = !group.isSelectedAll
        val isHeaderSelectedAll = group.isSelectedAll
        scope.launch(Dispatchers.IO) {
            if (isHeaderSelectedAll) {
                RecoveryActivity.selectFileInfo.addSelected(group)
            } else {
                RecoveryActivity.selectFileInfo.removeSelected(group)
            }
            val refreshSelectedAll = recoveryModel?.refreshSelectedAll()
            withContext(Dispatchers.Main){
                baseRecoveryFragment.setSelectAllState(refreshSelectedAll!!)
                baseRecoveryFragment.mListener?.refreshSelectPanel()
                notifySectionChanged(section)
            }
        }
    }

    /**
     * Selects or clears every file the list shows (the model's show map), then redraws the list
     * and the select panel on Main.
     */
    fun selectedAll(select: Boolean) {
        // The model updates its selection synchronously before the redraw is posted to Main.
        recoveryModel.selectAllInShowMap(select)
        scope.launch(Dispatchers.Main) {
            notifyDataChanged()
            baseRecoveryFragment.mListener?.refreshSelectPanel()
        }
    }

    /**
     * Recomputes the groups' all-selected flags from the files and redraws the headers and checks.
     */
    fun refreshSelectedAll() {
        recoveryModel.refreshSelectedAll()
        notifyDataChanged()
    }

    fun isFiltering(): Boolean {
        return recoveryModel.isFiltering
    }

    fun getKeyList(): MutableList<String> {
        return mKeyList
    }

    /**
     * A null or empty group, or any exception from the shared store, counts as not all selected,
     * so the header then shows the unselected icon.
     */
    fun isHeaderAllSelected(group: DateGroup?): Boolean {
        return try {
            if (group == null || group.subValueList == null || group.subValueList.size == 0) {
                false
            } else RecoveryActivity.selectFileInfo.isHeaderSelectedAll(group)
        } catch (e: Exception) {
            false
        }
    }

    val recoveryModel: RecoveryBaseModel
        get() = mBaseRecoveryModel

    fun updateMap(map: Map<String, DateGroup>) {
        try {
            // When the model's show map is already this adapter's map, only the model's show key
            // list is cleared and read again. A different map is copied in and becomes the model's
            // showMap, so adapter and model share one instance. Nothing is redrawn here, and
            // mKeyList changes on the caller's thread.
            if (hashMap === map) {
                mKeyList.clear()
                mBaseRecoveryModel.clearShowKeyList()
                mKeyList.addAll(recoveryModel.showKeyList)
            } else {
                hashMap.clear()
                hashMap.putAll(SubValueMapUtil.copyWithSubValues(map))
                mBaseRecoveryModel.showMap = hashMap
                mKeyList.clear()
                mKeyList.addAll(recoveryModel.showKeyList)
            }
        } catch (e: Exception) {
            ThrowableUtils.throwIfDebug(e)
        }
    }

    /**
     * select item
     * @param section :Current Section
     * @param ivTypeTag :Current select  button
     * @param dateGroup :Current Group
     * @param scanFileValue :Current File
     */
    fun selectItem(section: Int, ivTypeTag: ImageView?, dateGroup: DateGroup?, scanFileValue: ScanFileValue) {
        // The whole toggle runs on IO. The old state is read from the shared store by path, the
        // file's isSelected flag and its store entry are flipped, and then the group's
        // all-selected flag is recomputed.
        if (ChannelUtils.isFastClick()) {
            return
        }
        scope.launch(Dispatchers.IO) {
            var isAll = true

            val selectFileInfo = RecoveryActivity.selectFileInfo
            val oldSelectedState = selectFileInfo.containsKey(scanFileValue.path)

            val isChecked = !oldSelectedState
            scanFileValue.isSelected = isChecked
            if (!oldSelectedState) {
                selectFileInfo.addSelected(scanFileValue)
            } else {
                selectFileInfo.removeSelected(scanFileValue)
            }

            dateGroup?.run {
                // For example, in a group of 3 files where 2 are already selected, checking the
                // third makes isAll true, and the Main block then sets the group's isSelectedAll.
                isAll = subValueList.all { scanFileValue -> selectFileInfo.containsKey(scanFileValue.path) }
            }
            val refreshSelectedAll = recoveryModel?.refreshSelectedAll()

            withContext(Dispatchers.Main){
                baseRecoveryFragment.setSelectAllState(refreshSelectedAll!!)
                baseRecoveryFragment.mListener?.refreshSelectPanel()
                // The icon follows the new state directly, without the path-tag check that
                // setupItemView does, so it is applied to whatever row this view now holds.
                if (isChecked) {
                    ivTypeTag?.setBackgroundResource(drawable.chkon24)
                } else {
                    ivTypeTag?.setBackgroundResource(uncheckedIconRes)
                }
                dateGroup?.run {
                    if (isSelectedAll != isAll) {
                        isSelectedAll = isAll
                    }
                }
                notifySectionChanged(section)
            }
        }
    }

    fun getStringById(@StringRes resId: Int): String {
        return ResourceUtil.getString(resId)
    }

    /**
     * Today and yesterday are formatted from the same moment, with yesterday found by moving a
     * Calendar back one day. The map copy and key snapshot run on IO. mKeyList is changed only on
     * Main, and if the copy throws, the key list stays empty but the list is still redrawn.
     */
    init {
        val currentDate = Date()
        val calendar = Calendar.getInstance()
        calendar.time = currentDate
        calendar.add(Calendar.DATE, -1)
        today = DateFormatUtil.formatYyyyMmDd(currentDate)
        yesterday = DateFormatUtil.formatYyyyMmDd(calendar.time)
        //新建子线程更新数据
        scope.launch(Dispatchers.IO){
            var keys: List<String>? = null
            try{
                hashMap.clear()
                val copyWithSubValues = SubValueMapUtil.copyWithSubValues(map)
                hashMap.putAll(copyWithSubValues)
                // The keys are copied into a new list before the switch to Main, so later changes
                // to the model's list cannot reach mKeyList through this block.
                keys = ArrayList(recoveryModel.showKeyList)
            } catch (e: Exception) {
                ThrowableUtils.throwIfDebug(e)
            }
            withContext(Dispatchers.Main){
                mKeyList.clear()
                keys?.let { mKeyList.addAll(it) }
                notifyDataChanged()
            }
        }
    }
}
