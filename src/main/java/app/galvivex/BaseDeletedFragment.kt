/*
 * Base fragment for screens that switch between a list view and an empty placeholder, both
 * inflated from one shared layout. onCreateView looks up the views and registers the fragment as
 * the swipe-refresh listener, and onDestroyView detaches that listener and drops most view
 * references. showList and showErrorState change visibility and report success or failure to
 * MessageDisplayReporter, tagged with the current app name. A swipe refresh and every resume both
 * call clear(), and the app and package names arrive through the AppInfoSetter setters.
 */
package app.galvivex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.state.AppInfoSetter
import com.cydalin.common.util.ThrowableUtils
import com.cydalin.whatsdeleted.R
import com.cydalin.whatsdeleted.utils.MessageDisplayReporter

abstract class BaseDeletedFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, AppInfoSetter {
    var llEmpty: View? = null

    var tvEmptyTip: TextView? = null
    var tvEmptyTitle: TextView? = null
    var ivEmpty: ImageView? = null

    var refreshLayout: SwipeRefreshLayout? = null

    var rvList: View? = null
    var ivSearch: ImageView? = null
    var ivManage: ImageView? = null
    var mPage = 1
    /**
     * Both names start as the same package string until setAppName or setPackageName replace them;
     * only mAppName is sent with reports.
     */
    var mPackageName: String? = "com.whatsapp"
    var mAppName: String? = "com.whatsapp"
    override fun setAppName(appName: String?) {
        mAppName = appName
    }

    override fun setPackageName(packageName: String?) {
        mPackageName = packageName
    }

    /**
     * Visibility changes only when the list is currently GONE, so repeated calls leave the views
     * alone. The success report is sent on every call, even when the views are null after
     * onDestroyView.
     */
    open fun showList() {
        try {
            if (llEmpty != null && rvList != null) {
                if (rvList!!.visibility == View.GONE) {
                    llEmpty!!.visibility = View.GONE
                    rvList!!.visibility = View.VISIBLE
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        MessageDisplayReporter.INSTANCE.setAppName(mAppName)
            .setSuccess(true)
            .report()
    }

    /**
     * The placeholder replaces the list only for page 1, so a failed later page keeps the items
     * already shown. The failure report and hiding of the search and manage icons happen for any
     * page number.
     */
    open fun showErrorState(page: Int) {
        if (llEmpty != null && rvList != null && page == 1) {
            llEmpty!!.visibility = View.VISIBLE
            rvList!!.visibility = View.GONE
        }
        MessageDisplayReporter.INSTANCE.setAppName(mAppName)
            .setSuccess(false)
            .report()
        try {
            if (ivSearch != null) {
                ivSearch!!.visibility = View.GONE
            }
            if (ivManage != null) {
                ivManage!!.visibility = View.GONE
            }
        } catch (t: Throwable) {
            ThrowableUtils.throwIfDebug(t)
        }
    }

    override fun onRefresh() {
        clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_base_deleted, container, false)
        llEmpty = view.findViewById(R.id.ll_empty)
        tvEmptyTip = view.findViewById(R.id.tv_empty_tip)
        rvList = view.findViewById(R.id.rv_list)
        rvList = view.findViewById(R.id.rv_list)
        refreshLayout = view.findViewById(R.id.pcl_layout)
        ivSearch = view.findViewById(R.id.iv_search)
        ivManage = view.findViewById(R.id.iv_manage)
        ivEmpty = view.findViewById(R.id.iv_empty)
        tvEmptyTitle = view.findViewById(R.id.tv_empty_title)
        refreshLayout?.setOnRefreshListener(this)
        return view
    }

    override fun onDestroyView() {
        llEmpty = null
        rvList = null
        tvEmptyTip = null
        // The listener is detached and the spinner stopped before the reference is dropped, so a
        // pending refresh gesture cannot call onRefresh on a fragment whose view is gone.
        refreshLayout?.setOnRefreshListener(null)
        refreshLayout?.isRefreshing = false
        refreshLayout = null
        super.onDestroyView()
    }

    /**
     * clear() runs on every resume as well as on swipe, so coming back to the screen follows the
     * same path as a manual refresh.
     */
    override fun onResume() {
        super.onResume()
        clear()
    }
}
