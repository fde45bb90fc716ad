package com.cydalin.common.network;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The plain HTTPS client that the purchase upload, the VIP status check and the enhance requests
 * build for themselves: the platform's trust, 5 s to connect and 15 s to read or write. Unlike
 * ApiClient's, it adds no headers and does not sign the URL, since these requests carry their own.
 */
public final class SslUtils {
    private static OkHttpClient sClient;

    private SslUtils() {
    }

    public static synchronized OkHttpClient buildClient(Context context) {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }
}
