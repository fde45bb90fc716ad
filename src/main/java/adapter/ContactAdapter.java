package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydalin.common.account.AccountManager;
import com.cydalin.contact.R;
import com.cydalin.contact.room.dbbean.ContactEntityBean;

import java.util.List;

import contactsync.ContactRecovery;

/**
 * Deleted contacts, one row each (item_contact): initial, name, phone and a check mark. Picking a
 * contact is for paid users: for the others each row shows a lock over the phone and a tap opens
 * the purchase page through the listener.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {

    public interface OnSelectionChangeListener {
        void updateSelectionCount(int count);

        void openVipPage();
    }

    private List<ContactEntityBean> mItemList;
    private final OnSelectionChangeListener mListener;

    public ContactAdapter(List<ContactEntityBean> itemList, OnSelectionChangeListener listener) {
        mItemList = itemList;
        mListener = listener;
    }

    public List<ContactEntityBean> getItemList() {
        return mItemList;
    }

    public void setItemList(List<ContactEntityBean> itemList) {
        mItemList = itemList;
        refresh();
    }

    /** Redraws the list and reports the selected count again. */
    public void refresh() {
        notifyDataSetChanged();
        mListener.updateSelectionCount(getSelectedCount());
    }

    /** Selects or clears every contact; unpaid users get the purchase page instead. */
    public void selectAll(boolean select) {
        if (mItemList == null) {
            return;
        }
        if (!isPaid(null)) {
            mListener.openVipPage();
            return;
        }
        for (ContactEntityBean bean : mItemList) {
            bean.setSelect(select);
        }
        refresh();
    }

    private int getSelectedCount() {
        int count = 0;
        if (mItemList != null) {
            for (ContactEntityBean bean : mItemList) {
                if (bean.isSelect()) {
                    count++;
                }
            }
        }
        return count;
    }

    private boolean isPaid(View view) {
        android.content.Context context = view != null ? view.getContext() : null;
        if (context == null) {
            context = com.cydalin.common.module.app.AppModuleApplication.sApplication;
        }
        return AccountManager.getInstance(context).isSupported();
    }

    private void onItemClick(ContactEntityBean bean, View view) {
        if (!isPaid(view)) {
            mListener.openVipPage();
            return;
        }
        bean.setSelect(!bean.isSelect());
        refresh();
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        ContactEntityBean bean = mItemList.get(position);
        boolean paid = isPaid(holder.itemView);
        holder.tvHead.setText(bean.getHead());
        holder.tvName.setText(bean.getName());
        holder.tvPhone.setText(ContactRecovery.INSTANCE.getDisplayPhone(holder.itemView.getContext(), bean));
        holder.ivLock.setVisibility(paid ? View.GONE : View.VISIBLE);
        holder.viewMask.setVisibility(paid ? View.GONE : View.VISIBLE);
        holder.ivSelect.setImageResource(bean.isSelect() ? R.drawable.ic_contact_check_on : R.drawable.ic_contact_check_off);
        holder.itemView.setOnClickListener(view -> onItemClick(bean, view));
    }

    @Override
    public int getItemCount() {
        return mItemList == null ? 0 : mItemList.size();
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        final TextView tvHead;
        final TextView tvName;
        final TextView tvPhone;
        final ImageView ivSelect;
        final ImageView ivLock;
        final View viewMask;

        public ContactViewHolder(View itemView) {
            super(itemView);
            tvHead = itemView.findViewById(R.id.tv_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            ivSelect = itemView.findViewById(R.id.iv_select);
            ivLock = itemView.findViewById(R.id.iv_lock);
            viewMask = itemView.findViewById(R.id.view_mask);
        }
    }
}
