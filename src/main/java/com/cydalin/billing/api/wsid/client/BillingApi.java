/*
 * Retrofit declaration of the three billing server calls: fetch a client token, create a visitor
 * account, and report a Google Play order. Each reply is wrapped in ResponseOrderBean, whose data
 * field holds the call-specific payload.
 */
package com.cydalin.billing.api.wsid.client;

import com.cydalin.billing.api.wsid.beans.GoogleVerifyResponseBean;
import com.cydalin.billing.api.wsid.beans.ReqReportGoogleOrderBean;
import com.cydalin.billing.api.wsid.beans.ReqTokenBean;
import com.cydalin.billing.api.wsid.beans.ResponseOrderBean;
import com.cydalin.billing.api.wsid.beans.RspTokenBean;
import com.cydalin.billing.api.wsid.beans.VisitorInfoBean;
import com.cydalin.billing.api.wsid.beans.VisitorRequestBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BillingApi {

    /**
     * Paths are relative to the Retrofit base URL. An RxJava call adapter must be registered for
     * the Observable return type, and the request is sent only when the returned Observable is
     * subscribed.
     */
    @POST("v3/user/client/token")
    Observable<ResponseOrderBean<RspTokenBean>> requestToken(@Body ReqTokenBean reqTokenBean);


    @POST("v3/user/visitor")
    Observable<ResponseOrderBean<VisitorInfoBean>> createVisitor(@Body VisitorRequestBean requestBean);


    @POST("v1/pcapi/order/report/googleplay")
    Observable<ResponseOrderBean<GoogleVerifyResponseBean>> reportGoogleOrder(@Body ReqReportGoogleOrderBean reqData);
}
