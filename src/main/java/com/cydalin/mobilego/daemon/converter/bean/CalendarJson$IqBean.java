/*
 * Holds the JSON shape of an iq message that carries one calendar, with its account and access
 * fields inside the query.
 */
package com.cydalin.mobilego.daemon.converter.bean;

public class CalendarJson$IqBean {

    public String id;
    public String type;
    public QueryBean query;

    public static class QueryBean {
        public String ns;
        public String param;
        public String action;
        public CalendarBean calendar;

        public static class CalendarBean {
            public String id;
            public String accountname;
            public String calendarname;
            public String accounttype;
            /**
             * The double underscores are part of the field names, so ca__name here and ca_name in
             * the event bean are different keys.
             */
            public String ca__name;
            public String visible;
            public String sync__events;
            public String calendar__access__level;
            public String owner__account;
            public String can__modify__timezone;
            public String can__organizer__respond;
        }
    }
}
