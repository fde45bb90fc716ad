/*
 * Stand-in for the Google Play Billing Library (com.android.billingclient:billing 6/7), which the
 * registry does not serve. Only the members the app calls. The store behind it is StandInStore:
 * it answers unpaid (no purchases; a purchase flow ends without one) unless a test gives it one.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The store behind the stand-in. Its catalogue lists the app's subscriptions at the app's own list
 * prices (USD), so the purchase pages can show their plans. It owns nothing and sells nothing:
 * a purchase exists only when a test calls grantNextPurchase, and then only for the next purchase
 * flow, with whatever JSON and signature the test wrote (the app still checks the signature).
 */
public final class StandInStore {
    private static final Map<String, long[]> CATALOGUE = new LinkedHashMap<>();
    private static final List<Purchase> OWNED = new ArrayList<>();
    private static Purchase granted;

    static {
        CATALOGUE.put("pro_weekly", new long[]{7_990_000L});
        CATALOGUE.put("pro_monthly", new long[]{9_990_000L});
        CATALOGUE.put("pro_monthly_unused", new long[]{12_990_000L});
        CATALOGUE.put("pro_yearly", new long[]{29_990_000L});
        CATALOGUE.put("pro_yearly_unused", new long[]{39_990_000L});
    }

    private StandInStore() {
    }

    static synchronized ProductDetails find(String productId, String productType) {
        long[] micros = CATALOGUE.get(productId);
        if (micros == null || !BillingClient.ProductType.SUBS.equals(productType)) {
            return null;
        }
        String formatted = String.format(java.util.Locale.US, "$%.2f", micros[0] / 1_000_000.0);
        return new ProductDetails(productId, productType, formatted, micros[0], "USD");
    }

    static synchronized List<Purchase> owned(String productType) {
        return BillingClient.ProductType.SUBS.equals(productType) ? new ArrayList<>(OWNED) : new ArrayList<>();
    }

    static synchronized boolean owns(String token) {
        for (Purchase p : OWNED) {
            if (p.getPurchaseToken().equals(token)) {
                return true;
            }
        }
        return false;
    }

    static synchronized Purchase takeGranted() {
        Purchase p = granted;
        granted = null;
        if (p != null) {
            OWNED.add(p);
        }
        return p;
    }

    /** For tests only: the next purchase flow ends with this purchase. */
    public static synchronized void grantNextPurchase(Purchase purchase) {
        granted = purchase;
    }

    /** For tests only: back to a store that owns and grants nothing. */
    public static synchronized void reset() {
        granted = null;
        OWNED.clear();
    }
}
