package com.cydalin.common.bean.billing;

import java.util.List;

/** One subscription offer of a product and its pricing phases (read by Gson). */
public class SubscriptionOfferDetail {
    private String offerId;
    private String offerToken;
    private List<PricingPhases> pricingPhases;

    public String getOfferId() {
        return offerId;
    }

    public String getOfferToken() {
        return offerToken;
    }

    public List<PricingPhases> getPricingPhases() {
        return pricingPhases;
    }
}
