/*
 * Shows the stored chat notifications in a selectable list and lets the user delete the chosen
 * ones. onCreate wires the close, select-all and delete controls to the shared ChatEditManager and
 * subscribes to EditChatBean events on RxBus, and those events drive the adapter's selection, the
 * count label and the delete button. Each onResume waits 800 ms on a worker thread, then reads all
 * rows from NotifyDatabase and hands them to refreshChatList on the UI thread. Confirming a delete
 * removes the selected rows on a worker thread, resets the UI at once and posts DELETE_DONE, and
 * the worker then reloads the list.
 */
package com.cydalin.whatsdeleted.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EditConversationBinding
import app.notify.NotifyChatAdapter
import app.state.ChatEditManager
import com.cydalin.common.R.string
import com.cydalin.common.util.Logger
import com.cydalin.common.util.ThreadUtils
import com.cydalin.common.util.analytics.AppAnalytics
import com.cydalin.whatsdeleted.R.id
import com.cydalin.whatsdeleted.base.MsgBaseActivity
import com.cydalin.whatsdeleted.base.RxBus
import com.cydalin.whatsdeleted.room.dbbean.NotifyChatBean
import com.cydalin.whatsdeleted.bean.rxbus.EditChatBean
import com.cydalin.whatsdeleted.bean.rxbus.EditChatBean.ActionType
import com.cydalin.whatsdeleted.room.dbimpl.NotifyDatabase
import com.cydalin.whatsdeleted.ui.dialog.AppsBatteryDialog
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.json.JSONObject

class EditConversationActivity : MsgBaseActivity<EditConversationBinding>() {

    private lateinit var manager: ChatEditManager
    private lateinit var editChatDisposable: Disposable
    var adapter: NotifyChatAdapter? = null

    /**
     * Called on worker threads from reloadChatsDelayed and deleteSelectedChats; it reads every
     * row, resets the manager's deleted count to 0 and posts the list to the UI thread, and does
     * nothing when getInstance returns null.
     */
    private fun loadChats() {
        val db = NotifyDatabase.getInstance(this) ?: return
        val beans =db.notifyDao.all

        ChatEditManager.getInstance().chatDeletedCount = 0
        runOnUiThread { refreshChatList(beans, this@EditConversationActivity) }
    }


    /**
     * A null or empty list finishes the activity; otherwise the adapter takes the rows while
     * keeping its selection info, and chatAllCount becomes the row count, so 5 rows give 5. Any
     * exception is only printed.
     */
    fun refreshChatList(beans: List<NotifyChatBean>?, activity: EditConversationActivity) {
        try {
            if (beans == null || beans.isEmpty()) {
                activity.finish()
            } else {
                adapter?.setDataNotClearSelectInfo(beans)
                adapter?.notifyDataSetChanged()
                ChatEditManager.getInstance().chatAllCount = beans!!.size
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    override fun initBinding() {
        binding = EditConversationBinding.inflate(layoutInflater)
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = this
        binding?.ivClose?.setOnClickListener { v: View? -> onCloseClick(activity, v) }
        binding?.tvSelect?.setOnClickListener(View.OnClickListener { v: View? -> onSelectAllClick(activity, v) })
        binding?.btnDeleteApps?.setOnClickListener(View.OnClickListener { v: View? -> onDeleteClick(activity, v) })
        manager = ChatEditManager.getInstance()
        manager.setChatDeletedStatus(true)
        val rvList :RecyclerView = findViewById(id.rv_list)
        rvList!!.layoutManager = LinearLayoutManager(this)
        adapter = NotifyChatAdapter(this)
        rvList!!.adapter = adapter
        // The subscription is kept so onDestroy can unregister it; because the field is lateinit,
        // onDestroy depends on onCreate having reached this line.
        editChatDisposable = RxBus.getInstance().register(EditChatBean::class.java, Consumer { bean: EditChatBean -> onEditChatEvent(activity, bean) })
    }


    fun onCloseClick(activity: EditConversationActivity, v: View?) {
        activity.finish()
    }

    /**
     * Only the shared manager is told here; this method does not touch the list or labels.
     */
    fun onSelectAllClick(activity: EditConversationActivity, v: View?) {
        activity.manager.toggleSelectAll()
    }

    fun onEditChatEvent(activity: EditConversationActivity, bean: EditChatBean) {
        val binding = activity.binding
        when (bean.actionType) {
            ActionType.SECELCT_ALL -> adapter?.setSelectChoice(true)
            ActionType.SECELCT_NONE -> adapter?.setSelectChoice(false)
            ActionType.QUIT_EDIT_STATUS -> {
                adapter?.setSelectChoice(false)
                binding?.tvNum?.text = activity.manager.chatDeletedCount.toString()
            }

            // Shows the current count, switches the label to unselect-all when everything is
            // selected and to select-all otherwise, and enables delete only for a non-zero count,
            // so 0 selected disables the button.
            ActionType.SECELCT_COUNT -> {
                binding?.tvNum?.text = activity.manager.chatDeletedCount.toString()
                if (activity.manager.isChatSelectAll) {
                    binding?.tvSelect?.text = context.getString(string.ws_del_unselect_all)
                } else {
                    binding?.tvSelect?.text = context.getString(string.ws_del_select_all)
                }
                binding?.btnDeleteApps?.isEnabled = activity.manager.chatDeletedCount != 0
            }

            // The dialog's confirm callback is onDeleteConfirmed and its cancel callback is
            // onDeleteCancelled.
            ActionType.DELETE_SECELCT -> AppsBatteryDialog(AppsBatteryDialog.EnDialogType.DELETE, context, { dialog: AlertDialog? -> onDeleteConfirmed(activity, dialog) }) { dialog: AlertDialog? -> onDeleteCancelled(activity, dialog) }
            else ->{}
        }
    }

    fun onDeleteConfirmed(activity: EditConversationActivity, dialog: AlertDialog?) {
        try {
            dialog!!.dismiss()
            val nthis = activity.adapter
            if (nthis != null) {
                // The database delete runs off the UI thread, while the count reset, button
                // disable and DELETE_DONE post below happen at once without waiting for it.
                ThreadUtils.execute { deleteSelectedChats(activity, nthis) }
            }
            val binding = activity.binding
            binding?.tvNum?.text = "0"
            binding?.btnDeleteApps?.isEnabled = false
            val bean = EditChatBean()
            bean.actionType = ActionType.DELETE_DONE
            RxBus.getInstance().post(bean)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun deleteSelectedChats(activity: EditConversationActivity, nthis: NotifyChatAdapter) {
        val db = NotifyDatabase.getInstance(activity)
        if (db != null) {
            // The id list is copied before it is cleared below, so deleteList receives its own
            // list.
            db.notifyDao?.deleteList(ArrayList(nthis.mDeletedIdList))
        }
        // The selected beans are also removed through appsDao, and the id list is cleared only
        // after both deletes; loadChats then rereads the table and redraws.
        db?.appsDao?.deleteBeans(nthis.getSelectChatList())
        nthis.mDeletedIdList.clear()
        activity.loadChats()
    }

    fun onDeleteCancelled(activity: EditConversationActivity, dialog: AlertDialog?) {
        try {
            dialog!!.dismiss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun onDeleteClick(activity: EditConversationActivity, v: View?) {
        try {
            // An analytics failure is only printed, and the deletion below still proceeds.
            val `object` = JSONObject()
            `object`.put("source", "Chat")
            `object`.put("appname", "com.whatsapp")
            AppAnalytics.trackEventObject("ClickDelete", `object`)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        activity.manager.deleteSelected()
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.getInstance().unregister(editChatDisposable)
    }

    override fun onResume() {
        super.onResume()
        val activity = this
        ThreadUtils.execute { reloadChatsDelayed(activity) }
    }

    fun reloadChatsDelayed(activity: EditConversationActivity) {
        try {
            // This pause runs on the worker thread started in onResume, so the UI thread is not
            // blocked; if the sleep throws, it is logged and the load still happens.
            Thread.sleep(800)
        } catch (e: Exception) {
            Logger.log("sleep error")
        }
        activity.loadChats()
    }
}
