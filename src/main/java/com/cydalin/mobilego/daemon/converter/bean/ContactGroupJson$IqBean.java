/*
 * Holds the JSON shape of an iq message that carries one contact group inside its query, next to
 * ns, param and action.
 */
package com.cydalin.mobilego.daemon.converter.bean;

public class ContactGroupJson$IqBean {

    public String id;
    public String type;
    public QueryBean query;

    public static class QueryBean {
        public String ns;
        public String param;
        public String action;
        public ContactgroupBean contactgroup;

        public static class ContactgroupBean {
            public String id;
            public String sourceid;
            public String version;
            /**
             * version and dirty are kept as strings as received.
             */
            public String dirty;
            public String name;
            public String systemid;
            public String accountname;
            public String accounttype;
            public String note;
        }
    }
}
