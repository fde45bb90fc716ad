/*
 * Holds the JSON shape of an iq error, with dashed id and type keys and an error body.
 */
package com.cydalin.mobilego.daemon.converter.bean;

import com.google.gson.annotations.SerializedName;

public class IqerrorJson$IqBean {

    @SerializedName("-id")
    public String id;
    @SerializedName("-type")
    public String type;
    public ErrorBean error;

    public static class ErrorBean {
        /**
         * Unlike id and type, ns and content have no annotation and use plain keys.
         */
        public String ns;
        public String content;
    }
}
