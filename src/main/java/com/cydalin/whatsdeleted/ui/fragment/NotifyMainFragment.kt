/*
 * Shows the bar of apps the user picked, and below it the notification view for the app that is
 * selected. It also shows how many permissions are still pending, starts the guide screens,
 * deletes old stored notification files and restarts the notification listener. On each resume,
 * onResume refreshes the permission panel and, once app data exists, calls refreshAppsList.
 * refreshAppsList builds or reloads the AppsSelectAdapter and passes the item at lastPosition to
 * showAppFragment, which swaps a child fragment into fragment_container. Half a second later,
 * adjustAppsListWidth caps the bar's width. lastPosition and appsIconAdapter are the state these
 * steps share, and onDestroyView clears the adapter so the next refresh rebuilds it.
 */
package com.cydalin.whatsdeleted.ui.fragment

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import apps.list.AppItem
import app.databinding.NotifyMainBinding
import app.galvivex.ChatListFragment
import app.notify.AppsSelectAdapter
import keepalive.KeepAliveManager
import com.cydalin.common.R as CommonR
import com.cydalin.common.base.DialogEvent
import com.cydalin.common.base.ui.BaseViewBindFragment
import com.cydalin.common.language.LangType
import com.cydalin.common.language.LanguageManager
import com.cydalin.common.util.ConstraintAnimator
import com.cydalin.common.util.Logger
import com.cydalin.common.util.SpUtils
import com.cydalin.common.util.ThreadUtils
import com.cydalin.common.util.ThrowableUtils
import com.cydalin.common.util.analytics.AppAnalytics
import com.cydalin.whatsdeleted.NotificationMonitorService
import com.cydalin.whatsdeleted.R
import com.cydalin.whatsdeleted.base.MsgBaseActivity
import com.cydalin.whatsdeleted.base.NotificationAccess
import com.cydalin.whatsdeleted.base.OpenUriPermissionChannel
import com.cydalin.whatsdeleted.base.ScreenInfo
import com.cydalin.whatsdeleted.permission.AutoStartPermission
import com.cydalin.whatsdeleted.permission.PermissionItem
import com.cydalin.whatsdeleted.room.dbbean.NotifyFileBean
import com.cydalin.whatsdeleted.room.dbimpl.NotifyDatabase
import com.cydalin.whatsdeleted.ui.AppsSelectHelper
import com.cydalin.whatsdeleted.ui.activity.AppsNewbieGuideActivity
import com.cydalin.whatsdeleted.ui.activity.MsgGuideActivity
import com.cydalin.whatsdeleted.ui.activity.MsgKeywordNewbieGuideActivity
import com.cydalin.whatsdeleted.ui.activity.MsgPermissionActivity
import com.cydalin.whatsdeleted.utils.AppsPermissionUtil
import com.cydalin.whatsdeleted.utils.MessageDisplayReporter
import app.state.ChatEditManager
import app.state.MediaEditManager
import popup.AppsSelectPopup
import java.io.File
import java.util.Locale

class NotifyMainFragment : BaseViewBindFragment<NotifyMainBinding>() {
    private var appsIconAdapter: AppsSelectAdapter? = null
    /**
     * Adapter index of the app whose child fragment is shown. It is passed to a new adapter as its
     * starting selection, overwritten by showAppFragment through getItemPosition, and clamped to 0
     * in refreshAppsList.
     */
    private var lastPosition = 0
    /**
     * When true, the next non-empty refreshAppsList selects the last item in the bar; every
     * non-empty refresh then resets it to false.
     */
    private var lastPositionByList = false
    /**
     * Makes sure the listener restart and the keep-alive start run only on this instance's first
     * onResume.
     */
    private var isInit = false
    private var appsSelectPop: AppsSelectPopup? = null
    private var currentPermission: PermissionItem? = null
    private val permissionList: MutableList<PermissionItem> = ArrayList()
    private lateinit var notifyAndFileFragment: NotifyAndFileFragment
    private lateinit var notifyFragment: ChatListFragment
    private var manager: ChatEditManager? = null
    private var editMediaManager: MediaEditManager? = null
    /**
     * Set to true only while onAppSelected runs showAppFragment, and set to false afterwards and
     * after a refresh in onResume.
     */
    private var isAnaCollect: Boolean = true
    /**
     * Limits the newbie-guide check to the first onResume.
     */
    private var resumeOnce = true
    /**
     * Request code handed to AppsNewbieGuideActivity.showGuideIfNeeded; a result carrying this
     * code opens the keyword guide in onActivityResult.
     */
    private val reqCodeAppsBarGuide = 161

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        binding = NotifyMainBinding.inflate(inflater, container, false)
    }

    override fun initViews2() {
        binding.ivAppAdd.setOnClickListener {
            onAddAppClick(it)
        }
        binding.btnPermission.setOnClickListener {
            onPermissionButtonClick(it)
        }
    }

    override fun bindEvents() {
        refreshAppsList()
        SpUtils.getInstance(requireContext()).putBoolean("KeepAliveServiceFlag", true)
    }

    override fun initData() {
        binding?.btnGuide?.visibility = MsgGuideActivity.getGuideVisibility(requireContext())
        binding?.btnGuide?.setOnClickListener {
            onGuideClick(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The guide code is checked first. Above API Q, every other request code goes to the
        // folder-permission handler; on Q and lower, other codes are ignored.
        if (requestCode == reqCodeAppsBarGuide) {
            Logger.log(NotifyMainFragment::class.java, "on Activity Result ")
            MsgKeywordNewbieGuideActivity.launch(requireContext())
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            OpenUriPermissionChannel().handleFolderResult(requestCode, resultCode, data, requireActivity() as MsgBaseActivity<*>)
        }
    }

    private fun onAddAppClick(view: View) {
        showAppsSelectPop()
    }

    private fun onPermissionButtonClick(view: View) {
        requestCurrentPermission()
    }
    private fun onGuideClick(view: View){
        MsgGuideActivity.startGuide(requireActivity())
    }
    override fun onDestroy() {
        super.onDestroy()
        // binding becomes null here, after onDestroyView, which is why refreshAppsList and
        // setUserVisibleHint check for null before using it.
        binding = null
    }

    override fun onDestroyView() {
        // The adapter is detached and dropped so that the next refreshAppsList builds a new one
        // seeded with the current lastPosition.
        binding?.rvApps?.adapter = null
        appsIconAdapter = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The file cleanup runs through ThreadUtils rather than on the attach call itself.
        ThreadUtils.execute {
            deleteOldNotifyFiles()
        }
    }

    private fun deleteOldNotifyFiles() {
        // Removes entries older than 12 hours, with cutoff = now − 12·60·60·1000 = now −
        // 43,200,000 ms. For each row, the file at sourcePath is deleted if it exists, and the row
        // is deleted whether or not the file was there.
        NotifyDatabase.getInstance(context)?.let { db ->
            val time = System.currentTimeMillis() - 12 * 60 * 60 * 1000
            val list = db.secondaryDao.getOlderThan(time, false)
            list?.forEach {
                val file = File(it.sourcePath)
                if (file.exists()) {
                    file.delete()
                }
                db.secondaryDao.delete(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        MessageDisplayReporter.INSTANCE.setShow2user(true)
        binding.btnGuide.visibility = MsgGuideActivity.getGuideVisibility(requireContext())
        updatePermissionInfo()
        // The managers are fetched on the first resume only and then kept.
        if (manager == null) {
            manager = ChatEditManager.getInstance()
            editMediaManager = MediaEditManager.getInstance()
        }
        if (!isInit) {
            // Disables and re-enables the listener component, but only when notification access is
            // already enabled.
            if (NotificationAccess.isEnabled(context, NotificationMonitorService::class.java.name)) {
                toggleNotificationService()
            }
            startKeepAlive()
            isInit = true
        }
        // The bar is rebuilt here only once AppsSelectHelper holds app info; otherwise bindEvents
        // and setUserVisibleHint are the calls that build it.
        if (AppsSelectHelper.INSTANCE.getAllAppInfoList().isNotEmpty()) {
            refreshAppsList()
            isAnaCollect = false
        }
        if (resumeOnce) {
            resumeOnce = false
            // The callback reports whether the user allowed the guide. false opens the keyword
            // guide through onNewbieGuideResult, and a result returned with reqCodeAppsBarGuide
            // opens it from onActivityResult.
            AppsNewbieGuideActivity.showGuideIfNeeded(this, { b: Boolean? -> onNewbieGuideResult(b!!) }, reqCodeAppsBarGuide)
        }
    }

    private fun onNewbieGuideResult(allow: Boolean) {
        if (!allow) {
            MsgKeywordNewbieGuideActivity.launch(requireActivity())
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            refreshAppsList()
            // This can be called before the view exists, so the permission panel is updated only
            // when binding is set; refreshAppsList makes its own check.
            if (binding != null) updatePermissionInfo()
        }
    }

    /**
     * Copies the pending permissions and the current one from AppsPermissionUtil, then hides the
     * panel when the count is 0 or fills in the count text. For Portuguese, " item" or " itens" is
     * appended (3 gives the text plus " itens"). Italian uses the formatted text as it is. In the
     * other languages, a count of exactly 1 trims the end of the text: one character by default,
     * none for the languages listed, and two for the literal "Portuguese".
     */
    fun updatePermissionInfo() {
        permissionList.clear()
        permissionList += AppsPermissionUtil.getInstance().permissionList
        currentPermission = AppsPermissionUtil.getInstance().getCurrentPermission()
        val itemSize = AppsPermissionUtil.getInstance().getItemSize()
        if (itemSize == 0) {
            binding.llCheckPermission.visibility = View.GONE
        } else {
            binding.llCheckPermission.visibility = View.VISIBLE
            val savedLanguage = LanguageManager.getSavedLanguage(context)
            var countStr: String? = null
            if (savedLanguage == LangType.Portuguese.language) {
                var itemStr = "itens"
                if (itemSize <= 1) {
                    itemStr = "item"
                }
                val result = getString(CommonR.string.pending_authorization_n_items, itemSize)
                countStr = String.format(result)
                countStr += " $itemStr"
            } else if (LangType.Italian.language == savedLanguage) {
                val result = getString(CommonR.string.pending_authorization_n_items, itemSize)
                countStr = String.format(result)
            } else {
                val result = getString(CommonR.string.pending_authorization_n_items, itemSize)
                countStr = String.format(result)
                if (itemSize == 1) {
                    if (savedLanguage == "Portuguese") {
                        countStr = countStr.dropLast(2)
                    } else if (Locale.FRENCH.equals(savedLanguage)) {
                        countStr = countStr.dropLast(0)
                    } else if (LangType.Indonesian.language == savedLanguage) {
                        countStr = countStr.dropLast(0)
                    } else if (LangType.Korean.language == savedLanguage) {
                        countStr = countStr.dropLast(0)
                    } else if (LangType.Tamil.language == savedLanguage) {
                        countStr = countStr.dropLast(0)
                    } else if (LangType.Turkey.language == savedLanguage) {
                        countStr = countStr.dropLast(0)
                    } else if (LangType.Modern_Standard_Arabic.language == savedLanguage) {
                        countStr = countStr.dropLast(0)
                    } else if (LangType.Modern_Standard_Arabic.language == savedLanguage) {
                        countStr = countStr.dropLast(0)
                    } else
                        countStr = countStr.dropLast(1)
                }
            }
            binding.tvWaitToItem.text = countStr
        }
    }

    fun showAppsSelectPop() {
        AppAnalytics.trackAction("AddApps", "source", "Icon")
        // Only an OK event from the popup saves the selection and refreshes the bar; any other
        // event leaves it unchanged.
        appsSelectPop = AppsSelectPopup(requireActivity(), binding.root) { event: Any -> onSelectPopEvent(event as DialogEvent) }
    }

    private fun onSelectPopEvent(event: DialogEvent) {
        if (event == DialogEvent.OK) {
            AppsSelectHelper.INSTANCE.appsSaveToLocalAndAnalyse("Icon")
            refreshAppsList()
        }
    }

    private fun refreshAppsList() {
        if (binding == null) return
        val layoutParams = binding.rvApps.layoutParams
        // Width is reset to WRAP_CONTENT so the measured width reflects the items before
        // adjustAppsListWidth caps it.
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.rvApps.layoutParams = layoutParams
        // A new adapter starts with lastPosition selected; an existing one only reloads its data.
        if (appsIconAdapter == null) {
            appsIconAdapter = AppsSelectAdapter({ appItem: Any -> this.onAppSelected(appItem as AppItem) }, lastPosition)
        } else {
            appsIconAdapter!!.refreshData()
        }
        // With no apps, the fragment navigates to the app-selection screen. Any navigation error
        // is swallowed, except that it is rethrown in debug.
        if (appsIconAdapter!!.itemCount == 0) {
            try {
                Navigation.findNavController(requireView()).navigate(R.id.apps_select_app)
                AppAnalytics.trackAction("AddApps", "source", "First")
            } catch (ignored: Throwable) {
                ThrowableUtils.throwIfDebug(ignored)
            }
        } else {
            //如果最后一个替换刚刚新增的
            if (lastPositionByList) {
                // With 4 items, lastPosition becomes 3, and the adapter's click position is set to
                // match.
                lastPosition = appsIconAdapter!!.itemCount - 1
                appsIconAdapter!!.clickPosition = lastPosition
            }
            // A negative index, such as −1 from an empty list, is clamped to 0 before getItem uses
            // it.
            if (lastPosition < 0) {
                lastPosition = 0
            }
            lastPositionByList = false
            binding.rvApps.adapter = appsIconAdapter
            showAppFragment(appsIconAdapter!!.getItem(lastPosition))
            binding.rvApps.scrollToPosition(lastPosition)
            // The 500 ms delay lets the RecyclerView measure itself before its width is compared
            // with the screen.
            binding.rvApps.postDelayed(Runnable { adjustAppsListWidth() }, 500)
        }
    }

    private fun onAppSelected(item: AppItem) {
        isAnaCollect = true
        showAppFragment(item)
        isAnaCollect = false
    }

    private fun adjustAppsListWidth() {
        try {
            val layoutParams = binding.rvApps.layoutParams

            val rvMeasuredW = binding.rvApps.measuredWidth
            val addBtnW = binding.ivAppAdd.width
            val screenW = ScreenInfo.screenWidth
            // Example: a measured width of 900 plus an add button of 120 gives 1020, which is ≥ a
            // 1000 screen, so the width becomes 880, the bar animates and it scrolls back to the
            // selection. A narrower bar is left as it is.
            if (rvMeasuredW + addBtnW >= screenW) {
                layoutParams.width = (screenW - addBtnW)
                binding.rvApps.layoutParams = layoutParams
                animateAppsBar()
                binding.rvApps.scrollToPosition(lastPosition)
            } else {
                //不需动画
                noopAppsBarLayout()
            }
        } catch (e: Throwable) {
            // Layout errors are passed to handleThrowable with false instead of propagating.
            ThrowableUtils.handleThrowable(e, false)
        }
    }

    private fun animateAppsBar() {
        ConstraintAnimator.animateConstraints(binding.consLayout, binding.ivAppAdd, binding.rvApps, binding.spaceViewAppBar)
    }

    fun noopAppsBarLayout() {
    }

    fun showAppFragment(item: AppItem) {
        try {
            // Reads the adapter from the RecyclerView, so refreshAppsList must have attached it; a
            // failed cast is caught at the end.
            val adapter = binding.rvApps.adapter as AppsSelectAdapter
            lastPosition = adapter.getItemPosition(item)
            var needLoadChatList = false
            var notifyFragmentExists = true
            // Both child fragments are created lazily, and chats are reloaded only when both
            // already existed before this call.
            if (!this::notifyFragment.isInitialized) {
                notifyFragment = ChatListFragment()
                notifyFragmentExists = false
            }
            // chats are reloaded only when both child fragments already existed
            if (!this::notifyAndFileFragment.isInitialized) {
                notifyAndFileFragment = NotifyAndFileFragment()
            } else {
                needLoadChatList = notifyFragmentExists
            }
            // WhatsApp and LINE packages go to NotifyAndFileFragment using the raw packageName.
            // Every other app goes to ChatListFragment using getKeyOfPackageName.
            val isWhatsAppOrLine = isWhatsAppOrLine(item)
            if (isWhatsAppOrLine) {
                notifyAndFileFragment.setPackageName(item.appInfo?.packageName)
                notifyAndFileFragment.setAppName(item.titleName)
                // Each selection replaces the container's contents and adds another back-stack
                // entry.
                childFragmentManager.beginTransaction().replace(R.id.fragment_container, notifyAndFileFragment)
                        .addToBackStack(null).commit()
                notifyAndFileFragment.refreshFragments(null)
                notifyAndFileFragment.reloadMediaTab()
            } else {
                notifyFragment.setPackageName(item.getKeyOfPackageName())
                notifyFragment.setAppName(item.titleName)
                childFragmentManager.beginTransaction().replace(R.id.fragment_container, notifyFragment)
                        .addToBackStack(null).commit()
                if (needLoadChatList) notifyFragment.loadChats()
            }
        } catch (ignored: Throwable) {
            ThrowableUtils.throwIfDebug(ignored)
        }
    }

    fun isWhatsAppOrLine(item: AppItem): Boolean {
        // A null appInfo becomes an empty string and gives false; the prefix match ignores case,
        // so "com.whatsapp.w4b" matches.
        return item.appInfo?.packageName.orEmpty().run {
            startsWith("com.whatsapp", true) || startsWith("jp.naver.line.android", true)
        }
    }

    fun requestCurrentPermission() {
        if (currentPermission == null) {
            // When no permission is cached, the first one that isn't granted is chosen; this is
            // null if all are granted.
            currentPermission = permissionList.firstOrNull { it.isGranted(context, NotificationMonitorService::class.java.name).not() }
        }
        // An auto-start permission is requested directly, and the permission screen opens in every
        // case.
        if (currentPermission is AutoStartPermission) {
            currentPermission?.request(requireActivity(), "")
        }
        MsgPermissionActivity.start(requireContext())
    }

    fun toggleNotificationService() {
        // Does nothing when the fragment isn't attached. Disabling and then re-enabling the
        // component with DONT_KILL_APP leaves it enabled; toggling the state like this is a common
        // way to make the system rebind a notification listener.
        activity?.let { act ->
            val packageManager = act.packageManager
            val componentName = ComponentName(act, NotificationMonitorService::class.java)
            packageManager.setComponentEnabledSetting(
                    componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP)
            packageManager.setComponentEnabledSetting(
                    componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP)
        }
    }

    fun startKeepAlive() {
        // Nothing happens if getInstance returns null.
        KeepAliveManager.getInstance(context)?.startKeepAlive()
    }
}
