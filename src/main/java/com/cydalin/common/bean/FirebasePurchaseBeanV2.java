/*
 * Purchase record like FirebasePurchaseBean, with an added transaction id that also counts toward
 * validity.
 */
package com.cydalin.common.bean;

import android.text.TextUtils;

public class FirebasePurchaseBeanV2 {

    public Integer period = 0;
    public Double revenue = 0d; // 交易总金额
    public Integer is_renew = 0;  // 0 --  购买  1 -- 续费
    public Long created_at = 0l;
    public String transaction_id = "";

    @Override
    public String toString() {
        return "FirebasePurchaseBean{" +
                "period=" + period +
                ", revenue=" + revenue +
                ", is_renew=" + is_renew +
                ", created_at=" + created_at +
                ", transaction_id='" + transaction_id + '\'' +
                '}';
    }

    /**
     * Needs non-zero period, revenue and created_at plus a transaction_id that is neither null nor
     * empty, e.g. revenue 4.99 with transaction_id "" is invalid. A null boxed number throws when
     * unboxed.
     */
    public boolean isAValid() {
        return (this.period != 0 && this.revenue != 0 && this.created_at != 0 && !TextUtils.isEmpty(this.transaction_id));
    }
}
