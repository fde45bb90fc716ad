/*
 * Holds the general iq shape: id, type and a query with ns, action and param.
 */
package com.cydalin.mobilego.daemon.converter.bean;

public class IqJson$IqBean {

    public String id;
    public String type;
    public QueryBean query;

    public static class QueryBean {
        public String ns;
        public String action;
        public String param;
    }
}
