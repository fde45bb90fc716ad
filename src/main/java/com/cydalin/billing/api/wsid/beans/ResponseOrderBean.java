/*
 * Generic envelope for every billing server reply: code and msg describe the outcome, and data
 * carries the typed payload, such as token or visitor info.
 */
package com.cydalin.billing.api.wsid.beans;

import com.google.gson.annotations.JsonAdapter;

import java.io.Serializable;

public class ResponseOrderBean<T> implements Serializable {

    /**
     *  请求 data 解析
     */
    @JsonAdapter(EmptyStringAsNullTypeAdapter.class)
    public T data;
    public int code;
    public String msg;

    @Override
    public String toString() {
        return "ResponseBean{" +
                "data=" + data +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
