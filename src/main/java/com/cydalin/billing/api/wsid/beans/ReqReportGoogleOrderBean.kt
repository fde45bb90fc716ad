package com.cydalin.billing.api.wsid.beans

/**
 * Body of the Google Play order report: the purchase token, the user or visitor id, the product,
 * and the attribution and advertising ids.
 */
data class ReqReportGoogleOrderBean(
    val wsid_token: String,
    val sub_id: String?,
    val product_id: String,
    val adid: String?,
    val google_adid: String?
)
