/*
 * Concrete subscription page built on VipActivityBinding. initViews creates the BillingManager,
 * queries existing purchases when the client already reports OK and starts the asynchronous
 * product query. initData wires the buttons and the sale view, whose product selection sets the
 * mProductId that startPurchase buys. initListeners reads the start-app flag and an optional
 * target class, binds content, starts the sale and schedules the spacer resize. Close, back,
 * restore and returnResult all end in closeAndNavigate, which opens the target class only when the
 * page came from app start.
 */
package com.cydalin.billing.ui.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.cydalin.billing.product.ProductInstance;
import com.cydalin.billing.product.SaleTimeUtil;
import com.cydalin.common.R;
import com.cydalin.common.language.LegalLinks;
import com.cydalin.common.util.SpanUtils;

import app.billing.AppConfig;
import app.billing.BillingManager;
import app.billing.vip.VipActivityBinding;

public class VipActivity extends BaseVipActivity<VipActivityBinding> {

    /**
     * Copied from AppConfig.isStartApp in initListeners; together with toClass it decides whether
     * closing opens another page.
     */
    private boolean isStartApp = false;
    private Class<?> toClass = null;


    /**
     * 关闭页面，必要时跳转到目标页面
     */
    private void closeAndNavigate() {
        // The loading dialog is dismissed first; then toClass is started and the page finished, or
        // the page is just finished.
        dismissLoadingDialog();
        if (canNavigateToTarget()) {
            navigateToTarget();
        } else {
            finish();
        }
    }

    /**
     * 判断是否可以跳转到目标页面
     */
    private boolean canNavigateToTarget() {
        return isStartApp && toClass != null;
    }

    /**
     * 执行跳转操作
     */
    private void navigateToTarget() {
        startActivity(new Intent(this, toClass));
        finish();
    }

    @Override
    public void bindContent() {
        try {
            // The purchase button is enabled only when a non-empty product map exists; bindContent
            // runs both from initListeners and after product details load.
            boolean hasProducts = productDetailsMap != null && productDetailsMap.size() != 0;
            binding.tvPurchase.setEnabled(hasProducts);

            final String userPolicy = getString(R.string.new_person_user_policy);
            final String privacyPolicy = getString(R.string.new_person_privacy);
            final String and = getString(R.string.new_and);
            // The weekly price, both policy names and the joining word are formatted into
            // vip_tip_sub; the names are then located in the formatted text to attach clickable,
            // underline-free and colored spans.
            String text = String.format(getString(R.string.vip_tip_sub),
                    ProductInstance.WEEK_PRO.getDescribePrice(productDetailsMap),
                    userPolicy, and, privacyPolicy);
            SpannableString spannableString = new SpannableString(text);
            SpanUtils.setClickableSpan(spannableString, text,
                    userPolicy, new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            startActivityByName(LegalLinks.getUserPolicy(), userPolicy);
                        }
                    }
            );
            SpanUtils.setClickableSpan(spannableString, text,
                    privacyPolicy, new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            startActivityByName(LegalLinks.getPrivacyPolicy(), privacyPolicy);
                        }
                    }
            );

            SpanUtils.setNoUnderline(spannableString, text,
                    userPolicy);
            SpanUtils.setNoUnderline(spannableString, text,
                    privacyPolicy);


            SpanUtils.setForegroundColor(spannableString, text, this, userPolicy, com.cydalin.billing.R.color.color_0095FF);
            SpanUtils.setForegroundColor(spannableString, text, this, privacyPolicy, com.cydalin.billing.R.color.color_0095FF);
            binding.tvVipPrivacy.setText(spannableString);
            // LinkMovementMethod is what lets the ClickableSpans receive taps.
            binding.tvVipPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

            binding.vipSaleView.setPriceText(productDetailsMap);

        } catch (Exception exception) {
            // Any exception is printed, leaving the page bound only as far as it got.
            exception.printStackTrace();
        }
    }

    @Override
    public void returnResult(int times) {
        // Setting the result also closes the page, so the first returnResult call, from a purchase
        // or a user-info reload, ends it.
        super.returnResult(times);
        closeAndNavigate();
    }

    @Override
    public void onBackPressed() {
        closeAndNavigate();
    }


    @Override
    public void onClick(View v) {
        // Reset on every click; only restorePurchases sets it back to true.
        isCheckRestore = false;
        if (v == binding.ivClose) {
            closeAndNavigate();
        } else if (v == binding.tvPurchase) {
            startPurchase();
        } else if (v == binding.tvRestore) {
            restorePurchases();
        }

    }

    public final void setProductId(String productId) {
        this.mProductId = productId;
    }

    @Override
    public void initBinding() {
        binding = VipActivityBinding.inflate(getLayoutInflater());
    }

    public final void onSaleEnded() {
        if (binding != null) {
            binding.vipSaleView.refreshSaleState();
        }
    }

    @Override
    public void initViews() {
        SaleTimeUtil.setOnSale(false);
        if (SaleTimeUtil.isOnSale()) {
            binding.vipSaleView.refreshSaleState();
        }
        mPurchaseSource = AppConfig.getPurchaseSource();
        mBillingManager = new BillingManager(getApplication(), this);

        // Existing purchases are queried only if the client already reports OK; the product query
        // starts in either case.
        int code = mBillingManager.getBillingClientResponseCode();
        if (code == BillingClient.BillingResponseCode.OK) {
            mBillingManager.queryPurchases();
        }
        queryProductsAsync();

    }


    /**
     * Sizes spaceView to the measured height of consBottom; it runs 300 ms after initListeners
     * because getMeasuredHeight returns 0 until the view has been measured.
     */
    public final void adjustSpaceView() {
        int spaceHeight = binding.consBottom.getMeasuredHeight();

        ViewGroup.LayoutParams layoutParams = binding.spaceView.getLayoutParams();
        layoutParams.height = spaceHeight;
        binding.spaceView.setLayoutParams(layoutParams);


    }

    @Override
    public void initData() {
        binding.ivClose.setOnClickListener(this);
        binding.tvPurchase.setOnClickListener(this);
        binding.tvRestore.setOnClickListener(this);
        // Selecting a product in the sale view replaces mProductId through setProductId.
        binding.vipSaleView.setOnProductIdSelectListener(this::setProductId);
        binding.vipSaleView.setOnSaleProductEndListener(this::onSaleEnded);
    }

    public final void restorePurchases() {
        // Queries purchases and marks the flow as a restore, then closes at once; while the flag
        // is set, onPurchasesUpdated tracks the result as Restore.
        mBillingManager.queryPurchases();
        isCheckRestore = true;
        closeAndNavigate();
    }

    @Override
    public void initListeners() {
        Intent intent = getIntent();
        isStartApp = AppConfig.isStartApp();

        if (intent != null) {
            try {
                // Optional target page class passed as a Serializable extra; a bad value is
                // printed and leaves toClass null.
                toClass = (Class<?>) intent.getSerializableExtra("toClass");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // mPurchaseSource is the value that initViews read from AppConfig.
        trackPurchaseDisplayEvent("PurchaseDisplay", mPurchaseSource);

        bindContent();


        binding.vipSaleView.setPriceText(
                productDetailsMap

        );
        binding.vipSaleView.startSale();
        // 如果是开屏进入购买页面则更换关闭按钮的背景图。
        if (isStartApp) {
            binding.ivClose.setBackgroundResource(com.cydalin.billing.R.drawable.close_normal);
        }


        // 按底部区域的高度调整占位空间
        handler.postDelayed(this::adjustSpaceView, 300);
    }
}
