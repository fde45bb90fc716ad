package net.norrorel.sdk.common.utils

import net.norrorel.sdk.consentlayer.model.CmpConfig

/**
 * Data model containing the parameters used to build a CMP URL.
 *
 * Use the [create] companion function to instantiate with defaults.
 *
 * @property useCase The use case the URL is built for.
 * @property id CMP ID to use.
 * @property domain CMP domain.
 * @property gaid Google Advertising ID.
 * @property language Language code for the UI.
 * @property appName Name of the app.
 * @property designId Optional design ID for CMP.
 * @property jumpToSettingsPage Whether to open directly on the settings page.
 * @property packageName Package name of the app.
 * @property consent Existing consent string, if any.
 * @property addPurposes Purpose IDs to add.
 * @property addVendors Vendor IDs to add.
 * @property updateVendors Whether vendors should be updated.
 * @property forceOpen Whether to force open CMP.
 * @property rejectAll Whether all purposes should be rejected.
 * @property acceptAll Whether all purposes should be accepted.
 * @property skipCookies Whether to skip cookies.
 *
 * Private/internal properties:
 * @param isDebugMode Whether debug mode is enabled.
 * @param isTv Whether the device is a TV.
 */
data class CmpUrlParams(
    val useCase: UseCase,
    val id: String,
    val domain: String?,
    val gaid: String?,
    val language: String?,
    val appName: String?,
    val designId: Int?,
    val jumpToSettingsPage: Boolean,
    private val isDebugMode: Boolean,
    val packageName: String?,
    private val isTv: Boolean,
    val consent: String?,
    val addPurposes: List<String>,
    val addVendors: List<String>,
    val updateVendors: Boolean,
    val forceOpen: Boolean,
    val rejectAll: Boolean,
    val acceptAll: Boolean,
    val skipCookies: Boolean
) {
    /**
     * Public read-only views of the private isDebugMode and isTv. Being constructor properties,
     * both still take part in equals, hashCode, toString and copy.
     */
    val debugMode get() = isDebugMode
    val tv get() = isTv

    /**
     * create copies id, domain, appName, language, gaid, designId, jumpToSettingsPage, isDebugMode
     * and packageName from the config. Everything else comes from the arguments: purposes becomes
     * addPurposes and vendors becomes addVendors. By default it is not a TV, nothing is added, and
     * every flag is false.
     */
    companion object {
        /**
         * Creates a [CmpUrlParams] instance from a [CmpConfig] and default values.
         */
        fun create(
            config: CmpConfig,
            useCase: UseCase,
            consent: String?,
            isTv: Boolean = false,
            purposes: List<String> = emptyList(),
            vendors: List<String> = emptyList(),
            forceOpen: Boolean = false,
            skipCookies: Boolean = false,
            updateVendors: Boolean = false,
            rejectAll: Boolean = false,
            acceptAll: Boolean = false
        ) = CmpUrlParams(
            useCase = useCase,
            id = config.id,
            domain = config.domain,
            appName = config.appName,
            language = config.language,
            gaid = config.gaid,
            designId = config.designId,
            jumpToSettingsPage = config.jumpToSettingsPage,
            isDebugMode = config.isDebugMode,
            packageName = config.packageName,
            consent = consent,
            isTv = isTv,
            addPurposes = purposes,
            addVendors = vendors,
            updateVendors = updateVendors,
            forceOpen = forceOpen,
            rejectAll = rejectAll,
            acceptAll = acceptAll,
            skipCookies = skipCookies
        )
    }
}
