/*
 * Searches stored chat names and messages while the user types. Each non-blank keyword starts two
 * DAO queries on a background thread, and their results go to the adapter on the UI thread.
 * Results for any keyword other than latestKeyword are dropped. A SwitchTabBean registration made
 * in onCreate and released in onDestroy closes this screen when that event is posted.
 */
package com.cydalin.whatsdeleted.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ChatSearchBinding
import app.notify.NotifySearchAdapter2
import com.cydalin.common.util.ThreadUtils
import com.cydalin.common.util.ThrowableUtils
import com.cydalin.whatsdeleted.base.MsgBaseActivity
import com.cydalin.whatsdeleted.base.RxBus
import com.cydalin.whatsdeleted.bean.rxbus.SwitchTabBean
import com.cydalin.whatsdeleted.room.dbimpl.NotifyDatabase
import io.reactivex.disposables.Disposable

class ChatSearchActivity : MsgBaseActivity<ChatSearchBinding>() {

    private lateinit var registerDisposable: Disposable

    val mAdapter = NotifySearchAdapter2(this@ChatSearchActivity)

    /**
     * The most recent keyword still waiting for results; it is null after the text becomes blank.
     */
    private var latestKeyword: String? = null


    private fun onSearchTextChanged(searchValule: String?) {
        // Blank text, such as only spaces, shows the empty state without querying.
        if (searchValule!!.isNotBlank()) {
            val keyword = searchValule.toString()
            latestKeyword = keyword
            ThreadUtils.runInBackground {
                searchMessages(keyword)
            }
        } else {
            latestKeyword = null
            toggleEmptyState(true)
        }
    }

    private fun searchMessages(searchValule: String) {
        val database = NotifyDatabase.getInstance(this) ?: return
        val names = database.appsDao.getByName(searchValule)
        val msgs = database.notifyDao.getByChatId(searchValule)
        runOnUiThread {
            // Stale results are dropped. For example, if "ab" finishes after "abc" was typed, its
            // results are ignored.
            if (searchValule != latestKeyword) return@runOnUiThread
            try {
                // The empty state shows only when both the message list and the name list are
                // empty.
                if (msgs!!.isEmpty() && names!!.isEmpty()) {
                    toggleEmptyState(true)
                    return@runOnUiThread
                }
                toggleEmptyState(false)
                mAdapter.setSearchResults(msgs, names!!, searchValule)
                mAdapter.notifyDataSetChanged()
            } catch (e: Throwable) {
                ThrowableUtils.throwIfDebug(e)
            }
        }
    }

    private fun onSwitchTab(bean: SwitchTabBean) {
        finish()
    }


    override fun initBinding() {
        binding = ChatSearchBinding.inflate(layoutInflater)
    }

    override fun initView() {

    }

    override fun initData() {

    }

    private fun toggleEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            binding?.llEmpty?.visibility = View.VISIBLE
            binding?.rvChatSearch?.visibility = View.GONE
        } else {
            binding?.llEmpty?.visibility = View.GONE
            binding?.rvChatSearch?.visibility = View.VISIBLE
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding?.ivBack?.setOnClickListener {
            onBackClick(it)
        }

        binding?.etSearchName?.setOnTextChange {
            onSearchTextChanged(it)
        }

        binding?.rvChatSearch?.layoutManager = LinearLayoutManager(this)
        binding?.rvChatSearch?.adapter = mAdapter

        // The registration is stored so onDestroy can release it; lateinit requires it to be set
        // in onCreate before onDestroy runs.
        registerDisposable = RxBus.getInstance().register(SwitchTabBean::class.java) {
            onSwitchTab(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.getInstance().unregister(registerDisposable)
    }
}
