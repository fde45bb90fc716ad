/*
 * Drives a sectioned list of recycle-bin files grouped by date. Sections come from hashMap in key
 * order, and each DateGroup supplies a header and one row per file. The header shows a
 * today/yesterday/date label, a count taken from RecycleBinFragment.srcMap and a select-all box.
 * Selection lives in the static RecycleBinFragment.selectFileInfo, keyed by file path. Every
 * checkbox click updates it, redraws the section and then runs updateSelectAllStatus. Tapping a
 * row loads PreviewConfig with the whole map and the tapped position before opening a preview
 * screen; when hasLoadAll is set, one extra trailing section draws a footer.
 */
package com.obterio.app.ui.adapter

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.billing.AppConfig
import com.obterio.app.R
import com.obterio.app.recoverymodule.bean.SelectFileInfo
import com.obterio.app.recoverymodule.model.RecycleShowModel
import com.obterio.app.ui.fragment.RecycleBinFragment
import com.obterio.app.utils.ClipboardUtil
import com.cydalin.common.util.AppExecutors
import com.cydalin.common.util.DateFormatUtil
import com.cydalin.common.util.FileNameUtil
import com.cydalin.common.util.Logger
import com.cydalin.common.util.ResourceUtil
import com.cydalin.common.util.ToastUtils
import com.cydalin.common.util.analytics.AppAnalytics
import com.cydalin.pre2recoveryimpl.bean.ProgressBean
import com.cydalin.pre2recoveryimpl.preview.PreviewConfig
import com.cydalin.pre2recoveryimpl.ui.activity.PreviewAudioActivity
import com.cydalin.pre2recoveryimpl.ui.activity.PreviewPhotoActivity
import com.cydalin.pre2recoveryimpl.ui.activity.PreviewVideoActivity
import app.fileio.FileRecoverUtils
import app.util.filesize.FileSizeFormatter
import app.info.AppInfo
import org.json.JSONObject
import app.scan.DateGroup
import app.scan.ScanFileValue
import sectioned.SectionedAdapter
import com.bumptech.glide.Glide
import java.util.Calendar
import java.util.Date

/**
 * hasLoadAll adds a footer section after the last group; updateSelectAllStatus, when given, runs
 * after every selection change from a header or row checkbox.
 */
class RecycleBinAdapter(
    private val activity: Activity?,
    private var hashMap: LinkedHashMap<String, DateGroup>,
    private var hasLoadAll: Boolean,
    private val updateSelectAllStatus: Runnable?,
) :
    SectionedAdapter() {
    /**
     * Formatted once, when the adapter is built, with the same formatter that header dates are
     * compared against; they are not recomputed on rebind.
     */
    private var today: String
    private var yesterday: String

    inner class HeaderViewHolder(itemView: View, type: Int) : SectionedAdapter.HeaderViewHolder(itemView) {

        var text: TextView? = null
        var status: TextView? = null
        var ivCheck: ImageView? = null

        init {
            // For view type 10000 no views are looked up and all three fields stay null.
            if (type != 10000) {
                text = itemView.findViewById<View>(R.id.head_item) as TextView
                status = itemView.findViewById<View>(R.id.tv_check_status) as TextView
                ivCheck = itemView.findViewById<View>(R.id.checkbox) as ImageView
            }
        }
    }

    init {
        this.today = ""
        this.yesterday = ""
        val nowTime = Date()
        val calendar = Calendar.getInstance()
        calendar.time = nowTime
        // Subtracting a day through Calendar rolls months and years over, so on the 1st of March
        // this gives the last day of February.
        calendar.add(Calendar.DATE, -1)
        val formatter = DateFormatUtil.getsYyyyMmDdFormat()
        this.today = formatter.format(nowTime)
        this.yesterday = formatter.format(calendar.time)
    }

    /**
     * Used for view type 2; it has no fields and is never bound.
     */
    inner class FooterViewHolder(view: View) : SectionedAdapter.HeaderViewHolder(view)

    inner class ItemViewHolder(itemView: View, var type: Int) : SectionedAdapter.ItemViewHolder(itemView) {

        var name: TextView? = null
        var size: TextView? = null
        var icon: ImageView? = null
        var checkImg: ImageView? = null

        /**
         * Only type 0 looks up the row views; for any other type the fields stay null.
         */
        init {
            if (type == 0) {
                name = itemView.findViewById<View>(R.id.tv_name) as TextView
                size = itemView.findViewById<View>(R.id.tv_size) as TextView
                icon = itemView.findViewById<View>(R.id.icon) as ImageView
                checkImg = itemView.findViewById<View>(R.id.checkimage) as ImageView
            }
        }
    }

    /**
     * The extension wins over the file type: "docx" gives the Word icon even for an "other" type.
     * An empty or unlisted extension falls back to the type icon, so a Video-typed file with
     * extension "" gets the video icon. Matching is case-sensitive, so "JPG" also falls back.
     */
    private fun getFileIconRes(type: Int, ext: String): Int {
        if (TextUtils.isEmpty(ext))
            return getTypeIconRes(type)

        return when (ext) {
            "jpg", "jpeg", "png" -> R.drawable.icon40_photos_normal
            "doc", "docx", "wps" -> R.drawable.icon40_word
            "ppt", "pptx" -> R.drawable.icon40_ppt
            "xls", "xlsx" -> R.drawable.icon40_excel
            "pdf" -> R.drawable.icon40_pdf
            "txt" -> R.drawable.icon40_txt
            "apk" -> R.drawable.icon40_apk
            "mp4", "mkv", "mov" -> R.drawable.video
            "mp3", "wav", "ogg" -> R.drawable.icon40_audio
            "rar", "zip" -> R.drawable.zip
            "vcf" -> R.drawable.contact
            else -> getTypeIconRes(type)
        }
    }

    private fun getTypeIconRes(type: Int): Int {
        return when (type) {
            RecycleShowModel.Photo.value -> R.drawable.icon40_photos_normal
            RecycleShowModel.Video.value -> R.drawable.video
            RecycleShowModel.Audio.value -> R.drawable.icon40_audio
            RecycleShowModel.APK.value -> R.drawable.icon40_apk
            else -> R.drawable.icon40_other
        }
    }

    /**
     * Reads the archive's package info straight from the file and points both source dirs at that
     * path, so loadIcon can read resources from an APK that is not installed. Returns null when
     * there is no activity, the archive cannot be parsed, or anything throws.
     */
    private fun loadApkIcon(sourceDir: String): Drawable? {
        try {
            return activity?.packageManager?.run pm@{
                getPackageArchiveInfo(sourceDir, PackageManager.GET_ACTIVITIES)?.run {
                    applicationInfo?.apply {
                        this.sourceDir = sourceDir
                        this.publicSourceDir = sourceDir
                    }

                    applicationInfo?.loadIcon(this@pm)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * A null group counts as not fully selected.
     */
    private fun isHeaderAllSelected(header: DateGroup?): Boolean {
        header ?: return false

        return RecycleBinFragment.selectFileInfo.isHeaderSelectedAll(header)
    }

    /**
     * Only when the icon resolves to the APK icon and the archive's own icon loads is it set
     * directly, with Glide skipped. Otherwise Glide loads the file path, with the resolved icon as
     * placeholder. If resolving throws, model keeps its last value, R.drawable.other when the
     * extension call failed.
     */
    private fun bindFileIcon(holder: ItemViewHolder, fileValue: ScanFileValue) {
        var model = R.drawable.other
        try {
            val ext = fileValue.iPreviewGetFileExt().replace(".", "")
            model = getFileIconRes(fileValue.type, ext)
            if (model == R.drawable.icon40_apk) {
                val drawable = loadApkIcon(fileValue.path)
                if (drawable != null) {
                    holder.icon?.let {
                        it.setImageDrawable(drawable)
                        it.background = null
                    }
                    return
                }
            }
        } catch (e: Exception) {
            if (!AppInfo.isReleaseBuild()) {
                Logger.log("Catch Exception " + e.message)
            }
        }
        holder.icon?.let { imageView ->
            imageView.setImageDrawable(null)
            activity?.let {
                Glide.with(it.applicationContext).load(fileValue.path).placeholder(model).into(imageView)
            }
        }
    }

    /**
     * PreviewConfig is shared global state and is cleared and refilled on every tap. File type
     * codes are 0 photo, 1 video and 2 audio; the key set and map let the preview page through the
     * same groups. It must run before the preview screen is started.
     */
    private fun setPreviewConfig(type: Int, section: Int, position: Int) {
        PreviewConfig.clearConfig()
        PreviewConfig.setHistory(false)
            .setSection(section)
            .setPosition(position)
            .setFileType(type)
            .setKeyList(hashMap.keys)
            .setFileMap(hashMap)

        AppConfig.setPurchaseSource("RecycleBinView")
    }

    /**
     * Returns a click handler that captures the section and position from the bind that created
     * it.
     */
    private fun previewEvent(values: ScanFileValue, section: Int, position: Int): (View) -> Unit {
        return {
            try {
                when (values.type) {
                    RecycleShowModel.Photo.value -> {
                        setPreviewConfig(
                            0,
                            section,
                            position
                        )
                        with(Intent(activity, PreviewPhotoActivity::class.java)) {
                            putExtra(
                                "preview_source",
                                "RecycleBin"
                            )
                            activity?.startActivity(this)
                        }
                        trackPreview("Photo")
                    }
                    RecycleShowModel.Video.value -> {
                        setPreviewConfig(
                            1,
                            section,
                            position
                        )
                        activity?.let {
                            PreviewVideoActivity.start(it, "RecycleBin")
                        }
                        trackPreview("Video")
                    }
                    RecycleShowModel.Audio.value -> {
                        setPreviewConfig(
                            2,
                            section,
                            position
                        )
                        activity?.let {
                            PreviewAudioActivity.start(it, "RecycleBin")
                        }
                        trackPreview("Audio")
                    }
                    else -> {
                        // Any type other than photo, video or audio only shows this message and
                        // touches neither PreviewConfig nor the analytics.
                        ToastUtils.showMessage(R.string.video_playing_error)
                    }
                }

            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Analytics failures, including JSON errors, are caught and only printed.
     */
    private fun trackPreview(docuType: String) {
        try {
            with(JSONObject()) {
                put("docu_type", docuType)
                put("source", "RecycleBinView")

                AppAnalytics.trackEventObject("Preview", this)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies the caller's map, so later adds or removals there do not change the sections; the
     * DateGroup objects themselves stay shared.
     */
    fun setData(map: LinkedHashMap<String, DateGroup>, hasLoadAll: Boolean) {
        hashMap = LinkedHashMap(map)
        this.hasLoadAll = hasLoadAll
        notifyDataSetChanged()
    }

    /**
     * Edits RecycleBinFragment.srcMap, not this adapter's hashMap. Keys are copied first so groups
     * can be removed from the map while looping.
     */
    fun removeSelectedFiles(selectFileInfo: SelectFileInfo) {
        val keys = ArrayList(RecycleBinFragment.srcMap.keys)
        keys.indices.forEach {
            val key = keys[it]
            val group = RecycleBinFragment.srcMap[key]

            group?.apply {
                var i = 0
                while (i < subValueList.size) {
                    if (selectFileInfo.containsKey(subValueList[i].path)) {
                        subValueList.removeAt(i)
                        // Kept in step with the list because the header count is read from
                        // subValueSize.
                        subValueSize--
                        i--
                    }
                    i++
                }
                // A group with no files left is dropped from srcMap entirely.
                if (subValueList.size == 0) {
                    RecycleBinFragment.srcMap.remove(key)
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Toggles by membership in selectFileInfo, not by values.isSelected, then recomputes whether
     * every file in the group is selected. The section is redrawn so the header's select-all box
     * follows the new state.
     */
    private fun selectEvent(
        values: ScanFileValue,
        holder: ItemViewHolder,
        header: DateGroup,
        section: Int
    ): (View) -> Unit {
        return {
            try {
                val containsKey = RecycleBinFragment.selectFileInfo.containsKey(values.path)
                values.isSelected = !containsKey
                if (!containsKey) {
                    holder.checkImg!!.setBackgroundResource(R.drawable.chkall_on24)
                    RecycleBinFragment.selectFileInfo.addSelected(values)
                } else {
                    holder.checkImg!!.setBackgroundResource(R.drawable.chkall_off24)
                    RecycleBinFragment.selectFileInfo.removeSelected(values)
                }

                var allSelected = true
                // Holds srcMap's monitor while walking the group's files.
                synchronized(RecycleBinFragment.srcMap) {
                    for (file in header.subValueList) {
                        if (!(RecycleBinFragment.selectFileInfo.containsKey(file.path))) {
                            allSelected = false
                            break
                        }
                    }
                }
                if (header.isSelectedAll != allSelected) {
                    header.isSelectedAll = allSelected
                }
                notifySectionChanged(section)
                updateSelectAllStatus?.run()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The last row of a section gets the rounded-bottom background that closes the header's
     * rounded top. Every other row is reset to white, because recycled views may still carry the
     * rounded one.
     */
    private fun updateItemBackground(
        position: Int,
        header: DateGroup,
        section: Int,
        holder: SectionedAdapter.ItemViewHolder
    ) {
        if (position == header.subValueList.size - 1) {
            Log.i(
                "StickyHeaderGridAdapter",
                "onBindItemViewHolder: " + header.date + section + " pos:" + position + " videoSize: " + header.subValueList.size
            )
            holder.itemView.setBackgroundResource(R.drawable.background_corner_down)
        } else {
            holder.itemView.setBackgroundColor(Color.WHITE)
        }
    }

    /**
     * Three groups with hasLoadAll give 4 sections, index 3 being the footer; an empty map gives 0
     * sections and no footer.
     */
    override fun getSectionCount(): Int {
        return if (hashMap.size > 0 && hasLoadAll) hashMap.size + 1 else hashMap.size
    }

    /**
     * Type 2 makes onCreateHeaderViewHolder inflate the footer layout.
     */
    override fun getSectionViewType(pos: Int): Int {
        return if (hasLoadAll && pos == hashMap.size) 2 else 1
    }

    override fun getSectionItemCount(section: Int): Int {
        // The footer section has no rows. Other sections find their group by converting the key
        // set to an array on every call.
        if (hasLoadAll && section >= hashMap.size) return 0

        val group = hashMap[hashMap.keys.toTypedArray()[section]]
        return group!!.subValueList.size
    }

    override fun onBindHeaderViewHolder(viewHolder: SectionedAdapter.HeaderViewHolder, section: Int) {
        // Skips footer holders and the footer section index, which has no group.
        if (viewHolder !is HeaderViewHolder || section >= hashMap.size) return

        val header = hashMap[hashMap.keys.toTypedArray()[section]]
        header!!

        //当全选按钮按下时
        viewHolder.ivCheck!!.setOnClickListener {
            // Flips the group flag first. The half-checked icon appears only when the flag is now
            // off and isSelectedPart is set. The whole group is then added to or removed from
            // selectFileInfo, and the section is redrawn so every row's box follows.
            header.isSelectedAll = !header.isSelectedAll
            if (header.isSelectedAll) {
                viewHolder.status!!.setText(R.string.deselect)
                viewHolder.ivCheck!!.setBackgroundResource(R.drawable.chkall_on24)
            } else if (header.isSelectedPart) {
                viewHolder.status!!.setText(R.string.deselect)
                viewHolder.ivCheck!!.setBackgroundResource(R.drawable.chkhalf_on24)
            } else {
                viewHolder.status!!.setText(R.string.select)
                viewHolder.ivCheck!!.setBackgroundResource(R.drawable.chkall_off24)
            }

            if (header.isSelectedAll) {
                RecycleBinFragment.selectFileInfo.addSelected(header)
            } else {
                RecycleBinFragment.selectFileInfo.removeSelected(header)
            }

            notifySectionChanged(section)
            updateSelectAllStatus?.run()
        }

        // The drawn state comes from selectFileInfo, not from header.isSelectedAll.
        if (isHeaderAllSelected(header)) {
            viewHolder.ivCheck!!.setBackgroundResource(R.drawable.chkall_on24)
            viewHolder.status!!.setText(R.string.deselect)
        } else {
            if (header.isSelectedPart) {
                viewHolder.status!!.setText(R.string.deselect)
                viewHolder.ivCheck!!.setBackgroundResource(R.drawable.chkhalf_on24)
            } else {
                viewHolder.status!!.setText(R.string.select)
                viewHolder.ivCheck!!.setBackgroundResource(R.drawable.chkall_off24)
            }
        }

        val date = header.date
        try {
            // The count comes from srcMap's subValueSize, not from this adapter's list; total is
            // null when the date has no entry there.
            val dateList = RecycleBinFragment.srcMap[date]
            val total: String? = dateList?.let { String.format(" (%d)", it.subValueSize) }
            // A group dated today with 5 files shows the today string followed by " (5)"; other
            // dates show the date string itself.
            val dateShow: String? = when {
                today == date ->
                    ResourceUtil.getString(R.string.today) + total
                yesterday == date ->
                    ResourceUtil.getString(R.string.yesterday) + total
                else -> date + total
            }
            viewHolder.text!!.text = dateShow
        } catch (e: Exception) {
            e.printStackTrace()
        }
        viewHolder.itemView.setBackgroundResource(R.drawable.background_corner_up)
    }

    override fun onBindItemViewHolder(holder: SectionedAdapter.ItemViewHolder, section: Int, position: Int) {
        if (holder !is ItemViewHolder) return

        // Listeners are attached again on every bind, so they capture the current section,
        // position and group.
        var header = hashMap[hashMap.keys.toTypedArray()[section]]
        header!!

        val fileValue: ScanFileValue = header.subValueList[position]!!

        bindFileIcon(holder, fileValue)

        holder.itemView.setOnClickListener(previewEvent(fileValue, section, position))

        holder.checkImg!!.setOnClickListener(selectEvent(fileValue, holder, header, section))

        // Row check state is decided by path membership in selectFileInfo.
        if (RecycleBinFragment.selectFileInfo.containsKey(fileValue.path)) {
            holder.checkImg!!.setBackgroundResource(R.drawable.chkall_on24)
        } else {
            holder.checkImg!!.setBackgroundResource(R.drawable.chkall_off24)
        }
        val fileName = FileNameUtil.getFileName(fileValue.path)

        // When the file name has no extension, the preview extension is appended exactly as
        // iPreviewGetFileExt returns it.
        if (TextUtils.isEmpty(FileNameUtil.getExtension(fileName))) {
            val displayName = fileName + (fileValue.iPreviewGetFileExt())
            holder.name!!.text = displayName
        } else {
            holder.name!!.text = fileName
        }

        holder.size!!.text =
            FileSizeFormatter.format2(fileValue.size)

        updateItemBackground(position, header, section, holder)
    }

    /**
     * View type 2 gets the footer layout; any other type builds a header and passes the type on.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup, viewType: Int): SectionedAdapter.HeaderViewHolder {
        return if (viewType == 2) {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.photo_footer, parent, false)
            FooterViewHolder(view)
        } else {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.recycle_bin_item_header, parent, false)
            HeaderViewHolder(view, viewType)
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): SectionedAdapter.ItemViewHolder {
        val view: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.recycle_bin_item, parent, false)
        // The view type is handed to the holder, which looks up its views only for type 0.
        return ItemViewHolder(view, viewType)
    }

    /**
     * On success it closes the hosting activity. On failure it copies the file path to the
     * clipboard on the calling thread, then posts the error toast to the UI thread.
     */
    class RecoveryCallback(val adapter: RecycleBinAdapter, val fileValue: ScanFileValue) :
        FileRecoverUtils.RecoverCallback {
        override fun onSuccess(recoveryPath: String) {
            adapter.activity?.finish()
        }

        override fun onFailure() {
            adapter.activity?.let {
                ClipboardUtil.copyText(it, fileValue.path)
                it.runOnUiThread {
                    logRecoveryError(fileValue)
                }
            }
        }

        companion object {
            /**
             * Shows an error toast containing the path; nothing is written to a log.
             */
            private fun logRecoveryError(fileValue: ScanFileValue) {
                ToastUtils.showError("Error ${fileValue.path}")
            }
        }
    }
}
