/*
 * Price model for each subscription plan, where every constant holds a built-in US dollar price.
 * The public getters prefer live Google Play ProductDetails, looked up in the caller's map by
 * product id. They fall back to the built-in price, "$" or "USD" when the map is empty, the id is
 * missing or no pricing phase exists. Each Play-based helper reads only the first pricing phase of
 * the first offer that has one.
 */
package com.cydalin.billing.product;

import com.android.billingclient.api.ProductDetails;

import java.util.Currency;
import java.util.List;
import java.util.Map;

public enum ProductInstance {

    MONTH_09(9.99f, ProductId.month09.getProductId()),
    MONTH_12(12.99f, ProductId.month12.getProductId()),
    YEAR_29(29.99f, ProductId.year29.getProductId()),
    YEAR_39(39.99f, ProductId.year39.getProductId()),
    WEEK_PRO(7.99f, ProductId.weekPro.getProductId());

    ProductInstance(float price, String productId) {
        this.price = price;
        this.productId = productId;
        // Built from the float's text, e.g. 9.99f gives "$9.99".
        this.priceUnit = "$" + price;
    }

    final float price;

    final String productId;

    final String priceUnit;

    private String getFormattedPrice(ProductDetails productDetails) {
        String defPrice = "";
        // Offers are scanned in order and the first non-empty phase list wins; with no offers or
        // only empty lists, the built-in label is returned.
        if (productDetails.getSubscriptionOfferDetails() != null) {
            for (ProductDetails.SubscriptionOfferDetails offer : productDetails.getSubscriptionOfferDetails()) {
                List<ProductDetails.PricingPhase> list = offer.getPricingPhases().getPricingPhaseList();
                if (list.size() > 0) {
                    return defPrice + list.get(0).getFormattedPrice();
                }
            }
        }

        return get$priceUnit();
    }

    private float getOnlyPrice(ProductDetails productDetails) {
        if (productDetails.getSubscriptionOfferDetails() != null) {
            for (ProductDetails.SubscriptionOfferDetails offer : productDetails.getSubscriptionOfferDetails()) {
                List<ProductDetails.PricingPhase> list = offer.getPricingPhases().getPricingPhaseList();
                if (list.size() > 0) {
                    // Play reports prices in millionths of the currency unit, e.g. 9990000 micros
                    // gives about 9.99.
                    return 1f * list.get(0).getPriceAmountMicros() / 1E06F;
                }
            }
        }

        return get$price();
    }

    private String normalizePrefix(String price) {
        // Moves a trailing dollar sign to the front: "9,99 $" drops every $ and space to give
        // "9,99", then becomes "$9,99". Null becomes an empty string, and other strings pass
        // through unchanged.
        return price == null ? "" : price.endsWith(" $") ? "$" + price.replace("$", "").replace(" ", "") : price;
    }

    private String removeUpperFirst(String s) {
        // Returns its argument as is, so it leaves prices passing through getPriceByProduct
        // unchanged.
        return s;
    }

    private String getPriceByProduct(ProductDetails productDetails, String formatter) {
        // The price text fills the formatter's %s, e.g. "%s" returns the price itself. Without
        // details, the built-in label is used instead.
        if (productDetails != null) {
            String price = removeUpperFirst(normalizePrefix(getFormattedPrice(productDetails)));
            return String.format(formatter, price);
        }

        return String.format(formatter, removeUpperFirst(get$priceUnit()));
    }

    private String getPriceUnit(ProductDetails productDetails) {
        if (productDetails.getSubscriptionOfferDetails() != null) {
            for (ProductDetails.SubscriptionOfferDetails offer : productDetails.getSubscriptionOfferDetails()) {
                List<ProductDetails.PricingPhase> list = offer.getPricingPhases().getPricingPhaseList();
                if (list.size() > 0) {
                    // The symbol depends on the default locale, so USD can appear as "$" or "US$".
                    Currency instance = Currency.getInstance(list.get(0).getPriceCurrencyCode());
                    return instance.getSymbol();
                }
            }
        }

        return "$";
    }

    private boolean isEmpty(Map<String, ProductDetails> productDetailsMap) {
        return productDetailsMap == null || productDetailsMap.size() == 0;
    }

    private boolean isUpperFirst(char c) {
        return c >= 'A' && c <= 'Z';
    }

    /**
     * Built-in price, unaffected by any Play data.
     */
    public float get$price() {
        return price;
    }

    public String get$priceUnit() {
        return priceUnit;
    }

    public String getDescribePrice(Map<String, ProductDetails> productDetailsMap) {
        if (isEmpty(productDetailsMap)) {
            // The fallback is the built-in label such as "$9.99", not a Play price.
            return priceUnit;
        }

        ProductDetails productDetails = productDetailsMap.get(productId);
        if (productDetails == null) {
            return priceUnit;
        }
        return normalizePrefix(getFormattedPrice(productDetails));
    }

    /**
     * @return  等同于get$price()  但是会根据google play 中的价格自动更新
     */
    public float getDescribePriceNoUnit(Map<String, ProductDetails> productDetailsMap) {
        if (isEmpty(productDetailsMap)) {
            return get$price();
        }

        ProductDetails productDetails = productDetailsMap.get(productId);
        if (productDetails == null) {
            return get$price();
        }

        return getOnlyPrice(productDetails);
    }

    public String getDescribeUnit(Map<String, ProductDetails> productDetailsMap) {
        if (isEmpty(productDetailsMap)) {
            // With no Play data, the unit is always the dollar sign.
            return "$";
        }

        ProductDetails productDetails = productDetailsMap.get(productId);
        if (productDetails == null) {
            return "$";
        }

        return getPriceUnit(productDetails);
    }

    public String getPrice(Map<String, ProductDetails> productDetailsMap) {
        return getPrice(productDetailsMap, "%s");
    }

    public String getPrice(Map<String, ProductDetails> pidMap, String formatner) {
        // containsKey lets a key mapped to null reach getPriceByProduct with null, which then uses
        // the built-in label, the same as a missing key.
        String priceByProduct = isEmpty(pidMap)
                ? getPriceByProduct(null, formatner)
                : pidMap.containsKey(productId)
                ? getPriceByProduct(pidMap.get(productId), formatner)
                : getPriceByProduct(null, formatner);
        return priceByProduct;
    }

    public String getPriceCurrencyCode(Map<String, ProductDetails> pidMap) {
        // Unlike the other getters, this one expects a non-null map. A missing id or no pricing
        // phase gives "USD".
        ProductDetails productDetails = pidMap.get(productId);
        if (productDetails == null) {
            return "USD";
        }

        if (productDetails.getSubscriptionOfferDetails() != null) {
            for (ProductDetails.SubscriptionOfferDetails offer : productDetails.getSubscriptionOfferDetails()) {
                List<ProductDetails.PricingPhase> list = offer.getPricingPhases().getPricingPhaseList();
                if (list.size() > 0) {
                    return list.get(0).getPriceCurrencyCode();
                }
            }
        }

        return "USD";
    }

    public String getProductId() {
        return productId;
    }
}
