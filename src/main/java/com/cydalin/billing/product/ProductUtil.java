/*
 * Singleton that classifies product id strings as week, month or year plans and maps ids to
 * built-in prices. It also derives a purchase type label, falling back to account state when no id
 * is given. The id list is filled once from ProductId, in declaration order, when the constant is
 * created.
 */
package com.cydalin.billing.product;

import android.text.TextUtils;

import app.info.AppInfo;

import com.cydalin.common.account.AccountManager;
import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.common.util.Logger;

import java.util.ArrayList;
import java.util.List;

public enum ProductUtil {

    INSTANCE;


    /**
     * Returned directly by getProductIdList, so changes made by any caller are seen by every later
     * caller.
     */
    private final List<String> productIdList = new ArrayList<>();

    ProductUtil() {
        ProductId[] values = ProductId.values();
        for (ProductId value : values) {
            productIdList.add(value.getProductId());
        }
    }

    public float getPrice(String productId) {
        ProductInstance[] values = ProductInstance.values();
        for (ProductInstance v : values) {
            // productId must not be null, because equals is called on it. The first
            // ProductInstance with that id supplies the price.
            if (productId.equals(v.getProductId())) {
                return v.get$price();
            }
        }

        // Unknown ids are logged and then throw in debug builds; other builds return 0.
        if (AppInfo.isDebugBuild()) {
            Logger.error(ProductUtil.class, productId +  " 不存在");
            throw new IllegalArgumentException();
        }
        return 0;
    }

    public List<String> getProductIdList() {
        return productIdList;
    }

    /**
     * @return  根据商品 id 返回购买类型
     */
    public String getPurchasedQuantity(String productId) {
        // Also the result for a non-empty id that matches no plan in ProductId.
        String purchasedQuantity = "non_purchased";
        // TextUtils.isEmpty treats null and "" alike, so both take the account-state branch.
        if (TextUtils.isEmpty(productId)) {
            AccountManager accountManager = AccountManager.getInstance(AppModuleApplication.sApplication);
            if (accountManager.isSupported()) {
                if (accountManager.isLoggedIn()) {
                    purchasedQuantity = "loginWithoutQuantity";
                } else {
                    purchasedQuantity = "proNoId";
                }
            } else {
                purchasedQuantity = "non_purchased";
            }
        } else {
            final ProductUtil productUtil = ProductUtil.INSTANCE;
            // Checked in month, week, year order. The id sets do not overlap, so the order does
            // not change the result, e.g. "pro_yearly_unused" gives "yearly".
            if (productUtil.isMonthProductId(productId)) {
                purchasedQuantity = "monthly";
            } else if (productUtil.isWeekProductId(productId)) {
                purchasedQuantity = "weekly";
            } else if (productUtil.isYearProductId(productId)) {
                purchasedQuantity = "yearly";
            }
        }

        return purchasedQuantity;
    }

    public boolean isMonthProductId(String productId) {
        // Both monthly ids count, so "pro_monthly" and "pro_monthly_unused" are both monthly. A
        // null id returns false, since String.equals(null) is false.
        return ProductId.month09.getProductId().equals(productId)
                || ProductId.month12.getProductId().equals(productId);
    }

    public boolean isWeekProductId(String productId) {
        return ProductId.weekPro.getProductId().equals(productId);
    }

    public boolean isYearProductId(String productId) {
        return ProductId.year29.getProductId().equals(productId)
                || ProductId.year39.getProductId().equals(productId);
    }
}
