/*
 * Shows the messages of one conversation as a RecyclerView list in which a date header row is
 * inserted before each run of messages that share the same dateTime, and lets the user pick
 * messages for deletion. setData and updateWithKeyword flatten the incoming list into the shared
 * data list of headers and messages. getItemViewType maps headers to type 0 and messages to type
 * 1, and onCreateViewHolder and onBindViewHolder use those numbers to choose the holder. In delete
 * mode, checkbox changes and toggleSelectAll keep mDeletedIdList in step with the rows, and
 * checkbox changes report the new count through the Listener.
 */
package app.notify

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydalin.whatsdeleted.R
import com.cydalin.whatsdeleted.room.dbbean.AppsNotifyBean
import com.cydalin.whatsdeleted.room.uibean.AppsNotifyDetailBean
import com.cydalin.whatsdeleted.utils.HighlightTextUtil
import java.text.SimpleDateFormat
import java.util.LinkedList

/**
 * 已删除消息详情的适配器
 */
class NotifyDetailAdapter(private val mContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks for the hosting screen. onSelectionChanged receives the size of mDeletedIdList
     * after each checkbox change, and onPreviewClick receives the dateTime of a tapped preview
     * message, but only outside delete mode.
     */
    interface Listener {
        fun onSelectionChanged(count: Int)
        fun onPreviewClick(dateTime: String)
    }

    /**
     * Flattened rows: header rows (isTimeDivider true, only dateTime set) are interleaved with
     * message rows, and an index here is an adapter position. Example: messages dated A, A, B
     * become [header A, msg, msg, header B, msg].
     */
    val data = LinkedList<AppsNotifyDetailBean>()
    /**
     * setDeletedStatus stores this flag without notifying the adapter, so rows already on screen
     * keep their checkbox visibility until they are bound again.
     */
    private var isDeletedStatus = false

    /**
     * 被选中的数据的Id
     */
    var mDeletedIdList: MutableSet<Int> = LinkedHashSet()

    private var listener: Listener? = null
    /**
     * An empty value means no highlighting; updateWithKeyword sets it and onBindViewHolder reads
     * it.
     */
    var keyWord = ""

    /**
     * 时间格式化
     */
    private fun formatTime(time: Long): String =
        SimpleDateFormat("HH:mm").format(time)

    /**
     * 是否处于删除消息状态
     */
    fun isDeleteMode(): Boolean = isDeletedStatus

    fun setDeletedStatus(isDeletedStatus: Boolean) {
        this.isDeletedStatus = isDeletedStatus
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * 退出删除消息状态，清空选中项
     */
    fun exitDeleteMode() {
        isDeletedStatus = false
        mDeletedIdList.clear()
        // A full refresh is needed so that every bound row hides its checkbox.
        notifyDataSetChanged()
    }

    /**
     * 获取消息总数
     */
    fun getMessageCount() = data.count { !it.isTimeDivider }

    /**
     * 所有项都已选中时为 true。
     */
    val isAllSelected get() = mDeletedIdList.size == getMessageCount()

    /**
     * 当前选中的消息数量
     */
    val selectDataSize get() = mDeletedIdList.size

    /**
     * 全选/取消全选
     */
    fun toggleSelectAll() {
        // Compares sizes, not contents. When the count of selected ids equals the message count,
        // the set is emptied; otherwise every message id is added. Example: with 5 messages and 2
        // selected, one call selects all 5 and the next clears to 0. onSelectionChanged is not
        // called here.
        if (mDeletedIdList.size == getMessageCount()) {
            mDeletedIdList.clear()
        } else {
            // Headers are filtered out because they are not messages; ids already in the set are
            // not duplicated.
            mDeletedIdList.addAll(data.filter { !it.isTimeDivider }.map { it.id })
        }
        notifyDataSetChanged()
    }

    /**
     * 带高亮指定关键词更新数据
     *
     * @param list    列表数据
     * @param keyWord 高亮关键词
     */
    fun updateWithKeyword(list: List<AppsNotifyBean>, keyWord: String) {
        // The keyword is stored before the refresh so that rows bound afterwards use it for
        // highlighting.
        this.keyWord = keyWord
        data.clear()
        // A header is added whenever a message's dateTime differs from the previous message's, so
        // only consecutive equal dates share one header; a later repeat of an earlier date gets a
        // new header.
        var time = ""
        for (bean in list) {
            // 将消息按时间分类
            if (time != bean.dateTime) {
                time = bean.dateTime
                data.add(AppsNotifyDetailBean().apply {
                    dateTime = time
                    isTimeDivider = true
                })
            }
            data.add(AppsNotifyDetailBean(bean))
        }
        // 刷新界面
        mDeletedIdList.clear()
        // The selection was dropped just above, so after a keyword update nothing is selected.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both holder types read this bean; header rows use only its dateTime.
        val bean = data[position]
        if (holder is ChatDetailHolder) {
            // 显示分组消息的发送者名字
            if (bean.isGroup) {
                holder.tvSender.visibility = View.VISIBLE
                holder.tvSender.text = bean.user
            } else {
                holder.tvSender.visibility = View.GONE
            }
            // 设置已删除消息的样式
            if (bean.delete) {
                // Deleted messages get their own bubble background, white text and a highlight
                // colour that differs from the one used for kept messages.
                holder.ivDeleteStatus.visibility = View.VISIBLE
                holder.llContent.setBackgroundResource(R.drawable.wa_ic_bg_voice_1)
                holder.tvContent.setTextColor(mContext.resources.getColor(R.color.wutsapper_white))
                if (keyWord.isNotEmpty()) {
                    holder.tvContent.text = HighlightTextUtil.highlightText(
                        mContext,
                        bean.content,
                        keyWord,
                        R.color.color_FFE55E
                    )
                } else {
                    holder.tvContent.text = bean.content
                }
            } else {
                holder.ivDeleteStatus.visibility = View.GONE
                holder.llContent.setBackgroundResource(R.drawable.shape_chat_nomal)
                holder.tvContent.setTextColor(mContext.resources.getColor(R.color.whats_delete_color_12121D))
                // 根据关键词给公共字符串着色
                if (keyWord.isNotEmpty()) {
                    holder.tvContent.text = HighlightTextUtil.highlightText(
                        mContext,
                        bean.content,
                        keyWord,
                        R.color.wutsapper_wa_main_color
                    )
                } else {
                    holder.tvContent.text = bean.content
                }
            }
            // 设置是否显示预览图按钮
            if (bean.isPreview) {
                val drawable =
                    mContext.resources.getDrawable(R.drawable.ic_chat_deleted_preview)
                // Bounds are set by hand because setCompoundDrawables draws a drawable only within
                // the bounds it already has.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                holder.tvContent.setCompoundDrawables(null, null, drawable, null)
            } else {
                // Cleared explicitly because holders are recycled and may still show the icon from
                // an earlier preview row.
                holder.tvContent.setCompoundDrawables(null, null, null, null)
            }
            holder.tvTime.text = formatTime(bean.time)

            // 删除状态下根据保存的信息记录是否被选中
            if (isDeletedStatus) {
                // The state is restored only in delete mode; otherwise the box keeps whatever
                // state it had, and it is hidden further down.
                holder.cbDeletedCheck.isChecked = mDeletedIdList.contains(bean.id)
            }

            // 单击事件：
            // 若当前处于删除状态，则勾选/取消勾选CheckBox
            // 若为预览消息，则通知监听器预览
            holder.itemView.setOnClickListener { view: View? ->
                if (isDeletedStatus) {
                    // Toggling the box fires its change listener below, which updates
                    // mDeletedIdList and reports the count.
                    holder.cbDeletedCheck.isChecked = !holder.cbDeletedCheck.isChecked
                } else if (bean.isPreview) {
                    // Passes the message's dateTime, not its id, to the listener.
                    listener?.onPreviewClick(bean.dateTime)
                }
            }

            // 选中/取消选中事件：根据复选框状态更新已选中的数据id，并通知监听器选中数量
            holder.cbDeletedCheck.setOnCheckedChangeListener { _: CompoundButton?, b: Boolean ->
                val pos = holder.absoluteAdapterPosition
                val id = if (pos == RecyclerView.NO_POSITION) bean.id else data[pos].id
                // Id被保存进集合中
                if (!b) {
                    // The id is read through the holder's current position, when known, rather
                    // than the captured bean, so it follows the row if it has moved.
                    mDeletedIdList.remove(id)
                } else {
                    mDeletedIdList.add(id)
                }
                // Reports the set's size after the change; adding an id that is already present
                // leaves the size unchanged.
                listener?.onSelectionChanged(mDeletedIdList.size)
            }

            // 未进入删除状态，隐藏CheckBox
            if (isDeletedStatus) {
                holder.cbDeletedCheck.visibility = View.VISIBLE
            } else {
                holder.cbDeletedCheck.visibility = View.GONE
            }
        } else if (holder is DividerHolder) {
            holder.tvDivider.text = bean.dateTime
        }
    }

    override fun getItemCount() = data.size
    /**
     * Type 0 is a date header and type 1 a message; onCreateViewHolder checks the same numbers.
     */
    override fun getItemViewType(position: Int) =
        if (data[position].isTimeDivider) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            DividerHolder(
                LayoutInflater.from(mContext)
                    .inflate(R.layout.item_layout_chat_detail_divider, parent, false)
            )
        } else {
            ChatDetailHolder(
                LayoutInflater.from(mContext)
                    .inflate(R.layout.item_layout_chat_detail, parent, false)
            )
        }
    }

    /**
     * 设置数据源
     */
    fun setData(list: List<AppsNotifyBean>) {
        // Builds rows the same way as updateWithKeyword but leaves keyWord and mDeletedIdList
        // unchanged, so earlier highlighting and selected ids carry over.
        data.clear()
        var time = ""
        for (bean in list) {
            // 将消息按时间分类
            if (time != bean.dateTime) {
                time = bean.dateTime
                data.add(AppsNotifyDetailBean().apply {
                    dateTime = time
                    isTimeDivider = true
                })
            }
            data.add(AppsNotifyDetailBean(bean))
        }
        notifyDataSetChanged()
    }

    /**
     * The views are looked up once per holder and reused on every bind.
     */
    inner class ChatDetailHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivDeleteStatus: ImageView = view.findViewById(R.id.iv_delete_status)
        val tvSender: TextView = view.findViewById(R.id.tv_sender)

        val tvContent: TextView = view.findViewById(R.id.tv_content)
        val tvTime: TextView = view.findViewById(R.id.tv_time)

        val llContent: LinearLayout =
            view.findViewById(R.id.ll_chat_content)

        val cbDeletedCheck: CheckBox = view.findViewById(R.id.cb_deleted_check)
    }

    inner class DividerHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val tvDivider: TextView = view.findViewById(R.id.tv_divider)
    }
}
