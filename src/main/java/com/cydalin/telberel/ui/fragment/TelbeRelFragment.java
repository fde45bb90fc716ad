/*
 * Base for the photo and video screens. It keeps a sorted list from getSecretItems, shows either
 * that list or an empty-state panel, and runs pull-to-refresh loads. A refresh calls loadData,
 * which shows the spinner and starts SecretUtil.initSetSource. The result passes through
 * dispatchResult to the caller's callback, then through the main-looper handler to onLoadFinished,
 * which reloads the list, toggles the empty panel and posts the spinner's stop. Subclasses supply
 * the items, adapter and layout manager. onDestroyView nulls the handler, so results that arrive
 * later are dropped.
 */
package com.cydalin.telberel.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.telberel.binding.TelbeRelEntryBinding;
import app.telberel.binding.TelbeRelRootBinding;
import app.dialog.ObjectCallback;

import com.cydalin.camera.CameraTakeActivity;
import com.cydalin.camera.SecretUtil;
import com.cydalin.common.base.DialogEvent;
import com.cydalin.common.base.ui.BaseViewBindFragment;
import com.cydalin.common.bean.SecretDataBean;
import com.cydalin.common.util.Logger;
import com.cydalin.telberel.ui.activity.TelbeRelAlbumActivity;
import com.cydalin.telberel.ui.adapter.TelbeRelRootAdapter;
import com.cydalin.transmore.widget.StickyHeaderGridLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import dialog.SecretDialog;

public abstract class TelbeRelFragment extends BaseViewBindFragment<TelbeRelRootBinding> {
    /**
     * Moves load results and the spinner stop onto the main thread. It is nulled in onDestroyView
     * and recreated in createBinding when a view is rebuilt.
     */
    protected Handler handler;

    /**
     * Refilled in place rather than replaced, because the subclasses hand this same list instance
     * to their adapter in initViews2.
     */
    protected final List<SecretDataBean> mSecretBeanList = new ArrayList<>();
    protected TelbeRelRootAdapter mDataAdapter;
    protected TelbeRelEntryBinding noFileBinding;
    /**
     * Cleared in onDestroyView so the next view gets a listener tied to its own layout manager.
     */
    protected RecyclerView.OnScrollListener mScrollListener;

    public TelbeRelFragment() {
        handler = new Handler(Looper.getMainLooper());
    }


    public final void hideRefreshing() {
        // Guards posted calls that run when there is no view.
        if (binding == null) return;
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    public final void onLoadFinished(Boolean result) {
        if (binding == null) return;
        // Unboxes result, which must not be null here; dispatchResult turns null into false first.
        // On false the list and views stay as they are and only the spinner stops.
        if (result) {
            reloadBeanList();
            updateEmptyView();
            // An empty list skips the adapter refresh and leaves the empty panel showing.
            // Otherwise refreshAdapter reloads the list a second time before notifying.
            if (hasItems()) {
                refreshAdapter();
            }
        }
        if (handler != null) {
            handler.post(() -> hideRefreshing());
        }
    }

    public final void dispatchResult(ObjectCallback callback, Boolean result) {
        // A null result counts as failure: the callback gets false and onLoadFinished(false) is
        // posted.
        if (result == null) result = false;
        callback.onValue(result);
        postLoadFinished(result);
    }

    public final void onAddOptionChosen(boolean photo, DialogEvent event) {
        // CAMERA opens the capture screen and ALBUM the picker, and each is told whether photos
        // are wanted. Any other event does nothing.
        switch (event) {
            case CAMERA:
                CameraTakeActivity.start(requireActivity(), 153, photo);
                break;
            case ALBUM:
                TelbeRelAlbumActivity.start(requireActivity(), photo, 150);
                break;
        }
    }

    private static void onBooleanResult(Boolean result) {
    }

    private void onRefreshRequested() {
        // The refresh gesture ignores the callback's value; the list update comes from
        // postLoadFinished instead.
        loadData(result -> onBooleanResult((Boolean) result));
    }

    private void onManageClicked(View v) {
        launchManageActivity();
    }

    private void onAddClicked(View v) {
        showAddDialog();
    }

    private void showAddDialog() {
        // Decided by subclass type, so only PhotoManageFragment passes true and every other
        // subclass passes false.
        final boolean photo = this instanceof PhotoManageFragment;
        new SecretDialog(requireContext(), r -> {
            // The dialog returns its choice as an Object, which is cast before routing.
            onAddOptionChosen(photo, (DialogEvent) r);
        });
    }

    public abstract void launchManageActivity();

    // 汇总数据到界面列表
    public final void refreshAdapter() {
        // Does nothing until a subclass has created the adapter in initViews2.
        if (mDataAdapter != null) {
            reloadBeanList();
            mDataAdapter.notifyDataChanged();
        }
    }

    public final void postLoadFinished(Boolean result) {
        // Dropped when the fragment is detached or its view was destroyed (handler is null), so a
        // late result never reaches a released view.
        if (isAdded()) {
            if (handler == null) return;
            handler.post(() -> onLoadFinished(result));
        }
    }

    public void loadData(final ObjectCallback callback) {
        // With no view there is no spinner, so the load is not started and the callback is never
        // called.
        if (binding == null) {
            Logger.w(" null of binding ");
            return;
        }
        binding.swipeRefreshLayout.setRefreshing(true);
        SecretUtil.INSTANCE.initSetSource(result -> dispatchResult(callback, result));
    }

    public void reloadBeanList() {
        // Sorting uses SecretDataBean's natural order. An empty source leaves the list empty,
        // which hasItems then reports.
        mSecretBeanList.clear();
        mSecretBeanList.addAll(getSecretItems());
        Collections.sort(mSecretBeanList);
    }

    @Override
    public void createBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TelbeRelRootBinding.inflate(inflater, container, false);
        // The handler is null after a previous onDestroyView; recreating it here lets posts work
        // for the new view.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // The empty-state views are part of the same root, so they are bound from it rather than
        // inflated separately.
        noFileBinding = TelbeRelEntryBinding.bind(binding.getRoot());
    }

    public int getActivityAddBtnVisibility() {
        // Reflects the list as last reloaded, not the live source.
        return hasItems() ? View.VISIBLE : View.GONE;
    }

    @Override
    public void bindEvents() {
        // Needs noFileBinding, so it must run after createBinding.
        binding.swipeRefreshLayout.setOnRefreshListener(this::onRefreshRequested);
        binding.tvManage.setOnClickListener(this::onManageClicked);
        noFileBinding.ivTelbeRelAdd.setOnClickListener(this::onAddClicked);
    }

    @Override
    public void initData() {
        // Only syncs the empty panel; subclasses call this first and then attach their layout
        // manager.
        updateEmptyView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        noFileBinding = null;
        mScrollListener = null;
        if (handler != null) {
            // Stops pending posts for this view before the handler is dropped.
            handler.removeCallbacksAndMessages(this);
            handler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs the empty panel each time the fragment resumes.
        updateEmptyView();
    }

    /**
     * Built once per view. Later calls return the cached listener and ignore their argument.
     */
    public RecyclerView.OnScrollListener createScrollListener(final StickyHeaderGridLayoutManager gridLayoutManager){
        if (mScrollListener == null) {
            mScrollListener = new RecyclerView.OnScrollListener() {
                // The last position the grid reported, updated on every scroll step.
                private int lastVisibleItemPosition;
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    // Fires when scrolling stops with the end in view. For example, with 40 items
                    // and a last visible position of 39, 39 >= 39 holds. A visibleItemCount of 0
                    // skips an empty grid.
                    if (visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= totalItemCount - 1) {
                        synchronized (this) {
                            // 达到图片底部，再刷新一次
                            refreshAdapter();
                        }
                    }
                }
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Reads the manager captured at creation, not recyclerView's current one.
                    lastVisibleItemPosition = gridLayoutManager.getLastVisibleItemPosition();
                }
            };
        }
        return mScrollListener;
    }


    /**
     * Called on every reloadBeanList, so it needs to reflect the current store.
     */
    public abstract Collection getSecretItems();


    public boolean hasItems() {
        return mSecretBeanList.size() > 0;
    }

    /**
     * Needs noFileBinding, so it may only run between createBinding and onDestroyView.
     */
    public final void updateEmptyView() {
        if (hasItems()) {
            // INVISIBLE keeps a hidden view's space in the layout, unlike GONE.
            noFileBinding.layoutTelbeRel.setVisibility(View.INVISIBLE);
            binding.tvManage.setVisibility(View.VISIBLE);
            binding.recycler.setVisibility(View.VISIBLE);
        } else {
            noFileBinding.layoutTelbeRel.setVisibility(View.VISIBLE);
            binding.tvManage.setVisibility(View.INVISIBLE);
            binding.recycler.setVisibility(View.INVISIBLE);
        }
    }
}
