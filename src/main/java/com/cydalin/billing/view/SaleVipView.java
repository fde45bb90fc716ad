/*
 * Shows two sale plan cards with a shared countdown and reports which product the user picks. Card
 * clicks go to selectMonthPlan or selectYearPlan, which notify OnSkuSelectListener with a product
 * id and flip the selected states. setPriceText gives each card an original and a sale price from
 * the ProductDetails map. The remaining time is held in mLeftTime, and one CountDownTimer lives in
 * mTimer. startCountdown reads the time from SaleTimeUtil and replaces any running timer; ticks
 * push the formatted time to both cards, and the finish reports onSaleEnd. Detaching clears
 * binding and cancels the timer.
 */
package com.cydalin.billing.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.android.billingclient.api.ProductDetails;
import com.cydalin.billing.product.ProductInstance;
import com.cydalin.billing.product.SaleTimeUtil;
import com.cydalin.common.R;
import com.cydalin.common.util.ResourceUtil;

import java.util.Locale;
import java.util.Map;

import app.billing.vip.SaleVipBinding;

import customview.CustomView;
import customview.ViewInjector;

public class SaleVipView extends LinearLayoutCompat implements CustomView {
    private SaleVipBinding binding;
    private OnSkuSelectListener onSkuSelectListener;
    private OnSaleSkuEndListener onSaleSkuEndListener;
    /**
     * Remaining sale time in milliseconds. checkSaleTimer treats a positive value as a countdown
     * already under way.
     */
    private long mLeftTime;
    /**
     * At most one timer is held: startCountdown cancels the old one before assigning a new one,
     * and cancelTimer nulls the field after cancelling.
     */
    private volatile CountDownTimer mTimer;

    public SaleVipView(Context context) {
        super(context);
        init();
    }

    public SaleVipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SaleVipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private String wrapBig(String str) {
        return "<big><big><big>" + str + "</big></big></big>";
    }

    private String formatPrice(int titleId, String price) {
        // The upper-cased title is the format and the enlarged price fills its placeholder, giving
        // HTML that the card parses.
        return String.format(Locale.ROOT, getUpperText(titleId), wrapBig(price));
    }

    public final String getUpperText(int titleId) {
        return ResourceUtil.getString(titleId).toUpperCase(Locale.ROOT);
    }

    private void onMonthClicked(View view) {
        selectMonthPlan();
    }

    private void onYearClicked(View view) {
        selectYearPlan();
    }

    private void selectMonthPlan() {
        if (onSkuSelectListener != null) {
            // The month card reports the WEEK_PRO id, which matches the WEEK_PRO sale price that
            // setPriceText puts on that card.
            onSkuSelectListener.onSkuSelected(ProductInstance.WEEK_PRO.getProductId());
        }
        binding.vsvMonth.setSelected(true);
        binding.vsvYear.setSelected(false);
    }

    private void selectYearPlan() {
        if (onSkuSelectListener != null) {
            onSkuSelectListener.onSkuSelected(ProductInstance.YEAR_29.getProductId());
        }
        binding.vsvYear.setSelected(true);
        binding.vsvMonth.setSelected(false);
    }

    public void clickYear() {
        // Runs through the click listener, so it reports YEAR_29 and updates selection as a tap
        // would; bindListeners must have run first.
        binding.vsvYear.performClick();
    }

    public void checkSaleTimer() {
        // A positive time left means a countdown was already started, so the sale start is not
        // recorded again. Otherwise the start is recorded and the countdown is rebuilt from the
        // new window.
        if (mLeftTime > 0) {
            return;
        }
        SaleTimeUtil.recordSaleStart();
        startCountdown();
    }

    public final void startCountdown() {
        // Without a binding there are no labels to update, so any timer is stopped and mLeftTime
        // keeps its earlier value.
        if (binding == null) {
            cancelTimer();
            return;
        }
        mLeftTime = SaleTimeUtil.getSaleLeftTime();
        if (mLeftTime > 0) {
            cancelTimer();
            // The total duration is the time left, with a tick every second; onFinish runs when
            // that duration ends.
            mTimer = new CountDownTimer(mLeftTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Counts down its own copy rather than using millisUntilFinished, clamped at
                    // zero. For example, from 3500 the ticks give 2500, 1500 and 500, and one more
                    // gives 0.
                    mLeftTime -= 1000;
                    if (mLeftTime < 0) {
                        mLeftTime = 0;
                    }
                    if (binding != null) {
                        String timeString = SaleTimeUtil.formatLeftTime(mLeftTime);
                        binding.vsvMonth.setLeftTime(timeString);
                        binding.vsvYear.setLeftTime(timeString);
                    } else {
                        // A tick that finds binding null, as after detach, stops the timer.
                        cancelTimer();
                    }
                }

                @Override
                public void onFinish() {
                    // Runs once the full duration has passed, unless cancelTimer stopped the timer
                    // first.
                    if (onSaleSkuEndListener != null) {
                        onSaleSkuEndListener.onSaleEnd();
                    }
                }
            };
            mTimer.start();
        }
    }

    /**
     * Starts the sale countdown unless one is already running.
     */
    public void startSale() {
        checkSaleTimer();
    }

    /**
     * Reads the sale window again: the countdown goes on if time is left, else the sale shows as
     * ended.
     */
    public void refreshSaleState() {
        startCountdown();
        // When binding is null, startCountdown leaves mLeftTime unchanged, so this check then uses
        // the earlier value.
        if (mLeftTime <= 0) {
            endSale();
        }
    }

    /**
     * Stops the countdown and shows no time left.
     */
    public void endSale() {
        cancelTimer();
        mLeftTime = 0;
        if (binding != null) {
            String timeString = SaleTimeUtil.formatLeftTime(0);
            binding.vsvMonth.setLeftTime(timeString);
            binding.vsvYear.setLeftTime(timeString);
        }
    }

    public final void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onPreInit() {

    }

    public void init() {
        ViewInjector.inject(this);
    }

    @Override
    public void inflateBinding() {
        binding = SaleVipBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    @Override
    public void bindListeners() {
        binding.vsvMonth.setOnClickListener(this::onMonthClicked);
        binding.vsvYear.setOnClickListener(this::onYearClicked);
    }

    @Override
    public void initViews() {
        // Only the month card hides its hot icon; INVISIBLE keeps the icon's space in the layout.
        binding.vsvMonth.setHotIconVisibility(INVISIBLE);
        // startCountdown first loads any stored sale window. checkSaleTimer then records a new
        // sale start only if no time was left.
        startCountdown();
        checkSaleTimer();
    }

    @Override
    public void onDetachedFromWindow() {
        binding = null;
        // After this, startCountdown and endSale only cancel the timer or reset the time, since
        // both check binding before touching views.
        cancelTimer();
        super.onDetachedFromWindow();
    }

    public void setOnProductIdSelectListener(OnSkuSelectListener onSkuSelectListener) {
        this.onSkuSelectListener = onSkuSelectListener;
    }

    public void setOnSaleProductEndListener(OnSaleSkuEndListener onSaleSkuEndListener) {
        this.onSaleSkuEndListener = onSaleSkuEndListener;
    }

    public void setPriceText(Map<String, ProductDetails> skuDetailsMap) {
        // Each card shows the full-price product's price, fetched with the upper-cased title
        // passed to getPrice, as its struck-through original. The sale product's price, enlarged
        // by formatPrice, becomes the sale text: MONTH_12 against WEEK_PRO on the month card, and
        // YEAR_39 against YEAR_29 on the year card.
        binding.vsvMonth.setPrices(ProductInstance.MONTH_12.getPrice(skuDetailsMap, getUpperText(R.string.vip_tip_price_weekly)),
                formatPrice(R.string.vip_tip_price_weekly, ProductInstance.WEEK_PRO.getPrice(skuDetailsMap, "%s")));
        binding.vsvYear.setPrices(ProductInstance.YEAR_39.getPrice(skuDetailsMap, getUpperText(R.string.vip_tip_price_yearly)),
                formatPrice(R.string.vip_tip_price_yearly, ProductInstance.YEAR_29.getPrice(skuDetailsMap, "%s")));
    }

    public interface OnSkuSelectListener {
        void onSkuSelected(String productId);
    }

    public interface OnSaleSkuEndListener {
        void onSaleEnd();
    }
}
