/*
 * Two-tab header kept in step with a ViewPager. A tab click restyles both tabs and moves the pager
 * to that tab's page. A page change reported by the pager notifies the TabSelectedListener,
 * records the new position and restyles the tabs. After layout, the narrower tab is widened to
 * match the wider one, and this is repeated whenever the titles change.
 */
package com.cydalin.whatsdeleted.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import com.cydalin.common.R;

import customview.CustomView;
import customview.ViewInjector;

import app.databinding.AppsTabLayoutBinding;

public class AppsTabLayout extends LinearLayoutCompat implements CustomView {

    private AppsTabLayoutBinding binding;
    private TabSelectedListener onTabSelectedListener;
    private ViewPager vpPager;

    /**
     * The last position reported by the pager, used to tell a reselect from a change. It starts at
     * TAB1's position and is only updated in onPageSelected.
     */
    private int mPosition = Tab.TAB1.position;

    public AppsTabLayout(Context context) {
        super(context);
        inject();
    }

    public AppsTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    public AppsTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inject();
    }

    @Override
    public void onPreInit() {

    }

    @Override
    public void inflateBinding() {
        binding = AppsTabLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    @Override
    public void bindListeners() {
        binding.tab1.setOnClickListener(this::onTab1Click);
        binding.tab2.setOnClickListener(this::onTab2Click);
    }

    @Override
    public void initViews() {
        scheduleWidthSync();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulling the binding makes any width sync still posted return early in equalizeTabWidths.
        binding = null;
    }

    public enum Tab {
        TAB1(0),
        TAB2(1);

        final int position;

        Tab(int position) {
            this.position = position;
        }
    }

    private void onTab1Click(View v) {
        selectTab1AndPage();
    }

    private void onTab2Click(View v) {
        selectTab2AndPage();
    }

    public interface TabSelectedListener {
        void onTabSelected(int position);
        void onTabReselected(int position);
        void onTabDeselected(int position);
    }

    public void setOnTabSelectedListener(TabSelectedListener listener) {
        this.onTabSelectedListener = listener;
    }

    public final void selectTab1AndPage() {
        selectTab1();
        // Styles are applied straight away; listener notification comes only from the pager's
        // page-change callback, not from here.
        setViewPagerItem(Tab.TAB1);
    }

    public final void selectTab2AndPage() {
        selectTab2();
        setViewPagerItem(Tab.TAB2);
    }

    public final void selectTab1() {
        updateTabStyles(binding.tab1, binding.tab2);
    }

    public final void selectTab2() {
        updateTabStyles(binding.tab2, binding.tab1);
    }

    public final void updateTabStyles(AppCompatTextView selectedTab,
                                AppCompatTextView unSelectedTab) {
        selectedTab.setSelected(true);
        selectedTab.setTypeface(null, Typeface.BOLD);
        selectedTab.setTextColor(getColorCompat(R.color.app_main_color));

        unSelectedTab.setSelected(false);
        unSelectedTab.setTypeface(null, Typeface.NORMAL);
        // Selected and unselected styles differ in the selected flag, bold weight and color; both
        // tabs are set every time, so no earlier style remains.
        unSelectedTab.setTextColor(getColorCompat(R.color.color_8a8a94));
    }

    private int getColorCompat(int colorResId) {
        // Resources.getColor(int) resolves the color without a theme.
        return getResources().getColor(colorResId);
    }

    public void setTabTitles(int tab1ResId, int tab2ResId) {
        binding.tab1.setText(tab1ResId);
        binding.tab2.setText(tab2ResId);
        scheduleWidthSync();
    }

    public final void setViewPagerItem(Tab tab) {
        if(null != vpPager) {
            vpPager.setCurrentItem(tab.position);
        }
    }

    public void setupWithViewPager(ViewPager vp) {
        this.vpPager = vp;
        if(null != vpPager) {
            // Restyles the tabs to match the pager's current page; mPosition is left unchanged
            // here.
            selectTabByPosition(vpPager.getCurrentItem());
        }
        if(null != vpPager) {
            vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
                @Override
                public void onPageSelected(int position) {
                    // The listener is notified before setPosition, so notifyTabSelected still sees
                    // the previous position as mPosition.
                    dispatchTabSelected(AppsTabLayout.this, position);
                    setPosition(AppsTabLayout.this, position);
                    selectTabAt(AppsTabLayout.this, position);
                }
                @Override
                public void onPageScrollStateChanged(int state) {}
            });
        }
    }


    public static void setPosition(AppsTabLayout layout, int position) {
        layout.mPosition = position;
    }
    public static void dispatchTabSelected(AppsTabLayout layout, int position) {
       layout.notifyTabSelected(position);
    }
    public static void selectTabAt(AppsTabLayout layout, int position) {
        layout.selectTabByPosition(position);
    }
    public final void selectTabByPosition(int pos) {
        // Positions other than the two tab positions leave the styles unchanged.
        if (pos == Tab.TAB1.position) {
            selectTab1();
        } else if (pos == Tab.TAB2.position) {
            selectTab2();
        }
    }

    public void inject() {
        ViewInjector.inject(this);
    }

    public final void scheduleWidthSync() {
        if(binding != null) {
            // Posted so the measure runs after layout, when getWidth returns real values instead
            // of 0.
            binding.llView.post(this::equalizeTabWidths);
        }
    }

    public final void equalizeTabWidths() {
        if(binding == null) {
            return;
        }
        int width1 = binding.tab1.getWidth();
        int width2 = binding.tab2.getWidth();

        // Only the narrower tab is widened. For example, widths 120 and 90 set tab2 to 120, and
        // equal widths change nothing.
        if (width1 > width2) {
            binding.tab2.setWidth(width1);
        } else if (width2 > width1) {
            binding.tab1.setWidth(width2);
        }
    }

    public final void notifyTabSelected(int position) {
        if(null != onTabSelectedListener) {
            // If mPosition is 0 and page 1 is selected, onTabSelected(1) is called, then
            // onTabDeselected(0); a selection equal to mPosition only calls onTabReselected.
            if(position == mPosition) {
                onTabSelectedListener.onTabReselected(position);
            } else {
                onTabSelectedListener.onTabSelected(position);
                onTabSelectedListener.onTabDeselected(mPosition);
            }
        }
    }
}
