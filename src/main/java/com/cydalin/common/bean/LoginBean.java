package com.cydalin.common.bean;

/** The account server's answer to a login: the token and when it runs out. */
public class LoginBean {
    public String uid;
    public String accessToken;
    public long expiresAt;
}
