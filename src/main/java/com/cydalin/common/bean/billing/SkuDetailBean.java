/*
 * Holds the product details of one billing SKU and picks a price from its offers. jsonToSkuDetail
 * cuts a JSON fragment out of a larger order string between two text markers and deserializes it
 * with Gson. getSkuPrice and findSkuPrice return the one-time offer when there is one, and
 * otherwise a phase taken from the subscription offers. findSkuOfferDetail looks up a subscription
 * offer by id, and getJsonString serializes the bean back through JsonUtils.
 */
package com.cydalin.common.bean.billing;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.JsonUtils;

import java.util.List;

/**
 * SkuDetail 包装类
 */
public class SkuDetailBean {

    /**
     * 自定义orderInfo解析
     */
    public static SkuDetailBean jsonToSkuDetail(String orderInfo) {
        // Stays null when a marker is missing, the cut text is empty or any step throws, so
        // callers must handle a null result.
        SkuDetailBean orderBean = null;
        try {
            final String orderJson = "jsonString";
            final String parsedJson = "parsedJson";
            if (!TextUtils.isEmpty(orderInfo) && orderInfo.contains(orderJson) && orderInfo.contains(parsedJson)) {
                // The offsets assume text shaped like {jsonString='{"a":1}', parsedJson=...}. The
                // +12 skips the ten-letter marker plus the two characters =' and the -3 drops the
                // quote, comma and space before the second marker, leaving {"a":1}. If parsedJson
                // comes before jsonString, the start passes the end and substring throws, which
                // the catch turns into null.
                String json = orderInfo.substring(orderInfo.indexOf(orderJson) + 12, orderInfo.indexOf(parsedJson) - 3);
                Logger.log("json::" + json);
                if (!TextUtils.isEmpty(json)) {
                    // Gson fills fields by their names, so renaming a field stops that JSON key
                    // from being read.
                    orderBean = new Gson().fromJson(json, SkuDetailBean.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderBean;
    }

    private String productId;
    private String type;
    private String title;
    private String name;
    private String description;
    private String skuDetailsToken;

    private List<String> localizedIn;

    //一次性买断价格
    private PricingPhases oneTimePurchaseOfferDetails;

    //订阅时相关信息
    private List<SubscriptionOfferDetail> subscriptionOfferDetails;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSkuDetailsToken() {
        return skuDetailsToken;
    }

    public void setSkuDetailsToken(String skuDetailsToken) {
        this.skuDetailsToken = skuDetailsToken;
    }

    public List<SubscriptionOfferDetail> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public void setSubscriptionOfferDetails(List<SubscriptionOfferDetail> subscriptionOfferDetails) {
        this.subscriptionOfferDetails = subscriptionOfferDetails;
    }

    public List<String> getLocalizedIn() {
        return localizedIn;
    }

    public void setLocalizedIn(List<String> localizedIn) {
        this.localizedIn = localizedIn;
    }

    public PricingPhases getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    public void setOneTimePurchaseOfferDetails(PricingPhases oneTimePurchaseOfferDetails) {
        this.oneTimePurchaseOfferDetails = oneTimePurchaseOfferDetails;
    }

    /**
     * 自动获取Sku付款信息
     */
    public PricingPhases getSkuPrice() {
        //有一次性性Sku信息时
        if (oneTimePurchaseOfferDetails != null) {
            // A one-time offer always wins, even when subscription offers are also set.
            return oneTimePurchaseOfferDetails;
        }
        //有订阅信息时
        if (subscriptionOfferDetails != null && !subscriptionOfferDetails.isEmpty()) {
            // Only the last subscription offer and its last pricing phase are used; for example,
            // offers [A, B] where B has phases [trial, paid] yield paid.
            List<PricingPhases> phases = subscriptionOfferDetails.get(subscriptionOfferDetails.size() - 1).getPricingPhases();
            if (phases != null && !phases.isEmpty()) {
                return phases.get(phases.size() - 1);
            }
        }
        // Null when there is neither a one-time offer nor a subscription offer with a non-empty
        // phase list.
        return null;
    }

    /**
     * 指定查找Sku付款信息
     */
    public PricingPhases findSkuPrice(String offerId) {
        //有一次性性Sku信息时
        if (oneTimePurchaseOfferDetails != null) {
            return oneTimePurchaseOfferDetails;
        }
        //有订阅信息时
        if (subscriptionOfferDetails != null && !subscriptionOfferDetails.isEmpty()) {
            for (SubscriptionOfferDetail detail : subscriptionOfferDetails) {
                // An empty or null offerId never matches, so the method falls through to
                // getSkuPrice.
                if (!TextUtils.isEmpty(detail.getOfferId()) &&
                        !TextUtils.isEmpty(offerId) && detail.getOfferId().equals(offerId)) {
                    //查找付费价格
                    List<PricingPhases> phases = detail.getPricingPhases();
                    for (PricingPhases phase : phases) {
                        // Phases with a billing cycle count of zero or less are skipped, so the
                        // first phase with a positive count in the matched offer is returned.
                        if (phase.getBillingCycleCount() <= 0) {
                            continue;
                        }
                        return phase;
                    }
                }
            }
        }
        // Reached when no offer matches, or when the matched offer has no phase with a positive
        // cycle count.
        return getSkuPrice();
    }

    /**
     * 是否有订阅选项
     */
    public boolean hasSubscriptionOffer() {
        //有一次性性Sku信息时
        if (oneTimePurchaseOfferDetails != null) {
            // A product with a one-time offer never reports subscription choices.
            return false;
        }
        // True only with two or more subscription offers; a single offer counts as no choice.
        return subscriptionOfferDetails != null && !subscriptionOfferDetails.isEmpty() && subscriptionOfferDetails.size() > 1;
    }

    /**
     * 指定查找对应SkuOffer信息
     */
    public SubscriptionOfferDetail findSkuOfferDetail(String offerId) {
        if (subscriptionOfferDetails != null && !subscriptionOfferDetails.isEmpty()) {
            for (SubscriptionOfferDetail detail : subscriptionOfferDetails) {
                if (!TextUtils.isEmpty(detail.getOfferId()) &&
                        !TextUtils.isEmpty(offerId) && detail.getOfferId().equals(offerId)) {
                    return detail;
                }
            }
        }
        // Null when the list is empty, no id matches or offerId is empty; otherwise the first
        // matching offer was returned above.
        return null;
    }

    /**
     * 获取JSON
     */
    public String getJsonString() {
        return JsonUtils.toJson2(this);
    }
}
