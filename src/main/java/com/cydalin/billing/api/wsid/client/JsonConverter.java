package com.cydalin.billing.api.wsid.client;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Reads a reply into the declared type, generics included, with Gson (so the envelope's
 * JsonAdapter applies).
 */
public final class JsonConverter implements Converter<ResponseBody, Object> {

    private static final Gson GSON = new Gson();
    private final Type type;

    public JsonConverter(Type type) {
        this.type = type;
    }

    @Override
    public Object convert(ResponseBody value) throws IOException {
        try {
            return GSON.fromJson(value.charStream(), type);
        } finally {
            value.close();
        }
    }
}
