/*
 * Shows the stored media records for one app package and lets the user select, share or delete
 * them. Each onResume loads the records on a background thread from one of two databases, chosen
 * by the package name, and stores them in the shared mediaFileList. applyMediaList then hands that
 * list to the adapter on the UI thread and closes the screen if the list is empty. User actions
 * arrive as EditMediaBean events through an RxBus subscription, which is registered in onCreate
 * and released in onDestroy. A confirmed delete removes the selected ids from the database and
 * then reloads the list, and finish resets the static state shared with MediaAdapter.
 */
package com.cydalin.whatsdeleted.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EditDeleteMediaBinding
import app.notify.MediaAdapter
import app.state.MediaEditManager
import com.cydalin.common.R
import com.cydalin.common.util.ThreadUtils
import com.cydalin.common.util.ToastUtils
import com.cydalin.common.util.analytics.AppAnalytics
import com.cydalin.whatsdeleted.R.id
import com.cydalin.whatsdeleted.base.AppSession
import com.cydalin.whatsdeleted.base.MsgBaseActivity
import com.cydalin.whatsdeleted.base.RxBus
import com.cydalin.whatsdeleted.bean.rxbus.EditMediaBean
import com.cydalin.whatsdeleted.room.dbbean.NotifyFileBean
import com.cydalin.whatsdeleted.room.dbimpl.AppsNotifyDatabase
import com.cydalin.whatsdeleted.room.dbimpl.NotifyDatabase
import com.cydalin.whatsdeleted.ui.dialog.AppsBatteryDialog
import com.cydalin.whatsdeleted.utils.FileIntentFactory
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class EditDeleteMediaActivity : MsgBaseActivity<EditDeleteMediaBinding>() {

    /**
     * Assigned in onCreate after the click listeners are set up, but those listeners only read it
     * when clicked, so it is initialised before any use.
     */
    private lateinit var manager: MediaEditManager
    var adapter: MediaAdapter? = null
    private lateinit var editMediaDisposable: Disposable

    /**
     * When a time divider in the loaded list has this dateTime, applyMediaList scrolls to it once
     * and then clears this value.
     */
    private var smoothDateTime = ""
    /**
     * Set after the share chooser opens so that returning from it does not trigger a reload in
     * onResume; every onResume clears it again.
     */
    var isShareBack = false

    /**
     * Overwritten in onCreate from the "PKG_NAME" extra; toString() turns a missing extra into the
     * text "null", which takes the default database branch.
     */
    var mPackageName = "com.whatsapp"
    /**
     * Pending second step of a scroll whose target was below the visible rows; the scroll listener
     * completes it once scrolling stops.
     */
    private var mShouldScroll = false
    private var mToPosition = 0

    companion object {
        /**
         * Written on the background thread by loadMediaFiles and read on the UI thread by
         * applyMediaList; static, so finish clears it to avoid leaving a stale list behind.
         */
        var mediaFileList: List<NotifyFileBean>? = null
    }

    override fun initBinding() {
        binding = EditDeleteMediaBinding.inflate(layoutInflater)
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun finish() {
        // Resets the shared static flags so that MediaAdapter used elsewhere does not stay in this
        // screen's mode.
        mediaFileList = null
        MediaAdapter.mFromEditDeleteMediaActivity = false
        MediaAdapter.prepare()
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mPackageName = intent.getStringExtra("PKG_NAME").toString()

        binding?.ivClose?.setOnClickListener { finish() }

        binding?.tvSelect?.setOnClickListener { view ->
            manager.toggleSelectAll()
        }

        binding?.btnDeleteApps?.setOnClickListener {
            try {
                val jsonObject = JSONObject()
                jsonObject.put("source", "Media")
                jsonObject.put("appname", mPackageName)
                AppAnalytics.trackEventObject("ClickDelete", jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            manager.deleteSelected()
        }

        // The manager is a shared singleton; the counts it holds are reset for each load in
        // applyMediaList.
        manager = MediaEditManager.getInstance()
        manager.setMediaDeletedStatus(true)

        binding?.rvList?.layoutManager = LinearLayoutManager(this)
        adapter = MediaAdapter(this)
        binding?.rvList?.adapter = adapter

        // The first scroll to a far target only brings it into view; when the list becomes idle,
        // this listener aligns it to the top.
        binding?.rvList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false
                    scrollToPositionInList(recyclerView, mToPosition)
                }
            }
        })

        // Every handler runs the subscriber callback; the disposable must be unregistered in
        // onDestroy or the callback keeps referencing this activity.
        editMediaDisposable = RxBus.getInstance().register(EditMediaBean::class.java) { editMediaBean ->
            when (editMediaBean.actionType) {
                EditMediaBean.ActionType.DELETE_SECELCT -> showDeleteConfirmationDialog()
                EditMediaBean.ActionType.SECELCT_ALL -> adapter?.selectAll(true)
                EditMediaBean.ActionType.SECELCT_NONE -> adapter?.selectAll(false)
                EditMediaBean.ActionType.SHARE_MEDIA -> {
                    adapter?.let {
                        // mDeletedIdList holds the ids of the selected items, so an empty list
                        // means there is nothing to share.
                        if (it.mDeletedIdList.isEmpty()) {
                            ToastUtils.showToast(applicationContext, getString(R.string.share_media_empty_tip))
                        } else {
                            val shareIntent = FileIntentFactory.createShareMultipleIntent(
                                applicationContext, it.getSelectMediaPathList()
                            )
                            startActivity(Intent.createChooser(shareIntent, getString(R.string.choose_share_to)))
                            isShareBack = true
                        }
                    }
                }
                EditMediaBean.ActionType.SECELCT_COUNT -> {
                    // The delete button is enabled only while at least one item is selected, and
                    // the select label switches between select all and unselect all.
                    findViewById<TextView>(id.tv_num)?.text = manager.mediaDeletedCount.toString()
                    if (manager.isMediaSelectAll) {
                        binding?.tvSelect?.text = context.getString(R.string.ws_del_unselect_all)
                    } else {
                        binding?.tvSelect?.text = context.getString(R.string.ws_del_select_all)
                    }
                    binding?.btnDeleteApps?.isEnabled = manager.mediaDeletedCount != 0
                }
                EditMediaBean.ActionType.QUIT_EDIT_STATUS -> {
                    adapter?.selectAll(false)
                }
                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isShareBack) {
            // loadMediaFiles posts its result back with runOnUiThread, so only the database reads
            // run off the main thread.
            ThreadUtils.runInBackground { loadMediaFiles() }
        }
        isShareBack = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the adapter's player and drops the bus subscription so that no events reach a
        // destroyed activity.
        adapter?.releasePlayer()
        RxBus.getInstance().unregister(editMediaDisposable)
    }

    private fun showDeleteConfirmationDialog() {
        AppsBatteryDialog(AppsBatteryDialog.EnDialogType.DELETE,
            context,
            { dialog: AlertDialog ->
                try {
                    // The database delete runs in the background while the counter, the button and
                    // the DELETE_DONE event are updated at once; the list refreshes later, once
                    // deleteSelectedMedia reloads it.
                    dialog.dismiss()
                    adapter?.let { currentAdapter ->
                        ThreadUtils.runInBackground {
                            deleteSelectedMedia(currentAdapter)
                        }
                    }
                    findViewById<TextView>(id.tv_num)?.text = "0"
                    binding?.btnDeleteApps?.isEnabled = false
                    val editMediaBean = EditMediaBean()
                    editMediaBean.actionType = EditMediaBean.ActionType.DELETE_DONE
                    RxBus.getInstance().post(editMediaBean)
                    AppSession.getInstance().dismissDialog()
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
            })
    }

    private fun deleteSelectedMedia(adapter: MediaAdapter) {
        if (mPackageName == "jp.naver.line.android") {
            val database = AppsNotifyDatabase.getInstance(context)
            val dao = database?.appsNotifyFileDao
            // toList() passes a copy of the ids, so clearing the selection on the next line does
            // not change what the DAO receives.
            dao?.deleteByIds(adapter.mDeletedIdList.toList())
            adapter.mDeletedIdList.clear()
        } else {
            val database = NotifyDatabase.getInstance(this@EditDeleteMediaActivity)
            val notifyFileDao = database?.secondaryDao
            notifyFileDao?.deleteByIds(adapter.mDeletedIdList.toList())
            adapter.mDeletedIdList.clear()
        }
        // Runs on the same background thread after the delete, so the reloaded list no longer
        // holds the removed rows.
        loadMediaFiles() // 重新加载列表
    }

    private fun loadMediaFiles() {
        // This single package reads from a separate database whose rows are converted below.
        if (mPackageName == "jp.naver.line.android") {
            val database = AppsNotifyDatabase.getInstance(context)
            database?.let {
                // Loads every row without filtering, then converts each row into a NotifyFileBean
                // so the adapter handles a single type.
                val appsFiles = it.appsNotifyFileDao.getAll()!!
                val files = appsFiles.map { appsFile ->
                    NotifyFileBean(
                        appsFile.id,
                        appsFile.fileName,
                        appsFile.sourcePath,
                        appsFile.originalPath,
                        appsFile.delete,
                        appsFile.time,
                        appsFile.fileType,
                        appsFile.duration
                    )
                }
                mediaFileList = files
            }
        } else {
            val database = NotifyDatabase.getInstance(this@EditDeleteMediaActivity)
            // The default database returns only rows whose delete flag is true.
            mediaFileList = database?.secondaryDao?.getByDeleteFlag(true) as List<NotifyFileBean>?
        }
        runOnUiThread { applyMediaList() }
    }

    private fun applyMediaList() {
        try {
            // Resets the selection count before new data arrives, so a count from the previous
            // load never applies to the new list.
            MediaEditManager.getInstance().setMediaDeletedStatus(true)
            MediaEditManager.getInstance().mediaDeletedCount = 0

            val files = mediaFileList
            // A null or empty result closes the screen, for example after the last record is
            // deleted.
            if (files.isNullOrEmpty()) {
                finish()
                return
            }

            MediaAdapter.mFromEditDeleteMediaActivity = true
            adapter?.packageName = mPackageName
            adapter?.setData(files)

            MediaEditManager.getInstance().mediaAllCount = files.size
            adapter?.notifyDataSetChanged()

            adapter?.let { adapter ->
                val mediaList = adapter.getData()
                for (item in mediaList) {
                    if (item.isTimeDivider && item.dateTime == smoothDateTime) {
                        smoothDateTime = ""
                        // Converts the matching divider into its adapter position before scrolling
                        // to it.
                        scrollToPositionInList(binding?.rvList as RecyclerView, mediaList.indexOf(item))
                        break
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Scrolls with one of three strategies. For example, if rows 5 to 12 are visible, a target of
     * 3 uses smoothScrollToPosition. A target of 8 gives movePosition 3 and scrolls by that
     * child's top, which lands row 8 at the top. A target of 20 uses smoothScrollToPosition and
     * stores 20, so that after scrolling stops a second call takes the middle branch and aligns it
     * to the top.
     */
    private fun scrollToPositionInList(recyclerView: RecyclerView, toPosition: Int) {
        val items = recyclerView.childCount
        val first = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0))
        val last = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(items - 1))
        when {
            toPosition < first -> recyclerView.smoothScrollToPosition(toPosition)
            toPosition <= last -> {
                val movePosition = toPosition - first
                // Guards against the child count changing between reading the positions and
                // looking up the child.
                if (movePosition in 0 until recyclerView.childCount) {
                    recyclerView.smoothScrollBy(0, recyclerView.getChildAt(movePosition).top)
                }
            }
            else -> {
                recyclerView.smoothScrollToPosition(toPosition)
                mToPosition = toPosition
                mShouldScroll = true
            }
        }
    }
}
