/*
 * Renders the monthly plan card. It inflates its layout into itself through a generated binding,
 * shows a price string parsed as HTML, and restyles its inner root and the tvLimited label when
 * selection changes. Each constructor calls init, which passes the view to ViewInjector. Binding
 * is assigned only in inflateBinding and is cleared on detach, so setPriceText and setSelected
 * need inflateBinding to have run and the view to still be attached.
 */
package com.cydalin.billing.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.billing.vip.OriginVipSkuMonthBinding;

import customview.CustomView;
import customview.ViewInjector;

public class OriginVipSkuMonthView extends LinearLayoutCompat implements CustomView {

    private OriginVipSkuMonthBinding binding;

    public OriginVipSkuMonthView(Context context) {
        super(context);
        init();
    }

    public OriginVipSkuMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OriginVipSkuMonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onPreInit() {

    }

    @Override
    public void inflateBinding() {
        binding = OriginVipSkuMonthBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void initViews() {

    }

    public void init() {
        ViewInjector.inject(this);
    }

    @Override
    public void onDetachedFromWindow() {
        // Clearing binding here means setPriceText and setSelected must not be called after
        // detach.
        binding = null;
        super.onDetachedFromWindow();
    }

    public void setPriceText(String priceText) {
        // The string is parsed as HTML, so tags such as the big tags added by the parent view
        // change how the price is drawn.
        binding.tvOriginPrice.setText(Html.fromHtml(priceText));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        binding.llRoot.setSelected(selected);
        // Selected gives tvLimited a gradient between two different colours; unselected passes one
        // value as both ends, so the text shows a single flat colour.
        if (selected) {
            int startColor = 0xFFFF7426;
            int endColor = 0xFFFF2E9F;
            binding.tvLimited.getTextColorBuilder().setTextGradientColors(startColor, endColor).intoTextColor();
        } else {
            binding.tvLimited.getTextColorBuilder().setTextGradientColors(0xFF8A8A94, 0xFF8A8A94).intoTextColor();
        }
    }
}
