/*
 * Shows the stored notification messages of one chat, with a search keyword passed to the adapter
 * and a scroll to either a chosen message or the newest one. The launch helpers put the chat name,
 * keyword and optional message id into the Intent, and onCreate copies them into fields and wires
 * the click, adapter and scroll listeners. Each onResume reloads the list: the DAO query runs on a
 * background thread and its result is handed back to the UI thread for display. A scroll target
 * below the visible rows is reached in two steps, with mToPosition and mShouldScroll carrying the
 * pending target to the scroll listener.
 */
package com.cydalin.whatsdeleted.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChatDetailBinding
import app.notify.NotifyDetailAdapter2
import com.cydalin.common.util.ThreadUtils
import com.cydalin.common.util.ThrowableUtils
import com.cydalin.common.util.analytics.AppAnalytics
import com.cydalin.whatsdeleted.base.MsgBaseActivity
import com.cydalin.whatsdeleted.base.RxBus
import com.cydalin.whatsdeleted.bean.rxbus.SwitchTabBean
import com.cydalin.whatsdeleted.room.dbimpl.NotifyDatabase
import com.cydalin.whatsdeleted.room.dbbean.NotifyBean
import org.json.JSONObject

/**
 * 聊天详情
 */
class ChatDetailActivity : MsgBaseActivity<ChatDetailBinding>() {

    /**
     * Key for the DAO queries and the title text; while it is empty, loadChatDetails loads
     * nothing.
     */
    var chatNmae = ""
    var keyWords = ""
    /**
     * Id of the message to scroll to; the default of 0 means scroll to the last message instead.
     */
    var lastHighlight = 0
    var adapter = NotifyDetailAdapter2(this)

    /**
     * Pending target for the second scroll step, read only while mShouldScroll is true.
     */
    private var mToPosition = 0
    private var mShouldScroll = false
    /**
     * When true, queryMessages uses getByNameAndFlag instead of getByChatName.
     */
    private var isSelectDeleted = false

    private fun toggleEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            binding?.llEmpty?.visibility = View.VISIBLE
            binding?.rvChatDetail?.visibility = View.GONE
        } else {
            binding?.llEmpty?.visibility = View.GONE
            binding?.rvChatDetail?.visibility = View.VISIBLE
        }
    }

    private fun initPlaceholder() {

    }

    /**
     * In delete mode the title shows the selection count, so leaving that mode puts the chat name
     * and icon back instead of closing the screen.
     */
    private fun onBackClick(view: View) {
        if (adapter.isDeleteMode()) {
            adapter.exitDeleteMode()
            binding?.ivChatIcon?.visibility = View.VISIBLE
            binding?.tvTitle?.text = chatNmae
        } else {
            finish()
        }
    }

    private var isLocking = false

    private fun onEditClick(view: View) {
        try {
            val json = JSONObject()
            json.put("source", "ChatHistory")
            json.put("appname", "com.whatsapp")
            AppAnalytics.trackEventObject("ClickEdit", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        EditChatDetailActivity.start(this, chatNmae, "")
    }

    /**
     * isInit is passed on as isLastId, so every load started from onResume also scrolls.
     */
    private fun loadChatDetails(isInit: Boolean) {
        if (chatNmae.isNotEmpty()) {
            ThreadUtils.runInBackground {
                queryMessages(isInit)
            }
        }
    }

    /**
     * A null database ends the load with no UI change; the query result is handed to the UI thread
     * because views can only be touched there.
     */
    private fun queryMessages(isLastId: Boolean) {
        val database = NotifyDatabase.getInstance(this) ?: return
        val messages = if (isSelectDeleted) {
            database.appsDao?.getByNameAndFlag(chatNmae, isSelectDeleted)
        } else {
            database.appsDao?.getByChatName(chatNmae)
        }
        runOnUiThread {
            showMessages(messages, isLastId)
        }
    }

    /**
     * A null or empty result closes the screen rather than showing an empty list.
     */
    private fun showMessages(messages: List<NotifyBean>?, isLastId: Boolean) {
        try {
            if (messages.isNullOrEmpty()) {
                finish()
                return
            }
            toggleEmptyState(false)
            adapter.updateData(messages, keyWords)
            if (isLastId) {
                if (lastHighlight > 0) {
                    // The last row whose id matches lastHighlight is the target; if none matches,
                    // nothing scrolls.
                    val index = adapter.data.indexOfLast { it.id == lastHighlight }
                    if (index >= 0) binding?.rvChatDetail?.let { smoothMoveToPosition(it, index) }
                } else {
                    binding?.rvChatDetail?.let { smoothMoveToPosition(it, messages.size - 1) }
                }
            }
        } catch (e: Throwable) {
            ThrowableUtils.throwIfDebug(e)
        }
    }

    /**
     * Picks a scroll method by where the target sits relative to the visible rows. For example,
     * with rows 10 to 20 visible, target 5 uses smoothScrollToPosition. Target 15 scrolls by the
     * top offset of child 15 - 10 = 5, which puts that row at the top. Target 30 first scrolls it
     * into view and then records it, so a second call can align it.
     */
    private fun smoothMoveToPosition(mRecyclerView: RecyclerView, position: Int) {

        // 第一个可见位置
        val firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0))
        // 最后一个可见位置
        val lastItem =
            mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.childCount - 1))

        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position)
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            val movePosition = position - firstItem
            // movePosition indexes the attached children, so it must lie within 0 until
            // childCount.
            if (movePosition >= 0 && movePosition < mRecyclerView.childCount) {
                val top = mRecyclerView.getChildAt(movePosition).top
                mRecyclerView.smoothScrollBy(0, top)
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position)
            // Once the scroll stops, the listener calls this method again; the row is then visible
            // and takes the second case.
            mToPosition = position
            mShouldScroll = true
        }
    }

    override fun initBinding() {
        binding = ChatDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title and chat name change only when the extra is present.
        intent.getStringExtra(CHAT_NAME)?.let {
            binding?.tvTitle?.text = it
            this.chatNmae = it
        }
        intent.getStringExtra(SEARCH_KEY)?.let { keyWords = it }

        lastHighlight = intent.getIntExtra(LAST_ID, 0)

        binding?.flBack?.setOnClickListener {
            onBackClick(it)
        }

        binding?.rvChatDetail?.layoutManager = LinearLayoutManager(this)
        adapter.setListener(object : NotifyDetailAdapter2.DetailListener {
            override fun onPreviewClick(currentTime: String) {
                // Posts SwitchTabBean(1, currentTime) before closing; ChatSearchActivity closes
                // itself when it receives this event.
                RxBus.getInstance().post(SwitchTabBean(1, currentTime))
                finish()
            }

            override fun onSelectionCountChanged(count: Int) {
                // Delete-mode selection count replaces the title until onBackClick restores the
                // chat name.
                binding?.tvTitle?.text = count.toString()
            }
        })
        binding?.rvChatDetail?.adapter = adapter
        binding?.rvChatDetail?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The flag is cleared before the call so the alignment runs once per idle state.
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false
                    smoothMoveToPosition(recyclerView, mToPosition)
                }
            }
        })

        binding?.tvSelect?.setOnClickListener {
            onEditClick(it)
        }

        initPlaceholder()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume shows changes made while the screen was hidden, such as edits
        // in EditChatDetailActivity.
        loadChatDetails(true)
    }

    override fun initStatusBar() {
        super.initStatusBar()
        adapterStatusBarHeight(binding?.statusBar)
    }

    companion object {
        private const val CHAT_NAME = "chat_name"
        private const val SEARCH_KEY = "search_key"
        private const val LAST_ID = "last_id"
        fun launch(context: Context, chatName: String, searchKey: String) {
            val intent = Intent(context, ChatDetailActivity::class.java)
            intent.putExtra(CHAT_NAME, chatName)
            intent.putExtra(SEARCH_KEY, searchKey)
            context.startActivity(intent)
        }
        /**
         * Same as launch, but also sends LAST_ID so the list scrolls to that message.
         */
        fun launchAtMessage(context: Context, chatName: String, searchKey: String, id:Int) {
            val intent = Intent(context, ChatDetailActivity::class.java)
            intent.putExtra(CHAT_NAME, chatName)
            intent.putExtra(SEARCH_KEY, searchKey)
            intent.putExtra(LAST_ID, id)
            context.startActivity(intent)
        }
    }
}
