/*
 * Holds the JSON shape of an iq response, whose id, type and response ns use keys with a leading
 * dash.
 */
package com.cydalin.mobilego.daemon.converter.bean;

import com.google.gson.annotations.SerializedName;

public class IqResponseJson$IqBean {

    /**
     * Maps to the key "-id", as type maps to "-type".
     */
    @SerializedName("-id")
    public String id;
    @SerializedName("-type")
    public String type;
    public ResponseBean response;

    public static class ResponseBean {
        @SerializedName("-ns")
        public String ns;

    }
}
