/*
 * Keeps one process-wide reference to an AppsMainFragment in a private singleton, so other code
 * can set, read or drop it or ask it to switchFragmentIfIdle; the refresh does nothing while no
 * fragment is set.
 */
package app.galvivex

import com.cydalin.whatsdeleted.ui.fragment.AppsMainFragment

class AppsMainFragmentHolder {
    var appsMainFragment: AppsMainFragment? = null

    companion object {
        private val instance = AppsMainFragmentHolder()

        fun clear() {
            instance.clear()
        }

        fun refreshFragment() {
            instance.appsMainFragment?.switchFragmentIfIdle()
        }

        fun getAppsMainFragment(): AppsMainFragment? {
            return instance.appsMainFragment
        }

        fun setAppsMainFragment(fragment: AppsMainFragment) {
            instance.appsMainFragment = fragment
        }
    }

    fun clear() {
        appsMainFragment = null
    }
}
