/*
 * Shows the apps the user has ticked, taken from the shared app list in AppsSelectHelper, and
 * highlights the one at clickPosition. refreshData filters that list when the adapter is
 * constructed. Each bound row gets its icon and a selected or unselected background. Tapping a row
 * moves clickPosition, redraws every row and passes the tapped AppItem to the callback.
 */
package app.notify

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ObjectCallback
import apps.list.AppItem
import com.cydalin.common.module.app.AppModuleApplication
import com.cydalin.common.util.ThrowableUtils
import com.cydalin.whatsdeleted.R
import com.cydalin.whatsdeleted.ui.AppsSelectHelper
import com.cydalin.whatsdeleted.utils.AppIconLoader

/**
 * Description: RecyclerView 适配器
 */
class AppsSelectAdapter internal constructor(
    /**
     * 事件点击回调
     * 用户点击切换应用时回调
     */
    private val callbackListener: ObjectCallback<Any>?,
    /**
     * 选中item位置
     */
    var clickPosition: Int
) : RecyclerView.Adapter<AppsSelectAdapter.AppViewHolder>() {

    /**
     * Filled only by refreshData, and holds only items that are checked and have a nonzero click
     * time.
     */
    private val dataList = ArrayList<AppItem>()

    init {
        refreshData()
    }

    /**
     * 用户点击事件
     */
    private fun onItemClick(position: Int, item: AppItem, view: View) {
        // Updated before notifying, so the redraw moves the highlight from the old row to the
        // tapped one.
        clickPosition = position
        notifyDataSetChanged()
        callbackListener?.onValue(item)
    }

    /**
     * 获取数据
     */
    fun getItem(position: Int): AppItem {
        return try {
            dataList[position]
        } catch (ex: Throwable) {
            ThrowableUtils.handleThrowable(ex, false)
            // On failure it falls back to the first item.
            dataList[0]
        }
    }

    /**
     * 获取数据在列表中的索引
     */
    fun getItemPosition(appsInfo: AppItem): Int {
        return try {
            // indexOf uses AppItem equality and returns -1 when the item is not in the list.
            dataList.indexOf(appsInfo)
        } catch (ex: Throwable) {
            ThrowableUtils.throwIfDebug(ex)
            0
        }
    }

    /**
     * 设置item 子View
     */
    fun bindItem(holder: AppViewHolder, position: Int) {
        val item = dataList[position]
        item.run {
            AppIconLoader.loadIcon32(AppModuleApplication.sApplication, drawable, holder.ivAppIcon)
            // Only the row whose position equals clickPosition gets the selected background.
            val back = if (clickPosition == position) R.drawable.bg_apps_bar_select else R.drawable.bg_apps_bar_unselect
            holder.frameLayout.setBackgroundResource(back)
            holder.frameLayout.setOnClickListener { view -> onItemClick(position, item, view) }
        }
    }

    /**
     * 创建 item
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AppViewHolder {
        // Inflates with the application context when it is set, otherwise with the parent's
        // context.
        val context = AppModuleApplication.sApplication ?: parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_apps, parent, false)
        return AppViewHolder(view)
    }

    /**
     * 刷新数据
     */
    fun refreshData() {
        dataList.clear()
        for (item in AppsSelectHelper.INSTANCE.allAppInfoList) {
            // clickTime > 0 matches the CheckedInfo rule that only checked entries keep a click
            // time. refreshData does not notify the view, so a caller refreshing later must notify
            // the adapter itself.
            if (item.isChecked && item.clickTime > 0) {
                dataList.add(item)
            }
        }
    }

    /**
     * 返回数据总数
     */
    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Item 复用，绑定 item view
     */
    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * item 缓存
     */
    class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val frameLayout: FrameLayout = itemView.findViewById(R.id.frame_layout)
        internal val ivAppIcon: ImageView = itemView.findViewById(R.id.iv_app_icon)
    }

}
