/*
 * Shows the stored notification chats for one package in a RecyclerView, with search and manage
 * buttons that open other activities for that package. loadChats asks NotifyChatManager to refresh
 * and return the chat list on an io thread, then passes it to showChats on the main thread. The
 * same load runs on swipe refresh and whenever AppsNotifyCache reports a notification for this
 * package. showChats fills the adapter or shows the empty view, resets ChatEditManager counters
 * and reports the outcome. Each load reads mPackageName, so the package should be set before the
 * first load.
 */
package app.galvivex

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.FragmentAppsNotifyBinding
import app.notify.ChatListAdapter
import app.state.ChatEditManager
import app.state.NotifyChatManager
import com.cydalin.whatsdeleted.room.dbbean.AppsNotifyChatBean
import com.cydalin.common.base.ui.BaseViewBindFragment
import com.cydalin.common.util.analytics.AppAnalytics
import com.cydalin.whatsdeleted.room.AppsNotifyCache
import com.cydalin.whatsdeleted.ui.activity.AppsChatSearchActivity
import com.cydalin.whatsdeleted.ui.activity.AppsEditConversationActivity
import com.cydalin.whatsdeleted.utils.MessageDisplayReporter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import org.json.JSONObject

class ChatListFragment : BaseViewBindFragment<FragmentAppsNotifyBinding?>(), SwipeRefreshLayout.OnRefreshListener {
    var adapter: ChatListAdapter? = null

    private var appName: String = ""
    private var loadDis: Disposable? = null
    private var mPackageName: String = ""
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        binding = FragmentAppsNotifyBinding.inflate(inflater, container, false)
    }

    override fun initViews2() {
        loadChats()
    }

    override fun bindEvents() {
        binding!!.ivSearch.setOnClickListener(View.OnClickListener { v -> onSearchClick(v) })
        binding!!.ivManage.setOnClickListener(View.OnClickListener { v -> onManageClick(v) })
        AppsNotifyCache.addListener(mListener)
        binding!!.refreshLayout.setOnRefreshListener(this)
    }

    override fun onRefresh() {
        loadChats()
    }

    override fun initData() {
        binding!!.rvChat.setLayoutManager(LinearLayoutManager(context))
        adapter = context?.let { ChatListAdapter(it) }
        binding!!.rvChat.setAdapter(adapter)
    }

    fun loadChats() {
        // Returning early when the fragment is not attached also covers cache callbacks that
        // arrive after the fragment was removed.
        if (!isAdded) {
            return
        }
        // Disposing the previous subscription means only the latest load delivers a list;
        // onSubscribe then stores the new Disposable.
        loadDis?.dispose()
        // The emitter sends one list and never calls onComplete, so this subscription stays open
        // until the next load disposes it.
        Observable.create<Any> { e: ObservableEmitter<Any> ->
            NotifyChatManager.INSTANCE.refreshChat(mPackageName)
            e.onNext(NotifyChatManager.INSTANCE.getChatList(mPackageName))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any?> {
                override fun onSubscribe(d: Disposable) {
                    loadDis = d
                    // The spinner is cleared as soon as the subscription starts, and again in
                    // every other callback; binding is null-checked because the view may already
                    // be destroyed.
                    binding?.refreshLayout?.setRefreshing(false)
                }

                override fun onNext(o: Any) {
                    showChats(o as List<*>)
                    binding?.refreshLayout?.setRefreshing(false)
                }

                // On error only the spinner is reset, and the list already on screen stays as it
                // was.
                override fun onError(e: Throwable) {
                    binding?.refreshLayout?.setRefreshing(false)
                }

                override fun onComplete() {
                    binding?.refreshLayout?.setRefreshing(false)
                }
            })
    }

    var notifyListener: AppsNotifyCache.AppNotifyListener =
        object : AppsNotifyCache.AppNotifyListener {
            override fun onPackageNotified(packageName: String) {
                if (packageName == mPackageName) {
                    loadChats()
                }
            }
        }
    /**
     * AppsNotifyCache receives only this WeakReference. The strong reference in notifyListener
     * keeps the callback alive exactly as long as this fragment.
     */
    var mListener = WeakReference(notifyListener)

    fun setAppName(appName: String) {
        this.appName = appName
    }

    fun setPackageName(packageName: String?) {
        // A null argument leaves the earlier package unchanged.
        packageName?.let { mPackageName = it }
    }

    fun showChats(chatList: List<*>) {
        // The deleted flag and deleted count reset on every load. chatAllCount is set only for a
        // non-empty list, so an empty result keeps the previous total. For example, three chats
        // set chatAllCount to 3 and send a success report with content value Notification.
        ChatEditManager.getInstance().setChatDeletedStatus(false)
        ChatEditManager.getInstance().chatDeletedCount = 0
        if (chatList.size > 0) {
            adapter?.setData(chatList as MutableList<AppsNotifyChatBean>)
            binding?.rvChat?.setVisibility(View.VISIBLE)
            binding?.llEmpty?.setVisibility(View.GONE)
            ChatEditManager.getInstance().chatAllCount = chatList.size
            // Binding the adapter to NotifyChatManager per package lets the manager reach it. The
            // empty branch and onDestroyView bind null so that no detached adapter stays
            // registered.
            NotifyChatManager.INSTANCE.bindChatAdapter(adapter, mPackageName)
            MessageDisplayReporter.INSTANCE.setContentValue("Notification")
                .setSuccess(true)
                .setAppName(appName)
                .report()
        } else {
            binding?.rvChat?.setVisibility(View.GONE)
            binding?.llEmpty?.setVisibility(View.VISIBLE)
            NotifyChatManager.INSTANCE.bindChatAdapter(null, mPackageName)
            MessageDisplayReporter.INSTANCE.setContentValue("Notification")
                .setSuccess(false)
                .setAppName(appName)
                .report()
        }
    }

    private fun onSearchClick(view: View) {
        // Both buttons do nothing until a package name has been set.
        if (mPackageName.isNotEmpty()) {
            val intent = Intent(context, AppsChatSearchActivity::class.java)
            intent.putExtra("PKG_NAME", mPackageName)
            startActivity(intent)
        }
    }

    private fun onManageClick(view: View) {
        if (mPackageName.isNotEmpty()) {
            // Failures while building or sending the analytics event are caught, so the edit
            // screen still opens.
            try {
                val jsonObject = JSONObject()
                jsonObject.put("source", "Chat")
                jsonObject.put("appname", mPackageName)
                AppAnalytics.trackEventObject("ClickEdit", jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val intent = Intent(context, AppsEditConversationActivity::class.java)
            intent.putExtra("PKG_NAME", mPackageName)
            startActivity(intent)
        }
    }

    override fun onDestroyView() {
        // The adapter is cleared from both the RecyclerView and NotifyChatManager before the view
        // is destroyed.
        binding?.rvChat?.setAdapter(null)
        adapter = null
        NotifyChatManager.INSTANCE.bindChatAdapter(null, mPackageName)
        super.onDestroyView()
    }
}
