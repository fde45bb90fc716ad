/*
 * Holds the JSON shape of a media-scanner iq: the query names one file path and its MIME type.
 */
package com.cydalin.mobilego.daemon.converter.bean;

public class MediascannerJson$IqBean {

    public String id;
    public String type;
    public QueryBean query;

    public static class QueryBean {
        public String ns;
        /**
         * The query has no action field; the scanner record is all it carries besides ns.
         */
        public MediascannerBean mediascanner;

        public static class MediascannerBean {
            public String path;
            public String mimetype;
        }
    }
}
