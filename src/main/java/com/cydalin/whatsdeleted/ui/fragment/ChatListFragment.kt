/*
 * Shows the chats captured from notifications for one package and opens that package's search and
 * edit screens. WhatsApp chats come from NotifyDatabase. Any other package goes through
 * NotifyChatManager and is copied into NotifyChatBean, so the adapter always receives one type.
 * clear() cancels any running load, runs fetchChats on an io thread and hands the list to the
 * adapter on the main thread. It then resets the ChatEditManager counters and shows either the
 * list or error state 1. onViewCreated must run first to create the adapter, because before that
 * the null-safe adapter calls drop the data.
 */
package com.cydalin.whatsdeleted.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydalin.common.util.analytics.AppAnalytics
import com.cydalin.common.util.ThrowableUtils
import com.cydalin.whatsdeleted.R
import com.cydalin.whatsdeleted.room.dbbean.NotifyChatBean
import com.cydalin.whatsdeleted.room.dbimpl.NotifyDatabase
import com.cydalin.whatsdeleted.ui.activity.AppsChatSearchActivity
import com.cydalin.whatsdeleted.ui.activity.AppsEditConversationActivity
import com.cydalin.whatsdeleted.ui.activity.ChatSearchActivity
import com.cydalin.whatsdeleted.ui.activity.EditConversationActivity
import app.galvivex.BaseDeletedFragment
import app.notify.NotifyChatAdapter
import app.state.ChatEditManager
import app.state.NotifyChatManager
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class ChatListFragment : BaseDeletedFragment() {
    companion object {
        fun newInstance(): ChatListFragment {
            val args = Bundle()
            val fragment = ChatListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Holds the current load subscription; clear() disposes it so that a slower earlier load
     * cannot overwrite newer results.
     */
    private var loadDis: Disposable? = null
    private var editChatDisposable: Disposable? = null
    var adapter: NotifyChatAdapter? = null
    var isInit: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every view creation resets the package to WhatsApp, so a package set before this point
        // is overwritten.
        mPackageName = "com.whatsapp"
        view.findViewById<View>(R.id.iv_manage).setOnClickListener {
            onManageClick(it)
        }
        ivSearch?.setOnClickListener {
            onSearchClick(it)
        }
        val mRecyclerView = view.findViewById<RecyclerView>(R.id.rv_list)
        val context = context
        if (context != null) {
            mRecyclerView.layoutManager = LinearLayoutManager(context)
            adapter = NotifyChatAdapter(context)
            mRecyclerView.adapter = adapter
        }
    }

    /**
     * Emits exactly one list and never completes, so the observer's onComplete is not reached and
     * the refresh indicator is stopped in onNext instead. Observable.create delivers an exception
     * thrown here to onError. An empty list is still emitted, and it leads to error state 1.
     */
    fun fetchChats(emitter: ObservableEmitter<List<NotifyChatBean>>) {
        var chatList: List<NotifyChatBean> = ArrayList()
        if ("com.whatsapp" == mPackageName) {
            val notifyDatabase = NotifyDatabase.getInstance(context)
            chatList = notifyDatabase?.notifyDao?.getAll() as List<NotifyChatBean>
        } else {
            // The order matters: set the package, refresh it, then read the chat list for that
            // same package.
            NotifyChatManager.INSTANCE.setPackageName(mPackageName)
            NotifyChatManager.INSTANCE.refreshChat(mPackageName)
            val appsNotifyChatBeans = NotifyChatManager.INSTANCE.getChatList(mPackageName)
            if (appsNotifyChatBeans?.isNotEmpty() == true) {
                chatList =
                    appsNotifyChatBeans.map {
                        NotifyChatBean(
                            it.id,
                            it.unread,
                            it.chatName,
                            it.user,
                            it.time,
                            it.content,
                            it.file,
                            it.delete,
                            it.isGroup,
                            it.appName
                        )
                    }
            }
        }
        emitter.onNext(chatList)
    }

    fun openSearch() {
        // WhatsApp opens its own search screen with no extras. Every other package gets the
        // generic screen with its name in PKG_NAME.
        if ("com.whatsapp" == mPackageName) {
            startActivity(Intent(requireActivity(), ChatSearchActivity::class.java))
        } else {
            val intent = Intent(context, AppsChatSearchActivity::class.java)
            intent.putExtra("PKG_NAME", mPackageName)
            startActivity(intent)
        }
    }

    fun onManageClick(v: View) {
        openEditConversation()
    }

    fun onSearchClick(v: View) {
        openSearch()
    }

    override fun clear() {
        loadDis?.dispose()
        Observable.create { emitter: ObservableEmitter<List<NotifyChatBean>> ->
            fetchChats(
                emitter
            )
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<NotifyChatBean>> {
                override fun onSubscribe(d: Disposable) {
                    loadDis = d
                }

                override fun onNext(t: List<NotifyChatBean>) {
                    // A result that arrives after the fragment is detached is dropped. This return
                    // also skips the finally block, so the refresh indicator is left as it is.
                    if (!isAdded) {
                        return
                    }
                    try {
                        onChatsLoaded(t)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    } finally {
                        refreshLayout?.isRefreshing = false
                    }
                }

                fun onChatsLoaded(chatList: List<NotifyChatBean>) {
                    // The deletion state and count are reset on every load, whether the list is
                    // empty or not.
                    ChatEditManager.getInstance().setChatDeletedStatus(false)
                    ChatEditManager.getInstance().chatDeletedCount = 0
                    if (chatList.isNotEmpty()) {
                        showList()
                        adapter?.mPackageName = mPackageName
                        adapter?.setData(chatList)
                        // Set only for a non-empty list, so an empty load leaves the previous
                        // total in ChatEditManager.
                        ChatEditManager.getInstance().chatAllCount = chatList.size
                    } else {
                        showErrorState(1)
                    }
                }

                override fun onError(e: Throwable) {
                    refreshLayout?.isRefreshing = false
                }

                override fun onComplete() {
                    refreshLayout?.isRefreshing = false
                }
            })
    }

    override fun showList() {
        super.showList()
        // Shows the search and manage icons along with the list. An error here goes to
        // ThrowableUtils.throwIfDebug rather than stopping the list from showing.
        try {
            ivSearch?.visibility = View.VISIBLE
            ivManage?.visibility = View.VISIBLE
        } catch (e: Throwable) {
            ThrowableUtils.throwIfDebug(e)
        }
    }

    fun openEditConversation() {
        // AppAnalytic add
        try {
            // An analytics failure is printed and ignored, so the edit screen still opens.
            val jsonObject = JSONObject()
            jsonObject.put("source", "Chat")
            jsonObject.put("appname", mPackageName)
            AppAnalytics.trackEventObject("ClickEdit", jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Follows the same split as openSearch: WhatsApp opens EditConversationActivity, and other
        // packages open AppsEditConversationActivity with PKG_NAME.
        if ("com.whatsapp" == mPackageName) {
            startActivity(Intent(context, EditConversationActivity::class.java))
        } else {
            val intent = Intent(context, AppsEditConversationActivity::class.java)
            intent.putExtra("PKG_NAME", mPackageName)
            startActivity(intent)
        }
    }
}
