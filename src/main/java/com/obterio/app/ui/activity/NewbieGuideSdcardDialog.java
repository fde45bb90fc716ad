/*
 * Shows a one-time, full-screen guide dialog that points at the first tab of a tab strip. A
 * ViewPager with blank pages is wired to the TabLayout so the strip gets one tab per FragmentType,
 * and each tab's view is then replaced with an inflated icon-and-title view. Work posted to the
 * TabLayout runs after layout: it stores the first tab's screen X in guideViewX and moves the
 * guide icon and text block over that tab. Back presses are swallowed, so the got-it button is the
 * only way out, and dismiss detaches the pager adapter before closing.
 */
package com.obterio.app.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.obterio.app.R;
import com.cydalin.common.base.ui.BaseDialog;
import com.cydalin.common.language.LangType;
import com.cydalin.common.language.LanguageManager;
import com.cydalin.common.util.ResourceUtil;
import com.cydalin.common.util.SpUtils;
import com.cydalin.common.util.ThrowableUtils;
import com.cydalin.common.util.DisplayUtils;

import app.binding2.NewbieGuideSdcardBinding;

import java.util.EnumSet;

public class NewbieGuideSdcardDialog extends BaseDialog {

    private TabPagerAdapter adapter;

    /**
     * Screen X of the first tab's custom view, written by positionGuideOnFirstTab just before
     * positionGuideViews reads it to place the overlays.
     */
    private int guideViewX;

    /**
     * One constant per tab, and the number of constants sets both the pager page count and the
     * number of tabs that get custom views. Only Fragment1 carries a title and icon; the other two
     * use the no-arg constructor, which gives an empty title and a null icon.
     */
    public enum FragmentType {
        Fragment1(com.cydalin.common.R.string.main_tab_top, R.drawable.recovery_main_tab_top_icon),
        Fragment2,
        Fragment3
        ;
        private final String text;

        private final Drawable icon;

        /**
         * Resolves the string and the drawable once, when the enum constants are created, through
         * ResourceUtil rather than through a Context.
         */
        FragmentType(@StringRes int text, @DrawableRes int icon) {
            this.text = ResourceUtil.getString(text);
            this.icon = ResourceUtil.getDrawable(icon);
        }

        FragmentType() {
            this.text = "";
            this.icon = null;
        }

        public static Drawable getIcon(FragmentType type) {
            return type.icon;
        }

        public static String getText(FragmentType type) {
            return type.text;
        }
    }

    public NewbieGuideSdcardDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initBinding() {
        binding = NewbieGuideSdcardBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        // Posting to the TabLayout defers positioning until after layout, so the tab's screen
        // location and measured widths have been computed when they are read.
        try {
            ((NewbieGuideSdcardBinding) binding).tabLayout.post(() -> {
                positionGuideOnFirstTab();
            });
        } catch (Exception e) {
            ThrowableUtils.throwIfDebug(e);
        }
    }

    @Override
    public boolean isWindowBg() {
        return false;
    }

    /**
     * Inflates item_recovery_main_tab with the TabLayout as parent only for layout params, since
     * attach is false, then fills in its title and icon; a null drawable leaves the image empty.
     */
    private View createTabView(@NonNull LayoutInflater inflater, String text, Drawable drawable) {
        View v = inflater.inflate(R.layout.item_recovery_main_tab,
                ((NewbieGuideSdcardBinding) binding).tabLayout, false);
        TextView tv = v.findViewById(R.id.txt_title);
        ImageView iv = v.findViewById(R.id.iv_icon);
        tv.setText(text);
        iv.setImageDrawable(drawable);
        return v;
    }

    private void positionGuideOnFirstTab() {
        try {
            // Returns early when the strip has no tab at index 0.
            final TabLayout.Tab tab = ((NewbieGuideSdcardBinding) binding).tabLayout.getTabAt(0);
            if (tab == null) {
                return;
            }
            final View v = tab.getCustomView();
            final int[] location = new int[2];
            // getLocationOnScreen fills location with {x, y}, and only x is kept because the
            // overlays are shifted vertically by fixed dp offsets instead.
            v.getLocationOnScreen(location);
            guideViewX = location[0];
            positionGuideViews(v);
        }  catch (Exception e) {
            ThrowableUtils.throwIfDebug(e);
        }
    }

    /**
     * Must run after setupWithViewPager has created the tabs, because getTabAt(i) returns null for
     * an index with no tab and such indexes are skipped. Each tab's own background is made
     * transparent so that only the custom view shows.
     */
    private void addTabCustomViews(@NonNull LayoutInflater inflater) {
        final FragmentType[] types = FragmentType.values();
        for (int i = 0; i < types.length; ++i) {
            final View v = createTabView(inflater, FragmentType.getText(types[i]), FragmentType.getIcon(types[i]));
            final TabLayout.Tab tab = ((NewbieGuideSdcardBinding) binding).tabLayout.getTabAt(i);
            if (tab != null) {
                tab.view.setBackgroundColor(Color.TRANSPARENT);
                tab.setCustomView(v);
            }
        }
    }

    /**
     * Highlights the given tab view and centres ivIcon horizontally over it: X = guideViewX + (tab
     * width - icon width) / 2. For example, a tab at 100 px that is 200 px wide with a 40 px icon
     * gives 100 + 80 = 180. ivIcon moves down 10 dp and lnLayout down 13 dp from their current
     * positions, so a second call would shift them again.
     */
    private void positionGuideViews(@NonNull View newTabView) {
        // With Arabic selected, lnLayout keeps its layout X; for other languages it is pinned 5 dp
        // right of the tab's left edge.
        if (LanguageManager.isLanguageSelected(newTabView.getContext(), LangType.Modern_Standard_Arabic)) { //阿拉伯文
            newTabView.setBackgroundResource(R.drawable.bg_recovery_home_newbie_guide);
            ((NewbieGuideSdcardBinding) binding).ivIcon.setX(guideViewX + ((newTabView.getMeasuredWidth()
                    - ((NewbieGuideSdcardBinding) binding).ivIcon.getMeasuredWidth()) >> 1));
            ((NewbieGuideSdcardBinding) binding).ivIcon.setY(((NewbieGuideSdcardBinding) binding).ivIcon.getY() + DisplayUtils.dp2px(mContext, 10));
            ((NewbieGuideSdcardBinding) binding).lnLayout.setY(((NewbieGuideSdcardBinding) binding).lnLayout.getY() + DisplayUtils.dp2px(mContext, 13));
        } else {
            newTabView.setBackgroundResource(R.drawable.bg_recovery_home_newbie_guide);
            ((NewbieGuideSdcardBinding) binding).ivIcon.setX(guideViewX + ((newTabView.getMeasuredWidth()
                    - ((NewbieGuideSdcardBinding) binding).ivIcon.getMeasuredWidth()) >> 1));
            ((NewbieGuideSdcardBinding) binding).ivIcon.setY(((NewbieGuideSdcardBinding) binding).ivIcon.getY() + DisplayUtils.dp2px(mContext, 10));
            ((NewbieGuideSdcardBinding) binding).lnLayout.setY(((NewbieGuideSdcardBinding) binding).lnLayout.getY() + DisplayUtils.dp2px(mContext, 13));
            ((NewbieGuideSdcardBinding) binding).lnLayout.setX(guideViewX + DisplayUtils.dp2px(mContext, 5));
        }
    }

    /**
     * Reads the RecoveryHomeNewbieGuideActivity preference, which defaults to true, shows the
     * dialog and writes false right after show. Later calls therefore skip it even if the user
     * never taps the button.
     */
    public static void showIfFirstTime(Context context){
        if (SpUtils.getInstance(context).getBoolean("RecoveryHomeNewbieGuideActivity", true)){
            NewbieGuideSdcardDialog newbieGuideSdcardDialog = new NewbieGuideSdcardDialog(context);
            newbieGuideSdcardDialog.show();
            SpUtils.getInstance(context).putBoolean("RecoveryHomeNewbieGuideActivity",false);
        }
    }

    @Override
    public void initListeners() {
        ((NewbieGuideSdcardBinding) binding).btnGotIt.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Left empty so the back key cannot close the guide; btnGotIt is the exit.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Empty override, so the call from setDialogLocation has no effect and the window keeps the
     * transparent settings applied there.
     */
    @Override
    public void setDialogBackground(Window window) {

    }

    /**
     * Makes the window fill the screen with no decor padding and a transparent background, so the
     * guide overlay covers everything behind it.
     */
    @Override
    public void setDialogLocation() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        setDialogBackground(window);
        WindowManager.LayoutParams wlParams = window.getAttributes();
        wlParams.gravity = Gravity.CENTER;
        wlParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(wlParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }



    @Override
    public void prepare() {
        // Pads the root by the navigation-bar insets on the left, right and bottom only, leaving
        // the top edge unpadded, and returns the insets unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(((NewbieGuideSdcardBinding) binding).getRoot(), (v, windowInsets) -> {
            final Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
            v.setPadding(insets.left, 0, insets.right, insets.bottom);
            return windowInsets;
        });
        // The limit of 4 is set just below; it exceeds the three pages, so all pages stay attached
        // while paging.
        adapter = new TabPagerAdapter();
        ((NewbieGuideSdcardBinding) binding).vpPager.setAdapter(adapter);
        ((NewbieGuideSdcardBinding) binding).vpPager.setCurrentItem(0);
        ((NewbieGuideSdcardBinding) binding).vpPager.setOffscreenPageLimit(4);
        ((NewbieGuideSdcardBinding) binding).tabLayout.setupWithViewPager(((NewbieGuideSdcardBinding) binding).vpPager);
        addTabCustomViews(getLayoutInflater());
    }

    @Override
    public void dismiss() {
        // The adapter is detached before super.dismiss, and binding is null-checked before it is
        // used.
        adapter = null;
        if (binding != null) {
            ((NewbieGuideSdcardBinding) binding).vpPager.setAdapter(null);
        }
        super.dismiss();
    }

    /**
     * Supplies one blank page per FragmentType; the pages exist only to give the TabLayout its
     * tabs.
     */
    public static class TabPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Builds a set of all constants just to count them, which gives 3 with the three
            // constants.
            EnumSet<FragmentType> set = EnumSet.allOf(FragmentType.class);
            return set.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View v, @NonNull Object o) {
            // instantiateItem returns the page View itself as the key, so an identity comparison
            // matches it.
            return v == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Blank page; the pager only drives the tab strip
            final View v = new View(container.getContext());
            return v;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }
    }
}
