/*
 * Lists the deleted-notification messages that match one keyword. The caller passes the keyword
 * through the static `setKeyword` before starting the screen, and the screen finishes at once if
 * none is set. `initListeners` shows the keyword and schedules the load 300 ms later. The load
 * shows a loading dialog and queries `KeywordsDatabase`, and the callback hops to the UI thread to
 * fill the list or show the empty view. `finish` clears the static keyword, so each launch needs a
 * fresh `setKeyword` call.
 */
package com.cydalin.whatsdeleted.ui.activity

import android.view.View
import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity
import com.cydalin.common.util.CollectionUtils
import com.cydalin.whatsdeleted.room.dbimpl.KeywordsDatabase
import app.databinding.MsgKeywordNotifyBinding
import app.notify.DeletedNotifyAdapter

class MsgKeywordNotifyActivity : CommonBaseViewBindActivity<MsgKeywordNotifyBinding>() {

    companion object {
        // Keyword whose messages are listed; cleared when the screen finishes
        private var sKeyword: String? = null

        /**
         * Call this before starting the activity; the value lives in the companion and is shared
         * by every instance.
         */
        fun setKeyword(keyword: String?) {
            sKeyword = keyword
        }
    }

    private var adapter: DeletedNotifyAdapter? = null

    /**
     * This is true when the activity is started without `setKeyword`, or after an earlier
     * instance's `finish` cleared the keyword.
     */
    override fun shouldSkipInit(): Boolean {
        return sKeyword == null
    }

    override fun initBinding() {
        // Returning here leaves `binding` null.
        if (shouldSkipInit()) {
            finish()
            return
        }
        binding = MsgKeywordNotifyBinding.inflate(layoutInflater)
    }

    override fun initViews() {

    }

    override fun initData() {
        binding!!.ivBack.setOnClickListener(this::onBackClicked)
    }

    private fun onBackClicked(v: View) {
        finish()
    }

    override fun initListeners() {
        binding!!.tvKeyword.text = sKeyword
        // `loadKeywords` reads the static keyword again when it runs, so a `finish` during the 300
        // ms delay cancels the load.
        binding!!.tvKeyword.postDelayed(this::loadKeywords, 300)
    }

    private fun loadKeywords() {
        // The keyword is cleared if the screen was closed before the delayed load ran
        val keyword = sKeyword ?: return
        showLoadingDialog()
        // The result comes back through a callback; `onKeywordsFetched` moves it onto the UI
        // thread before any view is touched.
        KeywordsDatabase.loadNotifyMessages(
            applicationContext,
            keyword
        ) { keywords -> onKeywordsFetched(keywords) }
    }

    private fun onKeywordsFetched(keywords: List<*>?) {
        runOnUiThread { showKeywords(keywords) }
    }

    private fun showKeywords(keywords: List<*>?) {
        // If the screen is already closing, the result is dropped before the dialog or views are
        // touched.
        if (isFinishing) return
        dismissLoadingDialog()
        updateList(keywords!!)
    }

    private fun updateList(keywords: List<*>) {
        if (CollectionUtils.isEmpty(keywords)) {
            // An empty result passes `llEmpty` first and `rvKeys` second; the non-empty path below
            // passes them in the opposite order.
            setViewsVisibility(binding!!.llEmpty, binding!!.rvKeys)
            return
        }
        // The adapter is created on the first non-empty result and reused afterwards; later loads
        // replace its list through `setBeanList`.
        if (adapter == null) {
            adapter = DeletedNotifyAdapter(keywords)
            binding!!.rvKeys.setAdapter(adapter)
        } else {
            adapter!!.setBeanList(keywords)
        }
        setViewsVisibility(binding!!.rvKeys, binding!!.llEmpty)
    }

    override fun finish() {
        // The keyword is cleared before `super.finish()`, so a delayed load still pending sees
        // null and returns.
        sKeyword = null
        super.finish()
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        // Detaching the click listener on destroy drops the adapter's link to click handling once
        // the screen is gone.
        if (adapter != null) {
            adapter!!.setOnAdapterClickListener(null)
        }
        super.onDestroy()
    }


}
