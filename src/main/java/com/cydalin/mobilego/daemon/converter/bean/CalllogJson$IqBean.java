/*
 * Holds the JSON shape of an iq message that carries one call-log entry inside its query, next to
 * ns, param and action.
 */
package com.cydalin.mobilego.daemon.converter.bean;

public class CalllogJson$IqBean {

    public String id;
    public String type;
    public QueryBean query;

    public static class QueryBean {
        public String ns;
        public String param;
        public String action;
        public CalllogBean calllog;

        public static class CalllogBean {
            public String id;
            public String normalized_number;
            public String number;
            public String geocoded_location;
            public String country_iso;
            public String duration;
            /**
             * This type belongs to the call-log entry and is separate from the iq type at the top.
             */
            public String type;
            public String time;
            public String name;
        }
    }
}
