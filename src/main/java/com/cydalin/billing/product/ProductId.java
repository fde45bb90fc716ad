/*
 * Binds each internal plan name to its store product id string; ProductUtil and ProductInstance
 * read those strings through getProductId.
 */
package com.cydalin.billing.product;

public enum ProductId {

    month09("pro_monthly"),
    month12("pro_monthly_unused"),
    year29("pro_yearly"),
    year39("pro_yearly_unused"),
    weekPro("pro_weekly"),
    ;

    private final String productId;

    ProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
