package com.cydalin.common.bean;

/** One client (device) bound to the user's account, as the user-info answer lists it. */
public class WsidUserInfoClientBean {
    public String client_sn;
    public int client_type;
    public long bind_time;
}
