/*
 * Flattens a list of notification records into RecyclerView rows, inserting a date divider row
 * wherever dateTime changes from the previous record. Each message row is drawn with deleted or
 * normal styling, keyword highlighting and an optional preview icon. In delete mode every message
 * row shows a checkbox, checked ids collect in mDeletedIdList, and each change is reported through
 * DetailListener. updateData or setData fills data. getItemViewType then returns 0 for dividers
 * and 1 for messages, and onCreateViewHolder uses that value to choose the holder class.
 */
package app.notify

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydalin.whatsdeleted.R
import com.cydalin.whatsdeleted.room.dbbean.NotifyBean
import com.cydalin.whatsdeleted.room.uibean.NotifyDetailBean
import com.cydalin.whatsdeleted.utils.HighlightTextUtil
import java.text.SimpleDateFormat
import java.util.LinkedList

class NotifyDetailAdapter2(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order. Divider entries have isTimeDivider set and only dateTime filled,
     * while message entries each wrap one NotifyBean. Adapter positions index straight into this
     * list, so changes must be followed by a notify call.
     */
    val data = LinkedList<NotifyDetailBean>()

    /** 选中的消息id */
    var mDeletedIdList: MutableSet<Int> = mutableSetOf()


    /** 是否在删除模式 */
    private var isDeletedStatus = false

    /** 搜索关键词 */
    var keyWord = ""

    /** 消息点击监听 */
    private var listener: DetailListener? = null

    fun setListener(listener: DetailListener) {
        this.listener = listener
    }

    fun setDeletedStatus(isDeletedStatus: Boolean) {
        this.isDeletedStatus = isDeletedStatus
    }

    fun getSelectDataSize(): Int = mDeletedIdList.size

    fun isDeleteMode(): Boolean = isDeletedStatus

    fun getNonDividerCount(): Int = data.count { !it.isTimeDivider }

    /**
     * Compares counts only, so 5 message rows and 5 stored ids gives true.
     */
    fun isAllSelected(): Boolean = mDeletedIdList.size == getNonDividerCount()

    /**
     * Clearing the selection and rebinding every row makes onBindViewHolder hide all checkboxes
     * again.
     */
    fun exitDeleteMode() {
        isDeletedStatus = false
        mDeletedIdList.clear()
        notifyDataSetChanged()
    }

    /**
     * If every message row is already selected, this clears the selection. Otherwise it adds all
     * message ids, keeping earlier picks, so 2 of 5 selected becomes 5 of 5. Divider rows are
     * filtered out in both the count and the ids.
     */
    fun toggleSelectAll() {
        if (mDeletedIdList.size == getNonDividerCount()) {
            mDeletedIdList.clear()
        } else {
            mDeletedIdList.addAll(data.filter { !it.isTimeDivider }.map { it.id })
        }
        notifyDataSetChanged()
    }


    /**
     * Builds rows in the given order and keeps no sorting of its own. Only consecutive records
     * with equal dateTime share a divider: dateTimes A, A, B, A give divider A, msg, msg, divider
     * B, msg, divider A, msg. An empty list leaves no rows.
     */
    fun updateData(list: List<NotifyBean>, keyWord: String){
        try {
            this.keyWord = keyWord
            data.clear()
            // Holds the dateTime of the most recently added divider, for comparison with each
            // record.
            var time = ""
            list.forEach {
                if (time != it.dateTime) {
                    time = it.dateTime
                    data.add(element = NotifyDetailBean().apply {
                        dateTime = time
                        isTimeDivider = true
                    })
                }
                data.add(NotifyDetailBean(it))
            }
            // The selection is dropped because its ids referred to the rows that were just
            // replaced.
            mDeletedIdList.clear()
            notifyDataSetChanged()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    /**
     * Formats epoch milliseconds as a 24-hour clock time in the default time zone, for example
     * 14:05.
     */
    private fun formatTime(time: Long): String {
        return SimpleDateFormat("HH:mm").format(time)
    }

    /**
     * If the lookup throws, for example on an out-of-range position, the exception is printed and
     * the row is treated as a message.
     */
    override fun getItemViewType(position: Int): Int {
        try {
            if (data[position].isTimeDivider) {
                return 0
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return 1
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Builds the same divider grouping as updateData but leaves mDeletedIdList untouched.
     */
    fun setData(list: List<NotifyBean>) {
        this.keyWord = keyWord
        data.clear()
        var time = ""
        list.forEach {
            if (time != it.dateTime) {
                time = it.dateTime
                data.add(element = NotifyDetailBean().apply {
                    dateTime = time
                    isTimeDivider = true
                })
            }
            data.add(NotifyDetailBean(it))
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            val bean = data[position]
            when (holder) {
                is DetailViewHolder -> {
                    holder.run {
                        // Only group messages show the sender, because in a one-to-one chat the
                        // sender is implied.
                        if (bean.isGroup) {
                            tvSender.visibility = View.VISIBLE
                            tvSender.text = bean.user
                        } else {
                            tvSender.visibility = View.GONE
                        }
                        // Deleted messages get their own background, white text and a different
                        // highlight colour, so the match stays readable on that background.
                        if (bean.delete) {
                            ivDeleteStatus.visibility = View.VISIBLE
                            llContent.setBackgroundResource(R.drawable.wa_ic_bg_voice_1)
                            tvContent.setTextColor(mContext.resources.getColor(R.color.wutsapper_white))
                            if (keyWord.isNotEmpty()) {
                                tvContent.text = HighlightTextUtil.highlightText(
                                    mContext,
                                    bean.content,
                                    keyWord,
                                    R.color.color_FFE55E
                                )
                            } else {
                                tvContent.text = bean.content
                            }
                        } else {
                            ivDeleteStatus.visibility = View.GONE
                            llContent.setBackgroundResource(R.drawable.shape_chat_nomal)
                            tvContent.setTextColor(mContext.resources.getColor(R.color.whats_delete_color_12121D))
                            if (keyWord.isNotEmpty()) {
                                tvContent.text = HighlightTextUtil.highlightText(
                                    mContext,
                                    bean.content,
                                    keyWord,
                                    R.color.wutsapper_wa_main_color
                                )
                            } else {
                                tvContent.text = bean.content
                            }
                        }

                        // setCompoundDrawables draws nothing unless bounds are set, so the icon is
                        // sized to its minimum width and height. The else branch clears any icon
                        // left on a recycled holder.
                        if (bean.isPreview) {
                            val rightDrawable =
                                mContext.resources.getDrawable(R.drawable.ic_chat_deleted_preview)
                            rightDrawable.setBounds(
                                0,
                                0,
                                rightDrawable.minimumWidth,
                                rightDrawable.minimumHeight
                            )
                            tvContent.setCompoundDrawables(null, null, rightDrawable, null)
                        } else {
                            tvContent.setCompoundDrawables(null, null, null, null)
                        }
                        tvTime.text = formatTime(bean.time)
                        // The change listener from this holder's previous bind is still attached
                        // here. Setting isChecked can fire it, but that listener reads the current
                        // absoluteAdapterPosition, so it writes the same value back for this row.
                        if (isDeletedStatus) {
                            cbDeletedCheck.isChecked = mDeletedIdList.contains(bean.id)
                        }

                        // In delete mode a tap flips the checkbox, which runs the change listener
                        // below. Otherwise only preview rows react, passing their dateTime.
                        itemView.setOnClickListener {
                            if (isDeletedStatus) {
                                cbDeletedCheck.isChecked = !cbDeletedCheck.isChecked
                            } else {
                                if (bean.isPreview) {
                                    listener?.onPreviewClick(bean.dateTime)
                                }
                            }
                        }

                        // The id is read through the holder's current position rather than the
                        // captured bean. If the position cannot be resolved, the lookup throws,
                        // and the exception is printed and ignored.
                        cbDeletedCheck.setOnCheckedChangeListener { _, isChecked2 ->
                            try {
                                val position = absoluteAdapterPosition
                                if (!isChecked2) {
                                    mDeletedIdList.remove(data[position].id)
                                } else {
                                    mDeletedIdList.add(data[position].id)
                                }
                                listener?.onSelectionCountChanged(mDeletedIdList.size)
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }
                        // Visibility is set on every bind, so recycled holders match the current
                        // mode.
                        cbDeletedCheck.visibility =
                            if (isDeletedStatus) View.VISIBLE else View.GONE
                    }

                }
                is DividerViewHolder -> {
                    // The divider shows the grouping dateTime string exactly as stored.
                    holder.tvDivider.text = bean.dateTime
                }
            }


        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Type 0 comes from getItemViewType for divider rows, and every other type inflates a message
     * row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            return DividerViewHolder(
                LayoutInflater.from(mContext)
                    .inflate(R.layout.item_layout_chat_detail_divider, parent, false)
            )
        }
        return DetailViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.item_layout_chat_detail, parent, false)
        )
    }

    /**
     * 消息详情ViewHolder
     */
    inner class DetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvSender: TextView = view.findViewById(R.id.tv_sender)
        val tvContent: TextView = view.findViewById(R.id.tv_content)
        val tvTime: TextView = view.findViewById(R.id.tv_time)
        val ivDeleteStatus: ImageView = view.findViewById(R.id.iv_delete_status)
        val llContent: LinearLayout = view.findViewById(R.id.ll_chat_content)
        val cbDeletedCheck: CheckBox = view.findViewById(R.id.cb_deleted_check)
    }

    /**
     * 时间分割线 ViewHolder
     */
    inner class DividerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvDivider: TextView = view.findViewById(R.id.tv_divider)
    }

    /**
     * 列表消息点击监听
     */
    interface DetailListener {
        /**
         * Receives the dateTime of the tapped preview message.
         */
        fun onPreviewClick(dateTime: String)
        /**
         * Called after each checkbox change with the new size of the selection set.
         */
        fun onSelectionCountChanged(count: Int)
    }
}
