/*
 * Holds the JSON shape of an iq message that carries one contact record inside its query, next to
 * ns, param and action.
 */
package com.cydalin.mobilego.daemon.converter.bean;

public class ContactJson$IqBean {

    public String id;
    public String type;
    public QueryBean query;

    public static class QueryBean {
        public String ns;
        public String param;
        public String action;
        public ContactBean contact;

        public static class ContactBean {
            /**
             * contact_id and id are separate keys, and the bean keeps both.
             */
            public String contact_id;
            public String id;
            public String sourceid;
            public String version;
            public String dirty;
            public String nameid;
            public String ringtone;
            public String accountname;
            public String accounttype;
            public String starred;
        }
    }
}
