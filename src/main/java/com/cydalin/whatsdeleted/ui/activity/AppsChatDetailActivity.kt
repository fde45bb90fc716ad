/*
 * Shows one chat's stored notifications as a scrolling list. The chat name, search key and an
 * optional item id to scroll to come in through the companion launch helpers. Each resume queries
 * the messages on a background thread, passes them to the adapter with the keyword on the UI
 * thread, and scrolls either to that id or to the bottom. scrollToPosition and the scroll listener
 * share mShouldScroll and mToPosition: a target below the screen first gets a smooth scroll, then
 * a second alignment once the list goes idle. Back leaves the adapter's delete mode before
 * closing, and a preview click posts SwitchTabBean and closes.
 */
package com.cydalin.whatsdeleted.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChatDetailBinding
import app.notify.NotifyDetailAdapter
import app.state.NotifyChatManager
import com.cydalin.common.util.ThreadUtils
import com.cydalin.common.util.ThrowableUtils
import com.cydalin.common.util.analytics.AppAnalytics
import com.cydalin.whatsdeleted.R
import com.cydalin.whatsdeleted.base.MsgBaseActivity
import com.cydalin.whatsdeleted.base.RxBus
import com.cydalin.whatsdeleted.bean.rxbus.SwitchTabBean
import com.cydalin.whatsdeleted.room.dbbean.AppsNotifyBean
import com.cydalin.whatsdeleted.room.dbimpl.AppsNotifyDatabase
import org.json.JSONObject

class AppsChatDetailActivity : MsgBaseActivity<ChatDetailBinding>() {

    /**
     * Query key for loading and the title to restore; while it is empty, loadData does nothing.
     */
    var chatNmae = ""
    var keyWords = ""
    var adapter = NotifyDetailAdapter(this)
    var mPackageName = ""
    private var isSelectDeleted = false
    private var isLocking = false
    /**
     * Message id to scroll to, or 0 when none was passed, which means scroll to the last item.
     */
    var lastHighlight: Int = 0

    companion object {
        /**
         * No last_id extra is added, so lastHighlight reads 0 and the list opens at its bottom.
         */
        fun start(context: Context, chatName: String, searchKey: String) {
            val intent = Intent(context, AppsChatDetailActivity::class.java)
            intent.putExtra("chat_name", chatName)
            intent.putExtra("search_key", searchKey)
            context.startActivity(intent)
        }

        fun startWithHighlight(
            context: Context,
            chatName: String,
            searchKey: String,
            lastHighlightId: Int
        ) {
            val intent = Intent(context, AppsChatDetailActivity::class.java)
            intent.putExtra("chat_name", chatName)
            intent.putExtra("search_key", searchKey)
            intent.putExtra("last_id", lastHighlightId) // Pass last_id to highlight
            context.startActivity(intent)
        }
    }

    override fun initBinding() {
        binding = ChatDetailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adapterNavigationBarHeight(findViewById(R.id.navigation))

        val name = intent.getStringExtra("chat_name")
        if (name != null) {
            binding?.tvTitle?.text = name
            chatNmae = name
        }
        val key = intent.getStringExtra("search_key")
        if (key != null) {
            keyWords = key
        }
        // A missing extra gives 0, which loadData treats as no target.
        lastHighlight = intent.getIntExtra("last_id", 0)

        // While selecting, the title shows the selection count from onSelectionChanged, so leaving
        // delete mode also restores the icon and chat name instead of closing.
        binding?.flBack?.setOnClickListener { v ->
            if (adapter.isDeleteMode()) {
                adapter.exitDeleteMode()
                binding?.ivChatIcon?.visibility = View.VISIBLE
                binding?.tvTitle?.setText(chatNmae)
            } else {
                finish()
            }
        }
        binding?.rvChatDetail?.layoutManager = LinearLayoutManager(this)
        adapter.setListener(object : NotifyDetailAdapter.Listener {

            override fun onSelectionChanged(count: Int) {
                binding?.tvTitle?.text = count.toString()
            }

            // AppsChatSearchActivity also finishes when it receives SwitchTabBean, so the whole
            // stack above the tab screen closes.
            override fun onPreviewClick(currentTime: String) {
                RxBus.getInstance().post(SwitchTabBean(1, currentTime));
                finish()
            }
        })
        binding?.rvChatDetail?.adapter = adapter
        // Second step of scrollToPosition: once a long smooth scroll settles, repeat the call so
        // the target item is aligned to the top.
        binding?.rvChatDetail?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false
                    scrollToPosition(recyclerView, mToPosition)
                }
            }
        })
        // An analytics failure is caught and printed, so the edit screen still opens.
        binding?.tvSelect?.setOnClickListener { v ->
            try {
                val params = JSONObject()
                params.put("source", "ChatHistory")
                params.put("appname", mPackageName)
                AppAnalytics.trackEventObject("ClickEdit", params)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            AppsEditChatDetailActivity.start(this, chatNmae, "")
        }
    }

    override fun initView() {
    }

    override fun initData() {

    }

    /**
     * The list is queried again each time the activity returns to the foreground, for example
     * after the edit screen closes.
     */
    override fun onResume() {
        super.onResume()
        loadData(true)
    }

    fun loadData(scrollToBottom: Boolean) {
        if (chatNmae.length <= 0) return
        ThreadUtils.runInBackground {
            // With no database instance the load ends silently and the list keeps what it showed.
            val database = AppsNotifyDatabase.getInstance(context) ?: return@runInBackground
            val nickname = chatNmae
            val list: MutableList<AppsNotifyBean>? =
                if (isSelectDeleted) database.appsNotifyDao.getByPkgNameAndDelete(
                    nickname,
                    isSelectDeleted
                ) else NotifyChatManager.INSTANCE.queryNotifyBeans(nickname, true)
            runOnUiThread {
                try {
                    // A chat with no stored messages closes the screen instead of showing the
                    // empty view.
                    if (list!!.isNotEmpty()) {
                        // The package name of the first message is used as the appname in the edit
                        // click analytics.
                        mPackageName = list[0].pkgName
                        toggleEmptyView(false)

                        adapter.updateWithKeyword(
                            list, keyWords
                        )

                        if (scrollToBottom) {
                            // The index is looked up in adapter.data after the update, not in the
                            // raw list; for example, an id of 57 found at index 12 scrolls to 12,
                            // and an id not found causes no scroll.
                            if (lastHighlight > 0) {
                                val index =
                                    adapter.data.indexOfLast { appsNotifyDetailBean -> appsNotifyDetailBean.id == lastHighlight }
                                if (index >= 0) binding?.rvChatDetail?.let { scrollToPosition(it, index) }
                            } else {
                                binding?.rvChatDetail?.let { scrollToPosition(it, list.size - 1) }
                            }
                        }
                    } else {
                        finish()
                    }
                } catch (e: Throwable) {
                    ThrowableUtils.throwIfDebug(e)
                }
            }

        }
    }

    /**
     * Swaps the empty placeholder and the list; loading here only ever hides the placeholder.
     */
    fun toggleEmptyView(show: Boolean) {
        if (show) {
            binding?.llEmpty?.visibility = View.VISIBLE
            binding?.rvChatDetail?.visibility = View.GONE
        } else {
            binding?.llEmpty?.visibility = View.GONE
            binding?.rvChatDetail?.visibility = View.VISIBLE
        }
    }

    override fun initStatusBar() {
        initTransparentBar()
        adapterStatusBarHeight(binding?.statusBar)
    }

    /**
     * Pending target saved for the scroll listener when the first smooth scroll cannot align it.
     */
    private var mShouldScroll = false
    private var mToPosition = 0

    /**
     * Picks a scroll by where the target lies in the laid-out rows. For example, with rows 10 to
     * 18 visible, a target of 5 smooth-scrolls up to it. A target of 14 gives movePos 4, and
     * scrolling by that child's top moves it to the top. A target of 30 smooth-scrolls until it
     * appears and is stored, so the idle listener calls again and the target then falls in the
     * visible case.
     */
    fun scrollToPosition(rv: RecyclerView, itemPos: Int) {
        if (rv.childCount == 0) {
            // Nothing laid out yet; jump directly so the target shows after the first layout.
            rv.scrollToPosition(itemPos)
            return
        }
        val firstItemPos = rv.getChildLayoutPosition(rv.getChildAt(0))
        val lastItemPos = rv.getChildLayoutPosition(rv.getChildAt(rv.childCount - 1))

        if (itemPos < firstItemPos) {
            rv.smoothScrollToPosition(itemPos)
        } else if (itemPos <= lastItemPos) {

            val movePos = itemPos - firstItemPos
            // Ensures getChildAt gets a valid index before its top is read.
            if (movePos in 0..<rv.childCount) {
                rv.smoothScrollBy(0, rv.getChildAt(movePos).top)
            }
        } else {
            // Target is below the visible range; finish the scroll once the list settles
            rv.smoothScrollToPosition(itemPos)
            mToPosition = itemPos
            mShouldScroll = true
        }
    }
}
