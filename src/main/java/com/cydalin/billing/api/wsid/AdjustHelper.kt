/*
 * Queues Google Play purchases in shared preferences and reports them to the billing server one at
 * a time, each with the Adjust id and Google advertising id. recordPurchase adds a purchase to the
 * cached list and starts an upload. uploadPurchase picks the user id or visitor id, fetching a
 * token and a visitor first when needed. reportGoogleOrder sends the report and, on success,
 * removes that entry and reports the next one. Failed reports stay in the list, and retryUploads
 * restarts the chain from the first usable entry.
 */
package com.cydalin.billing.api.wsid

import android.text.TextUtils
import com.android.billingclient.api.Purchase
import com.cydalin.billing.api.wsid.beans.GoogleVerifyResponseBean
import com.cydalin.billing.api.wsid.beans.PurchaseBean
import com.cydalin.billing.api.wsid.beans.ReqReportGoogleOrderBean
import com.cydalin.billing.api.wsid.beans.RspTokenBean
import com.cydalin.billing.api.wsid.beans.VisitorInfoBean
import com.cydalin.billing.api.wsid.client.BillingWsidClient
import com.cydalin.billing.api.wsid.client.RetrofitFactory
import com.cydalin.common.util.DeviceIdUtils
import com.cydalin.common.util.Logger
import com.cydalin.common.util.ResourceUtil
import com.cydalin.common.util.SpUtils
import com.cydalin.common.util.analytics.AdjustTracker
import app.dialog.ResultCallback

/**
 * <RE> 投放上报助手类
 * **/
object AdjustHelper {
    private const val kAdjustList = "k_adjust_list"
    private val logTag = "AdjustHelper"

    /**
     * Returns a new mutable list holding the cached entries, empty when nothing is stored, so
     * callers can edit it before writing it back.
     */
    fun loadPurchases(prefs: SpUtils): MutableList<PurchaseBean> {
        val purchases = mutableListOf<PurchaseBean>()
        @Suppress("UNCHECKED_CAST")
        val cache = prefs.getList(kAdjustList, PurchaseBean::class.java) as List<PurchaseBean>?
        if (!cache.isNullOrEmpty()) {
            purchases.addAll(cache)
        }
        return purchases
    }

    fun savePurchases(prefs: SpUtils, purchases: MutableList<PurchaseBean>) {
        // 去重
        val set = hashSetOf<PurchaseBean>()
        set.addAll(purchases)
        // Equal sizes mean no duplicates, so nothing is written; otherwise the list is replaced in
        // place by the distinct entries, in HashSet order, and saved. Duplicates are judged by
        // PurchaseBean's equals and hashCode.
        if (set.size == purchases.size) {
            return
        }
        purchases.clear()
        purchases.addAll(set)
        prefs.putList(kAdjustList, purchases)
    }

    fun retryUploads() {
        val prefs = SpUtils.getInstance(ResourceUtil.getApplication())
        val uploads = loadPurchases(prefs)
        if (uploads.isEmpty()) {
            return
        }
        val size = uploads.size
        Logger.debug(logTag, "adjust : uploadCheck size=${size}")
        // A single entry cannot contain duplicates, so deduplication is skipped for it.
        if (size != 1) {
            savePurchases(prefs, uploads)
        }
        var cache: PurchaseBean
        // Only the first entry for which isNullOrEmpty is false is uploaded; the others wait until
        // its success handler continues the chain.
        for (bean in uploads) {
            cache = bean
            if (bean.isNullOrEmpty()) {
                Logger.debug(logTag, "adjust : uploadCheck bean ${bean}")
                continue
            }
            uploadPurchase(cache)
            break
        }
    }

    fun recordPurchase(purchase: Purchase?) {
        if (purchase == null) {
            Logger.debug(logTag, "adjust : purchase is null")
            return
        }
        val prefs = SpUtils.getInstance(ResourceUtil.getApplication())
        val purchases = loadPurchases(prefs)
        val token = purchase.purchaseToken
        // Only the first product is kept; a purchase with no products gives a null productId.
        val productId: String? = purchase.products.firstOrNull()
        val bean = PurchaseBean(token, productId)
        // A purchase whose token is already queued is not added again, but the list is still
        // rewritten and the upload still starts.
        if (purchases.isEmpty()) {
            prefs.putList(kAdjustList, mutableListOf(bean))
        } else {
            val sameToken = purchases.any { it.purchaseToken == purchase.purchaseToken }
            if (!sameToken) {
                purchases += bean
            }
            prefs.putList(kAdjustList, purchases)
        }
        uploadPurchase(bean)
    }

    /**
     *
     * @param client BillingWsidClient
     * @param uid String?
     * @param bean PurchaseBean
     */
    fun reportGoogleOrder(client: BillingWsidClient, uid: String?, bean: PurchaseBean) {
        with(bean) {
            val reportReq = ReqReportGoogleOrderBean(
                wsid_token = purchaseToken!!,
                sub_id = uid,
                product_id = productId!!,
                adid = AdjustTracker.getAdjustId(),
                google_adid = SpUtils.getGoogleAdId()
            )
            // On error nothing is removed, so the entry stays queued for a later retryUploads.
            RetrofitFactory.getInstance().request(client.reportGoogleOrder(reportReq), object : ResultCallback {
                        override fun onSuccess(result: Any?) {
                            onAdjustUploaded(result as GoogleVerifyResponseBean?)
                        }
                        override fun onError(msg: String?) {
                            Logger.error(logTag, "adjust上报  err=${msg}")
                        }
                        private fun onAdjustUploaded(response: GoogleVerifyResponseBean?) {
                            Logger.error(logTag, "adjust上报 id = ${response?.order_type}")
                            val prefs = SpUtils.getInstance(ResourceUtil.getApplication())
                            val purchases = loadPurchases(prefs)
                            // Entries equal to the reported bean are removed from a fresh copy of
                            // the cache, so any duplicates of it go too.
                            purchases.removeAll {
                                it == bean
                            }
                            if (!purchases.isEmpty()) {
                                Logger.error(logTag, "adjust上报成功，剩余${purchases.size}条")
                                prefs.putList(kAdjustList, purchases)
                                var cache: PurchaseBean
                                // Reporting continues with the next entry whose isNullOrEmpty is
                                // false, reusing the same client and uid; a queue of three entries
                                // needs three successive successful responses to empty.
                                for (bean in purchases) {
                                    cache = bean
                                    if (bean.isNullOrEmpty()) {
                                        continue
                                    }
                                    reportGoogleOrder(client, uid, cache)
                                    break
                                }
                            } else {
                                Logger.error(logTag, "adjust上报全部成功，清除缓存")
                                // When nothing remains, the key is removed rather than saved as an
                                // empty list.
                                prefs.remove(kAdjustList)
                            }
                        }
                    })
        }
    }
    /**
     *
     * @param client BillingWsidClient
     * @param uid String?
     * @param bean PurchaseBean
     */
    fun reportWithToken(client: BillingWsidClient, uid: String?, bean: PurchaseBean) {
        // 带上token请求
        if (TokenUtil.isTokenValid()) {
            // The stored token is still within its lifetime, so the report is sent at once.
            reportGoogleOrder(client, uid, bean)
        } else {
            // An expired or missing token is replaced first; if that request fails, no report is
            // sent and the entry stays queued.
            RetrofitFactory.getInstance().request(client.getRequestToken(), object : ResultCallback {
                override fun onSuccess(result: Any?) {
                    onTokenReceived(result as RspTokenBean?)
                }
                override fun onError(msg: String?) {
                    Logger.error(logTag, "生成token失败  msg=${msg}")
                }
                private fun onTokenReceived(tokenBean: RspTokenBean?) {
                    // A null response or access_token stores an empty token and a start time of 0,
                    // which isTokenValid treats as expired, yet the report is still attempted.
                    TokenUtil.setToken(tokenBean?.access_token)
                    Logger.debug(logTag, "adjust : token expires in ${tokenBean?.expires_in}")
                    // 不用传新生成的token，会保存的
                    reportGoogleOrder(client, uid, bean)
                }
            })
        }
    }

    /**
     * 上报当前bean到adjust
     * @param bean PurchaseBean
     */
    fun uploadPurchase(bean: PurchaseBean) {
        val client = BillingWsidClient()
        // 是否已登录
        val uid = WsidUtil.getUserIdOrDefault()
        // A positive id is treated as a logged-in user and sent as sub_id; zero or less falls back
        // to the visitor id.
        if (uid > 0) {
            Logger.debug(logTag, "adjust : userIdOnDefault=${uid}")
            reportWithToken(client, "$uid", bean)
        } else {
            // 有visitor_id了吗？
            val visitorId = WsidUtil.getVisitorId()
            Logger.debug(logTag, "adjust : visitorId=${visitorId}")
            // Without a stored visitor id, a token is fetched, a visitor is queried by device id,
            // and its uid is saved and used for the report; this path skips the validity check in
            // reportWithToken.
            if (TextUtils.isEmpty(visitorId)) {
                // 去请求新的访客id
                RetrofitFactory.getInstance().request(client.getRequestToken(), object : ResultCallback {
                    override fun onSuccess(result: Any?) {
                        onTokenForVisitor(result as RspTokenBean?)
                    }
                    override fun onError(msg: String?) {
                        Logger.error(logTag, "生成token失败  msg=${msg}")
                    }
                    private fun onTokenForVisitor(tokenBean: RspTokenBean?) {
                        TokenUtil.setToken(tokenBean?.access_token)
                        // Each step starts only from the previous step's success, so an error at
                        // any step ends the chain with the entry still queued.
                        RetrofitFactory.getInstance().request(client.queryVisitor(DeviceIdUtils.getDeviceId().toString()), object : ResultCallback {
                                    override fun onSuccess(result: Any?) {
                                        onVisitorCreated(result as VisitorInfoBean)
                                    }
                                    override fun onError(msg: String?) {
                                        Logger.error(logTag, "访客创建 err=${msg}")
                                    }
                                   private fun onVisitorCreated(data: VisitorInfoBean) {
                                        Logger.error(logTag, "访客创建 id=${data.uid}")
                                        WsidUtil.setVisitorId(data.uid.toString())
                                        reportGoogleOrder(client, "${data.uid}", bean)
                                    }
                                })
                    }
                })
            } else {
                // With a stored visitor id, the same token check as the user path applies.
                reportWithToken(client, visitorId, bean)
            }
        }
    }
}
