package com.cydalin.billing.api.wsid.beans;

import android.text.TextUtils;

import java.util.Objects;

/**
 * One purchase waiting for its order report: the store's token and the first product id.
 * Two beans are equal when both fields are, so the queue can drop duplicates.
 */
public class PurchaseBean {

    private String purchaseToken;
    private String productId;

    public PurchaseBean(String purchaseToken, String productId) {
        this.purchaseToken = purchaseToken;
        this.productId = productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getProductId() {
        return productId;
    }

    /** A bean missing its token or its product id cannot be reported. */
    public boolean isNullOrEmpty() {
        return TextUtils.isEmpty(purchaseToken) || TextUtils.isEmpty(productId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PurchaseBean)) return false;
        PurchaseBean that = (PurchaseBean) o;
        return Objects.equals(purchaseToken, that.purchaseToken) && Objects.equals(productId, that.productId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(purchaseToken, productId);
    }

    @Override
    public String toString() {
        return "PurchaseBean{productId='" + productId + "'}";
    }
}
