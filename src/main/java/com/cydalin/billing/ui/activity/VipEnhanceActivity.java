/*
 * Subscription screen for the enhance feature. It shows a rotating banner, a sale view with plan
 * prices, and a policy notice with clickable links. The close, purchase and restore buttons share
 * one click handler. The sale view reports the chosen plan into the shared mProductId field, and
 * the inherited productDetailsMap supplies the prices and decides whether purchase is enabled.
 * Restore queries purchases, returns result 1 and finishes, because returnResult always closes the
 * screen.
 */
package com.cydalin.billing.ui.activity;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import app.billing.AppConfig;
import app.billing.BillingManager;
import app.billing.vip.VipEnhanceBinding;

import com.android.billingclient.api.BillingClient;
import com.bumptech.glide.Glide;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.entity.BaseBannerInfo;
import com.stx.xhb.xbanner.entity.LocalImageInfo;
import com.cydalin.billing.R;
import com.cydalin.billing.product.ProductInstance;
import com.cydalin.billing.product.SaleTimeUtil;
import com.cydalin.common.language.LegalLinks;
import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.common.util.SpanUtils;
import com.cydalin.common.view.XCollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

public class VipEnhanceActivity extends BaseVipActivity<VipEnhanceBinding> implements XCollapsingToolbarLayout.OnScrimsListener {


    @Override
    public void bindContent() {
        try {
            // When the product map is null or empty, the purchase button is disabled, so a tap
            // cannot start a purchase with no products loaded.
            boolean hasProduct = productDetailsMap != null && !productDetailsMap.isEmpty();
            binding.tvPurchase.setEnabled(hasProduct);
            String userPolicy = getString(com.cydalin.common.R.string.person_user_policy);
            String privacyPolicy = getString(com.cydalin.common.R.string.person_privacy);
            String and = getString(com.cydalin.common.R.string.and);
            String proWeekPrice = ProductInstance.WEEK_PRO.getDescribePrice(productDetailsMap);
            // The weekly price and both policy names are inserted into one string; the spans below
            // are attached to the policy names where they appear in that formatted text.
            String tipSubscription = String.format(getString(com.cydalin.common.R.string.vip_tip_sub), proWeekPrice, userPolicy, and, privacyPolicy);
            SpannableString spannableString = new SpannableString(tipSubscription);
            SpanUtils.setClickableSpan(spannableString, tipSubscription, userPolicy, new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    startActivityByName(LegalLinks.getUserPolicy(), userPolicy);
                }
            });
            SpanUtils.setClickableSpan(spannableString, tipSubscription, privacyPolicy, new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    startActivityByName(LegalLinks.getPrivacyPolicy(), privacyPolicy);
                }
            });
            SpanUtils.setForegroundColor(spannableString, tipSubscription, AppModuleApplication.sApplication, userPolicy, R.color.blue_b2);
            SpanUtils.setForegroundColor(spannableString, tipSubscription, AppModuleApplication.sApplication, privacyPolicy, R.color.blue_b2);
            SpanUtils.setUnderline(spannableString, tipSubscription, userPolicy);
            SpanUtils.setUnderline(spannableString, tipSubscription, privacyPolicy);
            binding.tvVipPrivacy.setText(spannableString);
            // Without LinkMovementMethod the ClickableSpans would render but taps would not reach
            // their onClick.
            binding.tvVipPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
            binding.vipSaleView.setPriceText(productDetailsMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onScrimsStateChanged(XCollapsingToolbarLayout layout, boolean shown) {
        // When the toolbar scrim is shown, the close icon, toolbar and restore label are all set
        // to selected; when it hides, all three are cleared.
        binding.ivClose.setSelected(shown);
        binding.toolbar.setSelected(shown);
        binding.tvRestore.setSelected(shown);
    }


    @Override
    public void returnResult(int resultCode) {
        // Every result finishes the screen, whatever the result code.
        super.returnResult(resultCode);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Reset on every click, so only the restore branch leaves the flag true.
        isCheckRestore = false;
        if (v == binding.ivClose) {
            finish();
        } else if (v == binding.tvPurchase) {
            startPurchase();
        } else if (v == binding.tvRestore) {
            restorePurchases();
        }
    }

    /**
     * Receives the plan picked in the sale view; the value lands in the inherited mProductId
     * field.
     */
    private void setProductId(String productId) {
        this.mProductId = productId;
    }


    private void onSaleEnded() {
        // Does nothing when binding is null.
        if (binding != null) {
            binding.vipSaleView.endSale();
        }
    }

    private void adjustSpaceHeight() {
        // Makes the spacer as tall as the bottom bar so scrolled content can clear it. It runs
        // through post() because the measured height is only known after layout.
        ViewGroup.LayoutParams layoutParams = binding.spaceView.getLayoutParams();
        layoutParams.height = binding.consBottom.getMeasuredHeight();
        binding.spaceView.setLayoutParams(layoutParams);
    }

    private void restorePurchases() {
        mBillingManager.queryPurchases();
        // The flag is set only after queryPurchases has been called, and result 1 is returned
        // right after that call returns.
        isCheckRestore = true;
        returnResult(1);
    }

    @Override
    public void initBinding() {
        // Default source, replaced in initViews by the configured value.
        mPurchaseSource = "HomepageEnhance";
        binding = VipEnhanceBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        // The on-sale flag is cleared first; if the sale time is over, the sale view is ended at
        // once.
        SaleTimeUtil.setOnSale(false);
        if (SaleTimeUtil.isSaleEnded()) {
            binding.vipSaleView.endSale();
        }
        mPurchaseSource = AppConfig.getPurchaseSourceOrDefault("HomepageEnhance");
        mBillingManager = new BillingManager(getApplication(),this);
        // Existing purchases are queried only when the billing client reports OK, but products are
        // requested in either case.
        if (mBillingManager.getBillingClientResponseCode() == BillingClient.BillingResponseCode.OK) {
            mBillingManager.queryPurchases();
        }
        queryProductsAsync();
    }


    @Override
    public void initData() {
        // Close, purchase and restore all route to the same onClick.
        binding.ivClose.setOnClickListener(this);
        binding.tvPurchase.setOnClickListener(this);
        binding.tvRestore.setOnClickListener(this);
        binding.vipSaleView.setOnProductIdSelectListener(productId -> setProductId(productId));
        binding.vipSaleView.setOnSaleProductEndListener(this::onSaleEnded);
        binding.ctlHomeBar.setOnScrimsListener(this);
    }

    @Override
    public void initListeners() {
        // The display event uses the source that initViews resolved.
        trackPurchaseDisplayEvent("PurchaseDisplay", mPurchaseSource);
        bindContent();
        binding.vipSaleView.setPriceText(productDetailsMap);
        binding.vipSaleView.startSale();
        // Deferred until the bottom bar has been measured.
        binding.consBottom.post(()->adjustSpaceHeight());
        loadBanners();
    }


    public final void loadBanners(){
        List<BaseBannerInfo> list=new ArrayList<>();
        list.add(new LocalImageInfo(R.drawable.ic_img_enhance_banner1));
        list.add(new LocalImageInfo(R.drawable.ic_img_enhance_banner2));
        list.add(new LocalImageInfo(R.drawable.ic_img_enhance_banner3));
        // Both steps share one handler: the banner data is set after 200 ms and the position is
        // reset to the first image after 300 ms, so the reset follows the data.
        handler.postDelayed(()->showBanners(list),200);
        handler.postDelayed(this::resetBannerPosition,300);
    }


    public final void loadBannerImage(List<BaseBannerInfo> list, XBanner xbanner, Object model, View view, int position) {
        AppCompatImageView coverIv = view.findViewById(R.id.iv_banner);
        // The page position indexes the same list passed to showBanners, and Glide loads that
        // entry into the page's iv_banner view.
        Glide.with(mContext).load(list.get(position).getXBannerUrl()).into(coverIv);
    }


    public final void showBanners(List<BaseBannerInfo> list){
        // Autoplay is on only for more than one image, so the three local images here rotate.
        binding.xbanner.setAutoPlayAble(list.size()>1);
        binding.xbanner.setBannerData(R.layout.layout_bannder_enhance_vip, list);
        binding.xbanner.loadImage((banner, model, view, position) -> {
            loadBannerImage(list,banner, model, view, position);
        });
    }

    public final void resetBannerPosition(){
        binding.xbanner.setBannerCurrentItem(0);
    }

}
