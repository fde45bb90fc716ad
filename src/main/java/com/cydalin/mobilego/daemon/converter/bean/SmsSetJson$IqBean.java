/*
 * Holds the JSON shape of an SMS-setting iq, whose query has only ns and action.
 */
package com.cydalin.mobilego.daemon.converter.bean;

public class SmsSetJson$IqBean {

    public String id;
    public String type;
    public QueryBean query;

    public static class QueryBean {
        public String ns;
        public String action;
    }
}
