/*
 * Carries one purchase record (period, revenue, renew flag, creation time) and checks whether its
 * key numbers are filled in.
 */
package com.cydalin.common.bean;

public class FirebasePurchaseBean {

    public Integer period = 0;
    public Double revenue = 0d; // 交易总金额
    public Integer is_renew = 0;  // 0 --  购买  1 -- 续费
    public Long created_at = 0l;


    @Override
    public String toString() {
        return "FirebasePurchaseBean{" +
                "period=" + period +
                ", revenue=" + revenue +
                ", is_renew=" + is_renew +
                ", created_at=" + created_at +
                '}';
    }

    /**
     * Valid only when period, revenue and created_at are all non-zero. Each boxed field is unboxed
     * for the comparison, so a null one throws NullPointerException.
     */
    public boolean isAValid() {
        return (this.period != 0 && this.revenue != 0 && this.created_at != 0);
    }
}
