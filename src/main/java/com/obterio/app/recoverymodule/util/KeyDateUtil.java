/*
 * Sorts "yyyy-MM-dd" dates into recency buckets whose localized labels come from DateKey.
 * getDateCategory cuts the current time to local midnight and parses the target date with the same
 * formatter. It then compares the millisecond gap against fixed thresholds. getKeyList returns
 * every label, with All first and the rest in bucket order, so callers can build groups that match
 * the computed categories.
 */
package com.obterio.app.recoverymodule.util;

import com.cydalin.common.R;
import com.cydalin.common.util.DateFormatUtil;
import com.cydalin.common.util.ResourceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class KeyDateUtil {


    /**
     * Midnight of the latest call's date, in millis; 0 means not yet set.
     */
    private static long mTodayMills;


    /**
     * Returns 0 when parsing throws or yields null, so an unparseable date behaves like the epoch
     * and lands in the oldest bucket of getDateCategory.
     */
    public static long parseDateToMillis(SimpleDateFormat simpleDateFormat, String date) {

        try {
            Date parse = simpleDateFormat.parse(date);
            if (parse != null) {
                return parse.getTime();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }



    /**
     *
     * @param date "yyyy-MM-dd"
     */
    public static String getDateCategory(String date){
        SimpleDateFormat simpleDateFormat = DateFormatUtil.getsYyyyMmDdFormat();
        // Formatting then parsing cuts now down to local midnight, so it compares with parsed
        // dates. It is recomputed on each call so it follows the current date.
        long todayMills = parseDateToMillis(simpleDateFormat,simpleDateFormat.format(new Date(System.currentTimeMillis())));
        if(mTodayMills==0 || mTodayMills!=todayMills){
            mTodayMills =todayMills;
        }
        // Unparseable input gives 0 here, so the delta is huge and the result is Other. A future
        // date gives a negative delta, passes the first threshold and is reported as InWeek.
        long targetMills = parseDateToMillis(simpleDateFormat, date);


        long deltaMillis = mTodayMills - targetMills;

        // Yesterday comes from calendar arithmetic on a copy of the formatter's calendar, so it
        // uses the same time zone and stays exact across days that are not 24 hours long. Cloning
        // leaves the shared formatter's calendar untouched.
        Calendar yesterday = (Calendar) simpleDateFormat.getCalendar().clone();
        yesterday.setTimeInMillis(mTodayMills);
        yesterday.add(Calendar.DAY_OF_MONTH, -1);


        if (deltaMillis==0){
            return DateKey.Today.date;
        }else if (targetMills==yesterday.getTimeInMillis()){
            return DateKey.Yesterday.date;
        }else {
            // Example: a date three days back gives 3 × 86,400,000 = 259,200,000 ms, which is not
            // above 604,800,000, so the result is InWeek.
            if (deltaMillis <= 604800000L) {
                return DateKey.InWeek.date;
            } else if (deltaMillis <=2592000000L) {
                return DateKey.InMonth.date;
            } else if (deltaMillis <=7776000000L) {
                return DateKey.InQuarter.date;
            } else if (deltaMillis <=15552000000L) {
                return DateKey.InHalfYear.date;
            } else {
                return DateKey.Other.date;
            }

        }



    }


    public static List<String> getKeyList(){

        List<String> keyList = new ArrayList<>();
        keyList.add(DateKey.All.date);
        keyList.add(DateKey.Today.date);
        keyList.add(DateKey.Yesterday.date);

        keyList.add(DateKey.InWeek.date);
        keyList.add(DateKey.InMonth.date);
        keyList.add(DateKey.InQuarter.date);
        keyList.add(DateKey.InHalfYear.date);
        keyList.add(DateKey.Other.date);


        return keyList;
    }

    public enum DateKey{


        All(R.string.All),
        Today(R.string.Today),
        Yesterday(R.string.Yesterday),
        InWeek(R.string.InWeek),
        InMonth(R.string.InMonth),
        InQuarter(R.string.InQuarter),
        InHalfYear(R.string.InHalfYear),
        Other(R.string.Other);


        public final String date;

        /**
         * Labels are looked up once, when the enum is initialised, so ResourceUtil must be usable
         * before DateKey is first touched.
         */
        DateKey(int res) {
            this.date = ResourceUtil.getString(res);
        }
    }
}
