/*
 * Keeps one activity configuration bean for the app. It is loaded from private SharedPreferences
 * when the manager is built, and updateConfig refreshes it from the server, rewriting both the
 * field and the cache. The alert check reads only the in-memory bean, so it answers from the last
 * cached or fetched value. Instances come from getInstance, which shares a single manager.
 */
package com.cydalin.billing.api

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.google.gson.Gson
import com.cydalin.common.bean.ResponseBean
import com.cydalin.common.network.RequestSigner
import com.cydalin.common.util.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * <RE> 事件管理
 * **/
class EventManager(private val context: Context) {
    //bean
    private var mEventBean: DfEventBean?=null
    //缓存
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)

    /**
     * Restores the last saved bean so the alert check works before any network call; a missing or
     * empty cache leaves mEventBean null.
     */
    init {
        val beanStr = sharedPreferences.getString(CACHE_KEY, "")
        if (!beanStr.isNullOrEmpty()) {
            mEventBean = Gson().fromJson(beanStr, DfEventBean::class.java)
        }

    }

    /**
     * <RE> 拉取活动配置，成功时写入缓存
     *
     * @param callback 是否成功
     */
    fun updateConfig(callback: (isSuccess: Boolean) -> Unit) {
        val header = HashMap<String, String>()
        // The header map is empty and the body is an empty JSON object, serialized and passed to
        // createJsonBody.
        val body = JSONObject()
        val request = AppInitApi.ApiServerFactory.getApiServer().appInit(header,
            RequestSigner.getInstance().createJsonBody(body.toString()))
        Logger.info(TAG, "EventApiService")
        // The request runs on the io scheduler and both consumers run on the main thread, so the
        // callback is always invoked on the main thread.
        val observable =
            request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(Consumer {
            val responseBean = it as ResponseBean<DfEventBean>
            Logger.info(TAG, responseBean.data)
            // Only code 0 counts as success: non-null data replaces both memory and cache, null
            // data clears both, and either way the callback gets true; any other code keeps the
            // previous bean and reports false.
            if (responseBean.code == 0) {
                if (responseBean.data != null) {
                    mEventBean = responseBean.data
                    val eventBeanStr = Gson().toJson(responseBean.data)
                    sharedPreferences.edit().putString(CACHE_KEY, eventBeanStr).apply()
                    Logger.info(TAG, "update mEventBean success")
                } else {
                    mEventBean = null
                    sharedPreferences.edit().remove(CACHE_KEY).apply()
                }
                Logger.info(TAG, "updateConfig success")
                callback(true)
            } else {
                Logger.error(TAG, "code error :" + responseBean.code)
                callback(false)
            }
        }, Consumer {
            // A failed request also keeps the old bean and reports false.
            if (!TextUtils.isEmpty(it.localizedMessage)) {
                Logger.error(TAG, it.localizedMessage as String)
            } else {
                Logger.error(TAG, "net error ")
            }
            callback(false)
        })
    }

    //圣诞节
    private val ID_2025_Christmas = "RE_Android_2025Christmas"
    //是否出现圣诞节弹窗
    fun get2025ChristmasAlert(): Boolean {
        val enableSpecificAlertName = false
        Logger.info(TAG,"mEventBean = $mEventBean")
        // With no bean the answer is false; otherwise the first ab_test entry whose test_id equals
        // the constant decides, true only when its plan is 1 (plan 2 gives false), and no match
        // falls through to false.
        val bean = mEventBean?:return false
        bean.ab_test?.forEach {
            if (it.test_id == ID_2025_Christmas) {
                return it.plan == 1
            }
        }
        return enableSpecificAlertName
    }

    companion object {
        const val TAG: String = "Event_Manager"
        private const val CACHE_KEY: String = "RE_event_cache_key"

        const val CACHE_NAME: String = "RE_event_cache_name"

        private var mInstance: EventManager? = null

        /**
         * 获取实例
         */
        @Synchronized
        fun getInstance(context: Context): EventManager {
            // The context from the first call is kept; later calls ignore their argument, and
            // @Synchronized stops two threads from each creating an instance.
            if (mInstance == null) {
                mInstance = EventManager(context)
            }
            return mInstance!!
        }

    }

}
