/*
 * Holds the JSON shape of an iq about installed apps; the query carries a system-app flag and one
 * app's package, location and source directory.
 */
package com.cydalin.mobilego.daemon.converter.bean;

public class InstalledappinfoJson$IqBean {

    public String id;
    public String type;
    public QueryBean query;

    public static class QueryBean {
        public String ns;
        public String action;
        /**
         * Kept as a string; any parsing happens outside this bean.
         */
        public String issystem;
        public String param;
        public InstalledappinfoBean installedappinfo;

        public static class InstalledappinfoBean {
            public String packagename;
            public String location;
            public String sourcedir;
        }
    }
}
