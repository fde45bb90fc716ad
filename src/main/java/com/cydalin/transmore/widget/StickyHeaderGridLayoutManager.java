package com.cydalin.transmore.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import sectioned.SectionedAdapter;

/**
 * Grid for a sectioned.SectionedAdapter: every header takes a whole row, items fill spanCount
 * columns. horizontalSpace goes between columns, verticalSpace under each row of items; a header
 * overlaps the row below it by the header bottom overlap margin.
 */
public class StickyHeaderGridLayoutManager extends GridLayoutManager {
    private final int mHorizontalSpace;
    private final int mVerticalSpace;
    private int mHeaderOverlapMargin;
    private RecyclerView mRecyclerView;

    private final RecyclerView.ItemDecoration mSpacing = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (isHeader(position)) {
                outRect.set(0, 0, 0, -mHeaderOverlapMargin);
                return;
            }
            int span = getSpanCount();
            int column = getSpanSizeLookup().getSpanIndex(position, span);
            outRect.left = column * mHorizontalSpace / span;
            outRect.right = mHorizontalSpace - (column + 1) * mHorizontalSpace / span;
            outRect.bottom = mVerticalSpace;
        }
    };

    public StickyHeaderGridLayoutManager(int spanCount, int horizontalSpace, int verticalSpace) {
        super(null, spanCount);
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return isHeader(position) ? getSpanCount() : 1;
            }
        });
    }

    public void setHeaderBottomOverlapMargin(int margin) {
        mHeaderOverlapMargin = margin;
    }

    public int getLastVisibleItemPosition() {
        return findLastVisibleItemPosition();
    }

    private boolean isHeader(int position) {
        RecyclerView.Adapter<?> adapter = mRecyclerView == null ? null : mRecyclerView.getAdapter();
        return adapter instanceof SectionedAdapter && ((SectionedAdapter) adapter).isHeaderPosition(position);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        view.removeItemDecoration(mSpacing);
        view.addItemDecoration(mSpacing);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeItemDecoration(mSpacing);
        mRecyclerView = null;
    }
}
