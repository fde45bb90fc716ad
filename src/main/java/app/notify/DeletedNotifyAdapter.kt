/*
 * Shows each notification bean as a list row: the bean's content goes in the main text, and a
 * details line goes below it. The details line joins a formatted timestamp with the app name,
 * placed into the localized from_x template. bindItem and bindItemExtras cast the untyped holder
 * and item to this adapter's own types before passing them on.
 */
package app.notify

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydalin.common.R as CommonR
import com.cydalin.common.base.ui.adapter.BaseBeanAdapter
import com.cydalin.common.util.DateFormatUtil
import com.cydalin.whatsdeleted.R
import com.cydalin.whatsdeleted.base.ScreenInfo
import model.NotifyMessageBean
import java.text.SimpleDateFormat

class DeletedNotifyAdapter(infoList: List<*>?) : BaseBeanAdapter(infoList) {
    /**
     * The pattern gives slash-separated year/month/day followed by 24-hour time, down to the
     * minute.
     */
    private val dateFormat: SimpleDateFormat = DateFormatUtil.getNewSimpleDateFormat("yyyy/MM/dd HH:mm")

    override fun getLayoutId(): Int {
        return R.layout.item_keywords_notify
    }

    fun onBindItem(holder: NotifyHolder, bean: NotifyMessageBean, position: Int) {}
    override fun createViewHolder(view: View): NotifyHolder {
        return NotifyHolder(view)
    }

    fun fillItemViews(holder: NotifyHolder, bean: NotifyMessageBean, position: Int) {
        holder.tvInfo.text = bean.content
        holder.tvDesc.text = formatDetails(bean)
    }

    fun formatDetails(bean: NotifyMessageBean): String {
        // If formatting bean.time throws, date stays a single space, so the details line still has
        // a leading separator before the app-name text.
        var date = " "
        try {
            date = dateFormat.format(bean.time) + " "
        } catch (e: Exception) {
        }

        return date + String.format(
            ScreenInfo.getContext().getString(CommonR.string.from_x),
            " " + bean.appName
        )
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, position: Int) {
        // If the list holds anything other than NotifyMessageBean, or the holder is some other
        // type, these casts throw ClassCastException.
        onBindItem(holder as NotifyHolder, item as NotifyMessageBean, position)
    }

    override fun bindItemExtras(holder: RecyclerView.ViewHolder, item: Any?, position: Int) {
        fillItemViews(holder as NotifyHolder, item as NotifyMessageBean, position)
    }

    class NotifyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! means item_keywords_notify must contain all three ids, or creating the holder
         * throws NullPointerException.
         */
        var lnLayItem: View = itemView.findViewById(R.id.ln_lay_item)!!
        var tvInfo: TextView = itemView.findViewById(R.id.tv_info)!!
        var tvDesc: TextView = itemView.findViewById(R.id.tv_desc)!!

    }
}
