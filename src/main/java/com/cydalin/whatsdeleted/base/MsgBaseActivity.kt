/*
 * Base activity for `ViewBinding` screens that fixes the locale, builds the view, styles the
 * system bars and offers shared input helpers. `onCreate` runs a fixed sequence: language,
 * duplicate-launcher check, `initBinding`, `setContentView`, result-launcher registration,
 * `initStatusBar`, a fresh `Job`, the insets listener, then `initView` and `initData`. The
 * activity is its own coroutine scope on the IO dispatcher, cancelled in `onDestroy`. Touch
 * dispatch debounces rapid `ACTION_DOWN`s and dismisses the keyboard on taps outside a focused
 * `EditText`. Activity results are delivered through one registered launcher to the single
 * callback set via `setLaunchUriPermissionCallback`.
 */
package com.cydalin.whatsdeleted.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.github.javiersantos.piracychecker.PiracyChecker
import com.gyf.immersionbar.ImmersionBar
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.cydalin.common.language.LanguageManager
import com.cydalin.common.util.Logger
import com.cydalin.common.util.SpUtils
import com.cydalin.whatsdeleted.R
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Job

/**
 * Activity基类 实现databinding绑定抽象实现
 */
abstract class MsgBaseActivity<VB : ViewBinding> : RxAppCompatActivity(),
    LaunchUriPermissionHandler, CoroutineScope {

    /**
     * Called in this order at the end of `onCreate`, after binding, bars and insets are set up.
     */
    protected abstract fun initView()
    protected abstract fun initData()
    /**
     * Must assign `binding`, since `onCreate` passes `binding?.root` to `setContentView`
     * immediately after this call.
     */
    abstract fun initBinding()
    protected lateinit var context: Context
    /**
     * Time of the last accepted `ACTION_DOWN`. Starting at 0 means the first touch always passes
     * `isIntercepted`.
     */
    private var lastTime = 0L

    private var dialogBinding: ViewBinding? = null

    /**
     * The `coroutineContext` getter reads this field on each access, so coroutines launched after
     * `onCreate` replaces it attach to the new `Job`.
     */
    private var job: Job = Job()

    /**
     * Default dispatcher is IO, so UI work inside `launch` must switch to Main itself.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO + handler

    /**
     * Registered under the `CoroutineExceptionHandler` key, so it is the handler in the scope's
     * context. Uncaught failures of root `launch` coroutines end up logged here instead of
     * reaching the thread's handler.
     */
    private val handler: CoroutineExceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler)// + 协程异常

    /**
     * 协程调试异常信息回调
     */
    class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.error("CoroutineError", "error:$exception")
        }
    }

    /**
     * Set to null in `onDestroy` after `super.onDestroy()`, so later callbacks see null.
     */
    var binding: VB? = null

    private var mToolbar: Toolbar? = null
    private var mTitleView: TextView? = null
    /**
     * Holds identity hash codes of receivers passed to the two-argument `registerReceiver`.
     * `unregisterReceiver` forwards only receivers recorded here.
     */
    private val registeredReceivers: MutableList<Int> = ArrayList()

    /**
     * Wraps the base context with the language saved under "user_choose_language" before any
     * resources are resolved. The default "-1" is used when nothing has been saved.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(
            LanguageManager.wrapContext(
                newBase,
                SpUtils.getInstance(newBase).getString("user_choose_language", "-1")
            )
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LanguageManager.setLanguage(this)
        // When started as a launcher entry into an existing task, the activity finishes and
        // returns before binding, launcher registration or subscriptions happen, so none of the
        // later setup runs.
        if (!isTaskRoot) {
            val intent = intent
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action == Intent.ACTION_MAIN) {
                finish()
                return
            }
        }
        initBinding()
        // The result launcher registered next must be created here: `registerForActivityResult`
        // throws once the activity has reached STARTED.
        setContentView(binding?.root)
        //初始化的同时，会完成对Uri Activity的注册
        startActivityLaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> deliverActivityResult(this, result) }
        context = this
        initStatusBar()
        // Coroutines launched from `initView` or `initData` below attach to this `Job`.
        job = Job()
        binding?.let {
            // The root is padded by the display-cutout insets on the left, right and bottom; for
            // example, a left cutout of 80px gives a left padding of 80.
            ViewCompat.setOnApplyWindowInsetsListener(it.root) { v, insets ->
                applyWindowInsets(
                    v, insets
                )
            }
        }
        initView()
        initData()
        // Nothing posts a BaseHandler event; one would only be logged.
        RxBus.getInstance().subscribe(BaseHandler::class.java, bindToLifecycle<BaseHandler>()) {
            Logger.debug("MsgBaseActivity", "event $it")
        }
    }

    private var piracyChecker: PiracyChecker? = null
    /**
     * Coroutines are cancelled and the checker destroyed before `super.onDestroy()`. The binding
     * is dropped last.
     */
    override fun onDestroy() {
        cancel()
        piracyChecker?.destroy()
        super.onDestroy()
        binding = null
    }

    private var activityOnPause = false

    override fun onPause() {
        super.onPause()
        // True from `onPause` until the next `onResume`.
        activityOnPause = true
    }

    override fun onResume() {
        super.onResume()
        activityOnPause = false
    }

    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val formCutOutInsets = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
        v.setPadding(
            formCutOutInsets.left,
            0,
            formCutOutInsets.right,
            formCutOutInsets.bottom
        )
        // Top padding is forced to 0 so content can sit under the translucent status bar. The
        // insets are returned unconsumed, so child views still receive them.
        return insets
    }

    /**
     * 各版本全面屏的适配 操作
     *
     * @param view
     */
    fun adapterNavigationBarHeight(view: View?) {
        // Sizes the view to the navigation-bar height. When the global "force_fsg_nav_bar" setting
        // is nonzero and that height came out 0, 16dp is used instead.
        val lp = view?.layoutParams
        lp?.height = ImmersionBar.getNavigationBarHeight(this)
        //处理出现导航栏可隐藏的问题
        if (Settings.Global.getInt(contentResolver, "force_fsg_nav_bar", 0) != 0 &&
            view?.layoutParams?.height == 0
        ) {
            view?.layoutParams?.height = ScreenInfo.dpToPxFloat(16f)
        }
    }

    /**
     * 各版本全面屏的适配 操作
     *
     * @param view
     */
    fun adapterStatusBarHeight(view: View?) {
        // Sizes the view to the status-bar height and gives it a transparent colour.
        val lp = view?.layoutParams
        lp?.height = ImmersionBar.getStatusBarHeight(this)
        view?.setBackgroundColor(ContextCompat.getColor(this, R.color.ws_transparent))
    }

    /**
     * Init status bar.
     */
    protected open fun initStatusBar() {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        immersionBar = ImmersionBar.with(this)
        // From Android Q the navigation bar is painted white; older versions get a transparent
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            immersionBar.navigationBarColor(R.color.wutsapper_white)
        } else {
            immersionBar.transparentNavigationBar()
        }
        // `fitsSystemWindows(false)` leaves insetting to the window-insets listener set in
        // `onCreate`.
        immersionBar.statusBarColor(R.color.wutsapper_white).statusBarDarkFont(true).autoDarkModeEnable(true).navigationBarDarkIcon(true, 0.2f).fitsSystemWindows(false)
        immersionBar.init()
    }

    /**
     * Sets up a transparent status bar.
     */
    fun initTransparentBar() {
        immersionBar = ImmersionBar.with(this)
        // Replaces the `initStatusBar` setup: a transparent status bar with
        // `fitsSystemWindows(true)`.
        immersionBar.transparentStatusBar().statusBarDarkFont(true, 0.2f).navigationBarDarkIcon(true, 0.2f).fitsSystemWindows(true).init()
    }

    private lateinit var immersionBar: ImmersionBar

    /**
     * Whether touch interception is enabled
     */
    private var interceptable = true


    /**
     * Dispatch touch event boolean.
     *
     * @param ev the ev
     * @return the boolean
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Returning true consumes the down event, so the whole gesture never reaches any view.
        // Example: downs at 1000 ms and 1300 ms give 300 < 400, and the second is swallowed.
        if (interceptable && ev.action == MotionEvent.ACTION_DOWN) {
            if (isIntercepted()) {
                return true
            }
        }
        return if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            // Returns true only for a focused `EditText`, so `view!!` is non-null here. The event
            // is still dispatched, so the tapped view receives it after the keyboard is hidden.
            if (isTouchOutsideEditText(view, ev)) {
                //点击非EditText的地方隐藏键盘
                hideKeyboard(view!!.windowToken)
                view.clearFocus()
            }
            super.dispatchTouchEvent(ev)
        } else super.dispatchTouchEvent(ev)
    }

    /**
     * 点击非EditText的地方隐藏键盘
     * @param view
     * @param ev
     * @return
     */
    fun isTouchOutsideEditText(view: View?, ev: MotionEvent): Boolean {
        // Edges count as outside because the comparisons are strict. For an `EditText` at (0,100)
        // sized 300×50, a touch at y=120 returns false and y=200 returns true. A null or
        // non-`EditText` focus returns false.
        if (view is EditText) {
            val location = intArrayOf(0, 0)
            view.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + view.height
            val right = left + view.width
            if (ev.x > left && ev.x < right && ev.y > top && ev.y < bottom) return false
            return true
        }
        return false
    }

    /**
     * Hide keyboard.
     *
     * @param token the token
     */
    open fun hideKeyboard(token: IBinder?) {
        if (token != null) {
            val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // `HIDE_NOT_ALWAYS` leaves a keyboard that was shown with `SHOW_FORCED` on screen.
            im.hideSoftInputFromWindow(
                token,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }


    open fun allPermissionsGranted(grantResults: IntArray): Boolean {
        // A cancelled request arrives with empty arrays, which counts as not granted.
        if (grantResults.size == 0) {
            return false
        }
        for (grantResult in grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only a result whose code equals `mRequestCode` (0 as initialised) is checked. `super`
        // runs for every code.
        if (mRequestCode == requestCode) {
            // mPermissionListener is never assigned, so both outcomes are only logged.
            if (allPermissionsGranted(grantResults)) {
                Logger.debug("MsgBaseActivity", "permissions granted")
            } else {
                Logger.debug("MsgBaseActivity", "permissions denied")
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private var mPermissionListener: BaseMarker? = null
    private var mRequestCode = 0

    /**
     * Interception time maximum time
     * 防止重复快速点击
     */
    private val maxInterceptTime = 400L

    private var launchActivityResultCallback: LaunchResultListener? = null

    /**
     * `lateinit`, assigned in `onCreate`, so `handleLaunchIntent` before then throws.
     */
    private lateinit var startActivityLaunch: ActivityResultLauncher<Intent>

    /**
     * Reads the callback of the activity passed in, which `onCreate` sets to `this`. With no
     * callback set, the result is dropped.
     */
    fun deliverActivityResult(activity: MsgBaseActivity<*>, result: ActivityResult) {
        activity.launchActivityResultCallback?.onActivityResult(result.resultCode, result.data)
    }

    override fun handleLaunchIntent(intent: Intent) {
        // The result returns through `deliverActivityResult` to whichever callback is stored at
        // that moment.
        startActivityLaunch.launch(intent)
    }

    override fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter?): Intent? {
        registeredReceivers.add(System.identityHashCode(receiver))
        return super.registerReceiver(receiver, filter)
    }

    override fun unregisterReceiver(receiver: BroadcastReceiver?) {
        // A receiver that was never recorded is ignored rather than passed to `super`. Registering
        // one receiver twice stores two entries, and each call removes one.
        if (registeredReceivers.contains(System.identityHashCode(receiver))) {
            registeredReceivers.remove(System.identityHashCode(receiver))
            super.unregisterReceiver(receiver)
        }
    }

    /**
     * Returns true when the screen is touched again within maxInterceptTime.
     *
     * @return the boolean
     */
    open fun isIntercepted(): Boolean {
        val currentTime = System.currentTimeMillis()
        // `lastTime` advances only on accepted touches, so the 400 ms window counts from the last
        // one let through. After downs at 1000 and 1300, a down at 1401 passes.
        return if (currentTime - lastTime < maxInterceptTime) {
            true
        } else {
            lastTime = currentTime
            false
        }
    }

    /**
     * 申请处理权限，监听结果统一处理
     */
    override fun setLaunchUriPermissionCallback(callback: LaunchResultListener) {
        // Only one callback is kept, and a new one replaces the previous one.
        launchActivityResultCallback = callback
    }

}
