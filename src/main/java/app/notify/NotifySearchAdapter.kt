/*
 * Shows search results as one list with up to two sections: a label followed by contact rows from
 * contactList, then a label followed by message rows from chatList, with either section left out
 * when its list is empty. setSearchResults loads both lists and the keyword. getItemCount,
 * getItemViewType and onBindViewHolder then derive positions from the list sizes, with offset
 * mapping a position to a chatList index. Each row shortens its text around the keyword with
 * ellipsizeAroundKeyword, highlights the keyword, and on tap opens AppsChatDetailActivity for the
 * chat or for the specific message.
 */
package app.notify

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydalin.common.R as CommonR
import com.cydalin.whatsdeleted.R
import com.cydalin.whatsdeleted.room.dbbean.AbstractNotifyAppsBean
import com.cydalin.whatsdeleted.room.dbbean.AppsNotifyBean
import com.cydalin.whatsdeleted.room.dbbean.AppsNotifyChatBean
import com.cydalin.whatsdeleted.ui.activity.AppsChatDetailActivity
import com.cydalin.whatsdeleted.utils.HighlightTextUtil
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 聊天搜索页面的适配器，可粗略的分为四类：
 * 1. 联系人界面标签
 * 2. 联系人界面列表项
 * 3. 聊天界面标签
 * 4. 聊天界面列表项
 */
class NotifySearchAdapter(val mContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val contactList: MutableList<AppsNotifyChatBean> = mutableListOf()
    val chatList: MutableList<AppsNotifyBean> = mutableListOf()

    /**
     * getItemCount sets this to 1 when only contacts exist and to 2 whenever messages exist.
     */
    var labelCount = 0
    var searchValue: String = ""
    /**
     * This is subtracted from a position to get a chatList index. A value of 1 skips the single
     * label when there are no contacts; getItemCount sets contactList.size + 2 to skip both labels
     * and all contacts. Example: with 3 contacts the offset is 5, so position 5 is chatList[0].
     */
    var offset = 0

    /**
     * 时间格式化
     */
    private fun formatMessageTime(time: Long): String {
        // Both dates use the same pattern, so equal strings mean the same calendar day in the
        // default time zone. Today's messages show HH:mm and older ones show the date.
        val dateFormat = SimpleDateFormat("yyyy/MM/dd")
        val nowDate = dateFormat.format(Date())
        val messageDate = dateFormat.format(time)
        return if (messageDate == nowDate) {
            SimpleDateFormat("HH:mm").format(time)
        } else messageDate
    }

    /**
     * 传入数据
     */
    fun setSearchResults(
        contacts: List<AppsNotifyChatBean>,
        chats: List<AppsNotifyBean>,
        value: String
    ) {
        contactList.clear()
        contactList.addAll(contacts)
        chatList.clear()
        chatList.addAll(chats)
        // The offset is reset to the no-contacts value, and getItemCount raises it when contacts
        // exist. No notify is issued here, so the list refreshes only when the caller notifies it.
        offset = 1
        // 保存搜索关键词
        searchValue = value
    }

    /**
     * 根据关键词截取字符串
     *
     * @param view    展示字符串的控件
     * @param content 字符串内容
     * @param value   关键词
     * @return 截取后的字符串
     */
    fun ellipsizeAroundKeyword(
        view: TextView,
        content: String,
        value: String
    ): String {
        // 获取原字符串宽度
        val contentWidth = view.paint.measureText(content)
        // A view that reports width 0 is treated as 500 pixels wide.
        val viewWidth = view.width.toFloat().let {
            if (it == 0f) {
                500f
            } else it
        }
        // 小于最大值，不截取字符串
        return if (viewWidth >= contentWidth) {
            content
        } else {
            // 搜索位置
            val index = content.indexOf(value)
            // The match is case-sensitive; when the keyword is absent, the text is returned
            // unchanged.
            if (index == -1) {
                content
            } else {
                // The head is the text before the keyword; the tail is the keyword and everything
                // after it.
                var headContent = content.substring(0, index)
                var tailContent = content.substring(index, content.length)
                var tailLength = view.paint.measureText(tailContent)

                // 搜索位置之后的子字符串比控件宽，则直接显示省略号加尾部
                if (tailLength > viewWidth) {
                    "..$tailContent"
                } else {
                    // 逐字缩短搜索位置前的子字符串，直到尾部宽度不小于控件宽度
                    while (tailLength < viewWidth) {
                        // Each pass moves one character from the end of the head to the start of
                        // the tail, so the shown text grows leftward until it reaches at least the
                        // view width. Example: with a 500-wide view and a 420-wide tail,
                        // characters before the keyword are added back until the tail measures at
                        // least 500.
                        headContent = headContent.substring(0, headContent.length - 1)
                        tailContent = content.substring(headContent.length, content.length)
                        tailLength = view.paint.measureText(tailContent)
                    }
                    "..$tailContent"
                }
            }
        }
    }

    /**
     * Besides counting rows, this updates offset and labelCount, so the binding code relies on it
     * having run after the lists changed. Example: 3 contacts and 4 messages give 1 + 3 + 1 + 4 =
     * 9 rows.
     */
    override fun getItemCount(): Int {
        var size = 0
        if (contactList.isNotEmpty()) {
            labelCount = 1
            size += 1 + contactList.size
            offset = contactList.size + 2
        }
        if (chatList.isNotEmpty()) {
            labelCount = 2
            size += 1 + chatList.size
        }
        return size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            SearchLabelHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_search_label, parent, false)
            )
        } else {
            SearchItemHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_layout_search, parent, false)
            )
        }
    }

    /**
     * Type 0 is a label. Position 0 is always a label, and so is position contactList.size + 1
     * when both sections exist. Example: with 3 contacts and some messages, positions 0 and 4 are
     * labels.
     */
    override fun getItemViewType(position: Int) =
        if (position == 0 || contactList.isNotEmpty() && chatList.isNotEmpty() && position == 1 + contactList.size) 0 else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SearchLabelHolder) {
            // Position 0 is the contacts label only when contacts exist; any other label, and
            // position 0 when there are no contacts, is the chats label.
            if (position != 0 || contactList.isEmpty()) {
                holder.tvLabel.text = mContext.getString(CommonR.string.chats)
            } else {
                holder.tvLabel.text = mContext.getString(CommonR.string.whats_delete_contacts)
            }
        } else if (holder is SearchItemHolder) {
            // Positions 1 to contactList.size are contacts, at index position - 1. Later
            // positions, or every item position when there are no contacts, index chatList through
            // offset.
            val bean: AbstractNotifyAppsBean = if (contactList.isEmpty() || position > contactList.size) {
                chatList[position - offset]
            } else contactList[position - 1]
            // Contact rows shorten and highlight the chat name. Message rows shorten and highlight
            // the content, and group messages are prefixed with the sender through
            // highlightPrefixedText.
            if (bean is AppsNotifyChatBean) {
                val preTip = ellipsizeAroundKeyword(
                    holder.tvChatName,
                    bean.chatName,
                    searchValue
                )
                Log.i("TUTTI", preTip)
                holder.tvChatName.text = HighlightTextUtil.highlightText(
                    mContext,
                    preTip,
                    searchValue,
                    R.color.wutsapper_wa_main_color
                )
                if (bean.isGroup) {
                    holder.tvContent.text = bean.user + ":" + bean.content
                } else {
                    holder.tvContent.text = bean.content
                }
            } else {
                val chatBean = bean
                holder.tvChatName.text = chatBean.chatName
                // 分组内容显示用户头
                if (chatBean.isGroup) {
                    val content = ellipsizeAroundKeyword(
                        holder.tvContent,
                        chatBean.content,
                        searchValue
                    )
                    Log.i("TUTTI", content)
                    holder.tvContent.text = HighlightTextUtil.highlightPrefixedText(
                        mContext,
                        chatBean.user,
                        content,
                        searchValue
                    )
                } else {
                    val preTip = ellipsizeAroundKeyword(
                        holder.tvContent,
                        chatBean.content,
                        searchValue
                    )
                    Log.i("TATTED", preTip)
                    holder.tvContent.text = HighlightTextUtil.highlightText(
                        mContext,
                        preTip,
                        searchValue,
                        R.color.wutsapper_wa_main_color
                    )
                }
            }
            // 最下面一条去除分割线
            if (position == itemCount - 1) {
                // Only the last row of the whole list hides its divider; reading itemCount runs
                // getItemCount again.
                holder.lineChat.visibility = View.GONE
            } else {
                holder.lineChat.visibility = View.VISIBLE
            }
            // 聊天时间当天显示小时和分钟，当天以前显示年月日
            holder.tvTime.text = formatMessageTime(bean.time)

            // 列表项单击事件，跳转到聊天详情界面
            holder.itemView.setOnClickListener {
                // Contacts open the chat with the keyword; messages also pass their id.
                if (bean is AppsNotifyChatBean) {
                    AppsChatDetailActivity.start(mContext, bean.chatName, searchValue)
                } else if (bean is AppsNotifyBean) {
                    AppsChatDetailActivity.startWithHighlight(
                        mContext,
                        bean.chatName,
                        searchValue,
                        bean.id
                    )
                }
            }
        }
    }

    /**
     * Replaces the messages only; it does not touch offset or searchValue and does not notify the
     * adapter.
     */
    fun setChatData(list: List<AppsNotifyBean>) {
        chatList.clear()
        chatList.addAll(list)
    }

    /**
     * 设置联系人列表数据
     */
    fun setContactData(list: List<AppsNotifyChatBean>) {
        // Replaces the contacts only; the offset is recomputed on the next getItemCount, and the
        // adapter is not notified.
        contactList.clear()
        contactList.addAll(list)
    }

    /**
     * The views are looked up once per holder and reused on every bind.
     */
    inner class SearchItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvChatName: TextView = view.findViewById(R.id.tv_chat_name)
        val tvContent: TextView = view.findViewById(R.id.tv_content)
        val tvTime: TextView = view.findViewById(R.id.tv_time)
        val lineChat: View = view.findViewById(R.id.line_chat)
    }

    // 标签界面
    inner class SearchLabelHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvLabel: TextView = view.findViewById(R.id.tv_label)
    }
}
