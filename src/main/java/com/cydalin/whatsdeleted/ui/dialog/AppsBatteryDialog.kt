/*
 * Two-button dialog whose images and text come from a DialogBean chosen by type in the
 * constructor. BATTERY has a title image and info text; DELETE has no title image, empty info and
 * a different confirm button background. The constructor fills mBean before calling showDialog,
 * and initViews reads mBean with !!. Confirm dismisses only when the bean's autoDisMiss is set and
 * then calls the button listener; cancel always dismisses, then calls the cancel listener.
 */
package com.cydalin.whatsdeleted.ui.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import app.dialog.DialogCallback
import com.cydalin.common.base.bean.CommonBaseDialogBean
import com.cydalin.common.base.ui.dialog.CommonBaseDialog
import com.cydalin.whatsdeleted.R
import com.cydalin.common.R as CommonR

class AppsBatteryDialog : CommonBaseDialog {
    enum class EnDialogType {
        /*
        电池白名单
         */
        BATTERY,

        /*
        删除确认
         */
        DELETE
    }

    /**
     * A bgTitleSrc of 0 means no title image. title and btnSure are passed on to the base bean.
     */
    class DialogBean(
        var bgTitleSrc: Int,
        var bgBtnSrc: Int,
        title: String?,
        var info: String,
        btnSure: String?,
        var btnCancel: String
    ) : CommonBaseDialogBean(title, btnSure)

    /*
    控件
     */
    private var mBtnCancel: AppCompatTextView? = null
    private var mIvTitle: ImageView? = null
    private var mTvInfo: AppCompatTextView? = null

    /*
    属性
     */
    private var mBean: DialogBean? = null

    /**
     * JvmOverloads lets Java callers omit cancelListener, which then defaults to null.
     */
    @JvmOverloads
    constructor(
        type: EnDialogType?,
        context: Context,
        btnListener: DialogCallback?,
        cancelListener: DialogCallback? = null
    ) : super(
        context,
        btnListener,
        cancelListener
    ) {
        // mBean must be assigned here, before showDialog, because initViews reads it with !!.
        when (type) {
            EnDialogType.BATTERY -> mBean = DialogBean(
                R.drawable.ic_whatsapp_battery,
                CommonR.drawable.bg_dialog_btn_sure,
                context.getString(CommonR.string.dialog_battery_title),
                context.getString(CommonR.string.dialog_battery_info),
                context.getString(CommonR.string.whats_delete_allow),
                context.getString(CommonR.string.dialog_battery_deny)
            )
            // Passing 0 as the title image makes initViews hide the image view.
            EnDialogType.DELETE -> mBean = DialogBean(
                0,
                R.drawable.bg_dialog_btn_delete,
                context.getString(CommonR.string.dialog_delete_title),
                "",
                context.getString(CommonR.string.dialog_delete_allow),
                context.getString(CommonR.string.dialog_battery_cancel)
            )
            else -> {}
        }
        showDialog()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_battery
    }

    override fun bindViews() {
        // mTvTitle and mBtnSure are base-class fields, looked up here in the dialog's window along
        // with this class's own views.
        mTvTitle = mDialog.window!!.findViewById(R.id.dialog_tv_title)
        mIvTitle = mDialog.window!!.findViewById(R.id.dialog_iv_title)
        mTvInfo = mDialog.window!!.findViewById(R.id.dialog_tv_info)
        mBtnSure = mDialog.window!!.findViewById(R.id.dialog_btn_ok)
        mBtnCancel = mDialog.window!!.findViewById(R.id.dialog_btn_cancel)
    }

    override fun initListeners() {
        mBtnSure.setOnClickListener(this)
        mBtnCancel!!.setOnClickListener(this)
    }

    override fun initViews() {
        val bean = mBean!!
        // 0 is the marker for no image, and the view is set to GONE so it takes no space.
        if (bean.bgTitleSrc != 0) {
            mIvTitle!!.setImageResource(bean.bgTitleSrc)
        } else {
            mIvTitle!!.visibility = View.GONE
        }
        setTextNullGone(mTvTitle, bean.title)
        setTextNullGone(mTvInfo, bean.info)
        setTextNullGone(mBtnSure, bean.btnSure)
        setTextNullGone(mBtnCancel, bean.btnCancel)
        mBtnSure.setBackgroundResource(bean.bgBtnSrc)
    }

    override fun onClick(view: View) {
        if (view === mBtnSure) {
            // The button listener is called whether or not the dialog was dismissed first.
            if (mBean!!.autoDisMiss) {
                mDialog.dismiss()
            }
            mBtnListener?.onDialogReady(mDialog)
        } else if (view === mBtnCancel) {
            mDialog.dismiss()
            mCancelListener?.onDialogReady(mDialog)
        }
    }
}
