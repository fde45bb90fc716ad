/*
 * Pager adapter built from a ready-made map of fragments, where each page's key is its Integer
 * position and the page count is the map size.
 */
package com.cydalin.common.base.ui.adapter;

import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.util.Map;

public abstract class MapFragmentAdapter extends BaseFragmentMapAdapter {

    public MapFragmentAdapter(FragmentManager fm, Map map) {
        super(fm);
        // getItem finds a supplied fragment only when its key equals the Integer position, as in
        // {0: A, 1: B}. Any other position goes through createFragment, whose result is added to
        // the map and raises getCount.
        fragmentItems.putAll(map);
    }

    @Override
    public Integer getKey(int position) {
        return position;
    }

    // Fragment state is not saved.
    @Nullable
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public int getCount() {
        return fragmentItems.size();
    }
}
