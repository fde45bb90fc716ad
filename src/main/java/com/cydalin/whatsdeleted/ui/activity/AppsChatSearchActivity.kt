/*
 * Searches one package's stored notifications as the user types, matching chats by name and
 * messages by content in two background queries. Results are applied only when their keyword is
 * still the latest one typed, so a slow earlier query cannot overwrite newer results. Blank input
 * clears the pending keyword and shows the empty view. The activity also registers on RxBus for
 * SwitchTabBean and closes when that event arrives, unregistering in onDestroy.
 */
package com.cydalin.whatsdeleted.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ChatSearchBinding
import app.notify.NotifySearchAdapter
import com.cydalin.common.util.ThreadUtils
import com.cydalin.whatsdeleted.base.MsgBaseActivity
import com.cydalin.whatsdeleted.base.RxBus
import com.cydalin.whatsdeleted.bean.rxbus.SwitchTabBean
import com.cydalin.whatsdeleted.room.dbimpl.AppsNotifyDatabase
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class AppsChatSearchActivity : MsgBaseActivity<ChatSearchBinding>() {

    val mAdapter = NotifySearchAdapter(this)
    private var mPkgName = ""
    private lateinit var registerDisposable: Disposable
    private var latestKeyword: String? = null


    override fun initBinding() {
        binding = ChatSearchBinding.inflate(layoutInflater)
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPkgName = intent.getStringExtra("PKG_NAME").toString()
        // An empty PKG_NAME extra closes the screen before any listener or subscription is set up.
        if (mPkgName.length == 0) {
            finish()
            return
        }

        binding?.ivBack?.setOnClickListener { v -> finish() }
        binding?.etSearchName?.setOnTextChange { s ->
            if (s!!.isNotBlank()) {
                val searchValue = s.toString()
                // Recorded before the query starts. For example, if "ab" is typed and then "abc",
                // results for "ab" that arrive late no longer match latestKeyword and are dropped.
                latestKeyword = searchValue
                ThreadUtils.runInBackground {
                    val database = AppsNotifyDatabase.getInstance(context) ?: return@runInBackground
                    // Chat matches and message matches are queried separately and passed to the
                    // adapter together.
                    val searchResultsByChat =
                        database.appsNotifyChatDao.searchByChatNameAndPkg(
                            mPkgName, searchValue
                        )
                    val searchResultsByMessage =
                        database.appsNotifyDao.getByPkgAndFileName(
                            mPkgName, searchValue
                        )

                    runOnUiThread {
                        if (searchValue != latestKeyword) return@runOnUiThread
                        try {
                            // The empty view shows only when both queries found nothing.
                            if (searchResultsByMessage!!.isEmpty() && searchResultsByChat!!.isEmpty()) {
                                toggleEmptyView(true)
                            } else {
                                toggleEmptyView(false)
                                mAdapter.setSearchResults(
                                    searchResultsByChat!!, searchResultsByMessage, searchValue
                                )
                                mAdapter.notifyDataSetChanged()
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            } else {
                // Setting it to null also discards any query still running for the previous text.
                latestKeyword = null
                toggleEmptyView(true)
            }
        }
        binding?.rvChatSearch?.layoutManager = LinearLayoutManager(this)
        binding?.rvChatSearch?.adapter = mAdapter

        // A preview click in AppsChatDetailActivity posts this event, so this search screen closes
        // along with it.
        registerDisposable = RxBus.getInstance().register(
                SwitchTabBean::class.java,
                object : Consumer<SwitchTabBean> {
                    override fun accept(bean: SwitchTabBean) {
                        finish()
                    }
                })

    }

    override fun onDestroy() {
        super.onDestroy()
        // The early return for an empty package name skips registration, so the disposable may
        // never have been set.
        if (::registerDisposable.isInitialized) {
            RxBus.getInstance().unregister(registerDisposable)
        }
    }


    private fun toggleEmptyView(showEmpty: Boolean) {
        if (showEmpty) {
            binding?.llEmpty?.visibility = View.VISIBLE
            binding?.rvChatSearch?.visibility = View.GONE
        } else {
            binding?.llEmpty?.visibility = View.GONE
            binding?.rvChatSearch?.visibility = View.VISIBLE
        }
    }

}
