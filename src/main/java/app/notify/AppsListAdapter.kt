/*
 * Shows a checklist of apps between one header row and one footer row, and tracks which apps the
 * user has ticked. replaceData copies each item's checked state and click time into checkAppMap,
 * keyed by package name. Binding reads that map to draw each checkbox, and a tap flips the stored
 * CheckedInfo through toggleCheck, which passes the new state to the optional callback.
 * setDataList swaps the list and redraws every row, while replaceData alone does not redraw.
 */
package app.notify

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ObjectCallback
import apps.list.AppItem
import com.cydalin.common.util.ThrowableUtils
import com.cydalin.whatsdeleted.R
import com.cydalin.whatsdeleted.utils.AppIconLoader

class AppsListAdapter internal constructor(
    private val context: Context,
    dataList: List<AppItem>,
    private val callBackListener: ObjectCallback<Any>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nullable, but init always calls replaceData, so after construction it holds the list last
     * passed in.
     */
    private var dataList: List<AppItem>? = null
    /**
     * Exactly one header row and one footer row surround the app rows, so adapter positions are
     * shifted by mHeaderCount when indexing dataList.
     */
    private val mHeaderCount = 1
    private val mBottomCount = 1
    /**
     * When two items share a package, the later one in the list overwrites the earlier entry, and
     * items without appInfo get no entry at all.
     */
    val checkAppMap: MutableMap<String, CheckedInfo> = HashMap()

    init {
        // The constructor's dataList parameter is routed through replaceData so checkAppMap is
        // built before the first bind.
        replaceData(dataList)
    }

    /**
     * 用户点击勾选，修改状态
     */
    private fun onCheckClicked(holder: ModifyViewHolder, checkInfo: CheckedInfo, v: View) {
        toggleCheck(holder, checkInfo)
    }

    /**
     * 切换是否勾选
     */
    fun toggleCheck(holder: ModifyViewHolder, checkedInfo: CheckedInfo) {
        // Flips the CheckedInfo held in checkAppMap, not the AppItem, so the change lasts only
        // until replaceData rebuilds the map.
        checkedInfo.isChecked = !checkedInfo.isChecked
        holder.checkBox.isSelected = checkedInfo.isChecked
        // Keeps the same rule as the CheckedInfo constructor: a checked entry carries the time it
        // was ticked, and an unchecked one carries 0.
        if (checkedInfo.isChecked) {
            checkedInfo.clickTime = System.currentTimeMillis()
        } else {
            checkedInfo.clickTime = 0
        }
        if (callBackListener != null) {
            callBackListener.onValue(checkedInfo.isChecked)
        }
    }

    /**
     * Zero when the list is null or empty, so getItemCount still returns 2 for the header and
     * footer.
     */
    val dataCount: Int
        get() = if (dataList?.isNotEmpty() == true) dataList!!.size else 0

    /**
     * 替换数据
     */
    fun replaceData(dataList: List<AppItem>) {
        this.dataList = dataList
        // Clearing first drops entries for apps no longer listed, and any toggles the user made
        // are replaced by the values stored on the AppItems.
        checkAppMap.clear()
        for (appItem in dataList) {
            if (appItem.appInfo != null) {
                checkAppMap[appItem.appInfo!!.packageName] =
                    CheckedInfo(appItem.isChecked, appItem.clickTime)
            }
        }
    }

    override fun getItemCount(): Int {
        return mHeaderCount + dataCount + mBottomCount
    }

    override fun getItemViewType(position: Int): Int {
        val dataCount = dataCount
        // With 3 apps the count is 1 + 3 + 1 = 5: position 0 is the header, 1 to 3 are content,
        // and 4 is the footer.
        return if (position < this.mHeaderCount) {
            ITEM_TYPE_HEADER
        } else if (position >= this.mHeaderCount + dataCount) {
            ITEM_TYPE_BOTTOM
        } else {
            ITEM_TYPE_CONTENT
        }
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        try {
            if (viewHolder is ModifyViewHolder) {
                // Content position 1 maps to dataList index 0 because of the single header row.
                val index = position - mHeaderCount
                if (index >= dataList!!.size) {
                    return
                }
                val appItem = dataList!![index]
                // Rows are only filled in when isEligible is false.
                if (!appItem.isEligible) {
                    AppIconLoader.loadIcon48(context, appItem.drawable, viewHolder.iv) // 图标
                    viewHolder.tv.text = appItem.titleName // 名称
                    val appInfo = appItem.appInfo
                    if (appInfo != null) {
                        val checkedInfo = checkAppMap[appInfo.packageName]
                        if (checkedInfo != null) {
                            viewHolder.checkBox.isSelected = checkedInfo.isChecked // 是否被选中
                            // The listener captures this row's CheckedInfo, so a tap toggles that
                            // map entry directly.
                            viewHolder.checkBox.setOnClickListener { view ->
                                onCheckClicked(
                                    viewHolder,
                                    checkedInfo,
                                    view
                                )
                            }
                            // Returning here skips the reset below, which applies only to rows
                            // with no appInfo or no map entry.
                            return
                        }
                    }
                    // A recycled holder may still carry the previous row's selection and click
                    // listener, so both are cleared here.
                    viewHolder.checkBox.isSelected = false
                    viewHolder.checkBox.setOnClickListener(null)
                }
            }
        } catch (t: Throwable) {
            // Any Throwable raised while binding is handed to ThrowableUtils.throwIfDebug.
            ThrowableUtils.throwIfDebug(t)
        }
    }

    /**
     * 创建View
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == ITEM_TYPE_HEADER) {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_apps_header, parent, false)
            HeaderViewHolder(view)
        } else if (viewType == ITEM_TYPE_CONTENT) {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_apps_modify, parent, false)
            ModifyViewHolder(view)
        } else if (viewType == ITEM_TYPE_BOTTOM) {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_apps_footer, parent, false)
            FooterViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_apps_footer, parent, false)
            FooterViewHolder(view)
        }
    }

    fun setDataList(infoList: List<AppItem>) {
        replaceData(infoList)
        notifyDataSetChanged()
    }

    /**
     * 已检查的 CheckInfo
     */
    class CheckedInfo {
        var isChecked = false  // 是否已勾选
        var clickTime: Long = 0

        constructor(isChecked: Boolean, clickTime: Long) {
            this.isChecked = isChecked

            // An unchecked entry never keeps a click time, so a click time passed with isChecked
            // false is dropped.
            if (this.isChecked) {
                this.clickTime = clickTime
            } else {
                this.clickTime = 0
            }
        }
    }

    class ModifyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val tv: TextView = itemView.findViewById(R.id.tv)
        internal val iv: ImageView = itemView.findViewById(R.id.iv)
        internal val checkBox: ImageView = itemView.findViewById(R.id.check_box)
    }

    class FooterViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView)

    class HeaderViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {

        /**
         * getItemViewType returns these values, and onCreateViewHolder switches on them to pick a
         * layout.
         */
        const val ITEM_TYPE_HEADER = 0   // 头
        const val ITEM_TYPE_CONTENT = 1  // 内容
        const val ITEM_TYPE_BOTTOM = 2  // 尾
    }
}
