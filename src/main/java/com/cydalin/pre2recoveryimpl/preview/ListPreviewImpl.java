package com.cydalin.pre2recoveryimpl.preview;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps through a flat list, starting at the position set in PreviewConfig.
 */
public class ListPreviewImpl extends PreviewImpl {
    protected final List<? extends PreviewFile> mList;

    public ListPreviewImpl(List<? extends PreviewFile> list) {
        mList = list != null ? list : new ArrayList<PreviewFile>();
    }

    @Override
    public PreviewFile getCurrentItem() {
        // Steps back once so the first forward step lands on the starting position.
        if (isFirst) {position--;isFirst = false;}
        while (++position < mList.size()) {
            PreviewFile file = mList.get(position);
            if (accept(file)) {
                lastNonNullPosition = position;
                return file;
            }
        }
        position = lastNonNullPosition;
        return null;
    }

    @Override
    public PreviewFile getLastItem() {
        if (isFirst) {position++;isFirst = false;}
        while (--position >= 0) {
            if (position >= mList.size()) {
                continue;
            }
            PreviewFile file = mList.get(position);
            if (accept(file)) {
                lastNonNullPosition = position;
                return file;
            }
        }
        position = lastNonNullPosition;
        return null;
    }
}
