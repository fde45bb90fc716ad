/*
 * Dialog that reads a keyword from a text field and hands it to
 * KeywordsDatabase.addUnaddedKeyword. While the user types, runs of spaces collapse to one and any
 * error styling is cleared. On confirm, one leading space and all trailing spaces are dropped, and
 * an empty result shows the error tip and logs a failed save instead of closing. The dialog
 * registers itself as the field's TextWatcher in initListeners and removes itself on detach.
 */
package com.cydalin.whatsdeleted.ui.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.databinding.DialogAddKeywordsBinding
import app.dialog.ObjectCallback
import com.cydalin.common.base.DialogEvent
import com.cydalin.common.R
import com.cydalin.common.base.ui.BaseDialog
import com.cydalin.common.util.analytics.AppAnalytics
import com.cydalin.whatsdeleted.room.dbimpl.KeywordsDatabase

class AddKeywordDialog(context: Context, callback: ObjectCallback<DialogEvent>?) :
    BaseDialog(context, callback), TextWatcher {
    override fun getWindowBgDrawableId(): Int {
        return R.drawable.bg_dialog_white_16dp_margin_16dp
    }

    override fun initBinding() {
        binding = DialogAddKeywordsBinding.inflate(layoutInflater)
    }

    override fun initListeners() {
        with(binding as DialogAddKeywordsBinding?) {
            this?.dialogBtnOk?.setOnClickListener {
                onConfirm()
            }
            this?.dialogBtnCancel?.setOnClickListener {
                onCancel()
            }
            this?.etKeyword?.addTextChangedListener(this@AddKeywordDialog)
        }
    }

    override fun initViews() {
        showNormalState()
    }

    override fun prepare() {

    }

    /**
     * If the field has no text object, confirm does nothing and the dialog stays open.
     */
    override fun onConfirm() {
        with(binding as DialogAddKeywordsBinding?) {
            this?.etKeyword?.text?.let { text ->
                if (text.toString().isEmpty()) {
                    showErrorState()
                    // 保存关键字失败埋点
                    reportSaveFailure()
                    return
                }
                // 去除开头空格
                var newText = text.toString()
                // Only one leading space is removed. Because typing collapses space runs to one,
                // that is normally all there is; for example, " cat  " is saved as "cat".
                if (newText.startsWith(" ")) {
                    newText = newText.substring(1)
                }
                // 去除结尾空格
                while (newText.endsWith(" ")) {
                    newText = newText.substring(0, newText.length - 1)
                }
                // Catches input that was only spaces, such as " ", which passes the first empty
                // check but is empty after trimming.
                if (newText.isEmpty()) {
                    showErrorState()
                    // 保存关键字失败埋点
                    reportSaveFailure()
                    return
                }
                KeywordsDatabase.addUnaddedKeyword(newText)
                // The base confirm runs only after the keyword has been handed to the database,
                // and never on either error path.
                super.onConfirm()
            }
        }
    }

    override fun onDetachedFromWindow() {
        with(binding as DialogAddKeywordsBinding?) {
            this?.etKeyword?.removeTextChangedListener(this@AddKeywordDialog)
        }
        super.onDetachedFromWindow()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        s ?: return
        // Any edit clears the error styling, so the tip from a failed confirm disappears once the
        // user types.
        showNormalState()
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        with(binding as DialogAddKeywordsBinding?) {
            this?.etKeyword?.text ?: return
            var str: String = this?.etKeyword?.text.toString()
            val original: String = str
            // A single replace of " {2}" does not shrink every run to one space, so it repeats
            // until none remain; "a   b" with three spaces becomes "a  b", then "a b".
            while (str.contains("  ")) {
                str = str.replace(" {2}".toRegex(), " ")
            }
            // setText fires this watcher again, but the second pass finds no double spaces and
            // stops. The caret is moved to the end because setText does not keep its place.
            if (original != str) {
                this?.etKeyword?.setText(str)
                this?.etKeyword?.setSelection(str.length)
            }
        }
    }

    /**
     * 保存关键字失败埋点
     */
    private fun reportSaveFailure() {
        AppAnalytics.trackAction("AddNewKeywordResult", "is_success", "Failed")
    }

    /**
     * 添加关键字编辑框正常显示
     */
    private fun showNormalState() {
        with(binding as DialogAddKeywordsBinding?) {
            // The normal state sets selected to true on the field and its frame, and the error
            // state sets it to false, so their backgrounds must treat selected as the normal look.
            this?.frEtShadow?.isSelected = true
            this?.etKeyword?.isSelected = true
            this?.tvErrorTip?.visibility = View.INVISIBLE
        }
    }

    /**
     * 添加关键字编辑框异常显示
     */
    private fun showErrorState() {
        with(binding as DialogAddKeywordsBinding?) {
            this?.frEtShadow?.isSelected = false
            this?.etKeyword?.isSelected = false
            this?.tvErrorTip?.visibility = View.VISIBLE
        }
    }
}
