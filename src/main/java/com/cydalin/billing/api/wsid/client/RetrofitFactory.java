package com.cydalin.billing.api.wsid.client;

import com.cydalin.billing.api.wsid.TokenUtil;
import com.cydalin.billing.api.wsid.beans.ResponseOrderBean;

import app.dialog.ResultCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the account service's Retrofit clients and runs their calls: off the main thread, with
 * the reply's envelope opened (code 0 or 200 gives its data, anything else its message).
 * Requests carry the saved client token.
 */
public final class RetrofitFactory {

    private static volatile RetrofitFactory instance;

    private String baseUrl = ApiConfig.API_SERVICE_URL;

    private RetrofitFactory() {
    }

    public static RetrofitFactory getInstance() {
        if (instance == null) {
            synchronized (RetrofitFactory.class) {
                if (instance == null) {
                    instance = new RetrofitFactory();
                }
            }
        }
        return instance;
    }

    public RetrofitFactory withBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public <T> T createService(Class<T> service) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    String token = TokenUtil.INSTANCE.getToken();
                    if (!token.isEmpty()) {
                        builder.header("Authorization", "Bearer " + token);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    public void request(Observable<?> observable, ResultCallback callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reply -> deliver(reply, callback),
                        error -> callback.onError(String.valueOf(error.getMessage())));
    }

    static void deliver(Object reply, ResultCallback callback) {
        if (!(reply instanceof ResponseOrderBean)) {
            callback.onError("empty reply");
            return;
        }
        ResponseOrderBean<?> bean = (ResponseOrderBean<?>) reply;
        if (bean.code == 0 || bean.code == 200) {
            callback.onSuccess(bean.data);
        } else {
            callback.onError(bean.msg);
        }
    }
}
