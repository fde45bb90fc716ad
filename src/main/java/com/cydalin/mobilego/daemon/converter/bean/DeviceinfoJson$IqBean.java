/*
 * Holds the JSON shape of a device-info iq, whose query has only ns and action.
 */
package com.cydalin.mobilego.daemon.converter.bean;

public class DeviceinfoJson$IqBean {

    public String id;
    public String type;
    public QueryBean query;

    public static class QueryBean {
        public String ns;
        public String action;
    }
}
