/* Stand-in for the consent SDK's callbacks (see net.norrorel.sdk.CmpManager). */
package net.norrorel.sdk.common.callbacks

import net.norrorel.sdk.common.CmpError
import net.norrorel.sdk.consentlayer.model.valueObjects.CmpButtonEvent

interface OnOpenCallback { fun onConsentLayerOpened() }

interface OnCloseCallback { fun onConsentLayerClosed() }

interface OnNotOpenedCallback { fun onConsentLayerNotOpened() }

interface OnErrorCallback { fun onErrorOccurred(errorType: CmpError, message: String) }

interface OnButtonClickedCallback { fun onButtonClicked(event: CmpButtonEvent) }

interface CmpLayerAppEventListenerInterface {
    fun onOpenRequest()
    fun onCloseRequest()
    fun onError(error: CmpError)
}
