/*
 * Shows a weekly and a yearly subscription offer with prices, a sliding highlight over the
 * purchase button and a seconds countdown that is saved to preferences on every tick. On
 * recreation, onPreCreate restores the exit route (isStartApp, toClass) from the saved bundle;
 * otherwise it reads the route from AppConfig and the launching intent. initViews sets up billing
 * and reads the countdown start into mLastTime, and initListeners then uses it, so initViews must
 * run first. The timeJob flag and the disposable let onDestroy stop the countdown. Every way out
 * goes through exitPage, which either opens toClass or just finishes.
 */
package com.cydalin.billing.ui.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import app.billing.AppConfig
import app.billing.BillingManager
import app.billing.vip.BlackVipTotalBinding
import com.cydalin.billing.R
import com.cydalin.billing.product.ProductInstance
import com.cydalin.billing.product.SaleTimeUtil
import com.cydalin.common.language.LegalLinks
import com.cydalin.common.util.DisplayUtils
import com.cydalin.common.util.Logger
import com.cydalin.common.util.SpUtils2
import formatter.AiTextFormatter

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import com.gyf.immersionbar.ImmersionBar

import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class BlackVipTotalActivity : BaseVipActivity<BlackVipTotalBinding>() {

    /**
     * Holds the active countdown subscription. A restart in startCountdown replaces it, and
     * onDestroy disposes whichever one it holds.
     */
    private var disposable: Disposable? = null
    /**
     * Seconds left on the countdown, taken from blackFridaySecondsLeft in initViews.
     */
    private var mLastTime = 0L
    /**
     * Set to true only in onDestroy, so a tick that arrives late writes no preferences and touches
     * no views.
     */
    private var timeJob = false

    private var isStartApp = false
    private var toClass: Class<*>? = null




    /**
     * A failed cast of the saved class is caught and leaves toClass null, so exitPage then just
     * finishes.
     */
    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        val intent = intent
        if (savedInstanceState != null) {
            isStartApp = savedInstanceState.getBoolean("isStartApp", false)
            try {
                toClass = savedInstanceState.getSerializable("toClass") as Class<*>?
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            isStartApp = AppConfig.isStartApp()
            if (intent != null) {
                try {
                    toClass = intent.getSerializableExtra("toClass") as Class<*>?
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * With no product details, the purchase button is disabled at half opacity and nothing else is
     * filled in. Otherwise the default plan depends on the currency, and the prices, the doubled
     * "original" prices and the yearly per-week average are written.
     */
    override fun bindContent() {
        try {
            // A null map counts as empty.
            val hasSkuData = productDetailsMap?.isNotEmpty() ?: false
            binding.tvPurchase.setEnabled(hasSkuData)

            if (!hasSkuData) {
                binding.tvPurchase.setAlpha(0.5f)
                return
            }

            binding.tvPurchase.setAlpha(1f)
            val yearProduct = ProductInstance.YEAR_29
            val currencyCode = yearProduct.getPriceCurrencyCode(productDetailsMap)

            // For INR or IDR the weekly plan is preselected and tagged as best; for any other
            // currency, including null, the yearly plan is.
            if (currencyCode == "INR" || currencyCode == "IDR") {
                updateProductSelection(true)
                mProductId = ProductInstance.WEEK_PRO.productId
                binding.clWeekBestTag.visibility = View.VISIBLE
                binding.clYearBestTag.visibility = View.GONE
            } else {
                updateProductSelection(false)
                mProductId = yearProduct.productId
                binding.clWeekBestTag.visibility = View.GONE
                binding.clYearBestTag.visibility = View.VISIBLE
            }

            val weekProduct = ProductInstance.WEEK_PRO
            binding.tvWeekPrice.text = weekProduct.getPrice(productDetailsMap, "%s")
            binding.tvYearPrice.text = yearProduct.getPrice(productDetailsMap, "%s")

            // Discount labels
            binding.tvSavePriceWeek.text = String.format(
                    "%s" + getString(com.cydalin.common.R.string.billing_off), "50% "
            )
            // Both discount labels use a fixed "50% " prefix, which matches the original prices
            // being exactly twice the current ones.
            binding.tvSavePriceYear.text = String.format(
                    "%s" + getString(com.cydalin.common.R.string.billing_off), "50% "
            )

            val weekPrice = weekProduct.getDescribePriceNoUnit(productDetailsMap)
            // Locale.US keeps '.' as the decimal separator whatever the device locale, and prices
            // round to at most two decimals.
            val numberFormat = NumberFormat.getInstance(Locale.US)
            numberFormat.maximumFractionDigits = 2

            // A weekly price of 4.99 is shown struck through as unit + "9.98".
            binding.tvWeekOriginPrice.text = weekProduct.getDescribeUnit(productDetailsMap) +
                    numberFormat.format((2.0f * weekPrice).toDouble())

            val yearPrice = yearProduct.getDescribePriceNoUnit(productDetailsMap)

            binding.tvYearOriginPrice.text = yearProduct.getDescribeUnit(productDetailsMap) +
                    numberFormat.format((2.0f * yearPrice).toDouble())

            // A yearly price of 29.99 gives 29.99 / 52 ≈ 0.5767, formatted as "0.58", so the text
            // reads "(" + unit + "0.58" + weekly suffix + ")".
            val yearPriceTotal = "(" + yearProduct.getDescribeUnit(productDetailsMap) +
                    numberFormat.format((yearPrice / 52.0f).toDouble()) +
                    getString(com.cydalin.common.R.string.new_vip_tip_price_weekly) + ")"

            binding.tvYearAvgPrice.text = AiTextFormatter.formatText(yearPriceTotal)


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The navigation bar is white on API 29 and later and transparent below that.
     * fitsSystemWindows(false) leaves the insets to the listener set in initViews.
     */
    override fun initStatusBar() {
        val immersionBar = ImmersionBar.with(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            immersionBar.navigationBarColor(com.cydalin.common.R.color.white)
        } else {
            immersionBar.transparentNavigationBar()
        }
        immersionBar
            .transparentStatusBar().statusBarDarkFont(false, 0.2f).navigationBarDarkIcon(true, 0.2f)
            .fitsSystemWindows(false).init()
    }

    /**
     * After the base handling, the page always leaves through exitPage, whatever paramInt is.
     */
    override fun returnResult(paramInt: Int) {
        super.returnResult(paramInt)
        exitPage()
    }

    /**
     * timeJob is set before disposing, so a tick already queued on the main thread returns early.
     * Clearing the drawables and detaching the animator's target drops their references to the
     * views.
     */
    override fun onDestroy() {
        timeJob = true
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                disposable = null
            }
        }
        binding?.let {
            binding.ivAminImg.clearAnimation()
            binding.ivAminImg.background = null
            binding.ivAminImg.setImageDrawable(null)
        }

        translateAnim?.let {
            translateAnim!!.setTarget(null)
            translateAnim!!.cancel()
        }

        super.onDestroy()
    }

    private var translateAnim: ObjectAnimator? = null
    /**
     * Runs through post from scheduleAnimation, after layout, so the widths are measured. The
     * image slides linearly from -500 px to 2 × (container width + image width) every 2 s,
     * repeating forever. For example, a 900 px container and a 200 px image give -500 to 2200.
     */
    private fun startAminAnimation() {
        if (null == binding) {
            return
        }
        // getOfferPrice is the width of flSubmitLayout.
        val getOfferPrice = binding.flSubmitLayout.width
        val canvas_width = binding.ivAminImg.width
        Logger.d("ivAminImg::" + getOfferPrice + "----" + canvas_width)
        translateAnim = ObjectAnimator.ofFloat(
            binding.ivAminImg, "translationX", -500f,
            2f * (getOfferPrice + canvas_width)
        )
        translateAnim?.duration = 2000
        translateAnim?.repeatCount = ValueAnimator.INFINITE
        translateAnim?.interpolator = LinearInterpolator()
        translateAnim?.start()
        binding.ivAminImg.visibility = View.VISIBLE
    }

    /**
     * The keys must match those read in onPreCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isStartApp", isStartApp)
        outState.putSerializable("toClass", toClass)
    }

    override fun initBinding() {
        binding = BlackVipTotalBinding.inflate(layoutInflater)
    }



    /**
     * Registers the insets handling, then sets up billing, starts the product query and loads the
     * countdown start.
     */
    override fun initViews() {
        // Настраиваем обработчик инсетов для корневого view binding.root
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The top padding stays 0 because initListeners moves the close button below the
            // status bar itself.
            v.setPadding(
                barInsets.left, 0,
                barInsets.right,
                barInsets.bottom
            )
            insets
        }
        SaleTimeUtil.setOnSale(false)
        mPurchaseSource = AppConfig.getPurchaseSource()
        mBillingManager = BillingManager(getApplication(), this)
        // Existing purchases are queried only when the billing manager reports code 0.
        if (mBillingManager.getBillingClientResponseCode() == 0) {
            mBillingManager.queryPurchases()
        }
        queryProductsAsync()
        mLastTime = blackFridaySecondsLeft
    }

    /**
     * Sets click listeners.
     */
    override fun initData() {
        binding.ivClose.setOnClickListener { view: View? -> this.onCloseClick(view) }
        binding.tvLicense1.setOnClickListener { view: View? -> this.onTermsClick(view) }
        binding.tvLicense2.setOnClickListener { view: View? -> this.onPrivacyClick(view) }
        binding.rlWeekContent.setOnClickListener { view: View? -> this.onWeekPlanClick(view) }
        binding.rlYearContent.setOnClickListener { view: View? -> this.onYearPlanClick(view) }
        binding.tvPurchase.setOnClickListener { view: View? -> this.onPurchaseClick(view) }
    }

    /**
     * Depends on mPurchaseSource and mLastTime set in initViews. The strike-through is applied
     * after bindContent has written the original prices.
     */
    override fun initListeners() {
        trackPurchaseDisplayEvent("PurchaseDisplay", mPurchaseSource)
        val statusHeight = ImmersionBar.getStatusBarHeight(this)
        val layoutParams =
            binding.ivClose.layoutParams as ConstraintLayout.LayoutParams
        // The root view has no top inset padding, so the close button sits at the status bar
        // height plus 10 dp.
        layoutParams.topMargin = statusHeight + DisplayUtils.dp2px(this, 10f)
        binding.ivClose.layoutParams = layoutParams
        bindContent()
        underline(binding.tvLicense1)
        underline(binding.tvLicense2)
        strikeThrough(binding.tvWeekOriginPrice)
        strikeThrough(binding.tvYearOriginPrice)
        scheduleAnimation()
        // Shows the start value at once, because the first interval tick only arrives after one
        // second.
        showRemainingTime(mLastTime)
        startCountdown(mLastTime)
    }

    fun exitPage() {
        dismissLoadingDialog()
        // Opens toClass only when this page was entered as part of app start and a target class is
        // known.
        if (hasTargetClass()) {
            jumpToTargetClass()
        } else {
            finish()
        }
    }

    fun hasTargetClass(): Boolean {
        return isStartApp && null != toClass
    }

    fun jumpToTargetClass() {
        startActivity(Intent(this, toClass))
        // Finishing after the start keeps this page off the back stack.
        finish()
    }

    /**
     * Left empty because each view gets its own listener in initData.
     */
    override fun onClick(view: View?) {
    }

    private fun onPurchaseClick(view: View?) {
        startPurchase()
    }

    /**
     * Changes the highlighted plan and mProductId together, so the selection shown matches the
     * product id stored for the purchase.
     */
    private fun onWeekPlanClick(view: View?) {
        updateProductSelection(true)
        mProductId = ProductInstance.WEEK_PRO.productId
    }

    private fun onYearPlanClick(view: View?) {
        updateProductSelection(false)
        mProductId = ProductInstance.YEAR_29.productId
    }

    /**
     * Only the selected flags differ between the two plans. On every call the yearly rows also get
     * their backgrounds and text colours reset, so their selector resources show the state.
     */
    fun updateProductSelection(isWeekSelected: Boolean) {
        binding.rlWeekContent.isSelected = isWeekSelected
        binding.rlWeekSelect.isSelected = isWeekSelected

        binding.rlYearContent.setBackgroundResource(R.drawable.black_selector_ai_pro_sku_item)
        binding.rlYearSelect.setBackgroundResource(R.drawable.christmas_selector_billing_dialog_month_item)

        val colorStateList =
            ContextCompat.getColorStateList(this, R.color.black_color_billing_title_click)
        binding.tvYearTitle.setTextColor(colorStateList)
        binding.tvYearPrice.setTextColor(colorStateList)
        binding.tvYearAvgPrice.setTextColor(colorStateList)
        binding.tvYearOriginPrice.setTextColor(colorStateList)
        binding.rlYearContent.isSelected = !isWeekSelected
        binding.rlYearSelect.isSelected = !isWeekSelected
        binding.tvYearTitle.isSelected = !isWeekSelected
        binding.tvYearPrice.isSelected = !isWeekSelected
        binding.tvYearAvgPrice.isSelected = !isWeekSelected
        binding.tvYearOriginPrice.isSelected = !isWeekSelected
    }

    private fun onCloseClick(view: View?) {
        exitPage()
    }

    private fun onTermsClick(view: View?) {
        val title = getString(com.cydalin.common.R.string.terms_of_use)
        startActivityByName(LegalLinks.getUserPolicy(), title)
    }

    private fun onPrivacyClick(view: View?) {
        val title = getString(com.cydalin.common.R.string.new_person_privacy)
        startActivityByName(LegalLinks.getPrivacyPolicy(), title)
    }


    /**
     * Posting defers the animation until the views are laid out; starting earlier would read
     * widths of 0.
     */
    fun scheduleAnimation() {
        binding?.let {
            binding.ivAminImg.post { startAminAnimation() }
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds and zero-pads values below 10. For example,
     * 3725 gives "01", "02", "05". Hours are not capped, so 90000 shows "25". The seconds value is
     * always below 60, so toIntExact cannot overflow here.
     */
    fun showRemainingTime(mLastTime: Long) {
        var second = mLastTime
        val hour = (second / 60 / 60).toInt()
        second -= 60 * 60 * hour.toLong()
        val minute = (second / 60).toInt()
        second -= 60 * minute.toLong()

        val toIntExact = Math.toIntExact(second)

        val fullHour = if (hour < 10) "0$hour" else "$hour"
        binding.tvHour.setText("$fullHour")

        val fullMin = if (minute < 10) "0$minute" else "$minute"
        binding.tvMin.setText("$fullMin")

        val fullSec = if (toIntExact < 10) "0$toIntExact" else "$toIntExact"
        binding.tvSec.setText("$fullSec")
    }

    /**
     * Emits one tick per second, limited to startTime ticks, and handles the ticks on the main
     * thread.
     */
    fun startCountdown(startTime: Long) {
        Observable.interval(1000, TimeUnit.MILLISECONDS)
            .take(startTime)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(aLong: Any) {
                    val aLong = (aLong as Number).toLong()
                    // Ticks count from 0, so a startTime of 3 yields started values 3, 2, 1.
                    val started = startTime - aLong
                    if (timeJob) {
                        return
                    }
                    // Each tick saves the remaining seconds and the current wall-clock time in
                    // milliseconds.
                    SpUtils2.getInstance(getActivity()).putLong(
                        "black_friday_last_time",
                        started
                    )
                    SpUtils2.getInstance(getActivity()).putLong(
                        "black_friday_current_time",
                        Calendar.getInstance().timeInMillis
                    )
                    // A started value of 0 takes the first branch. Only a negative value reaches
                    // the reset branch, which zeroes the display, starts a new countdown from
                    // maxTimeOut and records the restart time.
                    if (started >= 0 && !timeJob) {
                        showRemainingTime(started)
                    } else if (started <= 0 && !timeJob) {
                        binding.tvHour.setText("00")
                        binding.tvMin.setText("00")
                        binding.tvSec.setText("00")
                        startCountdown(maxTimeOut)
                        SpUtils2.getInstance(getActivity()).putLong(
                            "black_friday_start_time",
                            Calendar.getInstance().timeInMillis
                        )
                    }
                }

                // Errors and completion are ignored, so the display keeps the last value shown.
                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }
}
