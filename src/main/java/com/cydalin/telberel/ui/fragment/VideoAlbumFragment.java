/*
 * Video tab of the album base: it takes the video values from AlbumUtil and shows them in a single
 * column with 8 dp spacing through a RecoveryVideoAdapter.
 */
package com.cydalin.telberel.ui.fragment;

import com.cydalin.common.util.AlbumUtil;
import com.cydalin.common.util.DisplayUtils;
import com.cydalin.telberel.ui.adapter.RecoveryVideoAdapter;
import com.cydalin.transmore.widget.StickyHeaderGridLayoutManager;

import java.util.Collection;
import java.util.LinkedHashMap;

public class VideoAlbumFragment extends BaseAlbumFragment {
    @Override
    public RecoveryVideoAdapter createDataAdapter() {
        // The adapter starts from a copy of the grouped map, and this fragment serves as host and
        // selection callback.
        return new RecoveryVideoAdapter(this, new LinkedHashMap<>(mAlbumDataMap), this);
    }

    @Override
    public Collection getAlbumValues() {
        return AlbumUtil.INSTANCE.getAlbumVideoValues();
    }

    @Override
    public StickyHeaderGridLayoutManager createLayoutManager() {
        int spaceSmall = DisplayUtils.dp2px(requireContext(), 8.0F);
        StickyHeaderGridLayoutManager headerLayoutManager
                = new StickyHeaderGridLayoutManager(1, spaceSmall, spaceSmall);
        return headerLayoutManager;
    }
}
