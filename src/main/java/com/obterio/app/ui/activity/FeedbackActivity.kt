/*
 * Collects user feedback (an email, a free-text description and one of four problem categories),
 * checks the fields in a fixed order and reports the outcome in an in-page banner. initData wires
 * the focus, click and text listeners. The text watchers and selectProblemType keep mEmail and
 * problemType current and call updateSubmitState, whose selected flag on the submit button gates
 * submitFeedback. A successful submission is recorded only as an analytics event, after which the
 * banner shows and the screen closes. dispatchTouchEvent and finish dismiss the keyboard when an
 * input loses its role.
 */
package com.obterio.app.ui.activity

import android.graphics.Color
import android.graphics.Rect
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import databinding.FeedbackBinding
import com.obterio.app.R
import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity
import com.cydalin.common.network.DeviceInfo2
import com.cydalin.common.util.analytics.AppAnalytics
import util.AppLogger
import java.util.regex.Pattern
import org.json.JSONException
import org.json.JSONObject

class FeedbackActivity : CommonBaseViewBindActivity<FeedbackBinding>() {
    private var mEmail = ""

    private var mMessage = ""
    /**
     * Stays -1 until a category is tapped; 1 to 4 are complaint, suggestion, inquiry and others,
     * and any value of 0 or below counts as no choice.
     */
    private var problemType = -1

    private fun submitFeedback() {
        // The selected state, not the enabled state, marks the required fields as filled, so
        // clicks on an incomplete form still arrive here and show the incomplete message.
        if (!binding!!.btnSubmit.isSelected) {
            AppLogger.show(getString(com.cydalin.common.R.string.information_is_incomplete))
            return
        }
        AppAnalytics.trackEvent("FeedBackClick")
        // Making the focused field non-focusable drops its focus first, so the focus listener's
        // default styling runs before showInputError applies the error background; focusView
        // restores focusability on the next tap.
        binding!!.etEmail.isFocusable = false
        val emailContent = "" + binding!!.etEmail.text
        if (!isValidEmail(emailContent)) {
            showInputError(binding!!.tvEmailError, binding!!.etEmail)
            return
        }
        // When offline, the failure banner appears for three seconds and nothing is recorded.
        if (!DeviceInfo2.isNetworkAvailable(this)) {
            showSubmitResult(false)
            return
        }
        if (problemType <= 0) {
            // selectProblemType hides this error again once a category is chosen.
            binding!!.tvProblemError.visibility = View.VISIBLE
            return
        }
        hideKeyboard()
        val descriptionContent = "" + binding!!.etDescription.text
        val descriptionError: String = validateDescription(descriptionContent)
        // As with the email field, focus is dropped before a possible error background is applied,
        // so the focus listener cannot overwrite it.
        binding!!.etDescription.isFocusable = false
        // validateDescription returns an empty string for a valid description and otherwise the
        // message to display.
        if (!TextUtils.isEmpty(descriptionError)) {
            binding!!.tvDescriptionError.text = descriptionError
            showInputError(binding!!.tvDescriptionError, binding!!.etDescription)
        } else {
            // Content, email and category go out as the FeedBackSubmitDone analytics event; a
            // JSONException is only printed and success is still shown.
            try {
                val jsonObject = JSONObject()
                jsonObject.put("Content", descriptionContent)
                jsonObject.put("Email", emailContent)
                jsonObject.put("Problem_Type", problemType)
                AppAnalytics.trackEventObject("FeedBackSubmitDone", jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            showSubmitResult(true)
        }
    }

    private fun updateSubmitState() {
        // Only non-emptiness is checked here. For example, email "a" with problemType 2 selects
        // the button, and the email format is checked later in submitFeedback.
        binding!!.btnSubmit.isSelected = (!TextUtils.isEmpty(mEmail) && problemType > 0)
    }

    // Rejects descriptions that are too short or made up only of digits and punctuation.
    private fun validateDescription(description: String): String {
        // A 19-character text is rejected here, while a 20-character text moves on to the
        // character check.
        if (description.length < 20) {
            return getString(com.cydalin.common.R.string.please_include_at_least_20_characters)
        }
        val specialChars = "`~!@#\$%^&*()_+{}|[]\\:\";'<>?,./ \n！￥…（）—·1234567890-【】、。，"
        // Returns valid at the first character outside the set. "12345678901234567890a" passes
        // because of the 'a', but twenty digits fall through to the error. Spaces, newlines and
        // full-width punctuation are in the set.
        for (c in description.toCharArray()) {
            if (!specialChars.contains("" + c)) {
                return ""
            }
        }
        return getString(com.cydalin.common.R.string.it_looks_like_you_entered_too_many_numbers_or_punctuation_marks_please_try_again)
    }

    private fun createEmailWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is stored as an empty string, so the submit state goes back to
                // unselected.
                mEmail = s?.toString() ?: ""
                updateSubmitState()
            }
        }
    }

    private fun createMessageWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Keeps the latest description text on every edit, then recomputes the submit
                // state.
                mMessage = s?.toString() ?: ""
                updateSubmitState()
            }
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only a touch-down outside the focused text field's on-screen rectangle hides the
        // keyboard and clears focus. Raw coordinates are used because getGlobalVisibleRect reports
        // screen-relative bounds.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is AppCompatEditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    hideKeyboard()
                    view.clearFocus()
                }
            }
        }
        // The event is always passed on, so the tapped view still receives it after focus is
        // cleared.
        return super.dispatchTouchEvent(event)
    }

    private fun postShadowResize(editText: AppCompatEditText, shadow: View) {
        // Measured sizes are zero before the first layout pass, so resizing waits 300 ms for the
        // field to be measured.
        editText.postDelayed({
            updateShadowSize(
                editText,
                shadow
            )
        }, 300L)
    }

    // Sizes the shadow view slightly larger than its measured input field.
    private fun updateShadowSize(editText: AppCompatEditText, shadow: View) {
        try {
            val width = editText.measuredWidth
            val height = editText.measuredHeight
            val layoutParams = shadow.layoutParams
            // Sizes are in pixels. A 300x100 field gives a 308x108 shadow; any failure is ignored
            // and the shadow keeps its size.
            layoutParams.width = width + 8
            layoutParams.height = height + 8
            shadow.layoutParams = layoutParams
        } catch (_: Exception) {
        }
    }

    override fun finish() {
        // Dismisses the keyboard together with the screen, whether finishing is triggered by the
        // back icon or by a successful submission.
        hideKeyboard()
        super.finish()
    }

    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        // Compared by identity; every view other than the email field is styled as the description
        // field, since only these two register this listener.
        if (view === binding!!.etEmail) {
            styleInputField(binding!!.etEmail, binding!!.viewBgEtEmail, binding!!.tvEmailError, hasFocus)
        } else {
            styleInputField(binding!!.etDescription, binding!!.viewBgEtDescription, binding!!.tvDescriptionError, hasFocus)
        }
    }

    private fun styleInputField(
        editText: AppCompatEditText, shadow: View, errorView: AppCompatTextView,
        hasFocus: Boolean
    ) {
        // Gaining focus clears that field's error and shows its shadow. Losing focus swaps in the
        // default background but leaves the error text visible.
        if (hasFocus) {
            editText.background = getDrawable(R.drawable.bg_feedback_et_input)
            errorView.visibility = View.GONE
            shadow.visibility = View.VISIBLE
        } else {
            editText.background = getDrawable(R.drawable.bg_feedback_et_default)
            shadow.visibility = View.GONE
        }
    }

    private fun focusView(view: View) {
        // Reverses the non-focusable state set in submitFeedback so a tap can edit the field
        // again, then opens the keyboard.
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        showKeyboard(view)
    }

    private fun selectProblemType(index: Int) {
        // Works as a single choice: each of the four selectors gets the highlighted colour and
        // background only when its index equals the chosen one.
        problemType = index
        binding!!.tvProblemComplaint.setTextColor(
            if (index == 1) Color.parseColor("#00BFCB") else Color.parseColor(
                "#232326"
            )
        )
        binding!!.tvProblemComplaint.setBackgroundResource(
            if (index == 1) R.drawable.shape_feedback_problem_item_select else R.drawable.shape_feedback_problem_item_un_select
        )
        binding!!.tvProblemSuggestion.setTextColor(
            if (index == 2) Color.parseColor("#00BFCB") else Color.parseColor(
                "#232326"
            )
        )
        binding!!.tvProblemSuggestion.setBackgroundResource(
            if (index == 2) R.drawable.shape_feedback_problem_item_select else R.drawable.shape_feedback_problem_item_un_select
        )
        binding!!.tvProblemInquiry.setTextColor(
            if (index == 3) Color.parseColor("#00BFCB") else Color.parseColor(
                "#232326"
            )
        )
        binding!!.tvProblemInquiry.setBackgroundResource(
            if (index == 3) R.drawable.shape_feedback_problem_item_select else R.drawable.shape_feedback_problem_item_un_select
        )
        binding!!.tvProblemOthers.setTextColor(
            if (index == 4) Color.parseColor("#00BFCB") else Color.parseColor(
                "#232326"
            )
        )
        binding!!.tvProblemOthers.setBackgroundResource(
            if (index == 4) R.drawable.shape_feedback_problem_item_select else R.drawable.shape_feedback_problem_item_un_select
        )
        binding!!.tvProblemError.visibility = View.GONE
        updateSubmitState()
    }

    private fun showInputError(errorView: AppCompatTextView, editText: AppCompatEditText) {
        errorView.visibility = View.VISIBLE
        editText.background = getDrawable(R.drawable.bg_feedback_et_error)
    }

    @Synchronized
    private fun showSubmitResult(isSuccess: Boolean) {
        // Success hides the banner after 1 s and finishes the screen; failure hides it after 3 s
        // and stays. Repeated calls each schedule their own hide.
        binding!!.llSubmitRel.visibility = View.VISIBLE
        if (isSuccess) {
            binding!!.ivSubmitRel.setImageDrawable(getDrawable(R.drawable.icon16_success))
            binding!!.tvSubmitRel.text = getString(com.cydalin.common.R.string.submit_successfully)
        } else {
            binding!!.ivSubmitRel.setImageDrawable(getDrawable(R.drawable.icon16_failed))
            binding!!.tvSubmitRel.text = getString(com.cydalin.common.R.string.failed_to_submit)
        }
        val delay = if (isSuccess) 1000L else 3000L
        binding!!.llSubmitRel.postDelayed({
            try {
                binding!!.llSubmitRel.visibility = View.GONE
                if (isSuccess) {
                    finish()
                }
            } catch (_: Exception) {
            }
        }, delay)
    }

    private fun isValidEmail(email: String?): Boolean {
        return Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*").matcher(email)
            .matches()
    }

    override fun initBinding() {
        binding = FeedbackBinding.inflate(layoutInflater)
    }

    override fun initListeners() {
    }

    override fun initViews() {
        // Pads the root by the navigation bar's left, right and bottom insets with zero top
        // padding, and returns the insets so child views also receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root) { v, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPadding(navigationBars.left, 0, navigationBars.right, navigationBars.bottom)
            insets
        }

    }

    override fun initData() {

        binding!!.etEmail.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus -> onFocusChanged(view, hasFocus) }
        binding!!.etDescription.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus -> onFocusChanged(view, hasFocus) }
        binding!!.ivBack.setOnClickListener { view -> finish() }
        binding!!.btnSubmit.setOnClickListener { view -> submitFeedback() }
        binding!!.etEmail.setOnClickListener { view -> focusView(view) }
        binding!!.etEmail.addTextChangedListener(createEmailWatcher())
        binding!!.etDescription.setOnClickListener { view -> focusView(view) }
        binding!!.etDescription.addTextChangedListener(createMessageWatcher())
        binding!!.tvProblemComplaint.setOnClickListener { selectProblemType(1) }
        binding!!.tvProblemSuggestion.setOnClickListener { selectProblemType(2) }
        binding!!.tvProblemInquiry.setOnClickListener { selectProblemType(3) }
        binding!!.tvProblemOthers.setOnClickListener { selectProblemType(4) }
        // Shadow sizing is posted for both fields because their sizes are unknown while initData
        // runs.
        postShadowResize(binding!!.etEmail, binding!!.viewBgEtEmail)
        postShadowResize(binding!!.etDescription, binding!!.viewBgEtDescription)
        // Starts unselected so a submit tap shows the incomplete message until both an email and a
        // category are present.
        binding!!.btnSubmit.isSelected = false
    }
}
