/*
 * Holds the JSON shape of a media iq whose query has only ns and param.
 */
package com.cydalin.mobilego.daemon.converter.bean;

public class MediaJson$IqBean {

    public String id;
    public String type;
    public QueryBean query;

    public static class QueryBean {
        public String ns;
        public String param;
    }
}
