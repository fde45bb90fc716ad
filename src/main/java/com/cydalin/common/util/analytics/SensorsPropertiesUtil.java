/*
 * Builds the super properties attached to SensorsData events: buckets of days since first install,
 * registration and unsubscription, plus purchase state. Timestamps and the purchase action live in
 * SpUtils under the same keys used as property names, and the first-install time is also cached in
 * sFirstInstallTime. DayCount turns an elapsed time in milliseconds into a day-range label by
 * walking its enums in declaration order.
 */
package com.cydalin.common.util.analytics;

import app.info.AppInfo;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.common.util.SpUtils;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SensorsPropertiesUtil {

    public static final String NonPurchased = "non_purchased";

    // Super Properties
    private static final String Key_The_First_Day = "the_first_day";
    private static final String Key_The_Register_First_Day = "the_register_first_day";
    /**
     * Shares its string with NonPurchased; the property holds true when the user has not
     * purchased.
     */
    private static final String Key_User_Is_Purchase = "non_purchased";
    private static final String PURCHASED_ACTION = "purchased";
    // 退订时间
    private static final String UN_SUBSCRIBE_DAY = "unsubscribe";
    /**
     * -1 means not yet loaded; getValueTheFirstDay and setFirstInstallTime fill it.
     */
    private static long sFirstInstallTime = -1;

    private static SpUtils spUtils;

    // -----------------> Super Properties

    public static SpUtils getSpUtils() {
        if (spUtils == null) {
            spUtils = SpUtils.getInstance(AppModuleApplication.sApplication);
        }
        return spUtils;
    }

    /**
     * Keeps the earliest time seen: with 1000 stored and 2000 given, 1000 stays; with nothing
     * stored, the given value comes back as the default and is saved. Non-positive input is
     * ignored.
     */
    public static void setFirstInstallTime(long firstInstallTime) {
        if (firstInstallTime <= 0) {
            return;
        }
        SpUtils spUtils = getSpUtils();
        sFirstInstallTime = spUtils.getLong(Key_The_First_Day, firstInstallTime);

        // 保存第一次安装的时间
        if (firstInstallTime < sFirstInstallTime) {
            sFirstInstallTime = firstInstallTime;
        }
        spUtils.putLong(Key_The_First_Day, sFirstInstallTime);
    }

    public static void registerSuperProperties2(boolean isPurchased, String status) {
        SensorsDataAPI.sharedInstance().registerSuperProperties(buildSuperProperties(isPurchased,status));
    }

    /**
     * The purchased property carries the stored action only when isPurchased is true, otherwise
     * the string "null"; if a put throws JSONException, the properties added before it are still
     * returned.
     */
    public static JSONObject buildSuperProperties(boolean isPurchased, String status) {
        JSONObject properties = new JSONObject();
        try {
            properties = properties.put(Key_The_First_Day, getValueTheFirstDay())
                    .put(Key_The_Register_First_Day, getValueTheRegisterFirstDay())
                    .put(Key_User_Is_Purchase, !isPurchased)
                    .put(PURCHASED_ACTION, isPurchased ? getValuePurchasedAction() : "null")
                    .put(UN_SUBSCRIBE_DAY, getValueUnsubscribe())
                    .put("purchase_status", status);
        } catch (JSONException e) {
        }
        return properties;
    }

    /**
     * "first_purchased" is assumed until setPurchased stores another value; isRepurchased checks
     * for "re_purchased".
     */
    public static String getValuePurchasedAction() {
        return getSpUtils().getString(PURCHASED_ACTION, "first_purchased");
    }

    public static boolean isRepurchased() {
        return getValuePurchasedAction().equals("re_purchased");
    }

    public static void setPurchased(String type) {
        SpUtils spUtils = getSpUtils();
        spUtils.putString(PURCHASED_ACTION, type);
    }

    public static String getValueTheFirstDay() {
        // Falls back from the cache to the stored value and then to AppInfo's install time; a -1
        // from AppInfo gives "error time" without caching, and a found time is cached but not
        // saved.
        if (sFirstInstallTime <= 0) {
            long theFirstDay = getSpUtils().getLong(Key_The_First_Day, 0);
            if (theFirstDay == 0) {
                theFirstDay = AppInfo.getFirstInstallTime(AppModuleApplication.sApplication);
                if (theFirstDay == -1) {
                    return "error time";
                }
            }
            sFirstInstallTime = theFirstDay;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long timeSubtraction = currentTimeMillis - sFirstInstallTime;
        // Installed five days ago: 432,000,000 ms is below the 7-day limit but not the 3-day one,
        // so the label is "4-7".
        String dayCount1 = DayCount.formatFirstDay(timeSubtraction);
        return dayCount1;
    }

    public static String getValueTheRegisterFirstDay() {
        SpUtils spUtils = getSpUtils();
        long registerFirstTime = spUtils.getLong(Key_The_Register_First_Day, 0);
        // 0 means no registration time is stored and is reported as "0"; otherwise the longer
        // range set, up to "361+", applies.
        if (registerFirstTime == 0) {
            return "0";
        }
        long currentTimeMillis = System.currentTimeMillis();
        long timeSubtraction = currentTimeMillis - registerFirstTime;
        String dayCount1 = DayCount.formatRegisterDay(timeSubtraction);
        return dayCount1;
    }

    public static void setUnsubscribeTime(long subscribeTime) {
        // 0 is rejected because getValueUnsubscribe treats a stored 0 as no unsubscription.
        if (subscribeTime == 0) {
            return;
        }
        SpUtils spUtils = getSpUtils();
        spUtils.putLong(UN_SUBSCRIBE_DAY, subscribeTime);
    }

    public static String getValueUnsubscribe() {
        SpUtils spUtils = getSpUtils();
        long unSubcrive = spUtils.getLong(UN_SUBSCRIBE_DAY, 0);
        // Unlike registration, the unsubscribe age uses the short range set, so anything from 30
        // days on is "31+".
        if (unSubcrive == 0) {
            return "null";
        }
        long currentTimeMillis = System.currentTimeMillis();
        long timeSubtraction = currentTimeMillis - unSubcrive;
        String dayCount1 = DayCount.formatFirstDay(timeSubtraction);
        return dayCount1;
    }

    public abstract static class DayCount {

        public static String formatFirstDay(long mills) {
            String dayCount = formatDayRange(mills);
            return dayCount;
        }

        public static String formatRegisterDay(long mills) {
            String dayCount = formatDayRangeExtended(mills);
            return dayCount;
        }

        public static String formatDayRange(long mills) {
            // Zero or negative elapsed time counts as the first day; limits are exclusive, so
            // exactly 3 days reads "4-7", and 30 days or more falls through to "31+".
            if (mills <= 0) return Period1.getPeriod(Period1.DayIn1);
            for (Period1 period : Period1.values()) {
                if (mills < Period1.getMills(period)) {
                    return Period1.getPeriod(period);
                }
            }
            return Period2.getPeriod(Period2.Day31plus);
        }

        /**
         * Past 30 days the search continues into Period3: 100 days is below the 360-day limit,
         * giving "91-360".
         */
        public static String formatDayRangeExtended(long mills) {
            if (mills <= 0) return Period1.getPeriod(Period1.DayIn1);
            Period1 period1[] = Period1.values();
            for (Period1 period : period1) {
                if (mills < Period1.getMills(period)) {
                    return Period1.getPeriod(period);
                }
            }
            Period3 period3[] = Period3.values();
            for (Period3 period : period3) {
                if (mills < Period3.getMills(period)) {
                    return Period3.getPeriod(period);
                }
            }
            return Period3.getPeriod(Period3.Day361plus);
        }

        /**
         * Constants must stay in ascending order of limit, since the loops return the first one
         * whose limit exceeds the elapsed time.
         */
        public enum Period1 {
            DayIn1("1", TimeUnit.DAYS.toMillis(1)),
            DayIn3("2-3", TimeUnit.DAYS.toMillis(3)),
            DayIn7("4-7", TimeUnit.DAYS.toMillis(7)),
            DayIn15("8-15", TimeUnit.DAYS.toMillis(15)),
            DayIn30("16-30", TimeUnit.DAYS.toMillis(30));

            private final String period; // 标记
            private final long mills; // 时间段持续的毫秒数

            Period1(String period, long mills) {
                this.period = period;
                this.mills = mills;
            }

            public static long getMills(Period1 period) {
                return period.mills;
            }

            public static String getPeriod(Period1 period) {
                return period.period;
            }
        }

        public enum Period2 {
            Day31plus("31+");

            private final String period; // 标记

            Period2(String period) {
                this.period = period;
            }

            public static String getPeriod(Period2 period) {
                return period.period;
            }
        }

        public enum Period3 {
            Day90("31-90", TimeUnit.DAYS.toMillis(90)),
            Day360("91-360", TimeUnit.DAYS.toMillis(360)),
            /**
             * A limit of 0 never matches in the loop, where the elapsed time is already positive,
             * so this label comes only from the final return.
             */
            Day361plus("361+", 0);

            private final String period; // 标记
            private final long mills; // 时间段持续的毫秒数

            Period3(String period, long mills) {
                this.period = period;
                this.mills = mills;
            }

            public static long getMills(Period3 period) {
                return period.mills;
            }

            public static String getPeriod(Period3 period) {
                return period.period;
            }
        }
    }
}
