/*
 * Holds the JSON shape of an SMS-thread iq, whose query names one thread by id.
 */
package com.cydalin.mobilego.daemon.converter.bean;

public class SmsThreadJson$IqBean {

    public String id;
    public String type;
    public QueryBean query;

    public static class QueryBean {
        public String ns;
        public String action;
        public ThreadBean thread;

        public static class ThreadBean {
            /**
             * The only thread field; this bean identifies the thread and nothing else.
             */
            public String id;
        }
    }
}
