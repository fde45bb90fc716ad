/*
 * Shows a filter popup with rows for all, photos and videos and reports the one the user picks.
 * The current type's value indexes three parallel lists of icons, labels and rows, so it must be
 * 0, 1 or 2. A click moves the highlight to the clicked row, then after 100 ms dismisses the popup
 * and passes the type that RecentlyUtil.INSTANCE.typeValueOf returns for that row's index.
 */
package app.recently.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.obterio.app.utils.RecentlyUtil;
import com.cydalin.common.base.ui.BasePopupWindow;
import com.cydalin.telberel.R;

import app.dialog.ObjectCallback;

import java.util.ArrayList;
import java.util.List;

import app.binding2.PopupRecoveryFilterBinding;

/**
 * 弹框：过滤
 */
public class RecentlyTypePopup extends BasePopupWindow<PopupRecoveryFilterBinding> {

    private final ObjectCallback iCallbackListener;

    private List<AppCompatImageView> mIvList;
    private List<AppCompatTextView> mTvList;
    private List<LinearLayoutCompat> mLlList;

    /**
     * Index of the type shown as selected when the popup opened; it is not updated on click, since
     * the popup closes right after.
     */
    private final int showDataModelValue;

    public RecentlyTypePopup(Activity activity, View anchor, ObjectCallback listener, RecentlyUtil.Type type) {
        super(activity, anchor);
        this.iCallbackListener = listener;
        this.showDataModelValue = type.getValue();
        showPopup();
    }

    @Override
    public void initBinding() {
        this.binding = PopupRecoveryFilterBinding.inflate(getInflater());
    }

    @Override
    public void initViews() {
        mIvList = new ArrayList<>();
        mTvList = new ArrayList<>();
        mLlList = new ArrayList<>();

        // Order matters: positions 0, 1 and 2 in all three lists must be the same row, because one
        // index addresses all of them.
        mIvList.add(binding.ivItemAll);
        mIvList.add(binding.ivItemPhotos);
        mIvList.add(binding.ivItemVideos);

        mTvList.add(binding.tvItemAll);
        mTvList.add(binding.tvItemPhotos);
        mTvList.add(binding.tvItemVideos);

        mLlList.add(binding.llItemAll);
        mLlList.add(binding.llItemPhotos);
        mLlList.add(binding.llItemVideos);
    }

    @Override
    public void initListeners() {
        for (int i = 0; i < mLlList.size(); i++) {
            final LinearLayoutCompat item = mLlList.get(i);
            // The lambda needs a value that does not change, so the loop index is copied; each row
            // then passes its own position.
            final int idx = i;
            item.setOnClickListener(view -> onItemClicked(item, idx, view));
        }
    }

    @Override
    public void initRequests() {
        // Update UI
        mIvList.get(showDataModelValue).setVisibility(View.VISIBLE);
        mTvList.get(showDataModelValue).setTextColor(getColorRes(R.color.color0095FF));
    }

    public final void onTypeSelected(final int value) {
        // Close Popup
        dismiss();
        // Type
        RecentlyUtil.Type type = RecentlyUtil.INSTANCE.typeValueOf(value);
        // CallbackListener
        iCallbackListener.onValue(type);
    }

    /**
     * Example: opened on value 0, clicking the videos row (value 2) hides icon 0, resets text 0 to
     * the plain color, shows icon 2 and highlights text 2.
     */
    public final void onItemClicked(LinearLayoutCompat item, final int value, View view) {
        // Update UI
        mIvList.get(showDataModelValue).setVisibility(View.GONE);
        mTvList.get(showDataModelValue).setTextColor(getColorRes(com.cydalin.common.R.color.color46464B));
        mIvList.get(value).setVisibility(View.VISIBLE);
        mTvList.get(value).setTextColor(getColorRes(R.color.color0095FF));
        // The delay leaves the new highlight on screen for about 100 ms before onTypeSelected
        // dismisses the popup.
        item.postDelayed(() -> onTypeSelected(value), 100);
    }
}
