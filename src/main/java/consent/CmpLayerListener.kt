/*
 * Listens for the consent layer's open requests, close requests and errors passed through
 * checkAndOpenConsentLayer, and logs each under the CmpHelper tag without changing any state.
 */
package consent

import com.cydalin.common.util.Logger
import net.norrorel.sdk.common.CmpError
import net.norrorel.sdk.common.callbacks.CmpLayerAppEventListenerInterface

class CmpLayerListener : CmpLayerAppEventListenerInterface {
    override fun onOpenRequest() {
        Logger.d("CmpHelper", "onOpenRequest")
    }

    override fun onCloseRequest() {
        Logger.d("CmpHelper", "onCloseRequest")
    }

    override fun onError(error: CmpError) {
        Logger.d("CmpHelper", "onError: $error")
    }
}
