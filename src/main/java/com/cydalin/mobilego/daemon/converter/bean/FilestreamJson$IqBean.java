/*
 * Holds the JSON shape of a file-stream iq: the query names the media or path, the mode, a port
 * and an optional size.
 */
package com.cydalin.mobilego.daemon.converter.bean;

import com.google.gson.annotations.SerializedName;

public class FilestreamJson$IqBean {

    public String id;
    public String type;
    public QueryBean query;

    public static class QueryBean {
        public String mediatype;
        public String mediaid;
        public String action;
        public String path;
        public String fileMode;
        /**
         * Only ns is renamed; it maps to the key "-ns", while the other fields use their own
         * names.
         */
        @SerializedName("-ns")
        public String ns;
        /**
         * port, width and height arrive as strings.
         */
        public String port;
        public String width;
        public String height;
    }
}
