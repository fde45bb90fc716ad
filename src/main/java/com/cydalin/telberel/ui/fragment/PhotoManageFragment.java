/*
 * Lists photo entries from SecretUtil by filling in the photo-specific parts of TelbeRelFragment:
 * the item source, the adapter and the manage screen to open. initViews2 fills the shared list and
 * then builds the adapter on it. initData sets a sticky-header grid manager and attaches the
 * base's cached scroll listener.
 */
package com.cydalin.telberel.ui.fragment;

import com.cydalin.camera.SecretUtil;
import com.cydalin.common.util.DisplayUtils;
import com.cydalin.telberel.ui.activity.TelbeRelManagePhotoActivity;
import com.cydalin.telberel.ui.adapter.TelbeRelRootPhotoAdapter;
import com.cydalin.transmore.widget.StickyHeaderGridLayoutManager;

import java.util.Collection;

public class PhotoManageFragment extends TelbeRelFragment {
    @Override
    public void launchManageActivity() {
        // The video fragment passes 152 here instead of 151.
        TelbeRelManagePhotoActivity.launch(requireActivity(), 151);
    }

    @Override
    public void initViews2() {
        reloadBeanList();
        // The adapter gets mSecretBeanList itself, so each later reloadBeanList changes what it
        // shows.
        mDataAdapter = new TelbeRelRootPhotoAdapter(this, mSecretBeanList);
        binding.recycler.setAdapter(mDataAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        int horizontalSpace = DisplayUtils.dp2px(requireContext(), 8f);
        final StickyHeaderGridLayoutManager configuration;
        // The first argument is 4 here and 1 in the video fragment, and 8dp converted to pixels
        // fills both other arguments.
        configuration = new StickyHeaderGridLayoutManager(4, horizontalSpace, horizontalSpace);
        configuration.setHeaderBottomOverlapMargin(1);
        binding.recycler.setLayoutManager(configuration);
        binding.recycler.addOnScrollListener(createScrollListener(configuration));
    }

    @Override
    public Collection getSecretItems() {
        return SecretUtil.INSTANCE.getPhotoValues();
    }
}
