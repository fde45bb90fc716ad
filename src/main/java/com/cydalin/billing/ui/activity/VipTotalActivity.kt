/*
 * Shows a subscription paywall with a weekly and a yearly plan, fills their prices from
 * productDetailsMap and records the chosen plan's product id in mProductId before startPurchase is
 * called. initViews creates the BillingManager and asks for product details. initData wires the
 * clicks. initListeners reads the launch target, places the close button, binds prices and starts
 * the shine animation. Each plan tap both highlights the plan through updatePlanSelection and
 * changes mProductId, so the highlight and the id stay in step. Closing and purchase results both
 * leave through exitPage, which either opens the target activity or just finishes.
 */
package com.cydalin.billing.ui.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.billing.AppConfig
import app.billing.BillingManager
import app.billing.vip.VipTotalBinding
import com.android.billingclient.api.BillingClient
import com.cydalin.billing.product.ProductInstance
import com.cydalin.billing.product.SaleTimeUtil
import com.cydalin.common.R
import com.cydalin.common.language.LegalLinks
import com.cydalin.common.util.DisplayUtils
import com.cydalin.common.util.Logger
import com.gyf.immersionbar.ImmersionBar
import formatter.AiTextFormatter
import java.text.NumberFormat
import java.util.Locale

class VipTotalActivity : BaseVipActivity<VipTotalBinding>() {
    /**
     * Activity class taken from the "toClass" intent extra; it stays null when the extra is
     * missing or the cast fails.
     */
    private var toClass: Class<*>? = null
    /**
     * Copied from AppConfig.isStartApp() in initListeners; together with toClass it decides
     * whether leaving opens another screen.
     */
    private var isStartApp = false

    /**
     * Kept so that onDestroy can cancel the animator, which repeats without end.
     */
    private var translateAnim: ObjectAnimator? = null

    /**
     * Runs the base handling first, then leaves the page the same way the close button does.
     */
    override fun returnResult(type: Int) {
        super.returnResult(type)
        exitPage()
    }

    /**
     * Dismisses any loading dialog before leaving. When the page was opened at app start with a
     * target class, that target is opened and this page is finished; otherwise the page only
     * finishes.
     */
    private fun exitPage() {
        dismissLoadingDialog()
        if (shouldNavigateToTarget) {
            navigateToTarget()
        } else {
            finish()
        }
    }

    override fun initBinding() {
        binding = VipTotalBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // Pads left, right and bottom by the system bar insets but not the top, so the content
        // runs under the status bar; the close button's top margin in initListeners makes up for
        // this.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            insets
        }
        SaleTimeUtil.setOnSale(false)
        mPurchaseSource = AppConfig.getPurchaseSource()
        //初始化计费
        mBillingManager = BillingManager(application, this)

        // Existing purchases are queried only when the billing client already reports OK, but
        // product details are requested either way.
        if (mBillingManager.getBillingClientResponseCode() == BillingClient.BillingResponseCode.OK) {
            mBillingManager.queryPurchases()
        }
        //查询商品信息
        queryProductsAsync()
    }

    override fun initData() {
        binding.ivClose.setOnClickListener { view: View -> this.onCloseClick(view) }
        binding.tvLicense1.setOnClickListener { view: View -> this.onTermsClick(view) }
        binding.tvLicense2.setOnClickListener { view: View -> this.onPrivacyClick(view) }
        binding.rlWeekContent.setOnClickListener { view: View -> this.onWeekContentClick(view) }
        binding.rlYearContent.setOnClickListener { view: View -> this.onYearContentClick(view) }
        binding.tvPurchase.setOnClickListener { view: View -> this.onPurchaseClick(view) }
    }

    /**
     * 回调关闭按钮
     * @param view
     */
    fun onCloseClick(view: View?) {
        exitPage()
    }

    /**
     * 回调协议按钮
     * @param view
     */
    fun onTermsClick(view: View?) {
        val title = getString(R.string.terms_of_use)
        startActivityByName(LegalLinks.getUserPolicy(), title)
    }
    /**
     * 回调协议按钮
     * @param view
     */
    fun onPrivacyClick(view: View?) {
        val title = getString(R.string.new_person_privacy)
        startActivityByName(LegalLinks.getPrivacyPolicy(), title)
    }

    /**
     * 点击周套餐
     * @param view
     */
    fun onWeekContentClick(view: View?) {
        // The highlight and the product id change together, so the plan shown as selected is
        // always the one stored in mProductId.
        updatePlanSelection(true)
        mProductId = ProductInstance.WEEK_PRO.productId
    }

    /**
     * 点击年套餐
     * @param view
     */
    fun onYearContentClick(view: View?) {
        updatePlanSelection(false)
        mProductId = ProductInstance.YEAR_29.productId
    }

    /**
     * 点击购买按钮
     * @param view
     */
    fun onPurchaseClick(view: View?) {
        startPurchase()
    }

    override fun initListeners() {
        val intent = intent
        isStartApp = AppConfig.isStartApp()
        if (null != intent) {
            try {
                // A missing extra gives null, and a failing cast is caught and printed; in both
                // cases exitPage only finishes.
                toClass = intent.getSerializableExtra("toClass") as Class<*>?
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        trackPurchaseDisplayEvent("PurchaseDisplay", mPurchaseSource)
        // With a 72 px status bar and a density where dp2px(10) gives 30, the close button's top
        // margin is 102 px.
        val statusBarMarginTop = ImmersionBar.getStatusBarHeight(this@VipTotalActivity)
        val topLayoutParams = binding.ivClose.layoutParams as ConstraintLayout.LayoutParams
        // Top margin is the status bar height plus 10dp in pixels.
        topLayoutParams.topMargin = statusBarMarginTop + DisplayUtils.dp2px(this@VipTotalActivity, 10f)
        binding.ivClose.setLayoutParams(topLayoutParams)
        //设置套餐价格
        bindContent()
        //设置文字下划线
        underline(binding.tvLicense1)
        //设置文字下划线
        underline(binding.tvLicense2)
        //设置原价删除线
        strikeThrough(binding.tvWeekOriginPrice)
        //设置原价删除线
        strikeThrough(binding.tvYearOriginPrice)

        // Started last, after bindContent, and deferred by scheduleTranslateAnimation until the
        // views have their sizes.
        scheduleTranslateAnimation()
    }

    override fun bindContent() {
        try {
            val info = productDetailsMap
            // A null or empty map disables the purchase button at half opacity and returns before
            // any price or default plan is set.
            val isClick = info != null && info.size != 0
            binding.tvPurchase.setEnabled(isClick)
            if (!isClick) {
                binding.tvPurchase.setAlpha(0.50f)
                return
            } else {
                binding.tvPurchase.setAlpha(1f)
            }

            //处理周年套餐的价格和折扣
            val yearProductInstance = ProductInstance.YEAR_29
            //印度、印尼单独的能力
            if (yearProductInstance.getPriceCurrencyCode(info) != "INR" && yearProductInstance.getPriceCurrencyCode(info) != "IDR") {
                //非印度、印尼
                updatePlanSelection(false)
                // With a currency code other than INR or IDR, the year plan is preselected and
                // shows the best tag; with INR or IDR, the week plan does. This default replaces
                // any earlier tap whenever bindContent runs.
                mProductId = yearProductInstance.productId
                binding.clWeekBestTag.setVisibility(View.GONE)
                binding.clYearBestTag.setVisibility(View.VISIBLE)

            } else {
                //印度、印尼
                updatePlanSelection(true)
                mProductId = ProductInstance.WEEK_PRO.productId
                binding.clWeekBestTag.setVisibility(View.VISIBLE)
                binding.clYearBestTag.setVisibility(View.GONE)
            }

            //设置套餐的价格
            //周套餐
            binding.tvWeekPrice.setText(ProductInstance.WEEK_PRO.getPrice(info, "%s"))
            //年套餐
            binding.tvYearPrice.setText(yearProductInstance.getPrice(info, "%s"))

            //周套餐原价
            binding.tvWeekOriginPrice.setText(ProductInstance.MONTH_12.getPrice(info, "%s"))
            //年套餐原价
            binding.tvYearOriginPrice.setText(ProductInstance.YEAR_39.getPrice(info, "%s"))

            // Locale.US keeps a dot as the decimal separator whatever the device locale, and at
            // most two fraction digits are shown.
            val mNumberFormat = NumberFormat.getInstance(Locale.US)
            mNumberFormat.maximumFractionDigits = 2
            val yearPrice = yearProductInstance.getDescribePriceNoUnit(info)
            // The weekly average is the yearly price over 52 weeks: a yearly price of 29.99 gives
            // 0.5767…, which is shown as 0.58.
            val average =  mNumberFormat.format((yearPrice / 52f).toDouble())
            // Joins the price unit, the average and the weekly suffix inside parentheses before
            // AiTextFormatter formats the text.
            val perYearPrice = "(" + yearProductInstance.getDescribeUnit(info) + average + getString(R.string.new_vip_tip_price_weekly) + ")"
            val text = AiTextFormatter.formatText(perYearPrice)
            binding.tvYearAvgPrice.setText(text)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Exactly one of the two plan views is selected at a time; the selected one gets the first
     * colour and the other gets the second.
     */
    private fun updatePlanSelection(isWeekSelected: Boolean) {
        binding.rlWeekContent.setSelected(isWeekSelected)
        binding.rlWeekContent.setLayoutBackground(if (isWeekSelected) Color.parseColor("#262DD6C2") else Color.parseColor("#2690A59C"))

        binding.rlYearContent.setSelected(!isWeekSelected)
        binding.rlYearContent.setLayoutBackground(if (!isWeekSelected) Color.parseColor("#262DD6C2") else Color.parseColor("#2690A59C"))
    }

    override fun onClick(v: View?) {
    }

    /**
     * True only when the page was opened at app start and a target class was given.
     */
    private val shouldNavigateToTarget: Boolean
        get() = isStartApp && toClass != null

    private fun navigateToTarget() {
        // Reached only when shouldNavigateToTarget holds, so toClass is not null here.
        val intent = Intent(
            this,
            toClass
        )
        startActivity(intent)
        finish()
    }

    //以下是动画效果处理
    private fun scheduleTranslateAnimation() {
        val binding = binding ?: return
        // post runs startTranslateAnimation on a later main-thread turn, after layout, so the
        // widths it reads are not still 0.
        binding.ivAminImg.post { startTranslateAnimation() }
    }

    private fun startTranslateAnimation() {
        val binding = binding ?: return
        val iconWidth = binding.ivAminImg.getWidth()
        val containerWith: Int = binding.flSubmitLayout.getWidth()
        Logger.d("ivAminImg::" + containerWith + "----" + iconWidth)
        // Slides from -500 px to twice the combined width. With a 900 px container and a 100 px
        // icon, the image ends at 2000 px, taking 2 s each pass, moving linearly and repeating
        // without end.
        translateAnim = ObjectAnimator.ofFloat(
            binding.ivAminImg,
            "translationX",
            -500f,
            (containerWith + iconWidth) * 2.0f
        )
        translateAnim?.setDuration(2000)
        translateAnim?.setRepeatCount(ObjectAnimator.INFINITE)
        translateAnim?.setInterpolator(LinearInterpolator())
        translateAnim?.start()
        // The image becomes visible only once the animator is running.
        binding.ivAminImg.setVisibility(View.VISIBLE)
    }


    override fun onDestroy() {
        val binding = binding
        if (binding != null) {
            // Clears the image's drawables, then cancels the animator with its target set to null,
            // all before the base teardown, so the endless animation no longer touches the view.
            binding.ivAminImg.clearAnimation()
            binding.ivAminImg.setBackgroundDrawable(null)
            binding.ivAminImg.setImageDrawable(null)
        }
        translateAnim?.let {
            it.setTarget(null)
            it.cancel()
        }
        super.onDestroy()
    }

}
