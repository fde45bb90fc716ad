/*
 * Turns any request object into a JSON body with fastjson, labelled as UTF-8 JSON.
 */
package com.cydalin.billing.api.wsid.client;

import com.alibaba.fastjson.JSON;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public final class JsonRequestBodyConverter implements Converter {

    /**
     * OkHttp encodes the string with the charset named in this media type, so the body bytes are
     * UTF-8.
     */
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    @Override
    public RequestBody convert(Object value) {
        return RequestBody.create(MEDIA_TYPE, JSON.toJSONString(value));
    }
}
