/*
 * Shows search results as one list with up to two sections. The first is a label followed by
 * matching contacts (NotifyChatBean), and the second is a label followed by matching messages
 * (NotifyBean). getItemViewType and onBindViewHolder work out the section from the two list sizes.
 * offset, recomputed in getItemCount, turns a position in the message section into a chatList
 * index. Long text is trimmed so it starts just before the keyword, then highlighted, and tapping
 * a row opens ChatDetailActivity and finishes the host activity.
 */
package app.notify

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.cydalin.common.R as CommonR
import com.cydalin.whatsdeleted.R
import com.cydalin.whatsdeleted.room.dbbean.AbstractBaseBean
import com.cydalin.whatsdeleted.room.dbbean.NotifyBean
import com.cydalin.whatsdeleted.room.dbbean.NotifyChatBean
import com.cydalin.whatsdeleted.ui.activity.ChatDetailActivity
import com.cydalin.whatsdeleted.utils.HighlightTextUtil
import java.text.SimpleDateFormat
import java.util.Date

class NotifySearchAdapter2(val mContext: RxAppCompatActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var labelCount = 0

    val contactList: MutableList<NotifyChatBean> = mutableListOf()

    val chatList: MutableList<NotifyBean> = mutableListOf()

    /**
     * Subtracted from a position in the message section to get the chatList index. It is 1 when
     * there are no contacts (one label above), or 2 plus the contact count (two labels plus the
     * contacts).
     */
    var offset = 0

    var searchValue = ""


    /**
     * Shows HH:mm for times on the current local day and yyyy/MM/dd otherwise. A message from
     * today at 09:30 shows 09:30, while one from an earlier day shows its date.
     */
    private fun formatTime(time: Long): String {
        val date = SimpleDateFormat("yyyy/MM/dd").format(Date())
        var tvDate = SimpleDateFormat("yyyy/MM/dd").format(time)
        if (tvDate == date) {
            tvDate = SimpleDateFormat("HH:mm").format(time)
        }
        return tvDate
    }

    /**
     * @param contacts 联系人
     * @param chats 消息列表
     */
    fun setSearchResults(contacts: List<NotifyChatBean>, chats: List<NotifyBean>, value: String) {
        this.contactList.clear()
        this.contactList.addAll(contacts)
        this.chatList.clear()
        this.chatList.addAll(chats)
        offset = 1
        this.searchValue = value
    }

    /**
     * Each non-empty section adds one label plus its items. With 3 contacts and 4 messages this
     * gives 1+3+1+4 = 9 rows and leaves offset at 5. With no contacts, offset stays 1.
     */
    override fun getItemCount(): Int {
        var count = 0
        offset = 1
        if (contactList.isNotEmpty()) {
            count++
            labelCount = 1
            offset = 2 + contactList.size
            count += contactList.size
        }
        if (chatList.isNotEmpty()) {
            count++
            labelCount = 2
            count += chatList.size
        }
        return count
    }

    /**
     * Position 0 is always a label. The second label exists only when both sections do, at
     * contacts.size + 1, which is position 4 for 3 contacts.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return 0
        }
        //是否显示为label
        if (!contactList.isNullOrEmpty() && !chatList.isNullOrEmpty() && position == contactList.size + 1) {
            return 0
        }
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (holder is LabelViewHolder) {
                // The top label reads as the contacts heading only when contacts exist; every
                // other label is the chats heading.
                if (position == 0 && contactList != null && contactList.isNotEmpty()) {
                    holder.tvLabel.text = mContext.getString(CommonR.string.whats_delete_contacts)
                } else {
                    holder.tvLabel.text = mContext.getString(CommonR.string.chats)
                }
            } else if (holder is ChatItemViewHolder) {
                // Positions 1 to contacts.size map to contactList[position - 1], and later
                // positions map to chatList[position - offset]. With 3 contacts, position 5 maps
                // to chatList[0].
                val bean: AbstractBaseBean =
                    if (contactList != null && contactList.isNotEmpty() && position <= contactList.size) {
                        contactList[position - 1]
                    } else {
                        chatList[position - offset]
                    }
                //显示不同type的数据
                if (bean is NotifyChatBean) {
                    val chatName: String =
                        ellipsizeAroundKeyword(holder.tvChatName, bean.chatName, searchValue).also {
                            Log.i("TTTTTTC", it)
                        }
                    holder.tvChatName.text = HighlightTextUtil.highlightText(
                        mContext,
                        chatName,
                        searchValue,
                        R.color.wutsapper_wa_main_color
                    )
                    if (bean.isGroup) {
                        holder.tvContent.text = "${bean.user}:${bean.content}"
                    } else {
                        holder.tvContent.text = bean.content
                    }
                } else {
                    // For message rows the content is trimmed and highlighted. Group messages go
                    // through highlightPrefixedText together with the sender name.
                    holder.tvChatName.text = bean.chatName
                    if (bean.isGroup) {
                        val content =
                            ellipsizeAroundKeyword(holder.tvContent, bean.content, searchValue).also {
                                Log.i("TTTTTTB", it)
                            }
                        holder.tvContent.text = HighlightTextUtil.highlightPrefixedText(
                            mContext, bean.user, content, searchValue
                        )
                    } else {
                        val content =
                            ellipsizeAroundKeyword(holder.tvContent, bean.content, searchValue).also {
                                Log.i("TTTTTTA", it)
                            }
                        holder.tvContent.text = HighlightTextUtil.highlightText(
                            mContext, content, searchValue, R.color.wutsapper_wa_main_color
                        )
                    }
                }

                // The separator line is hidden on the last row of the whole list.
                if (position == itemCount - 1) {
                    holder.lineChat.visibility = View.GONE
                } else {
                    holder.lineChat.visibility = View.VISIBLE
                }
                holder.tvTime.text = formatTime(bean.time)
                holder.itemView.setOnClickListener { onResultClick(bean, this, it) }
            }

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * A contact result opens its chat with the search keyword. A message result also passes the
     * message id to launchAtMessage. In both cases the search activity then finishes.
     */
    private fun onResultClick(bean: Any, adapter: NotifySearchAdapter2, view: View) {

        if (bean is NotifyChatBean) {
            ChatDetailActivity.Companion.launch(adapter.mContext, bean.chatName, adapter.searchValue)
            adapter.mContext.finish()
        } else if (bean is NotifyBean) {
            ChatDetailActivity.Companion.launchAtMessage(adapter.mContext, bean.chatName, adapter.searchValue, bean.id)
            adapter.mContext.finish()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            return LabelViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_search_label, parent, false)
            )
        }
        return ChatItemViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_layout_search, parent, false)
        )
    }

    /**
     * Returns text unchanged when it fits the view width or the keyword is absent; the match is
     * case-sensitive. An unmeasured view, with width 0, is treated as 500px wide. If the keyword
     * and everything after it already exceed the width, that part is returned with ".." in front.
     * Otherwise characters before the keyword are added back one at a time until the shown tail
     * reaches the width. For a 500px view and a 300px tail, leading characters are added until the
     * tail measures at least 500px.
     */
    private fun ellipsizeAroundKeyword(textView: TextView, text: String, keyword: String): String {
        // 获取 TextView 的最大宽度（px）
        // 如果最大宽度小于文本宽度，才进行判断关键字位置
        val textWidth: Float = textView.paint.measureText(text)
        var textViewMaxWidth: Float = textView.width.toFloat()

        if (textViewMaxWidth == 0f) textViewMaxWidth = 500f

        if (textViewMaxWidth >= textWidth) return text
        // 如果关键字在中间，则获取关键字后的内容来计算距离
        val indexOfKeyword = text.indexOf(keyword)

        var prefixStr: String
        var suffixStr: String

        if (indexOfKeyword == -1) return text
        prefixStr = text.substring(0, indexOfKeyword)
        suffixStr = text.substring(indexOfKeyword, text.length)

        // 关键字及其后内容的宽度（px）
        var distance = textView.paint.measureText(suffixStr)

        // if 关键字后的内容 > 最大宽度，则只显示最大宽度
        if (distance > textViewMaxWidth) {
            return "..$suffixStr"
        }
        //else 不断删减前面的文字，知道关键字后的内容完全显示
        else {
            while (distance < textViewMaxWidth) {
                prefixStr = prefixStr.substring(0, prefixStr.length - 1)
                suffixStr = text.substring(prefixStr.length, text.length)
                distance = textView.paint.measureText(suffixStr)
            }

            return "..$suffixStr"
        }
    }

    /**
     * Replaces the message list only; there is no notify call and offset is not touched until the
     * next getItemCount.
     */
    fun setChatData(list: List<NotifyBean>) {
        chatList.clear()
        chatList.addAll(list)
    }

    /**
     * Replaces the contact list only. Position mapping follows once getItemCount runs again.
     */
    fun setContactData(list: List<NotifyChatBean>) {
        contactList.clear()
        contactList.addAll(list)
    }

    /**
     * 标题 ViewHolder
     */
    inner class LabelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvLabel: TextView = view.findViewById(R.id.tv_label)
    }

    /**
     * 聊天条目 ViewHolder
     */
    inner class ChatItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvChatName: TextView = view.findViewById(R.id.tv_chat_name)
        val tvContent: TextView = view.findViewById(R.id.tv_content)
        val tvTime: TextView = view.findViewById(R.id.tv_time)
        val lineChat: View = view.findViewById(R.id.line_chat)
    }
}
