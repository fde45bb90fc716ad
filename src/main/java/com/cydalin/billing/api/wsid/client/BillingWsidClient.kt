/*
 * Sends three billing requests to the service built from ApiConfig.API_SERVICE_URL and returns
 * each call's Observable unchanged. The client creates the service once and only passes requests
 * through.
 */
package com.cydalin.billing.api.wsid.client

import com.cydalin.billing.api.wsid.beans.ReqReportGoogleOrderBean
import com.cydalin.billing.api.wsid.beans.ReqTokenBean
import com.cydalin.billing.api.wsid.beans.ResponseOrderBean
import com.cydalin.billing.api.wsid.beans.RspTokenBean
import com.cydalin.billing.api.wsid.beans.VisitorRequestBean

import io.reactivex.Observable

class BillingWsidClient {

    private val server = RetrofitFactory.getInstance()
        .withBaseUrl(ApiConfig.API_SERVICE_URL)
        .createService(BillingApi::class.java)

    /**
     * Wraps the visitor id in a VisitorRequestBean and sends it through createVisitor.
     */
    fun queryVisitor(visitorId: String): Observable<*> {
        return server.createVisitor(VisitorRequestBean(visitorId))
    }

    fun reportGoogleOrder(bean: ReqReportGoogleOrderBean): Observable<*> {
        return server.reportGoogleOrder(bean)
    }

    /**
     * Sends a new ReqTokenBean that this code does not fill in.
     */
    fun getRequestToken(): Observable<ResponseOrderBean<RspTokenBean>> {
        return server.requestToken(ReqTokenBean())
    }
}
