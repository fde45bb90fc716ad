/*
 * Stand-in for XBanner (com.github.xiaohaibin:XBanner), which the registry does not serve. Only
 * the members the app calls: it shows one page at a time (no swiping or autoplay), inflated from
 * the page layout and filled by the app's loader.
 */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.stx.xhb.xbanner.entity.BaseBannerInfo;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {
    private final List<BaseBannerInfo> data = new ArrayList<>();
    private int layoutRes;
    private XBannerAdapter adapter;
    private int current;

    public XBanner(Context context) {
        super(context);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
    }

    public void setBannerData(int layoutResId, List<? extends BaseBannerInfo> models) {
        layoutRes = layoutResId;
        data.clear();
        data.addAll(models);
        show();
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        show();
    }

    public void setBannerCurrentItem(int position) {
        current = position;
        show();
    }

    public int getRealCount() {
        return data.size();
    }

    private void show() {
        removeAllViews();
        if (layoutRes == 0 || current < 0 || current >= data.size()) {
            return;
        }
        View page = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        addView(page);
        if (adapter != null) {
            adapter.loadBanner(this, data.get(current), page, current);
        }
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }
}
