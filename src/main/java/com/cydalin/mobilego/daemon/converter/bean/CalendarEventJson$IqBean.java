/*
 * Holds the JSON shape of an iq message that carries one calendar event: id and type at the top,
 * and a query whose ns, action and param sit beside the event record, with the field names as the
 * keys.
 */
package com.cydalin.mobilego.daemon.converter.bean;

public class CalendarEventJson$IqBean {

    public String id;
    public String type;
    public QueryBean query;

    public static class QueryBean {
        public String ns;
        public String action;
        public String param;
        public EventBean event;

        public static class EventBean {
            public String id;
            public String calendarid;
            public String name;
            public String starttime;
            public String endtime;
            public String place;
            public String desc;
            public String rrule;
            /**
             * Flags such as hasalarm and allday, like the times, are kept as strings; any parsing
             * happens outside this bean.
             */
            public String hasalarm;
            public String allday;
            public String timezone;
            public String status;
            /**
             * reminder and attendees are typed Object, so whatever JSON value arrives is accepted
             * without binding it to a bean.
             */
            public Object reminder;
            public String visibility;
            public String transparency;
            public String duration;
            public String owner_account;
            public String ca_name;
            public String visible;
            public String sync_events;
            public String calendarname;
            public String can_modify_timezone;
            public String can_organizer_respond;
            public String calendar_access_level;
            public String oldid;
            public String originalid;
            public String originalinstancetime;
            public Object attendees;
            public String accounttype;
            public String accountname;
        }
    }
}
