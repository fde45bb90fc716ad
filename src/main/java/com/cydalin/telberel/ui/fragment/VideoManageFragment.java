/*
 * Lists video entries from SecretUtil by filling in the video-specific parts of TelbeRelFragment:
 * the item source, the adapter and the manage screen to open. initViews2 fills the shared list and
 * then builds the adapter on it. initData sets a sticky-header grid manager and attaches the
 * base's cached scroll listener.
 */
package com.cydalin.telberel.ui.fragment;

import com.cydalin.camera.SecretUtil;
import com.cydalin.common.util.DisplayUtils;
import com.cydalin.telberel.ui.activity.TelbeRelManageVideoActivity;
import com.cydalin.telberel.ui.adapter.TelbeRelRootVideoAdapter;
import com.cydalin.transmore.widget.StickyHeaderGridLayoutManager;

import java.util.Collection;

public class VideoManageFragment extends TelbeRelFragment {
    @Override
    public void launchManageActivity() {
        // The photo fragment passes 151 here instead of 152.
        TelbeRelManageVideoActivity.launch(requireActivity(), 152);
    }

    @Override
    public void initViews2() {
        reloadBeanList();
        // The adapter gets mSecretBeanList itself, so each later reloadBeanList changes what it
        // shows.
        mDataAdapter = new TelbeRelRootVideoAdapter(this, mSecretBeanList);
        binding.recycler.setAdapter(mDataAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        int horizontalSpace = DisplayUtils.dp2px(requireContext(), 8f);
        final StickyHeaderGridLayoutManager configuration;
        // The first argument is 1 here and 4 in the photo fragment, and 8dp converted to pixels
        // fills both other arguments.
        configuration = new StickyHeaderGridLayoutManager(1, horizontalSpace, horizontalSpace);
        configuration.setHeaderBottomOverlapMargin(1);
        binding.recycler.setLayoutManager(configuration);
        binding.recycler.addOnScrollListener(createScrollListener(configuration));
    }

    @Override
    public Collection getSecretItems() {
        return SecretUtil.INSTANCE.getVideoValues();
    }
}
