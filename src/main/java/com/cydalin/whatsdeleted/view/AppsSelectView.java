/*
 * Shows a two-page, swipe-to-refresh picker of installed apps, one page for social media apps and
 * one for all others, with lists supplied by AppsSelectHelper. Each page is an InnerBean holding
 * srcMap (every known app, keyed by package) and showMap (the subset currently shown). The search
 * bar feeds filterBySearch, which rebuilds showMap from srcMap. A refresh runs the helper's load
 * task, then posts refreshAppsList, which merges the reloaded lists with the previous checked
 * states. Selection counts go to SelectAppsListener: onSelectCountChanged receives deltas and
 * onSelectCountUpdated receives totals. The finished flag stops late callbacks after detach.
 */
package com.cydalin.whatsdeleted.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import appcontext.AppContextOwner;
import appcontext.ContextProvider;

import com.cydalin.common.language.LangType;
import com.cydalin.common.util.ResourceUtil;
import com.cydalin.common.util.ThrowableUtils;
import com.cydalin.whatsdeleted.R;
import com.cydalin.whatsdeleted.ui.AppsSelectHelper;

import customview.CustomView;
import customview.ViewInjector;

import app.databinding.AppsSelectBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.notify.AppsListAdapter;

import apps.list.AppItem;

public class AppsSelectView extends LinearLayoutCompat implements CustomView, SwipeRefreshLayout.OnRefreshListener {

    private AppsSelectBinding binding;

    private InnerPagerAdapter innerPagerAdapter;

    private SelectAppsListener mSelectAppsEvent;

    public AppsSelectView(Context context) {
        super(context);
        inject();
    }

    public AppsSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    public AppsSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inject();
    }

    @Override
    public void onPreInit() {

    }

    @Override
    public void inflateBinding() {
        binding = AppsSelectBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    @Override
    public void bindListeners() {
        // Each distinct text change from the search bar re-filters both pages through the adapter.
        binding.llSearch.setSearchResultCallback(value -> {
            applySearch((String) value);
        });
        binding.llSearch.setOnClickListener(v -> {
            onSearchClick(v);
        });
        binding.refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initViews() {
        try {
            // The adapter takes whatever listener is set at this moment; a listener set later
            // reaches the pages through setSelectAppsEvent.
            innerPagerAdapter = new InnerPagerAdapter(getContext(), this.mSelectAppsEvent);
            binding.vpPager.setAdapter(innerPagerAdapter);
            binding.tabLayout.setupWithViewPager(binding.vpPager);
            if (this.mSelectAppsEvent != null) {
                // Sends a zero delta so the listener is notified once at setup with no selection
                // change.
                mSelectAppsEvent.onSelectCountChanged(0);
            }
        } catch (Throwable tr) {
            // Setup failures are caught here and handed to ThrowableUtils.throwIfDebug rather than
            // thrown directly from this method.
            ThrowableUtils.throwIfDebug(tr);
        }
    }

    public final void applySearch(String input) {
        innerPagerAdapter.filterBySearch(input);
    }

    public final void onSearchClick(View view) {
        binding.llSearch.requestSearchFocus();
    }

    @Override
    public void onRefresh() {
        // The callback may arrive after this view has detached; onLoadFinished checks finished
        // before doing anything.
        AppsSelectHelper.INSTANCE.loadLocalAppsTask(value -> onLoadFinished((Boolean) value));
    }

    public String getAppCountTitle(int count) {
        String appCount = ResourceUtil.getFormattedString(com.cydalin.common.R.string.x_App_s, count);
        // For Italian with more than one app, the formatted resource string is replaced by a
        // literal plural. For example, count 3 gives "3 Applicazioni", while count 1 keeps the
        // resource text.
        if (count > 1 && LangType.isLang(LangType.Italian)) {
            appCount = count + " Applicazioni";
        }
        return appCount;
    }

    /**
     * Set on detach and read from load callbacks, which is why it is volatile.
     */
    private volatile boolean finished;

    @Override
    public void onDetachedFromWindow() {
        // Set first so that a load result arriving during or after the teardown below is ignored.
        finished = true;
        setSelectAppsEvent(null);
        innerPagerAdapter = null;
        if (binding != null) {
            binding.refreshLayout.setOnRefreshListener(null);
            binding.vpPager.setAdapter(null);
            removeView(binding.getRoot());
            binding = null;
        }
        // Clears the callback held by the AppsSelectHelper singleton so it no longer refers to
        // this view.
        AppsSelectHelper.INSTANCE.setLoadLocalAppsTaskCallback(null);
        super.onDetachedFromWindow();
    }

    public void inject() {
        ViewInjector.inject(this);
    }

    public void setAppsSearchSource(String source) {
        if (binding != null) {
            binding.llSearch.setAppsSearchSource(source);
        }
    }

    public void setSelectAppsEvent(SelectAppsListener selectAppsEvent) {
        this.mSelectAppsEvent = selectAppsEvent;
        if (innerPagerAdapter != null) {
            innerPagerAdapter.setSelectAppsEvent(mSelectAppsEvent);
        }
    }

    public final void onLoadFinished(Boolean appsChange) {
        if (finished) return;
        // post runs the refresh on this view's UI thread, because the load callback may arrive on
        // another thread.
        post(() -> {
            postRefreshAppsList();
        });
    }

    public final void postRefreshAppsList() {
        refreshAppsList();
    }

    public void selectAllApps(boolean allSelect) {
        if (innerPagerAdapter != null) {
            // The adapters' current check states are copied into the helper's lists before the
            // helper marks all apps as selected or unselected.
            innerPagerAdapter.saveCheckedApps();
            AppsSelectHelper.INSTANCE.setSelectedApps(allSelect);
        }
    }

    public void refreshAppsList() {
        if (finished) return;
        try {
            int checkedCount = 0;
            // One pass per page. The reloaded list replaces the entries in showMap, and each new
            // item inherits click time and checked state from the old item with the same package
            // name. showMap is looked up first, then srcMap, so an app that the search filter had
            // hidden keeps its state.
            Map<Integer, InnerPagerAdapter.InnerBean> beans = InnerPagerAdapter.getBeanMap(innerPagerAdapter);
            Iterator<InnerPagerAdapter.InnerBean> iterator = beans.values().iterator();
            while (iterator.hasNext()) {
                InnerPagerAdapter.InnerBean pageBean = iterator.next();
                List<AppItem> appItems = pageBean.isOtherApps ? InnerPagerFragment.OtherApps.getAppsInfoList()
                        : InnerPagerFragment.SocialMediaApps.getAppsInfoList();
                Map<String, AppItem> showMap = pageBean.showMap;
                for (AppItem appData : appItems) {
                    // Items without an ApplicationInfo are skipped entirely. They are not shown
                    // and not counted.
                    if (appData.getAppInfo() != null) {
                        String pkgName = appData.getAppInfo().packageName;
                        AppItem item = showMap.get(pkgName);
                        if (null == item) {
                            item = pageBean.srcMap.get(pkgName);
                        }
                        if(null != item) {
                            appData.setClickTime(item.getClickTime());
                            appData.setChecked(item.isChecked());
                        }
                        showMap.put(pkgName, appData);
                        // checkedCount is a total across both pages, so it is reported below as an
                        // absolute count, not a delta.
                        if (appData.isChecked()) {
                            checkedCount++;
                        }
                    }
                }
                // putAll only adds or overwrites, so an app missing from the reloaded list stays
                // in srcMap.
                pageBean.srcMap.putAll(showMap);
                // refreshData re-renders every page. When a search is active it rebuilds showMap
                // from srcMap, dropping any items the merge above added that do not match.
                innerPagerAdapter.refreshData();
            }
            if (null != mSelectAppsEvent)
                mSelectAppsEvent.onSelectCountUpdated(checkedCount);
            // Stops the pull-to-refresh spinner once every page has been merged.
            binding.refreshLayout.setRefreshing(false);
        } catch (Exception e) {
            ThrowableUtils.handleThrowable(e, false);
        }
    }

    /**
     * Pager adapter whose pages are views built in advance, one InnerBean per InnerPagerFragment,
     * keyed by the page position. The pages are created once in the constructor and reused; the
     * pager only attaches and detaches their views.
     */
    public static class InnerPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        private final Map<Integer, InnerBean> selectRecyclerView = new ConcurrentHashMap<>();
        private final Context context;
        private String searchResult;

        public InnerPagerAdapter(Context context, SelectAppsListener selectAppsEvent) {
            this.context = context;
            for (InnerPagerFragment page : InnerPagerFragment.values()) {
                selectRecyclerView.put(page.position, new InnerBean(context, page, selectAppsEvent));
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final InnerBean bean = selectRecyclerView.get(position);
            if (bean != null) {
                View inflate = bean.layoutView;
                // The bean's own layout view is added and returned as the page key, which
                // isViewFromObject matches by identity.
                container.addView(inflate);
                if (inflate != null) {
                    return inflate;
                }
            }
            // Reached when no bean exists for the position. The exception is built only to report
            // through throwIfDebug, and an empty FrameLayout that is never added to the container
            // is returned in its place.
            try {
                throw new IllegalArgumentException("获取视图为空");
            } catch (Exception e) {
                ThrowableUtils.throwIfDebug(e);
            }
            return new FrameLayout(context);
        }

        @Override
        public int getCount() {
            // The number of pages equals the number of InnerPagerFragment values, because the
            // constructor adds one bean for each.
            return selectRecyclerView.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            InnerBean innerBean = selectRecyclerView.get(position);
            if (innerBean == null) {
                return;
            }
            // Only the view is detached. The bean and its maps stay, so the same view is added
            // back when the page is instantiated again.
            container.removeView(innerBean.layoutView);
        }

        public static Map<Integer, InnerBean> getBeanMap(InnerPagerAdapter adapter) {
            return adapter.selectRecyclerView;
        }

        /**
         * State for one page: its inflated layout, empty-state view, list adapter, and the two
         * maps keyed by package name. srcMap holds every app known for the page, and showMap holds
         * what the current search filter lets through.
         */
        public static class InnerBean implements AppContextOwner {
            final View layoutView;
            final View llEmptyView;
            final RecyclerView recyclerView;
            final AppsListAdapter adapter;
            final boolean isOtherApps;
            final Map<String, AppItem> showMap = new ConcurrentHashMap<>();
            final Map<String, AppItem> srcMap = new ConcurrentHashMap<>();
            SelectAppsListener mSelectAppsEvent;

            public InnerBean(Context context, InnerPagerFragment page, SelectAppsListener selectAppsEvent) {
                mSelectAppsEvent = selectAppsEvent;
                // Inflated without a parent; the pager adds it to the container in
                // instantiateItem.
                layoutView = LayoutInflater.from(context).inflate(R.layout.layout_no_app_found, null);
                llEmptyView = layoutView.findViewById(R.id.ll_view);
                recyclerView = layoutView.findViewById(R.id.rv_apps);
                adapter = new AppsListAdapter(context, new ArrayList<>(), (isChecked) -> {
                    onCheckChanged((Boolean) isChecked);
                });
                recyclerView.setAdapter(adapter);
                isOtherApps = page == InnerPagerFragment.OtherApps;
                List<AppItem> appItems = page.getAppsInfoList();
                for (AppItem appInfo : appItems) {
                    showMap.put(appInfo.getKeyOfPackageName(), appInfo);
                }
                // At construction no filter is active, so both maps start with the same entries.
                srcMap.putAll(showMap);
                ArrayList<AppItem> items = new ArrayList<>(showMap.values());
                setAdapterData(items);
            }

            private void addAds(ArrayList<AppItem> items) {
            }

            private void onCheckChanged(Boolean isChecked) {
                if (null != mSelectAppsEvent) {
                    // Each toggle is sent as a delta: +1 when an app is checked and -1 when it is
                    // unchecked.
                    mSelectAppsEvent.onSelectCountChanged(isChecked ? 1 : -1);
                }
            }

            /**
             * Moves the first app that AppsSelectHelper reports as a message app to index 0. The
             * loop breaks right after remove, so the for-each iterator is not advanced over the
             * changed list. The app is also written back into both maps under its key.
             */
            private void msgApp2top(List<AppItem> applicationInfos) {
                AppItem topApp = null;
                for (AppItem app : applicationInfos) {
                    if(AppsSelectHelper.INSTANCE.isMsgApp(app)) {
                        applicationInfos.remove(app);
                        topApp = app;
                        break;
                    }
                }
                if(null != topApp) {
                    applicationInfos.add(0, topApp);
                    showMap.put(topApp.getKeyOfPackageName(), topApp);
                    srcMap.put(topApp.getKeyOfPackageName(), topApp);
                }
            }

            private void updateUi(ArrayList<AppItem> appArr) {
                if (appArr == null || appArr.size() == 0) {
                    llEmptyView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE hides the empty-state view but keeps its layout space.
                    llEmptyView.setVisibility(View.INVISIBLE);
                }
            }

            public void setAdapterData(ArrayList<AppItem> appArr) {
                // Sorting uses AppItem's natural ordering first. On the social page, msgApp2top
                // runs after the sort, so the message app stays on top whatever its sort position.
                Collections.sort(appArr);
                if (isOtherApps)
                    addAds(appArr);
                else
                    msgApp2top(appArr);
                if (adapter != null) {
                    adapter.setDataList(appArr);
                }
                updateUi(appArr);
            }

            public AppsListAdapter getAdapter() {
                return adapter;
            }

            @Override
            public Context getAppContext() {
                return ContextProvider.getAppContext(this);
            }
        }

        /**
         * The input is stored so that refreshData can apply it again after a reload.
         */
        public void filterBySearch(String input) {
            searchResult = input;
            Collection<InnerBean> beans = selectRecyclerView.values();
            for (InnerBean bean : beans) {
                bean.showMap.clear();
                // An empty or null input restores every app; any other input keeps apps whose
                // title contains the input, ignoring case.
                if (!TextUtils.isEmpty(input)) {
                    Collection<AppItem> appItems = bean.srcMap.values();
                    for (AppItem app : appItems) {
                        String appName = app.getTitleName();
                        // Spaces are removed from the title but not from the input. For example,
                        // "Google Maps" becomes "googlemaps": input "Maps" matches, but "g maps"
                        // does not.
                        String srcContent = appName.toLowerCase(Locale.ROOT).replaceAll(" ", "");
                        String target = input.toLowerCase(Locale.ROOT);
                        boolean isContained = srcContent.contains(target);
                        if (isContained) {
                            bean.showMap.put(app.getKeyOfPackageName(), app);
                        }
                    }
                } else {
                    bean.showMap.putAll(bean.srcMap);
                }
                setAdapterData(bean);
            }
        }

        public void refreshData() {
            // With no search active, each page simply re-renders from its current showMap.
            if (TextUtils.isEmpty(searchResult)) {
                Collection<InnerBean> appBeans = selectRecyclerView.values();
                for (InnerBean bean : appBeans) {
                    setAdapterData(bean);
                }
            } else {
                filterBySearch(searchResult);
            }
        }

        public void setAdapterData(InnerBean bean) {
            ArrayList<AppItem> items = new ArrayList<>(bean.showMap.values());
            bean.setAdapterData(items);
        }

        public void saveCheckedApps() {
            Collection<InnerBean> appBeans = selectRecyclerView.values();
            for (InnerBean innerBean : appBeans) {
                // Each adapter's check map updates the page's srcMap items in place, keyed by
                // package name. Apps with no entry in that map keep their state.
                List<AppItem> appInfos = new ArrayList<>(innerBean.srcMap.values());
                AppsListAdapter adapter = innerBean.getAdapter();
                if (adapter == null) {
                    continue;
                }
                Map<String, AppsListAdapter.CheckedInfo> infoMap = adapter.getCheckAppMap();

                for (int i = 0; i < appInfos.size(); i++) {
                    AppItem appInfo = appInfos.get(i);
                    AppsListAdapter.CheckedInfo checkedInfo = infoMap.get(appInfo.getKeyOfPackageName());
                    if(null != checkedInfo) {
                        appInfo.setClickTime(checkedInfo.getClickTime());
                        appInfo.setChecked(checkedInfo.isChecked());
                    }
                }
                // Called once per page, each time with only that page's list.
                AppsSelectHelper.INSTANCE.setAppInfoList(appInfos);
            }
        }

        public void setSelectAppsEvent(SelectAppsListener selectAppsEvent) {
            // A null listener is ignored, so beans keep whatever listener they already had.
            if(null == selectAppsEvent) return;
            Collection<InnerBean> appBeans = selectRecyclerView.values();
            for (InnerBean bean : appBeans) {
                bean.mSelectAppsEvent = selectAppsEvent;
                int checkedCount = 0;
                Collection<AppItem> appItems = bean.showMap.values();
                for (AppItem appItem : appItems) {
                    if(appItem.isChecked()) checkedCount++;
                }
                // Each page's count of checked, visible apps is sent as its own delta. For
                // example, 2 checked on one page and 1 on the other gives two calls, with 2 and 1.
                selectAppsEvent.onSelectCountChanged(checkedCount);
            }
        }
    }

    /**
     * onSelectCountUpdated receives an absolute total (from refreshAppsList). onSelectCountChanged
     * receives deltas: +1 or -1 per toggle, 0 at setup, and per-page counts when a listener is
     * attached.
     */
    public interface SelectAppsListener {
        void onSelectCountUpdated(int count);
        void onSelectCountChanged(int count);
    }

    public enum InnerPagerFragment {
        /**
         * Each position is the pager index and map key of its page, and getAppsInfoList picks the
         * matching helper list.
         */
        SocialMediaApps(0),
        OtherApps(1),
        ;
        final int position;

        InnerPagerFragment(int position) {
            this.position = position;
        }

        public List<AppItem> getAppsInfoList() {
            if (this == SocialMediaApps) {
                return AppsSelectHelper.INSTANCE.getSocialMediaAppInfoList();
            } else {
                return AppsSelectHelper.INSTANCE.getOtherAppInfoList();
            }
        }
    }
}
