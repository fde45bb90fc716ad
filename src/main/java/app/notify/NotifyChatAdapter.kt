/*
 * Lists chat summaries for one app package and lets the user pick chats for deletion while
 * ChatEditManager reports delete mode. Each row shows the chat name, the last message, a date or
 * time, and an unread badge. In delete mode a checkbox per row writes the chat's id into
 * mDeletedIdList and sends the selected count and an all-selected flag to ChatEditManager. Outside
 * delete mode a tap clears the unread count, opens a detail screen chosen by mPackageName, and
 * writes the changed chat to the matching database through ThreadUtils.execute.
 */
package app.notify

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.state.ChatEditManager
import com.cydalin.common.util.ThreadUtils
import com.cydalin.whatsdeleted.R
import com.cydalin.whatsdeleted.room.dbbean.AppsNotifyChatBean
import com.cydalin.whatsdeleted.room.dbbean.NotifyChatBean
import com.cydalin.whatsdeleted.room.dbimpl.AppsNotifyDatabase
import com.cydalin.whatsdeleted.room.dbimpl.NotifyDatabase
import com.cydalin.whatsdeleted.ui.activity.AppsChatDetailActivity
import com.cydalin.whatsdeleted.ui.activity.ChatDetailActivity
import java.text.SimpleDateFormat
import java.util.Date

class NotifyChatAdapter(private val mContext: Context) :
    RecyclerView.Adapter<NotifyChatAdapter.ChatViewHolder>() {

    val dataList: MutableList<NotifyChatBean> = ArrayList()

    //保存当前包名，默认显示whatsapp的
    var mPackageName: String? = "com.whatsapp"

    //用id标识选中的聊天
    var mDeletedIdList: MutableSet<Int> = LinkedHashSet()
    /**
     * Replaces the rows, drops every selected id, then redraws all rows.
     */
    fun setData(list: List<NotifyChatBean>) {
        dataList.clear()
        dataList.addAll(list)
        mDeletedIdList.clear()
        notifyDataSetChanged()
    }

    /**
     * Keeps the selected ids, so chats still present stay ticked, and does not notify, so the
     * caller must redraw.
     */
    fun setDataNotClearSelectInfo(list: List<NotifyChatBean>) {
        dataList.clear()
        dataList.addAll(list)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_layout_chat, parent, false)
        return ChatViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        bindChat(holder, position)
    }

    fun bindChat(holder: ChatViewHolder, position: Int) {
        if (position >= dataList.size) {
            return
        }
        val item = dataList[position]
        holder.tvChatName.text = item.chatName
        //组消息
        if (item.isGroup) {
            // Group chats prefix the sender: user "A" with content "hi" shows "A:hi".
            holder.tvContent.text = item.user + ":" + item.content
        } else {
            holder.tvContent.text = item.content
        }
        // The divider is hidden on the last row only.
        if (position == itemCount - 1) {
            holder.lineChat.visibility = View.GONE
        } else {
            holder.lineChat.visibility = View.VISIBLE
        }
        holder.tvTime.text = formatTime(item.time)
        val unread = item.unread
        if (unread > 0) {
            holder.tvUnreadNum.visibility = View.VISIBLE
            // Counts above 99 are capped: 150 shows "99+", while 42 shows "42".
            if (unread > 99) {
                holder.tvUnreadNum.text = "99+"
            } else {
                holder.tvUnreadNum.text = unread.toString()
            }
        } else {
            holder.tvUnreadNum.visibility = View.GONE
        }

        //处理删除选项逻辑
        if (ChatEditManager.getInstance().isChatDeletedStatus) {
            // Restores the tick from mDeletedIdList so recycled rows show the right state.
            holder.cbDeletedCheck.isChecked = mDeletedIdList.contains(item.id)
        }

        //设置监听事件
        holder.itemView.setOnClickListener { view: View -> onChatClick(holder, item, view) }
        // Set again on every bind, and the handler reads the holder's position when the event
        // fires.
        holder.cbDeletedCheck.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            onSelectChanged(
                holder,
                buttonView,
                isChecked
            )
        }
        //是否显示选择框
        if (ChatEditManager.getInstance().isChatDeletedStatus) {
            holder.cbDeletedCheck.visibility = View.VISIBLE
        } else {
            holder.cbDeletedCheck.visibility = View.GONE
        }
    }

    fun setSelectChoice(isChecked: Boolean) {
        // Select-all or clear-all: true puts every row's id into the set, and false leaves it
        // empty.
        mDeletedIdList.clear()
        if (isChecked) {
            for (item in dataList) {
                mDeletedIdList.add(item.id)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * 选择状态处理
     *
     * @param isChecked
     */
    private fun onSelectChanged(holder: ChatViewHolder, buttonView: CompoundButton?, isChecked: Boolean) {
        // NO_POSITION means the holder is not tied to a row, so the change is ignored.
        val position = holder.absoluteAdapterPosition
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        if (!isChecked) {
            mDeletedIdList.remove(dataList[position].id)
        } else {
            mDeletedIdList.add(dataList[position].id)
        }
        // Counts only ids of rows still in dataList. For example, 3 rows with 2 ticked gives
        // setSelectState(2, false), and ticking the third gives (3, true).
        val selectedCount = dataList.count { mDeletedIdList.contains(it.id) }
        ChatEditManager.getInstance().setSelectState(
            selectedCount,
            selectedCount == dataList.size
        )
    }

    /**
     * 聊天消息的点击事件
     *
     * @param notifyChatBean
     */
    private fun onChatClick(holder: ChatViewHolder, notifyChatBean: NotifyChatBean, v: View) {
        //判断是否是删除状态
        if (ChatEditManager.getInstance().isChatDeletedStatus) {
            // Toggling the box fires the checked-change listener, so onSelectChanged updates the
            // selection.
            holder.cbDeletedCheck.isChecked = !holder.cbDeletedCheck.isChecked
        } else {
            //把消息置为已读
            notifyChatBean.unread = 0
            // The default package opens ChatDetailActivity and updates NotifyDatabase. Any other
            // package opens AppsChatDetailActivity and updates AppsNotifyDatabase.
            if ("com.whatsapp" == mPackageName) {
                //默认是whatsApp的，传空
                ChatDetailActivity.launch(mContext, notifyChatBean.chatName, "")
                // The bean already has unread set to 0, so the update stores the chat as read.
                ThreadUtils.execute { deleteChat(notifyChatBean) }
            } else {
                //保存到apps的数据库中
                AppsChatDetailActivity.start(mContext, notifyChatBean.chatName, "")
                ThreadUtils.execute { saveToAppsDb(notifyChatBean) }
            }
            // Hides the badge at once rather than waiting for a rebind.
            holder.tvUnreadNum.visibility = View.GONE
        }
    }

    /**
     * 更新消息列表
     *
     * @param notifyChatBean
     */
    private fun deleteChat(notifyChatBean: NotifyChatBean) {
        val notifyDatabase = NotifyDatabase.getInstance(
            mContext
        )
        if (notifyDatabase != null) {
            val notifyDao = notifyDatabase.notifyDao
            // Nothing is written when the database or its dao is null.
            notifyDao?.update(notifyChatBean)
        }
    }

    /**
     * 保存当前消息到apps数据库
     *
     * @param notifyChatBean
     */
    private fun saveToAppsDb(notifyChatBean: NotifyChatBean) {
        // Copies every field and adds the current mPackageName, so the stored row records which
        // package the chat came from.
        val appsNotifyChatBean = AppsNotifyChatBean(
            mPackageName, notifyChatBean.id, notifyChatBean.unread,
            notifyChatBean.chatName, notifyChatBean.user, notifyChatBean.time, notifyChatBean.content,
            notifyChatBean.file, notifyChatBean.delete, notifyChatBean.isGroup, notifyChatBean.appName
        )

        val database = AppsNotifyDatabase.getInstance(
            mContext
        )
        if (database != null) {
            val dao = database.appsNotifyChatDao
            dao?.update(appsNotifyChatBean)
        }
    }

    private fun formatTime(timeStamp: Long): String {
        val sdf = SimpleDateFormat("yyyy/MM/dd")
        var date: String
        val currentTime = sdf.format(Date())
        // Days are compared as formatted strings in the default time zone: a timestamp from today
        // shows "HH:mm", and any other day shows "yyyy/MM/dd".
        date = sdf.format(timeStamp)
        if (date == currentTime) {
            date = SimpleDateFormat("HH:mm").format(timeStamp)
        }
        return date
    }

    inner class ChatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvChatName: TextView = view.findViewById(R.id.tv_chat_name)
        val tvContent: TextView = view.findViewById(R.id.tv_content)
        val tvTime: TextView = view.findViewById(R.id.tv_time)
        val tvUnreadNum: TextView = view.findViewById(R.id.tv_unread_num)
        val lineChat: View = view.findViewById(R.id.line_chat)
        val cbDeletedCheck: CheckBox = view.findViewById(R.id.cb_deleted_check)
    }

    fun getSelectChatList(): List<String> {
        val selectList: MutableList<String> = ArrayList()
        // Iterates dataList, so names come out in list order and ids no longer in the list are
        // skipped.
        for (item in dataList) {
            if (mDeletedIdList.contains(item.id)) {
                selectList.add(item.chatName)
            }
        }
        return selectList
    }
}
