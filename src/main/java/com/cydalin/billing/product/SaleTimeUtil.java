/*
 * Tracks a 12-hour promotion window whose start time is kept in shared preferences under one key.
 * The first read stores the current time, the end is start plus 12 hours, and the remaining time
 * and the ended check are derived from those. The onSale flag is separate: it is held only in
 * memory and never derived from the window.
 */
package com.cydalin.billing.product;

import com.cydalin.common.R;
import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.common.util.DateFormatUtil;
import com.cydalin.common.util.ResourceUtil;
import com.cydalin.common.util.SpUtils;

/**
 *
 * 会员促销时长工具类 12小时
 */
public abstract class SaleTimeUtil {

    /**
     * 首次进来时间设置
     */
    private static final String SALE_TIMES_KEY = "onSaleKey";


    private static boolean onSale;

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     *
     * @return 传入时间加上 12小时
     */
    public static long addSaleWindow(long time) {
        // 43200000 ms is 12 × 60 × 60 × 1000.
        return time + 43200000L;
    }

    public static String formatLeftTime(long leftMill) {
        // Integer division drops the leftover milliseconds, e.g. 1999 ms formats as 1 second.
        long leftSecond = leftMill / 1000;
        return ResourceUtil.getString(R.string.time_left, DateFormatUtil.formatDuration(leftSecond));
    }

    public static long getSaleStartTime() {
        long currentTime = currentTime();
        // The current time doubles as the default, so getting it back means nothing was stored
        // yet, and it is then saved. For example, a first call at t=1000 stores and returns 1000,
        // and later calls keep returning 1000.
        long saleStartTime = SpUtils.getInstance(AppModuleApplication.sApplication).getLong(SALE_TIMES_KEY, currentTime);
        if (saleStartTime == currentTime) {
            SpUtils.getInstance(AppModuleApplication.sApplication).putLong(SALE_TIMES_KEY, saleStartTime);
        }

        return saleStartTime;
    }

    public static void recordSaleStart() {
        // Overwrites the stored start, restarting the full 12-hour window from now.
        SpUtils.getInstance(AppModuleApplication.sApplication).putLong(SALE_TIMES_KEY, currentTime());
    }

    public static boolean isOnSale() {
        return onSale;
    }

    public static long getSaleEndTime() {
        return addSaleWindow(getSaleStartTime());
    }

    /**
     * 促销剩余多长时间
     */
    public static long getSaleLeftTime() {
        // Negative once the window has passed.
        return getSaleEndTime() - currentTime();
    }

    /**
     * True once the 12-hour window has passed.
     */
    public static boolean isSaleEnded() {
        return getSaleLeftTime() <= 0;
    }

    public static void setOnSale(boolean onSale) {
        // Not persisted, so it is false again after the process restarts.
        SaleTimeUtil.onSale = onSale;
    }
}
