package com.cydalin.common.bean;

/** The app API's answer envelope: a status code, a message and the data. */
public class ResponseBean<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == 200;
    }
}
