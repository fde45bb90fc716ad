/*
 * Stand-in for the consent-management SDK the app names as net.norrorel.sdk (a CMP SDK that
 * Maven Central does not serve). A consent layer is served by the CMP vendor's host, which this
 * build has no connection to: checkAndOpenConsentLayer reports that the layer could not be
 * loaded (onErrorOccurred with NETWORK_ERROR), and no consent is granted. Only the members the
 * app calls.
 */
package net.norrorel.sdk

import android.content.Context
import net.norrorel.sdk.common.CmpError
import net.norrorel.sdk.common.callbacks.CmpLayerAppEventListenerInterface
import net.norrorel.sdk.common.callbacks.OnButtonClickedCallback
import net.norrorel.sdk.common.callbacks.OnCloseCallback
import net.norrorel.sdk.common.callbacks.OnErrorCallback
import net.norrorel.sdk.common.callbacks.OnNotOpenedCallback
import net.norrorel.sdk.common.callbacks.OnOpenCallback
import net.norrorel.sdk.consentlayer.model.CmpConfig
import net.norrorel.sdk.consentmode.CmpGoogleAnalyticsInterface

class CmpManager private constructor(val config: CmpConfig) {
    var googleAnalyticsCallback: CmpGoogleAnalyticsInterface? = null
    private var onError: OnErrorCallback? = null

    val enabledPurposeList: List<String> get() = emptyList()
    val allPurposeList: List<String> get() = emptyList()
    val enabledVendorList: List<String> get() = emptyList()
    val allVendorsList: List<String> get() = emptyList()

    /** No consent is stored, so the user still has to accept. */
    fun needsAcceptance(): Boolean = true

    fun setCallbacks(
        onOpenCallback: OnOpenCallback? = null,
        onCloseCallback: OnCloseCallback? = null,
        onNotOpenedCallback: OnNotOpenedCallback? = null,
        onErrorCallback: OnErrorCallback? = null,
        onButtonClickedCallback: OnButtonClickedCallback? = null
    ) {
        onError = onErrorCallback
    }

    fun checkAndOpenConsentLayer(context: Context, appInterface: CmpLayerAppEventListenerInterface) {
        val message = "no consent host reachable for ${config.domain}"
        appInterface.onError(CmpError.NETWORK_ERROR)
        onError?.onErrorOccurred(CmpError.NETWORK_ERROR, message)
    }

    companion object {
        @JvmStatic
        fun createInstance(context: Context, config: CmpConfig): CmpManager = CmpManager(config)
    }
}
