/*
 * Hosts a monthly and a yearly plan card. Clicks on either card go to selectMonth or selectYear,
 * which set that card selected and clear the other, so after any of these calls exactly one card
 * is selected. setPriceText looks up both plan prices in the ProductDetails map. It builds an
 * upper-cased title around each price, enlarged with nested big tags, and hands the HTML string to
 * the matching card. The click wiring and every binding access rely on inflateBinding having run
 * and the view not yet being detached.
 */
package com.cydalin.billing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.android.billingclient.api.ProductDetails;
import com.cydalin.billing.product.ProductInstance;
import com.cydalin.common.R;
import com.cydalin.common.util.ResourceUtil;

import java.util.Locale;
import java.util.Map;

import app.billing.vip.OriginVipBinding;

import customview.CustomView;
import customview.ViewInjector;

public class OriginVipView extends LinearLayoutCompat implements CustomView {
    private OnProductSelectListener onProductSelectListener;
    private OriginVipBinding binding;

    public OriginVipView(Context context) {
        super(context);
        init();
    }

    public OriginVipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OriginVipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final String wrapBig(String str) {
        // Three nested big tags scale the price up three steps once the card parses the HTML; for
        // example, "9.99" becomes "<big><big><big>9.99</big></big></big>".
        return "<big><big><big>" + str + "</big></big></big>";
    }

    public final String formatPrice(int titleId, String price) {
        // The upper-cased resource string is the format and the wrapped price fills its
        // placeholder. Upper-casing turns a %s placeholder into %S, which upper-cases the inserted
        // text as well.
        return String.format(ResourceUtil.getString(titleId).toUpperCase(Locale.ROOT), wrapBig(price));
    }

    public final void onMonthClicked(View view) {
        selectMonth();
    }

    public final void selectMonth() {
        // Setting one card and clearing the other keeps the two cards from both showing as
        // selected.
        binding.vsvMonth.setSelected(true);
        binding.vsvYear.setSelected(false);
    }

    private void onYearClicked(View view) {
        selectYear();
    }

    public final void selectYear() {
        binding.vsvYear.setSelected(true);
        binding.vsvMonth.setSelected(false);
    }

    @Override
    public void onPreInit() {

    }

    public void init() {
        ViewInjector.inject(this);
    }

    @Override
    public void inflateBinding() {
        binding = OriginVipBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    @Override
    public void bindListeners() {
        // The binding must exist here, so this runs after inflateBinding.
        binding.vsvMonth.setOnClickListener(this::onMonthClicked);
        binding.vsvYear.setOnClickListener(this::onYearClicked);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onDetachedFromWindow() {
        binding = null;
        super.onDetachedFromWindow();
    }

    // The listener is not stored; selections are not reported.
    public void setOnProductSelectListener(OnProductSelectListener onProductSelectListener) {
    }

    public void setPriceText(Map<String, ProductDetails> skuDetailsMap) {
        // MONTH_12 supplies the monthly card's price and YEAR_39 the yearly card's; binding must
        // still be non-null here.
        binding.vsvMonth.setPriceText(formatPrice(R.string.vip_tip_price_monthly, ProductInstance.MONTH_12.getPrice(skuDetailsMap)));
        binding.vsvYear.setPriceText(formatPrice(R.string.vip_tip_price_yearly, ProductInstance.YEAR_39.getPrice(skuDetailsMap)));
    }

    public interface OnProductSelectListener {

    }
}
