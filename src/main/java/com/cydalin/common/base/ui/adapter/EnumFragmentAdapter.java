package com.cydalin.common.base.ui.adapter;

import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public abstract class EnumFragmentAdapter extends BaseFragmentMapAdapter {
    private final List<Enum> enumList;
    public EnumFragmentAdapter(FragmentManager fm, Class clazzEnum) {
        super(fm);
        // Positions follow declaration order, because EnumSet iterates in ordinal order.
        enumList = new ArrayList<>(EnumSet.allOf(clazzEnum));
        // An enum with no constants is rejected, so the adapter always has at least one page.
        if (enumList.size() == 0) {
            throw new IllegalArgumentException("can't get one of instance by clazzEnum");
        }
    }

    @Override
    public Enum getKey(int position) {
        return enumList.get(position);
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
