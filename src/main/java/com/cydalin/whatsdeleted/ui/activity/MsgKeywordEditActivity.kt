/*
 * Lets the user pick keywords and delete either all of them or only the chosen ones. Selection
 * counts from the adapter callback or the select-all icon go to updateSelectionBar, which shows
 * the count and sets ivSelect's selected state only when every row is selected. That state decides
 * which KeywordsDatabase delete call deleteSelected makes. The result is posted to the main
 * thread, and after a successful delete finish() returns RESULT_OK.
 */
package com.cydalin.whatsdeleted.ui.activity

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.databinding.MsgKeywordEditBinding
import com.cydalin.common.R
import com.cydalin.common.base.DialogEvent
import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity
import com.cydalin.whatsdeleted.room.dbbean.KeywordsEntityBean
import com.cydalin.whatsdeleted.room.dbimpl.KeywordsDatabase
import com.cydalin.whatsdeleted.ui.adapter.KeywordsEditAdapter
import com.cydalin.whatsdeleted.ui.dialog.ConfirmDialog

/**
 * Message keywords editing.
 *
 */
class MsgKeywordEditActivity : CommonBaseViewBindActivity<MsgKeywordEditBinding>() {

    private val keysList = ArrayList<KeywordsEditAdapter.Bean>()
    private  var adapter: KeywordsEditAdapter? = null
    private var deleted = false

    override fun initBinding() {
        binding = MsgKeywordEditBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        binding?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it.root) { v, insets ->
                applyWindowInsets(v, insets)
            }
        }
        val list = KeywordsDatabase.getKeywordsList()
        // With no keywords the screen closes at once and keysList stays empty, which is why
        // initData and initListeners check its size before wiring anything.
        if (list.isEmpty()) {
            finish()
            return
        }
        fillKeysList(list)
        adapter = KeywordsEditAdapter(keysList)
        // updateSelectionBar takes the value the adapter reports as the number of selected rows.
        adapter!!.setOnAdapterClickListener { position ->
            updateSelectionBar(position as Int)
        }
    }

    override fun initData() {
        if (keysList.size == 0) {
            return
        }
        binding?.ivSelect?.setOnClickListener(View.OnClickListener { toggleSelectAll() })
        binding?.tvRemove?.setOnClickListener(View.OnClickListener {
            ConfirmDialog(this) { event ->
                if (event == DialogEvent.OK) {
                    deleteSelected()
                }
            }
        })
        binding?.ivBack?.setOnClickListener(View.OnClickListener { finish() })
    }

    override fun initListeners() {
        if (keysList.size == 0) {
            return
        }
        binding?.rvKeys?.adapter = adapter
        binding?.rvKeys?.addFooterView(layoutInflater.inflate(R.layout.footer_empty_40dp, binding?.rvKeys, false))
    }

    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
        return insets
    }

    private fun formatCountText(i: Int): String {
        return try {
            String.format(getString(R.string.x_keyword_s), i.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            i.toString()
        }
    }

    private fun fillKeysList(list: List<KeywordsEntityBean>) {
        keysList.clear()
        for (bean in list) {
            keysList.add(KeywordsEditAdapter.Bean(bean))
        }
    }

    private fun deleteSelected() {
        showLoadingDialog()
        // ivSelect is selected only when every row is selected, so that case uses the delete-all
        // call; otherwise keysList goes to deleteSelectedKeywords.
        val deleteAll = binding?.ivSelect?.isSelected == true
        if (deleteAll) {
            KeywordsDatabase.deleteAllKeywords(
                applicationContext
            ) { success: Boolean? -> this.onDeleteResult(deleteAll, success) }
        } else {
            KeywordsDatabase.deleteSelectedKeywords(
                applicationContext, keysList
            ) { success: Boolean? -> this.onDeleteResult(deleteAll, success) }
        }
    }

    private fun onDeleteResult(deleteAll: Boolean, success: Boolean?) {
        if (isFinishing) {
            return
        }
        // The database callback may arrive off the main thread, so the views are updated in a
        // posted block.
        runOnUiThread { applyDeleteResult(success, deleteAll) }
    }

    private fun applyDeleteResult(success: Boolean?, deleteAll: Boolean) {
        if (isFinishing || binding == null) {
            return
        }
        dismissLoadingDialog()
        if (!success!!) {
            return
        }
        // Marks the data as changed so that finish() sets RESULT_OK, even if the screen stays open
        // for more edits.
        deleted = true
        if (deleteAll) {
            finish()
        } else {
            // After a partial delete, the selection is reset and keysList is refilled in place
            // from the database before the adapter redraws.
            adapter?.selectedCount = 0
            binding?.llSelectBar?.visibility = View.INVISIBLE
            fillKeysList(KeywordsDatabase.getKeywordsList())
            adapter?.notifyDataSetChanged()
        }
    }

    private fun toggleSelectAll() {
        // For example, with 5 keys and ivSelect not selected, every row is selected and
        // updateSelectionBar(5) shows the bar and marks ivSelect.
        val selectAll = binding?.ivSelect?.isSelected != true
        adapter?.selectAll(selectAll)
        updateSelectionBar(if (selectAll) keysList.size else 0)
    }

    private fun updateSelectionBar(i: Int) {
        if (i == 0) {
            binding?.llSelectBar?.visibility = View.INVISIBLE
        } else {
            binding?.llSelectBar?.visibility = View.VISIBLE
            binding?.tvNum?.text = formatCountText(i)
        }
        // With 3 of 5 rows selected, for example, ivSelect stays unselected, so a delete takes the
        // per-item path.
        binding?.ivSelect?.isSelected = i == keysList.size
    }

    override fun finish() {
        if (deleted) {
            setResult(RESULT_OK)
        }
        super.finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onDestroy() {
        adapter?.setOnAdapterClickListener(null)
        super.onDestroy()
    }

}
