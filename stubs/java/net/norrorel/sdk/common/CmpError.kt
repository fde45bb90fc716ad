/* Stand-in for the consent SDK's error kinds (see net.norrorel.sdk.CmpManager). */
package net.norrorel.sdk.common

enum class CmpError { NETWORK_ERROR, TIMEOUT_ERROR, CONSENT_DATA_READ_WRITE_ERROR, CONSENT_LAYER_ERROR }
