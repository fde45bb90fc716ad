/*
 * Shows notification chat summaries in a RecyclerView and tracks the ids of chats marked for
 * deletion. ChatEditManager's delete status, read at bind and click time, decides whether rows
 * show a checkbox and whether a tap selects the row. Checking a box updates the id set and reports
 * back to ChatEditManager how many rows are selected and whether all are. A tap outside delete
 * mode opens the chat detail and clears its unread count both in memory and in the database.
 */
package app.notify

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.state.ChatEditManager
import com.cydalin.common.util.ThreadUtils
import com.cydalin.whatsdeleted.R
import com.cydalin.whatsdeleted.room.dbbean.AppsNotifyChatBean
import com.cydalin.whatsdeleted.room.dbimpl.AppsNotifyDatabase
import com.cydalin.whatsdeleted.ui.activity.AppsChatDetailActivity
import java.text.SimpleDateFormat
import java.util.Date

class ChatListAdapter(private val mContext: Context) : RecyclerView.Adapter<ChatListAdapter.ChatViewHolder>() {

    val dataList: MutableList<AppsNotifyChatBean> = ArrayList()

    // 选中删除的聊天ID列表
    var mDeletedIdList: MutableSet<Int> = LinkedHashSet()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: MutableList<AppsNotifyChatBean>) {
        dataList.clear()
        dataList.addAll(list)
        mDeletedIdList.clear()
        notifyDataSetChanged()
    }

    /**
     * Unlike setData, this keeps the selected ids and calls no notify method, so the rows on
     * screen change only after the caller notifies the adapter.
     */
    fun setDataNotClearSelectInfo(list: List<AppsNotifyChatBean>) {
        dataList.clear()
        dataList.addAll(list)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectAll(selectAll: Boolean) {
        mDeletedIdList.clear()
        if (selectAll) {
            for (item in dataList) {
                mDeletedIdList.add(item.id)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Returns names in list order and skips selected ids that are no longer in dataList.
     */
    fun getSelectChatList(): List<String> {
        val list = ArrayList<String>()
        dataList.forEach {
            if (mDeletedIdList.contains(it.id)) {
                list.add(it.chatName)
            }
        }
        return list
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        bindView(holder, position)
    }

    fun bindView(holder: ChatViewHolder, position: Int) {
        val itemBean = dataList[position]
        holder.ivIcon.setImageResource(R.drawable.wa_icon32_access_notification)
        holder.tvChatName.text = itemBean.chatName
        if (itemBean.isGroup) {
            holder.tvContent.text = "${itemBean.user}:${itemBean.content}"
        } else {
            holder.tvContent.text = itemBean.content
        }
        // The divider is hidden only on the final row.
        if (position == itemCount - 1) {
            holder.lineChat.visibility = View.GONE
        } else {
            holder.lineChat.visibility = View.VISIBLE
        }
        val timeTv = holder.tvTime
        timeTv.text = formatTime(itemBean.time)
        val unreadCount = itemBean.unread
        if (unreadCount > 0) {
            holder.tvUnreadNum.visibility = View.VISIBLE
            // Counts above 99 are capped in the badge: 150 shows 99+, while 42 shows 42.
            if (unreadCount > 99) {
                holder.tvUnreadNum.text = "99+"
            } else {
                holder.tvUnreadNum.text = "$unreadCount"
            }
        } else {
            holder.tvUnreadNum.visibility = View.GONE
        }

        // Outside delete mode the checked state is left as it is, since the box is hidden further
        // down in this method.
        if (ChatEditManager.getInstance().isChatDeletedStatus()) {
            holder.cbDeletedCheck.isChecked = mDeletedIdList.contains(itemBean.id)
        }
        holder.itemView.setOnClickListener { v ->
            if (ChatEditManager.getInstance().isChatDeletedStatus()) {
                // Flipping the box fires its change listener below, which updates mDeletedIdList,
                // so tapping a row selects it the same way as tapping its box.
                holder.cbDeletedCheck.isChecked = !holder.cbDeletedCheck.isChecked
            } else {
                val chatName = itemBean.chatName
                AppsChatDetailActivity.start(mContext, chatName,"")
                // The badge and the bean are cleared at once, and the change is written on a
                // background thread. If getInstance returns null, the write is skipped.
                holder.tvUnreadNum.visibility = View.GONE
                itemBean.unread = 0
                ThreadUtils.execute {
                    AppsNotifyDatabase.getInstance(mContext)?.appsNotifyChatDao?.update(itemBean)
                }
            }
        }
        holder.cbDeletedCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            val position = holder.absoluteAdapterPosition
            if (position == RecyclerView.NO_POSITION) {
                return@setOnCheckedChangeListener
            }
            if (!isChecked) {
                mDeletedIdList.remove(dataList[position].id)
            } else {
                mDeletedIdList.add(dataList[position].id)
            }
            // Counting dataList entries instead of taking the set size ignores stale ids. With 3
            // of 5 rows checked, this reports (3, false).
            val selectedCount = dataList.count { mDeletedIdList.contains(it.id) }
            ChatEditManager.getInstance()
                .setSelectState(selectedCount, selectedCount == dataList.size)
        }
        if (ChatEditManager.getInstance().isChatDeletedStatus()) {
            holder.cbDeletedCheck.visibility = View.VISIBLE
        } else {
            holder.cbDeletedCheck.visibility = View.GONE
        }
    }

    /**
     * Times on the current day in the default time zone show as hours and minutes, such as 14:05,
     * and any other day shows as year/month/day.
     */
    fun formatTime(targetTimeMs: Long): String {
        val format = SimpleDateFormat("yyyy/MM/dd")
        val sysDateStr = format.format(Date())
        var targetTimeStr = format.format(targetTimeMs)
        if (targetTimeStr == sysDateStr) {
            targetTimeStr = SimpleDateFormat("HH:mm").format(targetTimeMs)
        }
        return targetTimeStr
    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_chat, parent, false)
        return ChatViewHolder(itemView)
    }

    inner class ChatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivIcon: ImageView = view.findViewById(R.id.iv_icon)
        val tvChatName: TextView = view.findViewById(R.id.tv_chat_name)
        val tvContent: TextView = view.findViewById(R.id.tv_content)
        val tvTime: TextView = view.findViewById(R.id.tv_time)
        val tvUnreadNum: TextView = view.findViewById(R.id.tv_unread_num)
        val lineChat: View = view.findViewById(R.id.line_chat)
        val cbDeletedCheck: CheckBox = view.findViewById(R.id.cb_deleted_check)
    }
}
