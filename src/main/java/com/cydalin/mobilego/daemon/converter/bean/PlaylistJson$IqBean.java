/*
 * Holds the JSON shape of a playlist iq: an action and one playlist's id, name and members.
 */
package com.cydalin.mobilego.daemon.converter.bean;

public class PlaylistJson$IqBean {

    public String id;
    public String type;
    public QueryBean query;

    public static class QueryBean {
        public String ns;
        public String action;
        public PlaylistBean playlist;

        public static class PlaylistBean {
            public String id;
            public String name;
            /**
             * Typed Object, so any JSON value for the members is accepted without binding it to a
             * bean.
             */
            public Object members;
        }
    }
}
