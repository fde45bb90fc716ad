/*
 * Shows the stored notification entries of one chat in a selectable delete mode, lets the user
 * pick some or all of them, and removes the picked ones from AppsNotifyDatabase. start() passes
 * the chat name and search keyword as extras, and onCreate reads them and wires the adapter
 * callbacks, the select-all toggle and the delete button. onResume reloads the list on a
 * ThreadUtils worker and hands the result back through runOnUiThread. Deleting follows the same
 * pattern: the database work runs off the main thread, the chat summary row is rewritten or
 * removed, then the list refreshes or the screen closes. smoothMoveToPosition shares mShouldScroll
 * and mToPosition with the scroll listener, so a target below the visible rows is reached in two
 * scroll passes.
 */
package com.cydalin.whatsdeleted.ui.activity

import app.notify.NotifyDetailAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydalin.common.R
import com.cydalin.common.util.ThreadUtils
import com.cydalin.common.util.ThrowableUtils
import com.cydalin.common.util.analytics.AppAnalytics
import com.cydalin.whatsdeleted.base.AppSession
import com.cydalin.whatsdeleted.base.MsgBaseActivity
import com.cydalin.whatsdeleted.base.RxBus
import com.cydalin.whatsdeleted.bean.rxbus.SwitchTabBean
import com.cydalin.whatsdeleted.room.dbbean.AppsNotifyBean
import com.cydalin.whatsdeleted.room.dbbean.AppsNotifyChatBean
import com.cydalin.whatsdeleted.room.dbimpl.AppsNotifyDatabase
import com.cydalin.whatsdeleted.ui.dialog.AppsBatteryDialog
import app.databinding.EditChatDetailBinding
import org.json.JSONObject

class AppsEditChatDetailActivity : MsgBaseActivity<EditChatDetailBinding>(){
    /**
     * Id of the entry to scroll to after loading, read from the "last_id" extra with a default of
     * 0. Any value above 0 scrolls to that entry; 0 scrolls to the bottom instead.
     */
    var lastHighlight = 0;

    /**
     * Shows exactly one of the empty placeholder and the list, never both.
     */
    private fun switchEmpty(empty: Boolean) {
        if (empty) {
            binding?.llEmpty?.visibility = View.VISIBLE
            binding?.rvChatDetail?.visibility = View.GONE
        } else {
            binding?.llEmpty?.visibility = View.GONE
            binding?.rvChatDetail?.visibility = View.VISIBLE
        }
    }

    override fun initBinding() {
        binding = EditChatDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {}

    companion object {
        /**
         * Puts only "chat_name" and "search_key" into the intent, so screens opened through this
         * method get 0 for "last_id".
         */
        fun start(context: Context, chatName: String, searchKey: String) {
            val intent = Intent(context, AppsEditChatDetailActivity::class.java)
            intent.putExtra("chat_name", chatName)
            intent.putExtra("search_key", searchKey)
            context.startActivity(intent)
        }
    }

    /**
     * Chooses the load query: when true, getByPkgNameAndDelete receives this flag as its second
     * argument; when false, getByPkgName is used.
     */
    private var isSelectDeleted = false

    override fun initData() {}

    /**
     * Chat key taken from the "chat_name" extra and passed to every query and delete call. While
     * it is empty, updateUi returns at once.
     */
    var chatNmae = ""
    var keyWords = ""
    /**
     * Holds the loaded entries and the current selection in mDeletedIdList, which the title, the
     * delete button and onDeleteConfirm all read.
     */
    var adapter: NotifyDetailAdapter = NotifyDetailAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("chat_name")?.let {
            chatNmae = it
        }
        intent.getStringExtra("search_key")?.let {
            keyWords = it
        }
        lastHighlight = intent.getIntExtra("last_id", 0)

        binding?.flBack?.setOnClickListener { finish() }

        // Throws if binding is still null here, since everything below needs the list view.
        val rvChatDetail = binding?.rvChatDetail!!
        rvChatDetail.layoutManager = LinearLayoutManager(this)
        adapter.setListener(object : NotifyDetailAdapter.Listener {
            override fun onPreviewClick(currentTime: String) {
                // 切换到指定tab
                RxBus.getInstance().post(SwitchTabBean(1, currentTime))
                finish()
            }

            // Keeps the header in step with the selection: 3 selected gives the title "3" and an
            // enabled delete button, 0 disables it, and the label reads unselect-all only while
            // isAllSelected is true.
            override fun onSelectionChanged(selectedCount: Int) {
                binding?.tvTitle?.text = selectedCount.toString()
                binding?.deleteChat?.isEnabled = (selectedCount != 0)
                if (adapter.isAllSelected) {
                    binding?.tvSelect?.text = this@AppsEditChatDetailActivity.getString(R.string.ws_del_unselect_all)
                } else {
                    binding?.tvSelect?.text = this@AppsEditChatDetailActivity.getString(R.string.ws_del_select_all)
                }
            }
        })
        adapter.setDeletedStatus(true)
        rvChatDetail.adapter = adapter
        rvChatDetail.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Second pass of case three in smoothMoveToPosition: once the first scroll
                // settles, the target is on screen and the call takes the smoothScrollBy branch.
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false
                    smoothMoveToPosition(recyclerView, mToPosition)
                }
            }
        })
        //全选
        binding?.tvSelect?.setOnClickListener {
            // This click path does not go through onSelectionChanged, so the label, title and
            // button are refreshed here from mDeletedIdList using the same rules.
            adapter.toggleSelectAll()
            if (adapter.isAllSelected) {
                binding?.tvSelect?.text = this@AppsEditChatDetailActivity.getString(R.string.ws_del_unselect_all)
            } else {
                binding?.tvSelect?.text = this@AppsEditChatDetailActivity.getString(R.string.ws_del_select_all)
            }
            binding?.tvTitle?.text = adapter.mDeletedIdList.size.toString()
            binding?.deleteChat?.isEnabled = (adapter.mDeletedIdList.size != 0)
        }
        initDeleteAction()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume with showLast true, so the list scrolls to its target each time
        // the screen returns.
        updateUi(true);
    }

    /**
     * pkgName of the first loaded entry. It is only sent as "appname" in the delete analytics
     * event and stays empty until a load returns entries.
     */
    var mPackageName = ""
    private fun updateUi(showLast: Boolean) {
        if (chatNmae.isEmpty()) return

        //查询聊天记录
        ThreadUtils.execute {
            // If getInstance returns null, nothing loads and the list keeps its current state.
            val tApplication = AppsNotifyDatabase.getInstance(this)
            tApplication?.let { db ->
                val data: List<AppsNotifyBean>?
                if (isSelectDeleted) {
                    data = db.getAppsNotifyDao().getByPkgNameAndDelete(chatNmae, isSelectDeleted)
                } else {
                    data = db.getAppsNotifyDao().getByPkgName(chatNmae)
                }
                runOnUiThread {
                    try {
                        // A null result throws here and is handled by the catch below, like any
                        // other failure while binding the data.
                        if (data!!.isNotEmpty()) {
                            mPackageName = data[0].pkgName
                            switchEmpty(false)
                            adapter.setData(data)
                            if (showLast) {
                                if(lastHighlight > 0){
                                    //定位到通知
                                    //倒序，返回id一致的位置
                                    val lastItemPosition = adapter.data
                                        .indexOfLast { it.id == lastHighlight }
                                    binding?.rvChatDetail?.let {
                                        smoothMoveToPosition(it, lastItemPosition)
                                    }
                                }else{
                                    //默认定位到底部
                                    binding?.rvChatDetail?.let {
                                        // Scrolls to the newest entry: 20 entries give position
                                        // 19.
                                        smoothMoveToPosition(it, data.size - 1)
                                    }
                                }
                            }
                        } else switchEmpty(true)
                    } catch (e: Throwable) {
                        ThrowableUtils.throwIfDebug(e)
                    }
                }
            }
        }
    }

    fun initDeleteAction() {
        // Logs a ClickDelete event, then builds a DELETE-type AppsBatteryDialog. Confirm dismisses
        // it, runs onDeleteConfirm and asks AppSession to dismiss its dialog; cancel only
        // dismisses.
        binding?.deleteChat?.setOnClickListener {
            try {
                val param = JSONObject()
                param.put("source", "ChatHistory")
                param.put("appname", mPackageName)
                AppAnalytics.trackEventObject("ClickDelete", param)
                AppsBatteryDialog(
                    AppsBatteryDialog.EnDialogType.DELETE,
                    this,
                    { dialog ->
                        try {
                            dialog.dismiss()
                            onDeleteConfirm()
                            val session = AppSession.getInstance()
                            session.dismissDialog()
                        } catch (e: Throwable) {
                            ThrowableUtils.throwIfDebug(e)
                        }
                    }, { dialog ->
                        try {
                            dialog.dismiss()
                        } catch (e: Throwable) {
                            ThrowableUtils.throwIfDebug(e)
                        }
                    }
                )
            } catch (e: Throwable) {
                ThrowableUtils.throwIfDebug(e)
            }
        }
    }

    /**
     * 删除操作
     */
    fun onDeleteConfirm() {
        // Disables the button and resets the title before the background work starts, so the
        // header does not show the old count while the delete runs.
        binding?.deleteChat?.isEnabled = false
        binding?.tvTitle?.text = "0"
        ThreadUtils.execute {
            try {
                val tApplication = AppsNotifyDatabase.getInstance(this)
                tApplication?.let { db ->
                    db.getAppsNotifyDao().deleteByIds(adapter.mDeletedIdList.toList())
                    // Re-reads the chat with the same query that updateUi uses, so both the
                    // summary row and the list reflect exactly what remains.
                    val data = if (isSelectDeleted) {
                        db.getAppsNotifyDao().getByPkgNameAndDelete(chatNmae, isSelectDeleted)
                    } else {
                        db.getAppsNotifyDao().getByPkgName(chatNmae)
                    }

                    // 更新chat表
                    if (data != null && data.isNotEmpty()) {
                        // The last remaining entry becomes the chat's summary row, and unread is
                        // reset to 0.
                        val bean = data.get(data.size - 1)

                        // 更新chat表的最后一条数据
                        var chat = AppsNotifyChatBean()
                        chat.chatName = bean.chatName
                        chat.user = bean.user
                        chat.time = bean.time
                        chat.content = bean.content
                        chat.file = bean.file
                        chat.delete = bean.delete
                        chat.pkgName = bean.pkgName
                        chat.appName = bean.appName
                        chat.unread = 0
                        chat.isGroup = bean.isGroup

                        // 判断chat是否已经存在，不存在则添加
                        val chatList = db.getAppsNotifyChatDao().getByChatName(bean.chatName)
                            .filter { it.pkgName == bean.pkgName }
                        if (chatList.isEmpty()) {
                            db.getAppsNotifyChatDao().insert(chat)
                        } else {
                            // Reuses the id of the first row that matches both chat name and
                            // package, so update overwrites that row instead of adding a new one.
                            chat.id = chatList[0].id
                            db.getAppsNotifyChatDao().update(chat)
                        }
                    } else { // 表明全删了，此时需要去删除chat表；
                        // Nothing is left for this chat, so any entries still stored under the
                        // name are removed along with its chat row.
                        db.getAppsNotifyDao().deleteByChatNames(chatNmae)
                        db.getAppsNotifyChatDao().deleteByChatName(chatNmae)
                    }
                    runOnUiThread {
                        try {
                            if (data != null && data.isNotEmpty()) {
                                switchEmpty(false)
                                // Refills the list with the remaining entries and the search
                                // keyword; when none remain, the screen closes.
                                adapter.updateWithKeyword(data, keyWords)
                            } else {
                                switchEmpty(true)
                                finish()
                            }
                        } catch (e: Throwable) {
                            ThrowableUtils.throwIfDebug(e)
                        }
                    }
                }
            } catch (e: Throwable) {
                ThrowableUtils.throwIfDebug(e)
            }
        }
    }

    /**
     * Holds a pending second scroll pass. The listener in onCreate runs it when scrolling goes
     * idle, then clears it.
     */
    private var mShouldScroll = false
    private var mToPosition = 0

    /**
     * Uses the visible range to choose a scroll method. With rows 10 to 18 visible: target 3
     * scrolls up with smoothScrollToPosition; target 14 scrolls by the top of child 4 so row 14
     * lands at the top; target 30 is first scrolled into view and then aligned by the second pass.
     */
    private fun smoothMoveToPosition(mRecyclerView: RecyclerView, position: Int) {
        // 第一个可见位置
        val firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0))
        // 最后一个可见位置
        val lastItem =
            mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.childCount - 1))
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前，使用smoothScrollToPosition
            mRecyclerView.smoothScrollToPosition(position)
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可视位置之后
            val movePosition = position - firstItem
            // Guards getChildAt against an index outside the attached children.
            if (movePosition in 0 until mRecyclerView.childCount) {
                val top = mRecyclerView.getChildAt(movePosition).top
                // smoothScrollBy来滑动到指定位置
                mRecyclerView.smoothScrollBy(0, top)
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            // 再通过onScrollStateChanged控制再次调用当前方法，从而利用第二种可能的逻辑达到真正跳转到指定位置的功能
            mRecyclerView.smoothScrollToPosition(position)
            // Stores the target for the idle callback, because the first smoothScrollToPosition
            // only brings row 30 into view and does not align it with the top.
            mToPosition = position
            mShouldScroll = true
        }
    }
}
