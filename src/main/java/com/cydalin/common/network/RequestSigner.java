package com.cydalin.common.network;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * Request bodies and signatures for the app's API: a JSON body, a body read back as text, and
 * the "vc" signature, the lower-case MD5 of the signed values as "key=value" pairs in key order,
 * joined by '&'.
 */
public final class RequestSigner {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final RequestSigner INSTANCE = new RequestSigner();

    private RequestSigner() {
    }

    public static RequestSigner getInstance() {
        return INSTANCE;
    }

    public RequestBody createJsonBody(String json) {
        return RequestBody.create(json, JSON);
    }

    /** The body as UTF-8 text; "" for no body or one that can't be read. */
    public static String bodyToString(RequestBody body) {
        if (body == null) return "";
        try (Buffer buffer = new Buffer()) {
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return "";
        }
    }

    public static String sign(Map<String, String> values) {
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(values).entrySet()) {
            if (joined.length() > 0) joined.append('&');
            joined.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return UrlRequests.bytesToHex(md.digest(joined.toString().getBytes(StandardCharsets.UTF_8))).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
