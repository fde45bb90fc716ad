/*
 * Renders a discounted plan card with these parts: a sale price parsed as HTML, the original price
 * as plain struck-through text, a countdown label, a hot icon whose visibility the caller sets,
 * and tvLimited styling that follows selection. Construction goes through init and ViewInjector.
 * Binding comes only from inflateBinding and is cleared on detach, so every setter needs an
 * inflated, attached view.
 */
package com.cydalin.billing.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.billing.vip.SaleVipSkuBinding;

import customview.CustomView;
import customview.ViewInjector;

public class SaleVipSkuView extends LinearLayoutCompat implements CustomView {
    private SaleVipSkuBinding binding;

    public SaleVipSkuView(Context context) {
        super(context);
        init();
    }

    public SaleVipSkuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SaleVipSkuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void strikeThrough(AppCompatTextView textView) {
        // ORs the strike-through bit into the current paint flags, so flags already set are kept
        // and a repeated call leaves the flags unchanged.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void onPreInit() {

    }

    public void init() {
        ViewInjector.inject(this);
    }

    @Override
    public void inflateBinding() {
        binding = SaleVipSkuBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void initViews() {
    }

    public void setPrices(String originPrice, String salePrice) {
        binding.tvSalePrice.setText(Html.fromHtml(salePrice));
        // Only the sale price is parsed as HTML; the original price is shown as given and then
        // struck through.
        binding.tvOriginPrice.setText(originPrice);
        strikeThrough(binding.tvOriginPrice);
    }

    @Override
    public void onDetachedFromWindow() {
        // After detach, all setters here would reach a null binding, so they must only be called
        // while attached.
        binding = null;
        super.onDetachedFromWindow();
    }

    public void setHotIconVisibility(int visibility) {
        // Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE and applies it
        // directly to the icon.
        binding.ivHot.setVisibility(visibility);
    }

    public void setLeftTime(String timeString) {
        binding.tvLeftTime.setText(timeString);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        binding.llRoot.setSelected(selected);
        // Uses the same tvLimited styling as the plan cards: two distinct colours when selected,
        // one repeated colour when not.
        if (selected) {
            int startColor = 0xFFFF7426;
            int endColor = 0xFFFF2E9F;
            binding.tvLimited.getTextColorBuilder().setTextGradientColors(startColor, endColor).intoTextColor();
        } else {
            binding.tvLimited.getTextColorBuilder().setTextGradientColors(0xFF8A8A94, 0xFF8A8A94).intoTextColor();
        }
    }
}
