/*
 * Process-wide singleton that keeps a list of purchase order ids, persisted through SpUtils.
 * updatePurchase submits a purchase to the verifier and records it with Adjust only when its order
 * id is non-empty and not yet in the list. updatePurchase never adds to the list itself; an id is
 * added only through updateOrderIdList, which also saves the whole list.
 */
package com.cydalin.billing.util;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.cydalin.billing.api.PurchaseVerifier;
import com.cydalin.billing.api.wsid.AdjustHelper;
import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.common.util.SpUtils;

import java.util.List;

public enum PurchaseUtil {
    INSTANCE;

    private final String SP_KEY_PURCHASE_ORDER_ID = "keyOrderId";

    private final List<String> orderIdList;

    private final PurchaseVerifier purchaseApi;

    PurchaseUtil(){
        // The list is loaded once, when the enum is first used; later changes go through this
        // in-memory list and are written back by updateOrderIdList.
        orderIdList = SpUtils.getInstance(AppModuleApplication.sApplication).getList(SP_KEY_PURCHASE_ORDER_ID, String.class);
        purchaseApi=new PurchaseVerifier();
    }


    public void updateOrderIdList(Purchase purchase) {
        if (purchase == null) {
            return;
        }
        String orderId = purchase.getOrderId();
        // A duplicate id returns early, so the saved list holds each order id at most once.
        if (orderIdList.contains(orderId)){
            return;
        }
        orderIdList.add(orderId);
        SpUtils.getInstance(AppModuleApplication.sApplication).putList(SP_KEY_PURCHASE_ORDER_ID,orderIdList);
    }

    public void updatePurchase(Purchase purchase) {
        if (purchase == null) {
            return;
        }
        String orderId = purchase.getOrderId();
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        if (orderIdList.contains(orderId)){
            return;
        }
        // Exceptions from submission are not caught here and reach the caller, which also skips
        // the Adjust record below.
        purchaseApi.setPurchase(purchase).submitPurchase();
        try {
            // Failures in the Adjust record are caught and printed, so they never reach the
            // caller.
            AdjustHelper.INSTANCE.recordPurchase(purchase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
