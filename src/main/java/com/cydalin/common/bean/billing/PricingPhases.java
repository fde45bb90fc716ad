package com.cydalin.common.bean.billing;

/** One pricing phase of a product, as the store's product details give it (read by Gson). */
public class PricingPhases {
    private String formattedPrice;
    private long priceAmountMicros;
    private String priceCurrencyCode;
    private String billingPeriod;
    private int billingCycleCount;
    private int recurrenceMode;

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public String getBillingPeriod() {
        return billingPeriod;
    }

    public int getBillingCycleCount() {
        return billingCycleCount;
    }

    public int getRecurrenceMode() {
        return recurrenceMode;
    }
}
