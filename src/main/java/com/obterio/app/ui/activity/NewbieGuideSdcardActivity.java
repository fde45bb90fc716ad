/*
 * Shows a one-time guide screen with a tab bar of three tabs, one per FragmentType constant, and
 * points a guide icon and text panel at the first tab. initData connects the pager, the
 * FragmentTypeAdapter and the TabLayout, then places a custom view on each tab. initViews posts
 * positionGuideView to the tab layout, so the first tab's custom view is measured and on screen
 * before its position is read. Back presses are swallowed, so the "got it" button is the only
 * exit.
 */
package com.obterio.app.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.binding2.NewbieGuideSdcardBinding;

import com.google.android.material.tabs.TabLayout;
import com.obterio.app.R;
import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity;
import com.cydalin.common.base.ui.adapter.EnumFragmentAdapter;
import com.cydalin.common.language.LangType;
import com.cydalin.common.language.LanguageManager;
import com.cydalin.common.util.ResourceUtil;
import com.cydalin.common.util.ThrowableUtils;
import com.cydalin.whatsdeleted.base.ScreenInfo;

public class NewbieGuideSdcardActivity extends CommonBaseViewBindActivity<NewbieGuideSdcardBinding> {

    private FragmentTypeAdapter adapter;
    /**
     * Screen X of the first tab's custom view, set in positionGuideView and used to place the
     * guide views.
     */
    private int guideViewX;

    @Override
    public void onDestroy() {
        // The adapter is detached from the pager before super.onDestroy so the pager no longer
        // refers to it.
        adapter = null;
        if (binding != null) {
            binding.vpPager.setAdapter(null);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void initBinding() {
        binding = NewbieGuideSdcardBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                Insets insets_ = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(insets_.left, 0, insets_.right, insets_.bottom);
                return insets;
            }
        });
        adapter = new FragmentTypeAdapter(getSupportFragmentManager());
        binding.vpPager.setAdapter(adapter);
        binding.vpPager.setCurrentItem(0);
        // Four exceeds the three pages, so no page is dropped when the tabs are switched.
        binding.vpPager.setOffscreenPageLimit(4);
        binding.tabLayout.setupWithViewPager(binding.vpPager);
        setupTabs(getLayoutInflater());
    }

    @Override
    public void initViews() {
        try {
            binding.tabLayout.post(this::positionGuideView);
        } catch (Exception e) {
            ThrowableUtils.throwIfDebug(e);
        }
    }

    @Override
    public void initListeners() {
        binding.btnGotIt.setOnClickListener(this::onGotItClick);
    }

    private void onGotItClick(View ignored) {
        finish();
    }

    // 初始化标签
    private void setupTabs(LayoutInflater inflater) {
        FragmentType[] types = FragmentType.values();
        // Tabs are matched to enum constants by index, so the order of FragmentType sets the order
        // of the tabs; a missing tab is skipped.
        for (int i = 0; i < types.length; i++) {
            View tabView = createTabView(inflater, FragmentType.getText(types[i]), FragmentType.getIcon(types[i]));
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                // Color 0 is fully transparent, so only the custom view draws the tab.
                tab.view.setBackgroundColor(0);
                tab.setCustomView(tabView);
            }
        }
    }

    private View createTabView(LayoutInflater inflater, String title, Drawable icon) {
        // Inflated without attaching; setCustomView adds it to the tab.
        View view = inflater.inflate(R.layout.item_recovery_main_tab, binding.tabLayout, false);
        TextView txtTitle = view.findViewById(R.id.txt_title);
        ImageView iconView = view.findViewById(R.id.iv_icon);
        txtTitle.setText(title);
        iconView.setImageDrawable(icon);
        return view;
    }

    public final void positionGuideView() {
        try {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(0);
            if (tab == null) return;
            View tabItemView = tab.getCustomView();
            int[] location = new int[2];
            // Any failure here, for example a tab with no custom view yet, goes to
            // ThrowableUtils.throwIfDebug in the catch below.
            tabItemView.getLocationOnScreen(location);
            guideViewX = location[0];
            showGuideOnTab(tabItemView);
        } catch (Exception e) {
            ThrowableUtils.throwIfDebug(e);
        }
    }

    public final void showGuideOnTab(View tabItemView) {
        if (LanguageManager.isLanguageSelected(this, LangType.Modern_Standard_Arabic)) {
            tabItemView.setBackgroundResource(R.drawable.bg_recovery_home_newbie_guide);
            // Centres the icon on the tab; for guideViewX 0, a tab 120 px wide and an icon 40 px
            // wide, X = 0 + (80 >> 1) = 40.
            binding.ivIcon.setX(guideViewX + ((tabItemView.getMeasuredWidth() - binding.ivIcon.getMeasuredWidth()) >> 1));
            // The shifts of 10 dp and 13 dp are added to the current Y, so each further call moves
            // the views lower again.
            binding.ivIcon.setY(binding.ivIcon.getY() + ScreenInfo.dpToPx(10));
            binding.lnLayout.setY(binding.lnLayout.getY() + ScreenInfo.dpToPx(13));
        } else {
            tabItemView.setBackgroundResource(R.drawable.bg_recovery_home_newbie_guide);
            binding.ivIcon.setX(guideViewX + ((tabItemView.getMeasuredWidth() - binding.ivIcon.getMeasuredWidth()) >> 1));
            binding.ivIcon.setY(binding.ivIcon.getY() + ScreenInfo.dpToPx(10));
            binding.lnLayout.setY(binding.lnLayout.getY() + ScreenInfo.dpToPx(13));
            // Only outside Arabic is the text panel placed 5 dp right of the tab's left edge; with
            // Arabic it keeps its layout X.
            binding.lnLayout.setX(guideViewX + ScreenInfo.dpToPx(5));
        }
    }

    public static class FragmentTypeAdapter extends EnumFragmentAdapter {

        public FragmentTypeAdapter(FragmentManager fm) {
            super(fm, FragmentType.class);
        }

        @Override
        public Fragment getItem(Object item) {
            return createFragment((FragmentType) item);
        }

        public Fragment createFragment(FragmentType type) {
            // Every type gets a new empty Fragment; the guide needs the tabs, not page content.
            return new Fragment();
        }
    }

    public enum FragmentType {
        /**
         * Only this constant has a title and icon, resolved through ResourceUtil when the enum is
         * first loaded; the others get an empty text and a null icon.
         */
        Fragment1(com.cydalin.common.R.string.main_tab_top, R.drawable.recovery_main_tab_top_icon),
        Fragment2(),
        Fragment3();

        private final String text;
        private final Drawable icon;

        FragmentType() {
            this.text = "";
            this.icon = null;
        }

        FragmentType(int text, int icon) {
            this.text = ResourceUtil.getString(text);
            this.icon = ResourceUtil.getDrawable(icon);
        }

        public static Drawable getIcon(FragmentType type) {
            return type.icon;
        }

        public static String getText(FragmentType type) {
            return type.text;
        }
    }
}
