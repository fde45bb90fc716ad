/*
 * Lists media files recovered for one package, can jump to a date section, and opens the media
 * edit screen. clear() runs on each onResume unless the user is returning from a share. It loads,
 * on an io thread, either WhatsApp files flagged deleted from NotifyDatabase or another package's
 * rows from AppsNotifyDatabase. On the main thread it gives them to MediaAdapter, stores them in
 * the shared companion list and resets the MediaEditManager counts. A SwitchTabBean on RxBus sets
 * smoothDateTime, and after the next load the matching time divider is scrolled to, in two steps
 * when it lies below the visible items.
 */
package com.cydalin.whatsdeleted.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydalin.common.R as CommonR
import com.cydalin.common.util.analytics.AppAnalytics
import com.cydalin.whatsdeleted.R
import com.cydalin.whatsdeleted.base.RxBus
import com.cydalin.whatsdeleted.bean.rxbus.SwitchTabBean
import com.cydalin.whatsdeleted.room.dbbean.AppsNotifyFileBean
import com.cydalin.whatsdeleted.room.dbbean.NotifyFileBean
import com.cydalin.whatsdeleted.room.dbimpl.AppsNotifyDatabase
import com.cydalin.whatsdeleted.room.dbimpl.NotifyDatabase
import com.cydalin.whatsdeleted.ui.activity.EditDeleteMediaActivity
import app.galvivex.BaseDeletedFragment
import app.notify.MediaAdapter
import app.state.MediaEditManager
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import model.MediaListItem
import org.json.JSONObject

class MediaListFragment : BaseDeletedFragment() {

    companion object {
        /**
         * Held in the companion, so it is shared by every instance and outlives the fragment. Only
         * a non-empty load replaces it, so an empty result keeps the previous list.
         */
        private var mMediaFileList: List<NotifyFileBean>? = null
        fun newInstance(): MediaListFragment {
            val args = Bundle()
            val fragment = MediaListFragment()
            fragment.arguments = args
            return fragment
        }

        fun getMMediaFileList(): List<NotifyFileBean>? {
            return mMediaFileList
        }

        fun setMMediaFileList(mediaFileList: List<NotifyFileBean>?) {
            mMediaFileList = mediaFileList
        }
    }

    /**
     * Holds the current load; clear() disposes it before starting another so that an older result
     * cannot arrive later.
     */
    private var loadDis: Disposable? = null
    private lateinit var registerDisposable: Disposable
    var adapter: MediaAdapter? = null
    /**
     * Set by the far-jump case of scrollToPositionSmooth. When the list next goes idle, the scroll
     * listener clears it and scrolls again to mToPosition.
     */
    private var mShouldScroll = false
    private var mToPosition = 0
    /**
     * When true, the next onResume skips the reload once and then resets this to false.
     */
    var isShareBack: Boolean = false
    /**
     * Holds the target divider date from the last SwitchTabBean. Empty means no jump is pending,
     * and it is cleared once the divider is found.
     */
    private var smoothDateTime = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets to WhatsApp on every view creation. setPackageName can change it afterwards, and
        // the change takes effect on the next clear().
        mPackageName = "com.whatsapp"
        ivManage?.setOnClickListener {
            onEditMediaClick(it)
        }
        // Search stays hidden for media, both here and in showList.
        this.ivSearch?.visibility = View.GONE
        updateEmptyView()

        val mRecyclerView = view.findViewById<RecyclerView>(R.id.rv_list)
        val context = context
        if (context != null) {
            mRecyclerView.layoutManager = LinearLayoutManager(context)
            adapter = MediaAdapter(context)
            mRecyclerView.adapter = adapter
            mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // This is the second step of a far jump. Once the first smoothScrollToPosition
                    // stops, the target is visible and the repeated call lands in the middle case,
                    // which aligns it.
                    if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                        mShouldScroll = false
                        val toPosition = mToPosition
                        scrollToPositionSmooth(recyclerView, toPosition)
                    }
                }
            })
        }
        // Only records the date. The scroll happens after the next load in onFilesLoaded, so a
        // date sent without a reload waits until clear() runs.
        registerDisposable = RxBus.getInstance().register(
            SwitchTabBean::class.java
        ) { switchTabBean: SwitchTabBean ->
            smoothDateTime = switchTabBean.smoothDateTime
        }
    }

    /**
     * Example with items 10 to 18 visible: target 14 gives movePosition 4 and scrolls by that
     * child's top, bringing it to the top edge. Target 5 scrolls up directly. Target 30 is first
     * brought into view, then the idle listener repeats the call to align it.
     */
    private fun scrollToPositionSmooth(mRecyclerView: RecyclerView, position: Int) {
        val firstPosition =
            mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0))
        val lastPosition =
            mRecyclerView.getChildLayoutPosition(
                mRecyclerView.getChildAt(
                    mRecyclerView.childCount - 1
                )
            )
        if (position < firstPosition) {
            // 第一种可能:跳转位置在第一个可见项之前，直接使用smoothScrollToPosition
            mRecyclerView.smoothScrollToPosition(position)
        } else if (position <= lastPosition) {
            // 第二种可能:跳转位置在第一个可见位置之后
            // smoothScrollBy来滑动到指定位置
            val movePosition = position - firstPosition
            // Keeps getChildAt within the currently attached children.
            if (movePosition >= 0 && movePosition < mRecyclerView.childCount) {
                val top = mRecyclerView.getChildAt(movePosition).top
                mRecyclerView.smoothScrollBy(0, top)
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后，则先调用smoothScrollToPosition，再在滚动停止后继续滑动
            mRecyclerView.smoothScrollToPosition(position)
            mToPosition = position
            mShouldScroll = true
        }
    }

    /**
     * Releases the adapter's player and the RxBus subscription along with the view.
     * registerDisposable is lateinit, so this depends on onViewCreated having assigned it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter?.releasePlayer()
        RxBus.getInstance().unregister(registerDisposable)
    }

    override fun onResume() {
        super.onResume()
        // A return from a share skips the reload.
        if (!isShareBack) {
            clear()
        }
        isShareBack = false
        // Re-applied on every resume so that the empty-state texts follow the current package.
        updateEmptyView()
    }

    fun updateEmptyView() {
        // resources and getString throw IllegalStateException when the fragment is not attached,
        // and the empty catch turns that into a no-op.
        try {
            ivEmpty?.setImageDrawable(
                resources.getDrawable(
                    R.drawable.wa_img_nomedia,
                    null
                )
            )
            // For LINE, the title is replaced by the Android 13 notice and the tip is blanked.
            if ("jp.naver.line.android" == mPackageName) {
                tvEmptyTitle?.text =
                    getString(CommonR.string.media_recovery_for_phones_with_android_13_is_temporarily_not_supported)
                tvEmptyTip?.text = ""
            } else {
                tvEmptyTitle?.text = getString(CommonR.string.no_media_data_title)
                tvEmptyTip?.text = getString(CommonR.string.no_media_data_tip)
            }
        } catch (e: Throwable) {

        }

    }

    /**
     * Only stores the name; nothing reloads until clear() runs.
     */
    override fun setPackageName(packageName: String?) {
        this.mPackageName = packageName
    }

    /**
     * Emits one list and never completes, so the refresh indicator is stopped in onNext.
     * Observable.create sends an exception thrown here to onError.
     */
    fun fetchMediaFiles(emitter: ObservableEmitter<List<NotifyFileBean>>) {
        var mediaFileList: List<NotifyFileBean> = ArrayList()
        if ("com.whatsapp" == mPackageName) {
            val db = NotifyDatabase.getInstance(context)
            // WhatsApp returns only rows flagged deleted, while other apps return every file row
            // of their package from getAll().
            mediaFileList = db?.secondaryDao?.getByDeleteFlag(true) as List<NotifyFileBean>
        } else {
            var list: List<AppsNotifyFileBean>? = null
            val db = AppsNotifyDatabase.getInstance(context)
            if (db != null) {
                // The filter runs in memory over every package's rows. A null database or no
                // matching row leaves the empty list, which shows error state 1.
                list = db.appsNotifyFileDao?.getAll()?.filter { it.pkgName == mPackageName }
            }
            if (list?.isNotEmpty() == true) {
                // Copies into NotifyFileBean by position, so the argument order must match that
                // constructor.
                mediaFileList = list.map {
                    NotifyFileBean(
                        it.id,
                        it.fileName,
                        it.sourcePath,
                        it.originalPath,
                        it.delete,
                        it.time,
                        it.fileType,
                        it.duration
                    )
                }
            }
        }
        emitter.onNext(mediaFileList)
    }

    /**
     * Logs a ClickEdit event with source Media, then opens EditDeleteMediaActivity with PKG_NAME
     * for every package, WhatsApp included.
     */
    fun onEditMediaClick(v: View) {
        // AppAnalytic add
        try {
            val jsonObject = JSONObject()
            jsonObject.put("source", "Media")
            jsonObject.put("appname", mPackageName)
            AppAnalytics.trackEventObject("ClickEdit", jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val intent = Intent(context, EditDeleteMediaActivity::class.java)
        intent.putExtra("PKG_NAME", mPackageName)
        startActivity(intent)
    }

    override fun clear() {
        loadDis?.dispose()
        Observable.create { emitter: ObservableEmitter<List<NotifyFileBean>> ->
            fetchMediaFiles(
                emitter
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<NotifyFileBean>> {
                override fun onSubscribe(d: Disposable) {
                    loadDis = d
                }

                override fun onNext(t: List<NotifyFileBean>) {
                    // Drops results for a detached fragment. Returning before the try also skips
                    // resetting the refresh indicator.
                    if (!isAdded) {
                        return
                    }
                    try {
                        onFilesLoaded(t)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    } finally {
                        refreshLayout?.isRefreshing = false
                    }
                }

                fun onFilesLoaded(fileBeanList: List<NotifyFileBean>) {
                    // The deletion state and count are reset on every load, whether the list is
                    // empty or not.
                    MediaEditManager.getInstance().setMediaDeletedStatus(false)
                    MediaEditManager.getInstance().mediaDeletedCount = 0
                    if (fileBeanList.isNotEmpty()) {
                        showList()
                        setMMediaFileList(fileBeanList)
                        // This is set on the MediaAdapter class, not only on this fragment's
                        // adapter.
                        MediaAdapter.mFromSocialMediaFragment = true
                        adapter?.packageName = mPackageName
                        adapter?.setData(fileBeanList)
                        // Like the companion list, this total keeps its old value when the load is
                        // empty.
                        MediaEditManager.getInstance().mediaAllCount = fileBeanList.size
                        adapter?.notifyDataSetChanged()
                        adapter?.run {
                            val data = getData()
                            var mTargetBean: MediaListItem? = null
                            // Finds the first time divider whose dateTime equals smoothDateTime.
                            // With data [divider A, file, divider B, file] and smoothDateTime
                            // equal to B's date, index 2 is scrolled to.
                            for (item in data) {
                                if (item.isTimeDivider && item.dateTime == smoothDateTime) {
                                    mTargetBean = item
                                    break
                                }
                            }
                            if (mTargetBean != null) {
                                // Cleared before scrolling so that a later reload does not jump
                                // again.
                                smoothDateTime = ""
                                val indexOf = data.indexOf(mTargetBean)
                                scrollToPositionSmooth(
                                    rvList as RecyclerView, indexOf
                                )
                            }
                        }
                    } else {
                        showErrorState(1)
                    }
                }

                // Only stops the indicator; the list keeps whatever it showed before.
                override fun onError(e: Throwable) {
                    refreshLayout?.isRefreshing = false
                }

                override fun onComplete() {
                    refreshLayout?.isRefreshing = false
                }
            })
    }

    /**
     * Unlike the chat list, showing media keeps search hidden and only reveals the manage icon.
     */
    override fun showList() {
        super.showList()
        try {
            ivSearch?.visibility = View.GONE
            ivManage?.visibility = View.VISIBLE
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
