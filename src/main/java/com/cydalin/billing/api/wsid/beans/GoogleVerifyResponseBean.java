/*
 * Holds the result of reporting a Google Play purchase to the billing server. Every field is
 * public and named exactly as its JSON key, so a parser can fill it by field name. toString
 * rebuilds a JSON-style string of all twelve fields in declaration order.
 */
package com.cydalin.billing.api.wsid.beans;

public class GoogleVerifyResponseBean {

    public int ack_status;

    public String amount;

    public boolean auto_renewing;

    public int consumption_state;

    public String country;

    public String currency;

    public int order_type;

    public String product_code;

    public int payment_state;
    public int product_type;

    public int purchase_type;
    public int status;

    @Override
    public String toString() {
        // String fields are wrapped in quotes, while numbers and booleans are not. A null string
        // prints as the quoted text null, e.g. "country":"null".
        return "{" +
                "\"ack_status\":" + ack_status +
                ",\"amount\":\"" + amount + '"' +
                ",\"auto_renewing\":" + auto_renewing +
                ",\"consumption_state\":" + consumption_state +
                ",\"country\":\"" + country + '"' +
                ",\"currency\":\"" + currency + '"' +
                ",\"order_type\":" + order_type +
                ",\"product_code\":\"" + product_code + '"' +
                ",\"payment_state\":" + payment_state +
                ",\"product_type\":" + product_type +
                ",\"purchase_type\":" + purchase_type +
                ",\"status\":" + status +
                '}';
    }
}
