package com.cydalin.billing.ui.activity;

import com.android.billingclient.api.ProductDetails;

public abstract  class NoOpPurchaseTrackers {

    public static void reportBillingStart(ProductDetailsHolder vipActivity) {
        // do nothing
    }

    /**
     * Every argument is ignored, including the amount, so no purchase value is recorded anywhere.
     */
    public static void reportPurchaseSuccess(ProductDetailsHolder vipActivity, ProductDetails productDetails, float trackAmount){

    }

    public static void reportPurchaseFailure(ProductDetailsHolder vipActivity, ProductDetails productDetails,float price) {

    }

    public static void reportPurchaseRestore(ProductDetailsHolder vipActivity, ProductDetails productDetails,float price) {

    }
}
