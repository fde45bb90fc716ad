/*
 * Base fragment for album tabs. It turns the beans from a subclass's getAlbumValues into date
 * headers and feeds them to a sticky-header grid. A load goes through AlbumUtil.initSrc into
 * onDataLoaded. That reloads the beans, rebuilds and sorts mAlbumDataMap in groupByDate, and posts
 * refreshAll (visibility, then replaceItems) and finishRefresh to the UI. It also runs
 * swipe-to-refresh, scroll-to-end reloads, a one-time 3-second retry when the first result is
 * empty, and select-all across the shared import files info. It is also a Runnable, so adapters
 * can report selection changes back to it.
 */
package com.cydalin.telberel.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cydalin.camera.SecretImportFilesInfo;
import com.cydalin.common.R;
import com.cydalin.common.base.ui.BaseViewBindFragment;
import com.cydalin.common.bean.AlbumDataBean;
import com.cydalin.common.bean.AlbumDataHeader;
import com.cydalin.common.util.AlbumUtil;
import com.cydalin.common.util.DateFormatUtil;
import com.cydalin.telberel.ui.activity.TelbeRelAlbumActivity;
import com.cydalin.telberel.ui.adapter.AlbumHeaderAdapter;
import com.cydalin.transmore.widget.StickyHeaderGridLayoutManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import albumbinding.NoFileAlbumBinding;
import listener.AlbumListener;
import app.telberel.binding.TelbeRelAlbumBaseBinding;

public abstract class BaseAlbumFragment extends BaseViewBindFragment<TelbeRelAlbumBaseBinding>
        implements Runnable {

    protected final SimpleDateFormat mFormatter = DateFormatUtil.getsYyyyMmDdFormat();
    protected final SimpleDateFormat mDurationFormatter = DateFormatUtil.getFormat("HH:mm:ss");
    /**
     * Maps a formatted date string to its header. Iteration order is display order once
     * groupByDate has sorted it.
     */
    protected final LinkedHashMap<String, AlbumDataHeader> mAlbumDataMap = new LinkedHashMap<>();
    protected final List<AlbumDataBean> mAlbumBeanList = new ArrayList<>();
    protected AlbumHeaderAdapter mDataAdapter;
    protected RecyclerView.OnScrollListener mScrollListener;
    protected boolean mIsFirstTimeRequest = true;
    protected boolean mIsSelectAll = false;
    protected AlbumListener mListener;
    protected NoFileAlbumBinding noFileAlbumBinding;

    {
        // UTC stops the local offset from shifting a duration given in milliseconds. For example,
        // 3661000 ms formats as 01:01:01.
        mDurationFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        // This runs while the fragment is being constructed, so the abstract getAlbumValues is
        // called before any view exists.
        loadBeanList();
    }

    private void onSelectAllClick(View view) {
        toggleSelectAll();
    }

    /**
     * Nulls sort first: a null date1 gives -1. Other keys are in reverse string order, so
     * compareDatesDesc("b", "a") is negative and "b" comes first. This matches date order only
     * when the formatter's strings sort lexically by date.
     */
    public static int compareDatesDesc(String date1, String date2) {
        if (date1 == null && date2 == null) {
            return 0;
        }
        if (date1 == null) {
            return -1;
        }
        if (date2 == null) {
            return 1;
        }
        return -date1.compareTo(date2); // 返回负值以按降序排序
    }

    private void toggleSelectAll() {
        try {
            // The flag flips first, and the label shows the action now available.
            mIsSelectAll = !mIsSelectAll;

            if (mIsSelectAll) {
                binding.tvSelectAll.setText(R.string.unselect_all);
            } else {
                binding.tvSelectAll.setText(R.string.select_all);
            }

            Iterator<Map.Entry<String, AlbumDataHeader>> iterator = mAlbumDataMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, AlbumDataHeader> next = iterator.next();
                // Each header is marked, and every bean under it is added to or removed from the
                // file set held by TelbeRelAlbumActivity's companion. That set is shared across
                // fragments.
                next.getValue().isSelected = mIsSelectAll;
                for (AlbumDataBean dataBean : next.getValue().subAlbum) {
                    SecretImportFilesInfo importFilesInfo = TelbeRelAlbumActivity.Companion.getMImportFilesInfo();
                    if (mIsSelectAll) {
                        importFilesInfo.addFile(dataBean);
                    } else {
                        importFilesInfo.removeFile(dataBean);
                    }
                }
            }
            // A full redraw is needed because every header may have changed. The listener then
            // sees the new selection.
            mDataAdapter.notifyDataSetChanged();
            if (mListener != null) {
                mListener.onSelectionChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public abstract AlbumHeaderAdapter createDataAdapter();

    public abstract Collection getAlbumValues();

    public final void refreshAll() {
        updateVisibility();
        updateAdapterData();
    }

    /**
     * This stops the swipe spinner and tells the adapter through its own notifyDataChanged.
     */
    public final void finishRefresh() {
        binding.swipeRefreshLayout.setRefreshing(false);
        mDataAdapter.notifyDataChanged();
    }

    public final void onDataLoaded(Boolean refresh) {
        try {
            // Only a true flag reloads the beans and rebuilds the map from empty. Both cases stop
            // the spinner.
            if (refresh) {
                this.loadBeanList();
                this.mAlbumDataMap.clear();
                this.groupByDate();
                // Posting to the view runs the UI work on the main thread, after the rebuild and
                // in order: refreshAll, then finishRefresh.
                binding.swipeRefreshLayout.post(this::refreshAll);
            }
            binding.swipeRefreshLayout.post(this::finishRefresh);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * The timer value is ignored, and a fired timer simply reloads.
     */
    public final void onDelayTimeout(Long aLong) {
        this.loadAlbums();
    }

    public final void updateAdapterData() {
        mDataAdapter.replaceItems(mAlbumDataMap);
    }

    public void loadAlbums() {
        // With no view binding there is nothing to update, so no load starts.
        if (this.binding == null) {
            return;
        }
        binding.swipeRefreshLayout.setRefreshing(true);
        AlbumUtil.INSTANCE.initSrc((given) -> onDataLoaded((Boolean) given));
    }

    public abstract StickyHeaderGridLayoutManager createLayoutManager();

    @SuppressLint("NotifyDataSetChanged")
    public RecyclerView.OnScrollListener createScrollListener(
            final StickyHeaderGridLayoutManager headerLayoutManager) {
        // The listener is built once and cached, so later calls return the same instance and
        // ignore a different layout manager.
        if (mScrollListener == null) {
            mScrollListener = new RecyclerView.OnScrollListener() {
                private int lastVisibleItemPosition;

                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                                                 int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    // A reload fires only when scrolling stops with at least one child shown and
                    // the last visible item at or past the final index. For example, with 20
                    // items, a last visible position of 19 meets 19 >= 19.
                    if (visibleItemCount > 0 && (newState == RecyclerView.SCROLL_STATE_IDLE) && (lastVisibleItemPosition >= --totalItemCount)) {
                        refreshList();
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The last visible position is tracked on every scroll so the idle check can
                    // use it.
                    lastVisibleItemPosition = headerLayoutManager.getLastVisibleItemPosition();
                }
            };
        }
        return mScrollListener;
    }

    public final void loadBeanList() {
        // Clearing first makes the list match getAlbumValues exactly and avoids doubling on
        // reload.
        mAlbumBeanList.clear();
        mAlbumBeanList.addAll(getAlbumValues());
    }

    public final void groupByDate() {
        try {
            for (AlbumDataBean albumDataBean : this.mAlbumBeanList) {
                // Beans are grouped by their millisecond date formatted through mFormatter. A new
                // date gets a header that holds this bean.
                final String date = this.mFormatter.format(new Date(albumDataBean.date));

                if (this.mAlbumDataMap.containsKey(date)) {
                    final AlbumDataHeader albumDataHeader = this.mAlbumDataMap.get(date);
                    if (albumDataHeader.subAlbum.contains(albumDataBean)) {
                        return; // bean already in the list
                    }
                    albumDataHeader.subAlbum.add(albumDataBean);
                } else {
                    final AlbumDataHeader albumDataHeader = new AlbumDataHeader(date);
                    albumDataHeader.subAlbum.add(albumDataBean);
                    this.mAlbumDataMap.put(date, albumDataHeader);
                }
            }

            // 将 mAlbumDataMap 的键集合转换为列表
            List<String> dateKeysList = new ArrayList<>(mAlbumDataMap.keySet());

            // 根据日期大小进行排序（降序）
            Collections.sort(dateKeysList, (date1, date2) -> compareDatesDesc(date1, date2));

            // 创建新的有序的 LinkedHashMap
            LinkedHashMap<String, AlbumDataHeader> sortedAlbumDataMap = new LinkedHashMap<>();

            // 通过遍历排序后的 dateKeysList 添加元素，以保持排序顺序
            for (String dateKey : dateKeysList) {
                // A LinkedHashMap keeps insertion order, so the sorted keys are put back one by
                // one to reorder it.
                sortedAlbumDataMap.put(dateKey, mAlbumDataMap.get(dateKey));
            }

            // 替换旧的 mAlbumDataMap
            mAlbumDataMap.clear();
            // Clear and putAll keep the same final map instance instead of swapping in a new one.
            mAlbumDataMap.putAll(sortedAlbumDataMap);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void updateSelectAllState() {
        try {
            // 检查所有数据项的选择状态
            boolean allSelected = true;
            // All headers must be selected for the flag to be true. With no headers the loop never
            // clears it, so the label shows unselect all.
            Iterator<Map.Entry<String, AlbumDataHeader>> iterator = mAlbumDataMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, AlbumDataHeader> next = iterator.next();
                if (!next.getValue().isSelected) {
                    allSelected = false;
                    break;
                }
            }
            mIsSelectAll = allSelected;
            if (mIsSelectAll) {
                binding.tvSelectAll.setText(R.string.unselect_all);
            } else {
                binding.tvSelectAll.setText(R.string.select_all);
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    public void refreshList() {
        try {
            // An empty bean list hides the grid and starts a full load. Otherwise the current
            // beans are regrouped and the spinner stops.
            if (mAlbumBeanList.size() == 0) {
                binding.rvData.setVisibility(View.GONE);
                this.loadAlbums();
            } else {
                binding.rvData.setVisibility(View.VISIBLE);
                this.groupByDate();
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public final void showRefreshDelayed() {
        binding.swipeRefreshLayout.setRefreshing(true);
        // The wait runs on the io scheduler and the result comes back on the main thread, so
        // loadAlbums may touch views.
        final Observable<Long> longObservable = Observable.timer(3000, TimeUnit.MILLISECONDS);
        longObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDelayTimeout);
    }

    public final void updateVisibility() {
        if (mAlbumDataMap.isEmpty()) {
            // The first empty result gets one delayed retry. Later empty results show the no-files
            // layout instead of the grid.
            if (mIsFirstTimeRequest) {
                mIsFirstTimeRequest = false;
                this.showRefreshDelayed();
            } else {
                binding.llData.setVisibility(View.INVISIBLE);
                binding.rvData.setVisibility(View.GONE);
                noFileAlbumBinding.layoutTelbeRel.setVisibility(View.VISIBLE);
            }
        } else {
            binding.rvData.setVisibility(View.VISIBLE);
            binding.llData.setVisibility(View.VISIBLE);
            noFileAlbumBinding.layoutTelbeRel.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void createBinding(@NonNull LayoutInflater inflater,
                                    @Nullable ViewGroup container,
                                    @Nullable Bundle savedInstanceState) {
        final TelbeRelAlbumBaseBinding inflate = TelbeRelAlbumBaseBinding.inflate(inflater, container, false);
        this.binding = inflate;

        // The no-files layout is bound from the same root view, so both bindings share one view
        // tree.
        this.noFileAlbumBinding = NoFileAlbumBinding.bind(inflate.getRoot());
    }

    @Override
    public final void initViews2() {
        // The bean list filled at construction is grouped before the adapter is created, because
        // the subclasses hand it a copy of mAlbumDataMap.
        refreshList();
        mDataAdapter = createDataAdapter();
        binding.rvData.setAdapter(mDataAdapter);
        binding.rvData.setAnimation(null);
    }


    @Override
    public final void bindEvents() {
        binding.swipeRefreshLayout.setOnRefreshListener(this::loadAlbums);
        binding.tvSelectAll.setOnClickListener(this::onSelectAllClick);
    }

    @Override
    public final void initData() {
        StickyHeaderGridLayoutManager headerLayoutManager = createLayoutManager();
        // The layout manager, its scroll listener and the starting visibility are set here. The
        // scroll listener depends on the same layout manager instance.
        headerLayoutManager.setHeaderBottomOverlapMargin(1);
        binding.rvData.setLayoutManager(headerLayoutManager);
        binding.rvData.addOnScrollListener(createScrollListener(headerLayoutManager));
        updateVisibility();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The listener is looked for in order: the host context, then the parent fragment, then
        // the first matching fragment in the parent manager. If none matches, it stays null.
        if (context instanceof AlbumListener) {
            mListener = (AlbumListener) context;
        } else {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof AlbumListener) {
                mListener = (AlbumListener) parentFragment;
            } else {
                // 否则在父 FragmentManager 的 Fragment 列表中查找
                List<Fragment> fragments = getParentFragmentManager().getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof AlbumListener) {
                        mListener = (AlbumListener) fragment;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The no-files binding is dropped with the view, so it must be bound again in
        // createBinding before it is used.
        this.noFileAlbumBinding = null;
    }

    @Override
    public void run() {
        if (mListener != null) {
            mListener.onSelectionChanged();
        }
        updateSelectAllState();
    }

    public void loadMoreIfEmpty() {
        // The delayed reload starts only when an adapter exists and shows no items.
        if (this.mDataAdapter != null && this.mDataAdapter.getItemCount() == 0) {
            this.showRefreshDelayed();
        }
    }

}
