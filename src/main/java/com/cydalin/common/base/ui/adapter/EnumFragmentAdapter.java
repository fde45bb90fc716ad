/*
 * Pager adapter with one page per constant of an enum type, using the constant itself as the cache
 * key. Pages come in declaration order because EnumSet iterates by ordinal, so position 0 is the
 * first constant.
 */
package com.cydalin.common.base.ui.adapter;

import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public abstract class EnumFragmentAdapter<E extends Enum<E>> extends BaseFragmentMapAdapter {
    private final List<E> enumList;
    public EnumFragmentAdapter(FragmentManager fm, Class<E> clazzEnum) {
        super(fm);
        // Example: for an enum {A, B, C} the list is [A, B, C], getCount returns 3 and getKey(2)
        // returns C.
        enumList = new ArrayList<>(EnumSet.allOf(clazzEnum));
        // An enum with no constants would give a pager with no pages, so it is rejected here.
        if (enumList.size() == 0) {
            throw new IllegalArgumentException("can't get one of instance by clazzEnum");
        }
    }

    @Override
    public E getKey(int position) {
        return enumList.get(position);
    }

    // Typed subclasses override createFragment(E); raw ones override createFragment(Object).
    @SuppressWarnings("unchecked")
    @Override
    public Fragment createFragment(Object key) {
        return createFragment((E) key);
    }

    public Fragment createFragment(E key) {
        // Reached when a subclass overrides neither createFragment variant.
        throw new UnsupportedOperationException("no fragment for " + key);
    }

    // Fragment state is not saved.
    @Nullable
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public int getCount() {
        return enumList.size();
    }
}
