/*
 * Groups file sizes into labelled ranges at three scales chosen by a sort id. getSizeRange places
 * a byte count in the finest SizeRange bucket. The small, medium and large label methods then
 * merge or rename those buckets. getSizeKeyList returns the same label strings in ascending order,
 * so each computed category matches one list entry.
 */
package com.obterio.app.recoverymodule.util;

import java.util.ArrayList;
import java.util.List;

public abstract class KeySizeUtil {


    /**
     * Sort type 0 lists the small-scale labels without the leading All entry. Any unknown type
     * gets the small-scale labels with All.
     */
    public static List getSizeKeyList(int sortType){
        List key=new ArrayList();

        if (sortType == 0){
            key.add("<10KB");
            key.add("10KB~1MB");
            key.add("1MB~10MB");
            key.add(CommonStrings.otherLabel);

        }else if( sortType == 1){
            key.add(CommonStrings.mAllStringRes);
            key.add("<10MB");
            key.add("10MB~100MB");
            key.add("100MB~500MB");
            key.add(CommonStrings.otherLabel);
        }else if (sortType == 3){

            key.add(CommonStrings.mAllStringRes);
            key.add("<1MB");
            key.add("1MB~10MB");
            key.add("10MB~100MB");
            key.add(CommonStrings.otherLabel);

        }else {
            key.add(CommonStrings.mAllStringRes);
            key.add("<10KB");
            key.add("10KB~1MB");
            key.add("1MB~10MB");
            key.add(CommonStrings.otherLabel);
        }

        return key;
    }



    /**
     * Sort ids map as in getSizeKeyList: 1 is the large scale, 3 the medium scale, and anything
     * else the small scale.
     */
    public static String getSizeCategory(long size,int sortId){
        String categoryName;
        if( sortId == 1){

            categoryName = getLargeSizeLabel(size);

        }else if (sortId == 3){
            categoryName = getMediumSizeLabel(size);
        }else {
            categoryName = getSmallSizeLabel(size);
        }
        return categoryName;
    }



    public static String getLargeSizeLabel(long size){
        String categoryName;
        SizeRange category = getSizeRange(size);
        // Example: 5 MB (5,242,880 bytes) falls in In10MB, so it is "<10MB" here and "1MB~10MB" at
        // the medium and small scales. Anything above 524,288,000 bytes is Other.
        if (category == SizeRange.In10KB || category == SizeRange.In1MB || category == SizeRange.In10MB) {
            categoryName = "<10MB";
        } else if (category == SizeRange.In100MB) {
            categoryName = "10MB~100MB";
        } else if (category == SizeRange.In500MB) {
            categoryName = "100MB~500MB";
        } else {
            categoryName = CommonStrings.otherLabel;
        }

        return categoryName;
    }

    public static String getMediumSizeLabel(long size) {
        String categoryName;
        SizeRange category = getSizeRange(size);
        if (category == SizeRange.In10KB || category == SizeRange.In1MB) {
            categoryName = "<1MB";
        } else if (category == SizeRange.In10MB) {
            categoryName = "1MB~10MB";
        } else if (category == SizeRange.In100MB) {
            categoryName = "10MB~100MB";
        } else {
            categoryName = CommonStrings.otherLabel;
        }
        return categoryName;
    }

    public static String getSmallSizeLabel(long size) {
        String categoryName;
        SizeRange category = getSizeRange(size);
        if (category == SizeRange.In10KB) {
            categoryName = "<10KB";
        } else if (category == SizeRange.In1MB) {
            categoryName = "10KB~1MB";
        } else if (category == SizeRange.In10MB) {
            categoryName = "1MB~10MB";
        } else {
            categoryName = CommonStrings.otherLabel;
        }
        return categoryName;
    }


    public static SizeRange getSizeRange(long size) {
        // Bounds are inclusive and checked in ascending order, so exactly 10,240 bytes is In10KB,
        // and zero or negative sizes land there too. Sizes above In500MB return Other, whose -1
        // unit is never compared.
        if (size<= SizeRange.In10KB.unit) {
            return SizeRange.In10KB;
        } else if (size <= SizeRange.In1MB.unit) {
            return SizeRange.In1MB;
        } else if (size <= SizeRange.In10MB.unit) {
            return SizeRange.In10MB;
        } else if (size <= SizeRange.In100MB.unit) {
            return SizeRange.In100MB;
        } else if (size <= SizeRange.In500MB.unit) {
            return SizeRange.In500MB;
        } else {
            return SizeRange.Other;
        }
    }

    public static boolean isSmallFile(long size){
        // Uses the same inclusive bound as getSizeRange, so it agrees with the In10KB bucket.
        return size<=SizeRange.In10KB.unit;
    }

    public enum SizeRange {
        Unit_1KB(1024L),

        /**
         * A constant may use the units of constants declared above it, since those are already
         * initialised. In1MB is 1024 × 1024 = 1,048,576 bytes.
         */
        In10KB(Unit_1KB.unit * 10),
        In1MB(Unit_1KB.unit * 1024),
        In10MB(In1MB.unit * 10),
        In100MB(In1MB.unit * 100),
        In500MB(In1MB.unit * 500),

        Other(-1L);


        public final long unit;

        SizeRange(long unit) {
            this.unit = unit;
        }
    }
}
