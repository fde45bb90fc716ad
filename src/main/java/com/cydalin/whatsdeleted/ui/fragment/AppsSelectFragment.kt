/*
 * Lets the user pick apps in an AppsSelectView and shows the running count in tvAppsNum. The view
 * reports full totals through onSelectCountUpdated and changes through onSelectCountChanged, and
 * both feed alreadySelect. Done saves the selection and moves to the chat screen only when that
 * count is above zero; otherwise it shows a toast. AppEvent bus messages refresh the list, but
 * only while the fragment is visible.
 */
package com.cydalin.whatsdeleted.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.Navigation
import com.cydalin.common.R
import com.cydalin.common.base.ui.BaseViewBindFragment
import com.cydalin.common.util.ResourceUtil
import com.cydalin.common.util.ThrowableUtils
import com.cydalin.whatsdeleted.R as AppR
import com.cydalin.whatsdeleted.base.MessageDialogHelper
import com.cydalin.whatsdeleted.base.RxBus
import com.cydalin.whatsdeleted.ui.AppsSelectHelper
import com.cydalin.whatsdeleted.ui.activity.MsgGuideActivity
import com.cydalin.whatsdeleted.view.AppsSelectView
import app.databinding.FragmentAppsSelectBinding
import event.AppEvent
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class AppsSelectFragment : BaseViewBindFragment<FragmentAppsSelectBinding>(), AppsSelectView.SelectAppsListener {

    /**
     * Running total of selected apps. onSelectCountUpdated replaces it, and onSelectCountChanged
     * adds to it.
     */
    private var alreadySelect = 0

    private var refreshDisposable: Disposable? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        binding = FragmentAppsSelectBinding.inflate(inflater, container, false)
    }

    override fun initViews2() {
        binding?.selectView?.setAppsSearchSource("First")
    }

    override fun bindEvents() {
        binding?.btnDone?.setOnClickListener { saveSelectionAndNavigate() }
        binding?.btnGuide?.setOnClickListener { MsgGuideActivity.startGuide(requireContext()) }
        binding?.selectView?.setSelectAppsEvent(this)
    }

    override fun initData() {
        // Disposing the old subscription first keeps one subscriber per fragment.
        refreshDisposable?.dispose()
        refreshDisposable = RxBus.getInstance().subscribe(AppEvent::class.java, Consumer { onRefreshEvent(it) })
    }

    override fun onDestroy() {
        refreshDisposable?.dispose()
        refreshDisposable = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Clearing the listener stops the view from calling back into this fragment after its view
        // is gone.
        binding?.selectView?.setSelectAppsEvent(null)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Re-read on each resume, so the guide button follows the current state from
        // MsgGuideActivity.
        binding?.btnGuide?.visibility = MsgGuideActivity.getGuideVisibility(requireContext())
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        initViews2()
    }

    private fun onRefreshEvent(event: AppEvent?) {
        if (this.isVisible) {
            binding?.selectView?.refreshAppsList()
        }
    }

    private fun addToSelectCount(startCount: Int): String {
        // Example: a total of 3 with a change of +1 gives 4 and the title for 4, while a change of
        // 0 only rebuilds the title. The binding!! call throws if the view is already destroyed.
        alreadySelect += startCount
        return binding!!.selectView.getAppCountTitle(alreadySelect)
    }

    override fun onSelectCountUpdated(count: Int) {
        alreadySelect = count
        // Passing 0 rebuilds the title from the new total without changing it.
        onSelectCountChanged(0)
    }

    override fun onSelectCountChanged(count: Int) {
        binding?.tvAppsNum?.text = addToSelectCount(count)
    }

    fun saveSelectionAndNavigate() {
        // With zero apps selected, nothing is saved and no navigation happens.
        if (alreadySelect > 0) {
            binding?.selectView?.selectAllApps(true)
            AppsSelectHelper.INSTANCE.appsSaveToLocalAndAnalyse("First")
            try {
                // A navigation failure goes to throwIfDebug and leaves the fragment in place.
                Navigation.findNavController(requireView()).navigate(AppR.id.apps_chat_name)
            } catch (throwable: Throwable) {
                ThrowableUtils.throwIfDebug(throwable)
            }
        } else {
            MessageDialogHelper.getInstance().showToast(
                requireContext(),
                ResourceUtil.getString(R.string.apps_un_sel_apps)
            )
        }
    }
}
