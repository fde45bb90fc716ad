/*
 * Stand-in for the Google Play Billing Library (com.android.billingclient:billing 6/7), which the
 * registry does not serve. Only the members the app calls. The store behind it is StandInStore:
 * it answers unpaid (no purchases; a purchase flow ends without one) unless a test gives it one.
 */
package com.android.billingclient.api;

public final class QueryPurchaseHistoryParams {
    private final String productType;

    private QueryPurchaseHistoryParams(String productType) {
        this.productType = productType;
    }

    public String getProductType() {
        return productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String productType;

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public QueryPurchaseHistoryParams build() {
            return new QueryPurchaseHistoryParams(productType);
        }
    }
}
