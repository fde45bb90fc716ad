/*
 * Shows the stored messages of one chat in a selectable list and deletes the messages the user
 * picks. onCreate reads the chat name and search key from the intent and wires up the adapter, the
 * scroll listener and the buttons. Each onResume queries the database on a background thread, then
 * fills the adapter on the UI thread and scrolls to a highlighted or the latest message. Deleting
 * goes through a confirm dialog, then a background job that removes the selected ids and rebuilds
 * the chat's summary row from the remaining messages. Afterwards the list is refreshed, or the
 * screen finishes if nothing is left; the fields mToPosition and mShouldScroll carry a two-step
 * scroll between scrollToPosition and the scroll listener.
 */
package com.cydalin.whatsdeleted.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.databinding.EditChatDetailBinding
import app.notify.NotifyDetailAdapter2

import com.cydalin.common.R
import com.cydalin.common.util.ThreadUtils
import com.cydalin.common.util.ThrowableUtils
import com.cydalin.common.util.analytics.AppAnalytics
import com.cydalin.whatsdeleted.base.AppSession
import com.cydalin.whatsdeleted.base.MsgBaseActivity
import com.cydalin.whatsdeleted.base.RxBus
import com.cydalin.whatsdeleted.bean.rxbus.SwitchTabBean
import com.cydalin.whatsdeleted.room.dbbean.NotifyBean
import com.cydalin.whatsdeleted.room.dbbean.NotifyChatBean
import com.cydalin.whatsdeleted.room.dbimpl.NotifyDatabase
import com.cydalin.whatsdeleted.room.uibean.NotifyDetailBean
import com.cydalin.whatsdeleted.ui.dialog.AppsBatteryDialog

import org.json.JSONObject

class EditChatDetailActivity : MsgBaseActivity<EditChatDetailBinding>() {
    /**
     * Chat name taken from the "chat_name" extra; while it is empty, loadChatHistory starts no
     * query.
     */
    var chatNmae: String = ""
    /**
     * Search key from the "search_key" extra, handed to adapter.updateData after a deletion.
     */
    var keyWords: String = ""
    private var isSelectDeleted = false
    /**
     * Id of the message to scroll to; only values above 0 trigger the search in showQueryResult.
     */
    var lastHighlight = 0
    var adapter: NotifyDetailAdapter2 = NotifyDetailAdapter2(this)
    override fun initBinding() {
        binding = EditChatDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       // A missing extra comes back as null and is turned into an empty string.
       chatNmae= intent.getStringExtra("chat_name").let {
           it?: ""
       }
        keyWords= intent.getStringExtra("search_key").let {
            it?: ""
        }

        // The default of 0 means no highlighted message, so showQueryResult scrolls to the last
        // item instead.
        lastHighlight = intent.getIntExtra("last_id", 0)

        binding?.flBack?.setOnClickListener { v -> onBackClick(v) }

        // binding is dereferenced with !!, so it must already be inflated when onCreate runs.
        binding!!.rvChatDetail.setLayoutManager(LinearLayoutManager(this))
        // The title shows the selection count, and the delete button stays disabled while that
        // count is 0.
        adapter.setListener(object : NotifyDetailAdapter2.DetailListener{
            override fun onPreviewClick(currentTime: String) {
                RxBus.getInstance().post(SwitchTabBean(1,currentTime))
                finish()
            }

            override fun onSelectionCountChanged(count: Int) {
                binding?.tvTitle?.text=count.toString()
                binding?.deleteChat?.isEnabled = count != 0
                if (adapter.isAllSelected()) {
                    binding?.tvSelect?.setText(getString(R.string.ws_del_unselect_all))
                } else {
                    binding?.tvSelect?.setText(getString(R.string.ws_del_select_all))
                }
            }

        })
        adapter.setDeletedStatus(true)
        binding!!.rvChatDetail.setAdapter(adapter)


        // Second half of a far scroll: once smoothScrollToPosition has brought the target on
        // screen and scrolling goes idle, calling scrollToPosition again hits the on-screen case
        // and lines the item up with the top.
        binding!!.rvChatDetail.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false
                    scrollToPosition(recyclerView, mToPosition)
                }
            }
        })
        binding?.tvSelect?.setOnClickListener { view -> onSelectAllClick(view) }
        bindDeleteButton()

    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume so the list reflects database changes, and asks for the scroll
        // to the highlight or the last item.
        loadChatHistory(true)
    }

    /**
     * 根据空列表状态切换列表与空视图显示
     *
     * @param isEmpty 是否空列表
     */
    private fun showEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            binding?.llEmpty?.visibility = View.VISIBLE
            binding?.rvChatDetail?.visibility = View.GONE
        } else {
            binding?.llEmpty?.visibility = View.GONE
            binding?.rvChatDetail?.visibility = View.VISIBLE
        }
    }

    private fun loadChatHistory(isShowLast: Boolean) {
        if (chatNmae.isNotEmpty()) {
            ThreadUtils.runInBackground { queryChatHistory(isShowLast) }
        }
    }

    /**
     * 查询本地数据库聊天记录并更新UI
     *
     * @param isShowLast 是否滚动至上次高亮的消息或最新消息
     */
    private fun queryChatHistory(isShowLast: Boolean) {
        // If no database instance is returned, the method exits without posting anything, so the
        // UI keeps its current state.
        val database = NotifyDatabase.getInstance(this@EditChatDetailActivity)
            ?: return
        val list = if (isSelectDeleted) {
            database.appsDao.getByNameAndFlag(chatNmae, isSelectDeleted)
        } else {
            database.appsDao.getByChatName(chatNmae)
        }
        // 切回主线程更新UI
        this@EditChatDetailActivity.runOnUiThread(Runnable { showQueryResult(list, isShowLast) })
    }

    /**
     * 显示查询结果，并在必要时滚动到上次高亮的消息或最后一条
     */
    private fun showQueryResult(list: List<NotifyBean>?, isShowLast: Boolean) {
        try {
            // A null list throws inside the try and ends up in throwIfDebug.
            if (!list!!.isEmpty()) {
                showEmptyState(false)
                adapter.setData(list)
                // The data is set, but the scroll position is left as it is.
                if (!isShowLast) {
                    return
                }

                if (lastHighlight > 0) {
                    // Searches backwards from the end. After previous() returns the match,
                    // nextIndex() is that match's index: with 5 items and a match at index 3, it
                    // gives 3. If no id matches, index stays -1.
                    var index = -1
                    val iterator: ListIterator<NotifyBean> = adapter.data.listIterator(
                        adapter.data.size
                    )
                    while (iterator.hasPrevious()) {
                        // The cast requires the adapter's items to be NotifyDetailBean; any other
                        // type throws into the catch below.
                        val msg = iterator.previous() as NotifyDetailBean
                        if (msg.id == lastHighlight) {
                            index = iterator.nextIndex()
                            break
                        }
                    }
                    if (binding != null) {
                        scrollToPosition(binding!!.rvChatDetail, index)
                    }
                    return
                }
                if (binding != null) {
                    scrollToPosition(binding!!.rvChatDetail, list.size - 1)
                }
            } else {
                showEmptyState(true)
            }
        } catch (e: Throwable) {
            ThrowableUtils.throwIfDebug(e)
        }
    }


    // 记录目标位置
    private var mToPosition = 0

    // 标记是否需要滚动
    private var mShouldScroll = false

    /**
     * Picks a strategy from the first and last positions on screen. For example, with 10..15
     * visible and target 12, movePosition is 2 and the list scrolls by child 2's top. With target
     * 30, smoothScrollToPosition only brings it into view, so the flag makes the idle listener
     * finish the alignment.
     */
    private fun scrollToPosition(recyclerView: RecyclerView, position: Int) {
        val firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0))
        val lastItem =
            recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1))

        if (position < firstItem) {
            // 第一种可能：目标项在第一个项之前。直接滚动到该项
            recyclerView.smoothScrollToPosition(position)
        } else if (position <= lastItem) {
            // 第二种可能：目标项在已显示的项之间。直接滚动
            val movePosition: Int = position - firstItem
            // Guards getChildAt against an offset outside the attached children.
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                val top: Int = recyclerView.getChildAt(movePosition).getTop()
                recyclerView.smoothScrollBy(0, top)
            }
        } else {
            // 第三种可能：目标项在屏幕之后。直接滚动到该项
            recyclerView.smoothScrollToPosition(position)
            mToPosition = position
            mShouldScroll = true
        }
    }

    private fun bindDeleteButton() {
        if (binding != null && binding!!.deleteChat != null) {
            binding!!.deleteChat.setOnClickListener { view: View? -> onDeleteClick(view!!) }
        }
    }

    /**
     * Analytics sits in its own try, so a JSON or tracking failure does not stop the confirm
     * dialog.
     */
    private fun onDeleteClick(v: View) {
        try {
            try {
                val json = JSONObject()
                json.put("source", "ChatHistory")
                json.put("appname", "com.whatsapp")
                AppAnalytics.trackEventObject("ClickDelete", json)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The confirm callback routes to onConfirmDelete and the cancel callback to
            // onCancelDelete.
            AppsBatteryDialog(
                AppsBatteryDialog.EnDialogType.DELETE,
                this,
                { alertDialog: AlertDialog -> this.onConfirmDelete(alertDialog) },
                { alertDialog: AlertDialog -> this.onCancelDelete(alertDialog) }
            )
        } catch (e: Throwable) {
            ThrowableUtils.throwIfDebug(e)
        }
    }

    /**
     * Closes the dialog, starts the deletion, then dismisses the dialog held by AppSession.
     */
    private fun onConfirmDelete(dialog: AlertDialog) {
        try {
            dialog.dismiss()
            startDelete()
            AppSession.getInstance().dismissDialog()
        } catch (e: Throwable) {
            ThrowableUtils.throwIfDebug(e)
        }
    }

    private fun onCancelDelete(dialog: AlertDialog) {
        try {
            dialog.dismiss()
        } catch (e: Throwable) {
            ThrowableUtils.throwIfDebug(e)
        }
    }

    private fun onBackClick(v: View) {
        finish()
    }


    private fun onSelectAllClick(v: View) {
        adapter.toggleSelectAll()
        if(adapter.isAllSelected()){
            binding?.tvSelect?.setText(getString(R.string.ws_del_unselect_all))
        }else{
            binding?.tvSelect?.setText(getString(R.string.ws_del_select_all))
        }
        binding?.tvTitle?.setText(adapter.getSelectDataSize().toString())
        binding?.deleteChat?.isEnabled =adapter.getSelectDataSize()!=0

    }

    /**
     * The button is disabled and the title reset to "0" on the UI thread before the background
     * deletion starts.
     */
    fun startDelete() {
        if (binding?.deleteChat != null) {
            binding?.deleteChat?.isEnabled = false
        }
        if (binding?.tvTitle != null) {
            binding!!.tvTitle.text = "0"
        }
        ThreadUtils.runInBackground { this.deleteSelectedAndReload() }
    }

    private fun deleteSelectedAndReload() {
        try {
            val database = NotifyDatabase.getInstance(this@EditChatDetailActivity)
                ?: return
            // Deletes by a copy of the adapter's collected ids, so later changes to mDeletedIdList
            // do not affect this call.
            database.appsDao.deleteByIds(adapter.mDeletedIdList.toMutableList())
            var msgList: MutableList<NotifyBean>?
            if (isSelectDeleted) {
                msgList = database.appsDao.getByNameAndFlag(chatNmae, isSelectDeleted)
            } else {
                msgList = database.appsDao.getByChatName(chatNmae)
            }
            // The last row of the reloaded list becomes the chat's summary entry.
            if (msgList != null && msgList.size > 0) {
                val msg = msgList[msgList.size - 1]
                val bean = NotifyChatBean()
                bean.chatName = (msg!!.chatName)
                bean.user = (msg.user)
                bean.time = (msg.time)
                bean.content = (msg.content)
                bean.file = (msg.file)
                bean.delete = (msg.delete)
                // Unread is reset to 0 in the rebuilt summary.
                bean.unread = 0
                bean.isGroup =(msg.isGroup)

                // An existing summary row for the chat keeps its id and is updated; otherwise a
                // new row is inserted.
                val chatBeanList = database.notifyDao.getByPkgName(msg.chatName)
                if (chatBeanList.isEmpty()) {
                    database.notifyDao.insert(bean)
                } else {
                    bean.id = (chatBeanList[0].id)
                    database.notifyDao.update(bean)
                }
            } else {
                // No messages remain, so the chat's summary row is removed.
                database.notifyDao.deleteByPkgName(chatNmae)
            }
            // Views are updated on the main thread with the same list that was used for the
            // summary.
            this@EditChatDetailActivity.runOnUiThread(Runnable { updateChatList(msgList) })
        } catch (e: Throwable) {
            ThrowableUtils.throwIfDebug(e)
        }
    }

    /**
     * A non-empty list is rebound with the search key; an empty one shows the empty view and
     * closes the screen.
     */
    private fun updateChatList(list: MutableList<NotifyBean>?) {
        try {
            if (list != null && list.size > 0) {
                showEmptyState(false)
                adapter.updateData(list,keyWords)
            } else {
                // 显示空提示并返回上一页
                showEmptyState(true)
                finish()
            }
        } catch (e: Throwable) {
            ThrowableUtils.throwIfDebug(e)
        }
    }

    companion object {
        /**
         * Starts the screen with the two extras that onCreate reads; the context must be able to
         * start an activity with this intent.
         */
        fun start(context: Context, chatName: String, searchKey: String) {
            val intent = Intent(context, EditChatDetailActivity::class.java)
            intent.putExtra("chat_name", chatName)
            intent.putExtra("search_key", searchKey)
            context.startActivity(intent)
        }
    }
}
