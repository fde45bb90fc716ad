/*
 * Decides whether to show a consent layer and then runs it. shouldShowCmp combines a region check
 * on the device locale with a stored flag. checkAndShowCmp builds the SDK manager, wires the
 * callbacks, times how long the layer takes to appear and requests it. The callback outcomes clear
 * the stored flag, send timing events and notify a CmpCallback. Consent choices coming back from
 * the SDK are mapped onto Firebase Analytics consent.
 */
package consent

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.cydalin.common.util.DataAnalyticsUtil
import com.cydalin.common.util.Logger
import com.cydalin.whatsdeleted.base.FolderAccessState
import app.info.AppInfo
import java.util.Locale
import net.norrorel.sdk.CmpManager
import net.norrorel.sdk.common.CmpError
import net.norrorel.sdk.common.callbacks.OnButtonClickedCallback
import net.norrorel.sdk.common.callbacks.OnErrorCallback
import net.norrorel.sdk.common.callbacks.OnNotOpenedCallback
import net.norrorel.sdk.common.callbacks.OnOpenCallback
import net.norrorel.sdk.consentlayer.model.CmpConfig
import net.norrorel.sdk.consentlayer.model.valueObjects.CmpButtonEvent
import net.norrorel.sdk.consentlayer.model.valueObjects.ConsentStatus
import net.norrorel.sdk.consentlayer.model.valueObjects.ConsentType
import net.norrorel.sdk.consentmode.CmpGoogleAnalyticsInterface

class CmpHelper(private val context: Context) : CmpGoogleAnalyticsInterface {

    /**
     * Recreated on every checkAndShowCmp call and null until the first one; the purposeInfo getter
     * reports the null case.
     */
    private var cmpManager: CmpManager? = null

    /**
     * Receives the outcome: onOpen when the layer opens, onButtonClicked2 after a button press,
     * and onError on an SDK error or when no manager could be created.
     */
    interface CmpCallback {
        fun onOpen()
        fun onButtonClicked2()
        fun onError()
    }

    /**
     * Set in checkAndShowCmp only when a manager exists; a later call replaces it, so SDK
     * callbacks reach the latest receiver.
     */
    private var callback: CmpCallback? = null
    /**
     * Set just before the layer is requested; until then it is 0, so any bucket computed earlier
     * comes out as 10s+.
     */
    private var loadStartTime: Long = 0

    companion object {
        private const val TAG = "CmpHelper"
        // 欧洲地区列表
        private val europeanCountryCodes = listOf(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR",
            "HU", "IS", "IE", "IT", "LV", "LI", "LT", "LU", "MT", "NL", "NO", "PL",
            "PT", "RO", "SK", "SI", "ES", "SE", "CH", "GB"
        )
        /**
         * Preference key for the show-again flag; it defaults to true and the shown code only ever
         * writes false.
         */
        private const val KEY_NEED_SHOW_CMP = "keyNeedShowCmp"
    }

    /**
     * Stays true until the layer fails to open or the user presses a button in it; after that,
     * shouldShowCmp returns false.
     */
    val isNeedShowCmp: Boolean
        get() = FolderAccessState.getInstance(context.applicationContext).getBoolean(
            KEY_NEED_SHOW_CMP,
            true
        )

    /**
     * Registered as the manager's googleAnalyticsCallback, so the SDK calls it with the consent
     * results.
     */
    override fun updateGoogleConsent(consentMap: Map<ConsentType, ConsentStatus>) {
        Logger.d(TAG, "updateGoogleConsent $consentMap")

        // Each SDK type and status maps one to one onto the Firebase value of the same name;
        // because the keys come from a map, the result has exactly one entry per input entry.
        val googleConsents = consentMap.entries.associate { (type, status) ->
            val googleType = when (type) {
                ConsentType.ANALYTICS_STORAGE -> FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE
                ConsentType.AD_STORAGE -> FirebaseAnalytics.ConsentType.AD_STORAGE
                ConsentType.AD_USER_DATA -> FirebaseAnalytics.ConsentType.AD_USER_DATA
                ConsentType.AD_PERSONALIZATION -> FirebaseAnalytics.ConsentType.AD_PERSONALIZATION
            }
            val googleStatus = when (status) {
                ConsentStatus.GRANTED -> FirebaseAnalytics.ConsentStatus.GRANTED
                ConsentStatus.DENIED -> FirebaseAnalytics.ConsentStatus.DENIED
            }
            Pair(googleType, googleStatus)
        }

        FirebaseAnalytics.getInstance(context.applicationContext).setConsent(googleConsents)
    }


    /**
     * Reads the country of the device's default locale, not the device's physical location; an
     * empty or unlisted code, or any exception, gives false.
     */
    fun isEeaArea(): Boolean {
        try {
            // Locale.ENGLISH keeps the upper-casing independent of the user's own locale rules.
            val country = Locale.getDefault().country.uppercase(Locale.ENGLISH)
            Logger.e(TAG, "isEeaArea country: $country")
            return europeanCountryCodes.contains(country)
        } catch (e: Exception) {
            Logger.e(TAG, "isEeaArea error: $e")
        }

        return false
    }

    /**
     * Writes into the shared CmpConfig and builds a fresh manager from it; the language follows
     * the default locale and debug mode follows the test-build flag.
     */
    private fun initCmpManager() {
        val config = CmpConfig.apply {
            id = "YOUR_CMP_ID"
            language = Locale.getDefault().language
            domain = "delivery.norrorel.net"
            appName = "Recover_Everything_Android"
            debugMode = AppInfo.isTestBuild()
            //告诉 SDK 客户端在放弃之前最多应等待 3 秒钟才能显示 ConsentLayer。
            timeout = 3000
        }
        Logger.d(TAG, "init: $config")

        cmpManager = CmpManager.createInstance(context, config)
    }

    /**
     * Reads the helper's cmpManager field; when that field is null, it returns a fixed message
     * instead of the purpose and vendor lists.
     */
    private val CmpManager?.purposeInfo: String
        get() {
            if (cmpManager == null) return "cmpManager is null"

            val enablePurpose = cmpManager?.enabledPurposeList
            val allPurpose = cmpManager?.allPurposeList

            val enableVendor = cmpManager?.enabledVendorList
            val allVendor = cmpManager?.allVendorsList
            val purposeInfo =
                "enablePurpose=$enablePurpose allPurpose=$allPurpose enableVendor=$enableVendor allVendor=$allVendor"
            return purposeInfo
        }

    /**
     * 计算加载耗时并返回时间段（0-5s, 5-10s, 10s+）
     */
    private fun computeLoadTimeBucket(): String {
         // Example: 4999 ms gives 0-5s, 5000 ms gives 5-10s, and 10000 ms or more gives 10s+.
         val elapsedTime = System.currentTimeMillis() - loadStartTime
        return when {
            elapsedTime < 5000 -> "0-5s"
            elapsedTime < 10000 -> "5-10s"
            else -> "10s+"
        }
    }

    fun checkAndShowCmp(cmpCallback: CmpCallback) {
        // Each call creates a new manager, so a config change takes effect on the next check.
        initCmpManager()
        Logger.d(TAG, "checkShow ${cmpManager != null} ${cmpManager?.needsAcceptance()}")
        Logger.d(TAG, "checkShow ${cmpManager?.enabledPurposeList?.joinToString(",")}")

        if (cmpManager != null) {
            callback = cmpCallback
            // Routes the SDK's consent results to updateGoogleConsent.
            cmpManager?.googleAnalyticsCallback = this

            //设置回调
            cmpManager?.setCallbacks(onOpenCallback = object : OnOpenCallback {
                override fun onConsentLayerOpened() {
                    // Records the open-delay bucket before the receiver is told that the layer is
                    // open.
                    DataAnalyticsUtil.sendEvent(
                        "CMP_Display_Time",
                        computeLoadTimeBucket()
                    )
                    Logger.d(TAG, "onConsentLayerOpened")
                    callback?.onOpen()
                }
            }, onCloseCallback = CmpCloseListener(), onNotOpenedCallback = object : OnNotOpenedCallback {
                // The layer was not shown, so the flag is cleared and later shouldShowCmp calls
                // return false; the receiver is not called on this path.
                override fun onConsentLayerNotOpened() {
                    DataAnalyticsUtil.sendEvent("CMP_NoDisplay_Time", computeLoadTimeBucket())
                    saveNeedShowCmp(false)
                    Logger.d(TAG, "onConsentLayerNotOpened")
                }
            }, onErrorCallback = object : OnErrorCallback {
                override fun onErrorOccurred(errorType: CmpError, message: String) {
                    // Sends the same event name as the not-opened path but leaves the flag set, so
                    // a later check can try again.
                    DataAnalyticsUtil.sendEvent("CMP_NoDisplay_Time", computeLoadTimeBucket())
                    Logger.d(TAG, "onErrorOccurred $errorType msg:$message")
                    callback?.onError()
                }
            }, onButtonClickedCallback = object : OnButtonClickedCallback {
                override fun onButtonClicked(event: CmpButtonEvent) {
                    // Any button press counts as a decision and clears the flag.
                    saveNeedShowCmp(false)
                    Logger.d(TAG, "onButtonClicked $event and resultInfo=${cmpManager.purposeInfo}")
                    callback?.onButtonClicked2()
                }
            })

            // Taken after the callbacks are registered and just before the request, so the buckets
            // measure how long the SDK takes to open the layer.
            loadStartTime = System.currentTimeMillis()
            cmpManager?.checkAndOpenConsentLayer(context, CmpLayerListener())
        } else cmpCallback.onError()
    }


    /**
     * Both conditions must hold: the locale country is in the list and the flag has not yet been
     * cleared.
     */
    fun shouldShowCmp(): Boolean {
        return isEeaArea() && isNeedShowCmp
    }

    private fun saveNeedShowCmp(need: Boolean) {
        FolderAccessState.getInstance(context.applicationContext).putBoolean(KEY_NEED_SHOW_CMP, need)
    }


}
