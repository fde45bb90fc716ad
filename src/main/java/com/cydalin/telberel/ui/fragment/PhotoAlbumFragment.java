/*
 * Photo tab of the album base: it takes the photo values from AlbumUtil, shows them four per row
 * with 6 dp spacing, and uses a RecoveryPhotoAdapter that gets this fragment as host and callback.
 */
package com.cydalin.telberel.ui.fragment;

import com.cydalin.common.util.AlbumUtil;
import com.cydalin.common.util.DisplayUtils;
import com.cydalin.telberel.ui.adapter.RecoveryPhotoAdapter;
import com.cydalin.transmore.widget.StickyHeaderGridLayoutManager;

import java.util.Collection;
import java.util.LinkedHashMap;

public class PhotoAlbumFragment extends BaseAlbumFragment {

    @Override
    public RecoveryPhotoAdapter createDataAdapter() {
        // The adapter gets its own copy of the grouped map. Later changes reach it only through
        // replaceItems.
        return new RecoveryPhotoAdapter(this, new LinkedHashMap<>(mAlbumDataMap), this);
    }

    @Override
    public Collection getAlbumValues() {
        return AlbumUtil.INSTANCE.getAlbumPhotoValues();
    }

    @Override
    public StickyHeaderGridLayoutManager createLayoutManager() {
        int spaceSmall = DisplayUtils.dp2px(requireContext(), 6.0F);
        StickyHeaderGridLayoutManager headerLayoutManager
                = new StickyHeaderGridLayoutManager(4, spaceSmall, spaceSmall);
        return headerLayoutManager;
    }
}
