/*
 * Configures the root grid for photos with the photo cell layout, the default photo drawable as
 * placeholder and the plain holder, so nothing beyond the thumbnail is bound.
 */
package com.cydalin.telberel.ui.adapter;

import android.view.View;

import com.cydalin.common.bean.SecretDataBean;
import com.cydalin.telberel.R;
import com.cydalin.telberel.ui.fragment.TelbeRelFragment;

import java.util.List;

public class TelbeRelRootPhotoAdapter extends TelbeRelRootAdapter {
    public TelbeRelRootPhotoAdapter(TelbeRelFragment telbeRelFragment, List<SecretDataBean> photoList) {
        super(telbeRelFragment, photoList);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_secret_space_root_photo;
    }

    @Override
    public int getPlaceholderRes() {
        return com.cydalin.common.R.drawable.photos_default;
    }

    /**
     * No extra views are needed, so bindExtra keeps its empty default.
     */
    @Override
    public RootViewHolder createViewHolder(View view) {
        return new RootViewHolder(view);
    }
}
