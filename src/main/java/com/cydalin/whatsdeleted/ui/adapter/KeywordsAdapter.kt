/*
 * Shows keyword rows, each with its text and an unread marker driven by the bean's newMsg flag.
 * Tapping a row sends its position and keyword to the adapter's click listener as a CallBean. If
 * that row was unread, the tap also clears newMsg, saves the bean through KeywordsDatabase and
 * redraws the list so the marker disappears.
 */
package com.cydalin.whatsdeleted.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydalin.common.base.ui.adapter.BaseBeanAdapter
import com.cydalin.whatsdeleted.R
import com.cydalin.whatsdeleted.room.dbbean.KeywordsEntityBean
import com.cydalin.whatsdeleted.room.dbimpl.KeywordsDatabase

class KeywordsAdapter(beanList: MutableList<KeywordsEntityBean>) :
    BaseBeanAdapter(beanList) {
    /**
     * With no click listener set, a tap does nothing at all, not even clearing the unread flag.
     * The bean is saved before notifyDataSetChanged so the redraw reads newMsg as false, and rows
     * already read cause no save or redraw.
     */
    private fun notifyItemClicked(context: Context, it: KeywordsEntityBean, position: Int) {
        onAdapterClickListener?.let { listener ->
            listener.onValue(CallBean(position, it.keyword))
            if (it.newMsg) {
                it.newMsg = false
                KeywordsDatabase.saveKeyword(context, it)
                notifyDataSetChanged()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_keywords
    }

    override fun createViewHolder(itemView: View): KeywordHolder {
        return KeywordHolder(itemView)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, itemBean: Any, position: Int) {
        attachClickListener(holder as KeywordHolder, itemBean as KeywordsEntityBean, position)
    }

    override fun bindItemExtras(holder: RecyclerView.ViewHolder, itemBean: Any, position: Int) {
        bindKeyword(holder as KeywordHolder, itemBean as KeywordsEntityBean, position)
    }

    /**
     * The position is captured at bind time, so the click reports the position the row had when it
     * was last bound.
     */
    fun attachClickListener(
        holder: KeywordHolder,
        bean: KeywordsEntityBean,
        position: Int
    ) {
        holder.lnLayItem.setOnClickListener { view ->
            notifyItemClicked(view.context, bean, position)
        }
    }

    fun bindKeyword(
        holder: KeywordHolder,
        bean: KeywordsEntityBean,
        position: Int
    ) {
        holder.tvKey.text = bean.keyword
        // INVISIBLE rather than GONE keeps the marker's space in the layout whether or not the row
        // is unread.
        holder.ivUnread.visibility = if (bean.newMsg) View.VISIBLE else View.INVISIBLE
    }


    class KeywordHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var lnLayItem: View =
            itemView.findViewById(R.id.ln_lay_item)
        var tvKey: TextView = itemView.findViewById(R.id.tv_key)
        var ivUnread: ImageView = itemView.findViewById(R.id.iv_unread)
    }

    /**
     * Payload handed to the click listener's onValue for a tapped row.
     */
    class CallBean(val position: Int, val keyword: String)
}
