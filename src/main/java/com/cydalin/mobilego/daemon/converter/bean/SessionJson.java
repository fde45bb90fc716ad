/*
 * Holds the session bean sent as JSON: product, connect mode and port, plus a type.
 */
package com.cydalin.mobilego.daemon.converter.bean;

import com.google.gson.annotations.SerializedName;
import com.cydalin.mobilego.daemon.cmd.target.TargetType;

public abstract class SessionJson {

    public static class SessionBean {
        public String product;
        public String connectmode;
        public String port;
        /**
         * typeX is written under the key "type" and starts as the session target value as a
         * decimal string.
         */
        @SerializedName("type")
        public String typeX = String.valueOf(TargetType.session.getValue());
    }
}
