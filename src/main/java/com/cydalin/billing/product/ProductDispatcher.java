/*
 * Base for code that branches on a subscription product id. The constructor classifies the id
 * through ProductUtil as month, week, year or unknown and calls the matching callback. A subclass
 * may store an outcome with setResult, which callers read back through getResult.
 */
package com.cydalin.billing.product;

import app.info.AppInfo;

/**
 *  产品分发器
 */
public abstract class ProductDispatcher {

    private Object result;

    public ProductDispatcher(String productId) {
        // Callbacks run inside this super constructor, before the subclass constructor body and
        // its field initializers have run.
        dispatchProduct(productId);
    }

    public final void dispatchProduct(String productId) {
        if (ProductUtil.INSTANCE.isMonthProductId(productId)) {
            onMonthProduct();
        } else if (ProductUtil.INSTANCE.isWeekProductId(productId)) {
            onWeekProduct();
        } else if (ProductUtil.INSTANCE.isYearProductId(productId)) {
            onYearProduct();
        } else {
            // Unknown ids throw outside release builds; release builds fall through to
            // onUnknownProduct.
            if (!AppInfo.isReleaseBuild()) {
                throw new RuntimeException("未知 product id " + productId);
            }
            onUnknownProduct();
        }
    }

    public abstract void onMonthProduct();
    public abstract void onWeekProduct();
    public abstract void onYearProduct();

    public abstract void onUnknownProduct();

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
