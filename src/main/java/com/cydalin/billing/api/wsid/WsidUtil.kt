package com.cydalin.billing.api.wsid

import com.cydalin.common.util.ResourceUtil
import com.cydalin.common.util.SpUtils

/**
 * The account service's ids, kept in preferences: the visitor id that the service gives a device
 * (made on the first order report, see AdjustHelper) and the id of a logged-in user.
 */
object WsidUtil {
    private const val KEY_VISITOR_ID = "wsid_visitor_id"
    private const val KEY_USER_ID = "wsid_user_id"

    private var visitorId: String = ""

    private val prefs: SpUtils
        get() = SpUtils.getInstance(ResourceUtil.getApplication())

    /** At start-up: loads the saved visitor id, so the purchase flow can name it. No request. */
    fun initVisitor() {
        visitorId = prefs.getString(KEY_VISITOR_ID, "") ?: ""
    }

    fun getVisitorId(): String {
        if (visitorId.isEmpty()) {
            initVisitor()
        }
        return visitorId
    }

    fun setVisitorId(id: String?) {
        visitorId = id ?: ""
        prefs.putString(KEY_VISITOR_ID, visitorId)
    }

    /** The logged-in user's id, or 0 for none. */
    fun getUserIdOrDefault(): Long {
        return prefs.getLong(KEY_USER_ID, 0L)
    }
}
