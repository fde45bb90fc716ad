/*
 * Builds one shared OkHttpClient that every Retrofit builder from newRetrofitBuilder uses. Each
 * request passes first through HeaderInterceptor, which adds fixed client headers and a device id,
 * then appends a timestamp and a signature over the query, timestamp and body. The logging
 * interceptor then records the outgoing request and the full response text with the elapsed time.
 * The device id is cached in the singleton instance, and the client is created lazily under the
 * instance lock.
 */
package com.cydalin.common.network;

import android.os.Build;
import android.text.TextUtils;

import com.cydalin.common.util.DeviceIdUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.MiscUtil;
import com.cydalin.common.util.ResourceUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求基类
 */
public class ApiClient {

    /**
     * Connect timeout in seconds; reads and writes get three times this, 15 seconds.
     */
    private static final long HTTP_TIMEOUT = 5; // 5 seconds
    private static final long READ_TIMEOUT = 3 * HTTP_TIMEOUT;
    /**
     * Static, but only the singleton creates it; it stays null if building throws, so the next
     * getOkHttpClient call tries again.
     */
    private static OkHttpClient sOkHttpClient;

    /**
     * Device id sent as X-Client-Sn; it is filled from DeviceIdUtils by the first request that
     * finds it empty, and reused after that.
     */
    private String uid = "";

    /**
     * Each check looks up the platform default X509 trust manager again and hands the call to it,
     * so certificates are judged against the system trust store.
     */
    public final TrustManager[] trustManagers = new TrustManager[]{new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // If no platform trust manager can be obtained, an empty issuer list is returned,
            // since this method cannot throw a checked exception.
            try {
                return platformTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                return new X509Certificate[0];
            }
        }
    }};

    /**
     * Initialising the default factory with a null KeyStore selects the platform's default trust
     * anchors; the first X509 manager is returned, and both factory errors and a missing X509
     * manager surface as CertificateException for the check methods to rethrow.
     */
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No X509TrustManager available");
    }
    /**
     * Added after HeaderInterceptor, so what it logs already carries the added headers and the
     * signed URL.
     */
    private final Interceptor mLoggingInterceptor = chain -> logRequestAndResponse(chain);
    private HeaderProvider mHeaderProvider;

    /**
     * The holder defers creating the instance until getInstance first runs, and JVM class
     * initialisation creates it once.
     */
    private static class SingletonHolder {
        final static ApiClient INSTANCE = new ApiClient();
    }

    public static ApiClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 请求头设置回调
     */
    public interface HeaderProvider {
    }

    public void setHeaderProvider(HeaderProvider provider) {
    }

    /**
     * 根据baseUrl 生成Retrofit.Builder 对象
     *
     * @param baseUrl ApiclientBase的url
     * @return Retrofit.Builder
     */
    public Retrofit.Builder newRetrofitBuilder(String baseUrl) {
        // All builders share one OkHttpClient, so every service gets the same interceptors,
        // timeouts and connection pool; bodies go through Gson and calls can return RxJava 2
        // types.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(getOkHttpClient());
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return retrofitBuilder;
    }

    /**
     * charset of the content type, UTF-8 if it is not supported
     */
    public final Charset charsetOf(MediaType mtype) {
        try {
            // Falls back to UTF-8 when the media type names no charset; a named but unsupported
            // charset throws and also ends in UTF-8.
            return mtype.charset(StandardCharsets.UTF_8);
        } catch (UnsupportedCharsetException e) {
            Logger.error("exception:" + e.toString());
        }
        return StandardCharsets.UTF_8;
    }


    /**
     * log interceptor
     *
     * @param chain
     * @return Response
     */
    public final Response logRequestAndResponse(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        long startTime = System.nanoTime();
        Logger.debug(String.format("Sending request %s %n%s", request.url(), request.headers()));
        Response response = chain.proceed(request);
        long endTime = System.nanoTime();

        String responseString = "";
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            try {
                BufferedSource source = responseBody.source();
                // Buffers the whole body, then reads a clone of the buffer, so the original bytes
                // stay unread and the caller still gets the full body.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                Charset utf8 = StandardCharsets.UTF_8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    utf8 = charsetOf(contentType);
                }

                if (utf8 != null) {
                    responseString = buffer.clone().readString(utf8);
                }
            } catch (Exception e) {
                // Read errors are only logged; the response is returned unchanged and its body is
                // logged as empty.
                Logger.error("exception:" + e.toString());
            }
        }

        // Nanoseconds become milliseconds, so 12,345,678 ns prints as 12.3ms.
        Logger.debug(String.format(Locale.getDefault(), "Received response for %s in %.1fms %d %n %s",
                response.request().url(),
                (endTime - startTime) / 1e6d,
                response.code(),
                responseString));
        return response;
    }

    /**
     * 设置header interceptor
     */
    class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request source = chain.request();
            Request.Builder builder = source.newBuilder();
            if (TextUtils.isEmpty(ApiClient.this.uid))  {
                ApiClient.this.uid = DeviceIdUtils.getOrCreateDeviceId(ResourceUtil.getApplication());
            }
            String lang = MiscUtil.getLanguage2(ResourceUtil.getApplication());
            // The caller's User-Agent is replaced, but the other headers are added, so a caller
            // header with the same name is sent twice.
            builder.removeHeader("User-Agent").addHeader("User-Agent", "Dr.Fone/5.2.16 (Android " + Build.VERSION.RELEASE + ")");
            builder.addHeader("X-Client-Type", "4");
            builder.addHeader("X-Platform", "1");
            builder.addHeader("X-Client-Sn", uid);
            builder.addHeader("X-App-Key", "YOUR_CLIENT_APP_KEY");
            builder.addHeader("X-Client-Ver", "5.2.16");
            builder.addHeader("X-Lang", lang);
            builder.addHeader("X-Timezone", TimeZone.getDefault().getID());
            builder.addHeader("Accept-Language", lang);
            builder.addHeader("X-Prod-Ver", "5.2.16");

            // 请求签名
            Map<String, String> headers = new HashMap<>(10);
            // The signing map holds each query name with its first value, plus timestamp and, if
            // non-empty, the body under the key body; these overwrite query parameters of the same
            // name.
            HttpUrl url = source.url();
            Set<String> querys = url.queryParameterNames();
            for (String key : querys) {
                headers.put(key, url.queryParameter(key));
            }

            long timestamp = System.currentTimeMillis();
            headers.put("timestamp", String.valueOf(timestamp));

            String body = RequestSigner.bodyToString(source.body());
            if (!TextUtils.isEmpty(body)) {
                headers.put("body", body);
            }

            // timestamp and vc are appended after signing, so vc covers the original query and not
            // itself; the same timestamp value appears in both the map and the URL.
            HttpUrl httpUrl = source.url().newBuilder()
                    .addQueryParameter("timestamp", String.valueOf(timestamp))
                    .addQueryParameter("vc", RequestSigner.sign(headers))
                    .build();

            builder.url(httpUrl);

            return chain.proceed(builder.build());
        }
    }

    /**
     * Synchronized so that concurrent first calls build only one client; a setup exception is
     * logged and null is returned.
     */
    public synchronized OkHttpClient getOkHttpClient() {
        if (sOkHttpClient == null) {
            SSLContext sslContext = null;
            try {
                sslContext = SSLContext.getInstance("TLSv1.2");
                sslContext.init(null, trustManagers, new SecureRandom());
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                sOkHttpClient = builder.connectTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS)
                        .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                        .writeTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .addInterceptor(new HeaderInterceptor())
                        .addInterceptor(mLoggingInterceptor)
                        .build();
            } catch (Exception e) {
                Logger.error("exception:" + e.toString());
            }
        }
        return sOkHttpClient;
    }
}
