/*
 * Fragment pager adapter that caches one fragment per key in a HashMap. It maps positions to keys
 * with getKey and builds missing fragments with createFragment. Positions that share a key share
 * one fragment, and subclasses can pre-fill or read the map.
 */
package com.cydalin.common.base.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseFragmentMapAdapter extends FragmentPagerAdapter {

    protected final Map<Object, Fragment> fragmentItems = new HashMap<>();

    public BaseFragmentMapAdapter(FragmentManager fm) {
        // Behavior 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
        // visible page is resumed.
        super(fm, 1);
    }

    // Returns the cached fragment for the position's key, creating it on first use.
    @Override
    public Fragment getItem(int position) {
        Object key = getKey(position);
        Fragment fragment = fragmentItems.get(key);
        if (fragment == null) {
            fragment = createFragment(key);
            fragmentItems.put(key, fragment);
        }
        return fragment;
    }

    public abstract Object getKey(int position);

    public abstract Fragment createFragment(Object key);

    /**
     * Returns the live map, so changes made through it affect later getItem lookups.
     */
    public Map<Object, Fragment> getFragmentItems() {
        return fragmentItems;
    }
}
