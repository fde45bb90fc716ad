/* Stand-in for the consent SDK's configuration (see net.norrorel.sdk.CmpManager). */
package net.norrorel.sdk.consentlayer.model

object CmpConfig {
    var id: String = ""
    var language: String = ""
    var domain: String = ""
    var appName: String = ""
    var debugMode: Boolean = false
    var timeout: Int = 0

    override fun toString() = "CmpConfig(id=$id, domain=$domain, appName=$appName, language=$language)"
}
