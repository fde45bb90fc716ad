/*
 * Holds the JSON shape of a file iq whose query names a path and an action.
 */
package com.cydalin.mobilego.daemon.converter.bean;

public class FileJson$IqBean {

    public String id;
    public String type;
    public QueryBean query;

    public static class QueryBean {
        public String ns;
        public String action;
        public String path;
        /**
         * Kept as a string, not a boolean.
         */
        public String isdir;
    }
}
