/* Stand-in for the consent SDK's Google consent-mode hook (see net.norrorel.sdk.CmpManager). */
package net.norrorel.sdk.consentmode

import net.norrorel.sdk.consentlayer.model.valueObjects.ConsentStatus
import net.norrorel.sdk.consentlayer.model.valueObjects.ConsentType

interface CmpGoogleAnalyticsInterface {
    fun updateGoogleConsent(consentMap: Map<ConsentType, ConsentStatus>)
}
