/*
 * Shows an editable list of the stored chat notifications for the package named by the "PKG_NAME"
 * intent extra, and lets the user select chats and delete them. The close, select and delete
 * buttons call into the shared ChatEditManager singleton. Screen updates come back as EditChatBean
 * events from RxBus, handled by one subscription that onCreate registers and onDestroy releases.
 * Confirming the delete dialog removes rows through the AppsNotifyDatabase DAOs on a worker
 * thread, and reloadChatList then queries again and applies the result on the UI thread. onResume
 * also starts a delayed reload, and an empty result closes the screen.
 */
package com.cydalin.whatsdeleted.ui.activity

import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.databinding.EditConversationBinding
import app.notify.ChatListAdapter
import app.state.ChatEditManager
import com.cydalin.common.R as CommonR
import com.cydalin.common.util.ThreadUtils
import com.cydalin.common.util.analytics.AppAnalytics
import com.cydalin.common.util.Logger
import com.cydalin.whatsdeleted.R
import com.cydalin.whatsdeleted.base.MsgBaseActivity
import com.cydalin.whatsdeleted.base.RxBus
import com.cydalin.whatsdeleted.bean.rxbus.EditChatBean
import com.cydalin.whatsdeleted.room.dbimpl.AppsNotifyDatabase
import com.cydalin.whatsdeleted.ui.dialog.AppsBatteryDialog

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import org.json.JSONObject

class AppsEditConversationActivity : MsgBaseActivity<EditConversationBinding>() {
    var adapter: ChatListAdapter? = null
    var isInit: Boolean = false
    private var mPkgName: String = ""
    private lateinit var manager: ChatEditManager
    private lateinit var editChatDisposable: Disposable

    override fun initBinding() {
        binding = EditConversationBinding.inflate(getLayoutInflater())
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val stringExtra = getIntent().getStringExtra("PKG_NAME")
        val pkg = getIntent().getStringExtra("PKG_NAME")
        mPkgName = pkg.toString()
        // An empty package name ends the activity before any listener, manager or subscription is
        // set up, so the later lateinit fields stay unset on this path.
        if (mPkgName.length == 0) {
            finish()
            return
        }
        binding?.ivClose?.setOnClickListener {
            finish()
        }
        // The click lambdas read manager only when clicked, so they can be registered before
        // manager is assigned below.
        binding?.tvSelect?.setOnClickListener {
            manager.toggleSelectAll()
        }
        binding?.btnDeleteApps?.setOnClickListener({
            // Analytics failures are caught and printed so that deleteSelected below still runs.
            try {
                val params = JSONObject()
                params.put("source", "Chat")
                params.put("appname", mPkgName)
                AppAnalytics.trackEventObject("ClickDelete", params)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            manager.deleteSelected()
        })
        manager = ChatEditManager.getInstance()
        manager.setChatDeletedStatus(true)
        val rv = findViewById<RecyclerView>(R.id.rv_list)
        rv.setLayoutManager(LinearLayoutManager(this))
        adapter = ChatListAdapter(this)
        rv.setAdapter(adapter)

        editChatDisposable = RxBus.getInstance()
            .register(EditChatBean::class.java, Consumer { bean: EditChatBean? ->
                if (bean!!.actionType === EditChatBean.ActionType.SECELCT_ALL) {
                    adapter?.selectAll(true)
                } else if (bean.actionType === EditChatBean.ActionType.SECELCT_NONE) {
                    adapter?.selectAll(false)
                } else if (bean.actionType === EditChatBean.ActionType.QUIT_EDIT_STATUS) {
                    // Leaving edit mode clears every checkbox and refreshes the counter from the
                    // manager.
                    adapter?.selectAll(false)
                    binding?.tvNum?.text = manager.chatDeletedCount.toString()
                } else if (bean.actionType === EditChatBean.ActionType.SECELCT_COUNT) {
                    binding?.tvNum?.text = manager.chatDeletedCount.toString()
                    if (manager.isChatSelectAll) {
                        binding?.tvSelect?.text = context.getString(CommonR.string.ws_del_unselect_all)
                    } else {
                        binding?.tvSelect?.text = context.getString(CommonR.string.ws_del_select_all)
                    }
                    // The delete button is usable only while something is selected; for example, a
                    // count of 0 disables it and a count of 3 enables it.
                    binding?.btnDeleteApps?.isEnabled = manager.chatDeletedCount != 0
                } else if (bean.actionType === EditChatBean.ActionType.DELETE_SECELCT) {
                    // The dialog gets a confirm callback that performs the deletion and a cancel
                    // callback that only dismisses it.
                    AppsBatteryDialog(
                        AppsBatteryDialog.EnDialogType.DELETE,
                        context,
                        { dialog: AlertDialog ->
                            try {
                                dialog.dismiss()
                                // The adapter is captured into a local so the worker thread uses
                                // the same non-null reference.
                                val currentAdapter = adapter
                                if (currentAdapter != null) {
                                    // Delete the selected chats off the main thread, then reload the list
                                    ThreadUtils.execute {
                                        val instance: AppsNotifyDatabase? =
                                            AppsNotifyDatabase.getInstance(context)
                                        if (instance != null) {
                                            // Both deletions read the adapter's current selection
                                            // before mDeletedIdList is cleared, so the next
                                            // deletion starts with an empty id list.
                                            instance.getAppsNotifyChatDao()
                                                .deleteByIds(currentAdapter.mDeletedIdList.toList())
                                            instance.getAppsNotifyDao()
                                                .deleteChats(currentAdapter.getSelectChatList())
                                            currentAdapter.mDeletedIdList.clear()
                                            // This runs on the worker thread, which suits
                                            // reloadChatList because it queries the database
                                            // before switching to the UI thread.
                                            reloadChatList()
                                        }
                                    }
                                }
                                // The counter and button are reset at once on the main thread
                                // without waiting for the background delete, and DELETE_DONE tells
                                // other RxBus subscribers that deletion was confirmed.
                                binding?.tvNum?.text = "0"
                                binding?.btnDeleteApps?.isEnabled = false
                                val bean = EditChatBean()
                                bean.actionType = EditChatBean.ActionType.DELETE_DONE
                                RxBus.getInstance().post(bean)
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        },
                        { dialog: AlertDialog ->
                            try {
                                dialog.dismiss()
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }
                    )
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The early finish in onCreate can skip the subscription, and touching an uninitialized
        // lateinit would throw here.
        if (::editChatDisposable.isInitialized) {
            RxBus.getInstance().unsubscribe(editChatDisposable)
        }
    }

    /**
     * Queries the chats for mPkgName on the calling thread, which is always a worker thread in
     * this class. It resets the shared selected count to 0 and then updates the adapter on the UI
     * thread.
     */
    fun reloadChatList() {
        val database: AppsNotifyDatabase = AppsNotifyDatabase.getInstance(this) ?: return
        val nlist = database.getChatNotifies(mPkgName)
        ChatEditManager.getInstance().chatDeletedCount = 0
        this.runOnUiThread {
            try {
                // A null or empty result closes the screen; for example, deleting the last
                // remaining chat leads back out.
                if (!nlist.isNullOrEmpty()) {
                    adapter?.setDataNotClearSelectInfo(nlist)
                    adapter?.notifyDataSetChanged()
                    ChatEditManager.getInstance().chatAllCount = nlist.size
                } else {
                    finish()
                }

            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ThreadUtils.execute {
            try {
                // The reload waits 800 ms on the worker thread. If the sleep is interrupted, only
                // a log line is written and the reload still runs.
                Thread.sleep(800)
            } catch (e: Throwable) {
                Logger.log("sleep error")
            }
            reloadChatList()
        }
    }


}
