/*
 * Shows the stored message keywords in a swipe-to-refresh list with an empty placeholder, plus
 * buttons to add a keyword or open the bulk editor. Keyword reads and writes go through
 * KeywordsDatabase callbacks, and their results are posted with runOnUiThread before any view is
 * touched. Without isUserLoggedIn(), adding is allowed only while the list is empty, and only the
 * first row opens; other attempts open the purchase page. While a commit started from the add
 * dialog is running, the refresh flag makes finish() do nothing until KeywordResultTask clears it.
 */
package com.cydalin.whatsdeleted.ui.activity

import android.content.Intent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.billing.AppConfig
import app.billing.PageNavigator
import app.databinding.MsgKeywordBinding
import com.cydalin.common.base.DialogEvent
import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity
import com.cydalin.common.util.CollectionUtils
import com.cydalin.common.util.analytics.AppAnalytics
import com.cydalin.whatsdeleted.room.dbbean.KeywordsEntityBean
import com.cydalin.whatsdeleted.room.dbimpl.KeywordsDatabase
import com.cydalin.whatsdeleted.ui.adapter.KeywordsAdapter
import com.cydalin.whatsdeleted.ui.dialog.AddKeywordDialog

/**
 * Lists the message keywords and lets the user add, edit and open them.
 */
class MsgKeywordActivity : CommonBaseViewBindActivity<MsgKeywordBinding>(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Posted to the main thread when commitUnaddedKeywords reports back; on success it re-reads
     * the keywords from the database and redraws them, and in both outcomes it logs the result.
     */
    private class KeywordResultTask(private val success: Boolean,
                                    private val activity: MsgKeywordActivity) : Runnable {
        private fun reportResult(s: String) {
            AppAnalytics.trackAction("AddNewKeywordResult", "is_success", s)
        }

        override fun run() {
            if (success) {
                activity.showKeywords(KeywordsDatabase.getKeywordsList())
                reportResult("Success")
            } else {
                reportResult("Failed")
            }
            // These two steps run for success and failure alike, so the spinner stops and finish()
            // works again even when the commit fails.
            activity.binding!!.refreshLayout.isRefreshing = false
            activity.refresh = false
        }
    }

    /**
     * Snapshot taken in initViews; onAddKeyword and openEditor only test it for emptiness.
     */
    private var keywordsList: List<KeywordsEntityBean>? = null
    private var adapter: KeywordsAdapter? = null
    private val reqCodeKeywordsEdit = 2561

    /**
     * Set by reloadKeywords and cleared by KeywordResultTask; while it is true, finish() returns
     * early, so the back icon and the back action do nothing.
     */
    @Volatile
    private var refresh: Boolean = false

    override fun initBinding() {
        binding = MsgKeywordBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        keywordsList = KeywordsDatabase.getKeywordsList()
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root) { v, insets -> applyWindowInsets(v, insets) }
    }

    override fun initData() {
        binding?.ivEdit?.setOnClickListener { openEditor() }
        binding?.ivAdd?.setOnClickListener { onAddKeyword() }
        binding?.btnAdd?.setOnClickListener { onAddKeyword() }
        binding?.ivBack?.setOnClickListener { finish() }
        binding?.refreshLayout?.setOnRefreshListener(this)
    }

    override fun initListeners() {
        showKeywords(keywordsList)
    }

    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Top padding is kept at 0, so only the side and bottom system-bar insets push the content
        // in.
        v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
        return insets
    }

    private fun onAddKeyword() {
        AppAnalytics.trackEvent("ClickAddNewKeyword")
        // For example, a guest with no stored keywords may add a first one, but once one or more
        // exist the purchase page opens instead.
        if (CollectionUtils.isEmpty(keywordsList) || isUserLoggedIn()) {
            AddKeywordDialog(this) { event ->
                if (event == DialogEvent.OK) {
                    // Only an OK result commits the dialog's pending keywords; any other event
                    // leaves the list as it is.
                    reloadKeywords()
                }
            }
        } else {
            openPurchase()
        }
    }

    private fun openPurchase() {
        AppConfig.setPurchaseSource("Keyword")
        PageNavigator.openPurchasePage(this)
    }

    private fun openEditor() {
        // There is nothing to edit, so the editor is not started; showKeywords also disables the
        // edit icon in this state.
        if (CollectionUtils.isEmpty(keywordsList)) {
            return
        }
        val intent = Intent(this, MsgKeywordEditActivity::class.java)
        startActivityForResult(intent, reqCodeKeywordsEdit)
    }

    private fun reloadKeywords() {
        val b = binding ?: return
        // The spinner and the flag are set before the asynchronous commit, so the screen stays
        // open until its callback arrives.
        b.refreshLayout.isRefreshing = true
        refresh = true
        KeywordsDatabase.commitUnaddedKeywords(
            applicationContext
        ) { success: Boolean -> this.onAddResult(success) }
    }

    private fun onAddResult(success: Boolean) {
        runOnUiThread(KeywordResultTask(success, this))
    }

    private fun showKeywords(list: List<KeywordsEntityBean>?) {
        val isEmpty = CollectionUtils.isEmpty(list)
        if (isEmpty) {
            binding?.ivAdd?.visibility = View.INVISIBLE
            binding?.ivEdit?.visibility = View.INVISIBLE
            setViewsVisibility(
              binding?.llEmpty,
              binding?.rvKeys
            )
        } else {
            if (adapter == null) {
                // The adapter is built once, from the first non-empty list; later lists replace
                // its data through setBeanList.
                adapter = KeywordsAdapter(list!! as MutableList<KeywordsEntityBean>)
                adapter!!.setOnAdapterClickListener { bean -> this.onKeywordItemClick(bean as KeywordsAdapter.CallBean) }
                binding?.rvKeys?.adapter = adapter
            } else {
                adapter?.setBeanList(list!!)
            }
            binding?.ivAdd?.visibility = View.VISIBLE
            binding?.ivEdit?.visibility = View.VISIBLE
            setViewsVisibility(
                binding?.rvKeys,
              binding?.llEmpty)
        }
        // Edit stays disabled for an empty list, which matches the empty check in openEditor.
        binding?.ivEdit?.isEnabled = !isEmpty
    }

    private fun onKeywordItemClick(bean: KeywordsAdapter.CallBean) {
        AppAnalytics.trackEvent("ClickKeywordMessages")
        // Without login only position 0 opens; tapping position 2, for example, opens the purchase
        // page.
        if (!isUserLoggedIn() && bean.position != 0) {
            openPurchase()
            return
        }
        MsgKeywordNotifyActivity.setKeyword(bean.keyword)
        startActivityWithExtras(MsgKeywordNotifyActivity::class.java)
    }

    private fun onKeywordsLoaded(list: List<KeywordsEntityBean>) {
        if (isFinishing) {
            return
        }
        // Clearing the spinner and redrawing must happen on the main thread.
        runOnUiThread {applyLoadedKeywords(list)}
    }

    private fun applyLoadedKeywords(list: List<KeywordsEntityBean>) {
        val b = binding ?: return
        b.refreshLayout.isRefreshing = false
        showKeywords(list)
    }

    override fun finish() {
        if (refresh) {
            return
        }
        super.finish()
    }

    override fun onRefresh() {
        // Pull-to-refresh reloads from the database asynchronously, and onKeywordsLoaded then
        // posts the list to the main thread.
        KeywordsDatabase.loadKeywords(applicationContext) { list: List<KeywordsEntityBean> ->
            onKeywordsLoaded(list)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        // The editor returns RESULT_OK only after a successful delete, so the list is re-read only
        // in that case.
        if (requestCode == reqCodeKeywordsEdit) {
            showKeywords(KeywordsDatabase.getKeywordsList())
        }
    }


    override fun onBackPressed() {
        // Routing back through finish() makes the refresh guard apply here too.
        finish()
    }

    override fun onDestroy() {
        binding?.refreshLayout?.setOnRefreshListener(null)
        adapter?.setOnAdapterClickListener(null)
        super.onDestroy()
    }

}
