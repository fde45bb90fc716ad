/*
 * Stores an access token and the time it was set in shared preferences, and decides from that time
 * whether the token may still be used.
 */
package com.cydalin.billing.api.wsid

import com.cydalin.common.util.Logger
import com.cydalin.common.util.ResourceUtil
import com.cydalin.common.util.SpUtils

object TokenUtil {
    private const val KEY_TOKEN = "acc_token"
    private const val KEY_TOKEN_TIME = "acc_token_time"
    private const val logTag = "TokenUtil"
    private val prefs: SpUtils
        get() = SpUtils.getInstance(ResourceUtil.getApplication())
    var tokenStartTime: Long = 0
        get() {
            // Zero means either not yet loaded or no token, so the value is re-read from
            // preferences on each access until it is nonzero.
            if (field == 0L) {
                field = prefs.getLong(KEY_TOKEN_TIME, 0)
            }
            return field
        }
        set(value) {
            Logger.debug(logTag, "tokenStartTime=${value}")
            field = value
        }

    fun isTokenValid():Boolean {
        val elapsed = System.currentTimeMillis() - tokenStartTime
        // Valid while fewer than 7,000,000 ms have passed; with a start time of 0, elapsed equals
        // the current epoch time, so the token counts as expired.
        return elapsed < 7000000L
    }

    private fun String?.hasContent(): Boolean = (this?.length ?: 0) > 0

    fun getToken():String {
        // A null stored value throws at the !! and, like any other exception, yields an empty
        // string.
        return try {
            prefs.getString(KEY_TOKEN, "")!!
        } catch (e: Exception) {
            ""
        }
    }

    fun setToken(newToken: String?) {
        prefs.putString(KEY_TOKEN, newToken ?: "")
        // A null or empty token records time 0 so isTokenValid returns false, and that time is
        // persisted too.
        tokenStartTime = if (newToken.hasContent()) System.currentTimeMillis() else 0L
        prefs.putLong(KEY_TOKEN_TIME, tokenStartTime)
    }
}
