/*
 * Hosts a two-tab pager whose pages show captured notifications and deleted media for one selected
 * app, and keeps those pages pointed at that app. Callers set the package and app name, and
 * refreshFragments pushes both into each page already built. A cache listener, held strongly in a
 * field but registered through a weak reference, runs the same refresh when the selected package
 * is notified.
 */
package com.cydalin.whatsdeleted.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.databinding.NotifyAndFileBinding
import app.dialog.ObjectCallback
import app.galvivex.BaseDeletedFragment
import com.cydalin.common.R
import com.cydalin.common.base.ui.BaseViewBindFragment
import com.cydalin.common.base.ui.adapter.EnumFragmentAdapter
import com.cydalin.common.util.ThrowableUtils
import com.cydalin.whatsdeleted.room.AppsNotifyCache
import app.state.AppInfoSetter
import com.cydalin.whatsdeleted.utils.MessageDisplayReporter
import com.cydalin.whatsdeleted.view.AppsTabLayout
import java.lang.ref.WeakReference

class NotifyAndFileFragment : BaseViewBindFragment<NotifyAndFileBinding>() {
    private var mPackageName: String? = null
    private var mAppName: String? = null
    /**
     * Created in initViews2 and attached in initData. It is null before that, so every use goes
     * through a safe call.
     */
    private var pagerAdapter: TabPagerAdapter? = null
    private var bannerSourceCallback: ObjectCallback<Any>? = null
    var textView2: TextView? = null
    /**
     * Set by setPackageName. It is read by refreshFragments only when that is called with null,
     * and decides whether pages are cleared.
     */
    private var refresh = true

    /**
     * Declaration order is also tab position. Ordinals 0 and 1 are passed to getFragment and
     * compared with the tab position, so reordering these constants changes both.
     */
    enum class FragmentType {
        NOTIFICATION,
        DELETED_MEDIA
    }

    class TabPagerAdapter(fm: FragmentManager) :
        EnumFragmentAdapter<FragmentType>(fm, FragmentType::class.java) {
        override fun createFragment(key: FragmentType): BaseDeletedFragment {
            val fragment: BaseDeletedFragment = when (key) {
                FragmentType.NOTIFICATION -> {
                    ChatListFragment.newInstance()
                }
                FragmentType.DELETED_MEDIA -> {
                    MediaListFragment.newInstance()
                }
            }
            return fragment
        }

        /** The page already made for position, or null before the pager asked for it. */
        fun getFragment(position: Int) = fragmentItems[getKey(position)]

        fun clearFragments() {
            fragmentItems.clear()
        }

        /**
         * Returning null saves no pager state, so pages are rebuilt through createFragment rather
         * than restored.
         */
        override fun saveState(): Parcelable? {
            return null
        }
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) {
        binding = NotifyAndFileBinding.inflate(inflater, container, false)
    }

    override fun initViews2() {
        pagerAdapter = TabPagerAdapter(childFragmentManager)
        // Posting defers the first refresh until the view's message queue runs, not during this
        // setup.
        binding.llChatList.post {
            refreshFragments(true)
        }
    }

    override fun bindEvents() {
        AppsNotifyCache.addListener(mListener)
    }

    /**
     * Uses the adapter made in initViews2. If that had not run first, the pager would get a null
     * adapter.
     */
    override fun initData() {
        binding.viewPager.adapter = pagerAdapter
        binding.tabs.setupWithViewPager(binding.viewPager)
        binding.tabs.setTabTitles(R.string.ws_delete_notification, R.string.ws_delete_deleted_edia)
        binding.tabs.setOnTabSelectedListener(createTabListener())
    }

    /**
     * Removes the refresh listeners from both pages, empties the made-page cache and detaches the
     * pager, all before super tears down the view.
     */
    override fun onDestroyView() {
        val mediaFragment =
            pagerAdapter?.getFragment(FragmentType.DELETED_MEDIA.ordinal) as BaseDeletedFragment?
        mediaFragment?.refreshLayout?.setOnRefreshListener(null)
        val chatListFragment =
            pagerAdapter?.getFragment(FragmentType.NOTIFICATION.ordinal) as BaseDeletedFragment?
        chatListFragment?.refreshLayout?.setOnRefreshListener(null)
        pagerAdapter?.clearFragments()
        binding?.viewPager?.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        updateTitle()
    }

    fun setAppName(appName: String?) {
        mAppName = appName
    }

    fun setOnTabSelectCallBannerSource(callback: ObjectCallback<Any>) {
        bannerSourceCallback = callback
    }

    /**
     * For example, null then "a" gives true, "a" then "a" gives false, and "a" then "b" gives
     * true.
     */
    fun setPackageName(packageName: String?) {
        // Reload the tabs only when the package actually changes
        refresh = mPackageName == null || !mPackageName.equals(packageName)
        mPackageName = packageName
    }

    /**
     * A null argument falls back to refresh, and true also clears each page. Returns at once if
     * the fragment is not attached.
     */
    fun refreshFragments(onlyData: Boolean?) {
        if (!isAdded) return
        var onlyDataTemp = onlyData
        if (onlyDataTemp == null) {
            onlyDataTemp = refresh
        }
        // Only pages already built are touched. Pages made later get nothing from this call.
        pagerAdapter?.fragmentItems?.values?.forEach {
            // Every page must implement AppInfoSetter, or this cast throws.
            val fragment = it as AppInfoSetter
            fragment.setPackageName(mPackageName)
            fragment.setAppName(mAppName)
            if (onlyDataTemp) {
                fragment.clear()
            }
        }
    }

    fun createTabListener(): AppsTabLayout.TabSelectedListener {
        return object : AppsTabLayout.TabSelectedListener {
            override fun onTabSelected(position: Int) {
                try {
                    val fragment =
                        pagerAdapter?.getFragment(FragmentType.DELETED_MEDIA.ordinal) as BaseDeletedFragment?
                    (fragment as? MediaListFragment)?.updateEmptyView()
                    // Position 0 is the notification tab. Any other position is treated as deleted
                    // media.
                    if (position == 0) {
                        MessageDisplayReporter.INSTANCE.setContentValue("Notification")
                    } else {
                        MessageDisplayReporter.INSTANCE.setContentValue("Deletedmedia")
                    }
                    // The callback gets the value just stored on the reporter, not the raw
                    // position.
                    bannerSourceCallback?.onValue(MessageDisplayReporter.INSTANCE.contentValue)
                } catch (e: Throwable) {
                    ThrowableUtils.handleThrowable(e, false)
                }
            }

            override fun onTabReselected(position: Int) {}

            override fun onTabDeselected(position: Int) {}
        }
    }

    fun reloadMediaTab() {
        val fragment =
            pagerAdapter?.getFragment(FragmentType.DELETED_MEDIA.ordinal) as BaseDeletedFragment?
        (fragment as? MediaListFragment)?.updateEmptyView()
        updateTitle()
    }

    fun updateTitle() {
        // The LINE package gets the plain media label. Every other package, null included, gets
        // the deleted media label.
        if ("jp.naver.line.android" == mPackageName) {
            textView2?.text = getString(R.string.media)
        } else {
            textView2?.text = getString(R.string.ws_delete_deleted_edia)
        }
    }

    /**
     * Refreshes with clearing only for the currently selected package.
     */
    var notifyListener: AppsNotifyCache.AppNotifyListener = object : AppsNotifyCache.AppNotifyListener {
        override fun onPackageNotified(packageName: String) {
            if (packageName == mPackageName) {
                refreshFragments(true)
            }
        }
    }

    /**
     * The cache sees only this weak reference, so notifyListener must remain a field to stay
     * reachable. It is declared first so it is assigned before this line wraps it.
     */
    var mListener = WeakReference<AppsNotifyCache.AppNotifyListener>(notifyListener)
}
