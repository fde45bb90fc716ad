/*
 * Handles the consent layer's close callback by logging it under the CmpHelper tag, with no other
 * effect.
 */
package consent

import com.cydalin.common.util.Logger
import net.norrorel.sdk.common.callbacks.OnCloseCallback

class CmpCloseListener : OnCloseCallback {
    override fun onConsentLayerClosed() {
        Logger.d("CmpHelper", "onConsentLayerClosed")
    }
}
