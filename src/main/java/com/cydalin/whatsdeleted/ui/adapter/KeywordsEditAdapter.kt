/*
 * Shows keywords as a selectable list for editing, wrapping each KeywordsEntityBean in a Bean that
 * carries its own selection flag. Tapping a row flips that flag, updates the check icon in place
 * and passes the new selectedCount to the click listener. selectAll sets every flag at once,
 * redraws and resets the count to match.
 */
package com.cydalin.whatsdeleted.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydalin.common.base.ui.adapter.BaseBeanAdapter
import com.cydalin.whatsdeleted.R
import com.cydalin.whatsdeleted.room.dbbean.KeywordsEntityBean

class KeywordsEditAdapter(list: MutableList<Bean>?) :
    BaseBeanAdapter(list) {
    /**
     * Count of beans whose isSelect is true. It is kept by hand rather than recounted, so it only
     * stays right while flags change through the tap handler and selectAll; for example, with 3 of
     * 5 selected, tapping a selected row makes it 2.
     */
    var selectedCount = 0

    override fun shouldCopyList(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.item_keywords_edit
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, itemBean: Any, position: Int) {
        attachSelectListener(holder as EditHolder, itemBean as Bean, position)
    }

    override fun bindItemExtras(holder: RecyclerView.ViewHolder, itemBean: Any, position: Int) {
        bindSelectItem(holder as EditHolder, itemBean as Bean, position)
    }

    override fun createViewHolder(itemView: View): EditHolder {
        return EditHolder(itemView)
    }

    fun attachSelectListener(
        holder: EditHolder,
        bean: Bean,
        position: Int
    ) {
        // The toggle runs only when a click listener is set; without one, taps leave the selection
        // and the count untouched.
        holder.lnLayItem.setOnClickListener {
            onAdapterClickListener?.let { listeners ->
                bean.isSelect = !bean.isSelect
                if (bean.isSelect) {
                    selectedCount++
                } else {
                    selectedCount--
                }
                // The icon is updated on this holder directly, so no rebind is needed to show the
                // new state.
                holder.ivSelect.isSelected = bean.isSelect
                listeners.onValue(selectedCount)
            }
        }
    }

    fun bindSelectItem(
        holder: EditHolder,
        bean: Bean,
        position: Int
    ) {
        holder.ivSelect.visibility = View.VISIBLE
        holder.ivSelect.isSelected = bean.isSelect
        holder.tvKey.text = bean.keysBean.keyword
    }

    /**
     * selectAll(true) on 4 beans sets the count to 4, and selectAll(false) sets it to 0. If
     * beanList is null, no flags change and the count becomes 0. The list is cast to hold Bean
     * items.
     */
    fun selectAll(select: Boolean) {
        var count = 0
        val tempList = beanList as MutableList<Bean>?
        tempList?.let { list ->
            list.forEach {
                it.isSelect = select
            }
            notifyDataSetChanged()
            if (select) {
                count = list.size
            }
        }
        selectedCount = count
    }

    class EditHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var lnLayItem: View =
            itemView.findViewById(R.id.ln_lay_item)
        var ivSelect: ImageView = itemView.findViewById(R.id.iv_select)
        var tvKey: TextView = itemView.findViewById(R.id.tv_key)
    }

    class Bean(val keysBean: KeywordsEntityBean) {
        var isSelect: Boolean = false
    }
}
