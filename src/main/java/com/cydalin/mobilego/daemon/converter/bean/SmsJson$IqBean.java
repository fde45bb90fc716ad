/*
 * Holds the JSON shape of an SMS iq, whose query can carry one thread and a list of messages.
 */
package com.cydalin.mobilego.daemon.converter.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SmsJson$IqBean {

    public String id;
    public String type;
    public QueryBean query;

    public static class QueryBean {
        public String ns;
        public String action;

        /**
         * A query may carry the thread, the messages or both; the list holds one SmsBean per
         * message.
         */
        public ThreadBean thread;
        public List<SmsBean> sms;

        public static class SmsBean {
            public String address;
            public String person_id;
            /**
             * Maps the key "threadid" to threadId; the other fields use their own names.
             */
            @SerializedName("threadid")
            public String threadId;
            public String date;
            public String read;
            /**
             * The message's own type, separate from the iq type at the top.
             */
            public String type;
            public String subject;
            public String body;
            public String locked;
            public String name;
            public String contactid;
        }

        /**
         * Thread summary fields, such as read and the lock flag, all kept as strings.
         */
        public static class ThreadBean {
            public String id;
            public String address;
            public String snippet;
            public String state;
            public String number;
            public String time;
            public String read;
            public String dellock;
        }
    }
}
