/* Stand-in for the consent SDK's value types (see net.norrorel.sdk.CmpManager). */
package net.norrorel.sdk.consentlayer.model.valueObjects

enum class CmpButtonEvent { ACCEPT_ALL, REJECT_ALL, SAVE, CLOSE, UNKNOWN }

enum class ConsentType { ANALYTICS_STORAGE, AD_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

enum class ConsentStatus { GRANTED, DENIED }
