/*
 * Base activity that applies an edge-to-edge system bar style in onCreate and gives subclasses
 * shared helpers for launching screens, hiding the keyboard, toggling views and one reusable
 * loading dialog. Screen launches go through createIntent, which turns alternating key/value
 * arguments into Intent extras, and each launch helper catches its own exceptions, so a failed
 * start only prints a stack trace.
 */
package com.cydalin.common.base.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.cydalin.common.R
import com.cydalin.common.language.LangBaseActivity
import com.cydalin.common.util.MiscUtil
import com.cydalin.common.view.LoadingDialog
import com.gyf.immersionbar.ImmersionBar
import java.io.Serializable

open class CommonBaseActivity : LangBaseActivity() {
    private var mLoadingDialog: LoadingDialog? = null

    @JvmField
    protected var mToolbar: Toolbar? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation; subclasses change the bar style by overriding initStatusBar.
        initStatusBar()
    }



    /**
     * 处理异形屏
     */
    fun adapterStatusBarHeight(container: View?) {
        // Sizes a placeholder view to the status bar height, since initStatusBar lets content draw
        // under the bar; a null container does nothing.
        container?.layoutParams?.height = ImmersionBar.getStatusBarHeight(this)
        getStatusBarColorRes()?.let {
            // A subclass returns -1 to skip colouring; the default is the transparent colour
            // resource.
            if(it != -1) {
                container?.setBackgroundColor(ContextCompat.getColor(this, it))
            }
        }
    }

    open fun getStatusBarColorRes() = R.color.transparent

    fun adapterNavigationBarHeight(root: View?) {

    }

    /**
     * 隐藏键盘
     */
    fun hideKeyboard() {
        try {
            val imm =
                application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Uses the decor view's token, so the keyboard closes whichever view has focus; any
            // failure is printed and ignored.
            imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * 打开带参数的Activity ** str参数需要成对出现
     */
    fun startActivityWithExtras(mClass: Class<*>?, vararg str: Any) {
        try {
            // A bad pair, such as a non-String key or a non-Serializable value, or a failed launch
            // is caught here, so no screen opens.
            startActivity(createIntent(mClass, str))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens an activity of this app with no extras (the settings page's language row, the main
     * screen's title icon).
     */
    fun openActivity(mClass: Class<*>?) {
        // An empty vararg gives an Intent with no extras.
        startActivityWithExtras(mClass)
    }

    /**
     * 打开webView
     */
    fun startActivityByName(url: String?, title: String?) {
        try {
            startActivity(MiscUtil.buildWebViewIntent(this, url, title))
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }


    /**
     * 拼接Activity启动参数
     */
    fun createIntent(mClass: Class<*>?, str: Array<out Any>): Intent {
        val mIntent = Intent(this, mClass)
        // Reads the arguments in pairs: ("id", 5, "name", "x") gives extras id=5 and name="x"; an
        // odd count throws when the missing value is read.
        for (i in str.indices step 2){
            val key = str[i] as String
            val value = str[i+1] as Serializable
            mIntent.putExtra(key, value)
        }
        return mIntent
    }

    /**
     * 显示隐藏View
     */
    open fun showHideViews(visible: View, gone: View) {
        visible.visibility = View.VISIBLE
        // GONE frees the layout space, while setViewsVisibility uses INVISIBLE and keeps it.
        gone.visibility = View.GONE
    }

    fun setViewsVisibility(view: View?, view1: View?) {
        if (view != null) view.visibility = View.VISIBLE
        if (view1 != null) view1.visibility = View.INVISIBLE
    }

    fun showLoadingDialog() {
        // Built once and reused, and shown only when not already showing, so repeated calls never
        // stack dialogs.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(this, R.style.picture_alert_dialog)
        }
        if (!mLoadingDialog!!.isShowing) {
            mLoadingDialog!!.show()
        }
    }

    fun dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog!!.isShowing) {
                mLoadingDialog!!.dismiss()
                // The reference is dropped only after a dismiss, so the next show builds a fresh
                // dialog.
                mLoadingDialog = null
            }
        }
    }

    fun getActivity(): Activity {
        return this
    }

    /** Called when the screen comes back to the front, to bring what it shows up to date. */
    open fun refreshState() {
    }

    open fun getActivity2(): Activity? {
        return this
    }

    open fun initStatusBar() {
        val bar = ImmersionBar.with(this)
        // API 29 and up get a white navigation bar; older versions get a transparent one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            bar.navigationBarColor(R.color.white)
        } else {
            bar.transparentNavigationBar()
        }
        bar.transparentStatusBar()
            .statusBarDarkFont(true, 0.2f)
            .navigationBarDarkIcon(true, 0.2f)
            .fitsSystemWindows(false)
            .init()
    }

}
