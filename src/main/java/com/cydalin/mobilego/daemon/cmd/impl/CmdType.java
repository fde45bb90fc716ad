package com.cydalin.mobilego.daemon.cmd.impl;

/**
 * The type attribute of an iq or msg element: requests are get/set, answers response/error,
 * pushes notify, and a chat msg sends an SMS.
 */
public enum CmdType {
    get,
    set,
    response,
    error,
    chat,
    notify;

    /**
     * Case-insensitive lookup; an unknown or missing type gives null.
     */
    public static CmdType parse(String str) {
        if (str == null) {
            return null;
        }
        for (CmdType type : values()) {
            if (type.name().equalsIgnoreCase(str)) {
                return type;
            }
        }
        return null;
    }
}
