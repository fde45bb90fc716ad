/*
 * Declares a Retrofit service whose implementation ApiServerFactory gets from RetrofitManager,
 * bound to the app host.
 */
package com.cydalin.billing.api;

import com.cydalin.common.bean.ResponseBean;
import com.cydalin.common.network.ApiConstants;
import com.cydalin.common.network.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface AppInitApi {

    abstract class ApiServerFactory {
        public static AppInitApi getApiServer() {
            return RetrofitManager.getInstance().getService(AppInitApi.class, ApiConstants.getAppHost());
        }
    }

    /**
     * Posts the given body with the query map as URL parameters, emitting the parsed ResponseBean
     * as an Observable.
     */
    @POST("/sys-v3/app-init")
    Observable<ResponseBean<DfEventBean>> appInit(@QueryMap Map<String, String> query, @Body RequestBody appFlyId);
}
