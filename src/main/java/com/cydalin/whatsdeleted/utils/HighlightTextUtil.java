/*
 * Builds SpannableStrings in which every non-overlapping, case-insensitive occurrence of a search
 * keyword gets a colored foreground span and a transparent background span. Matching runs on
 * lowercased copies of the text, and the resulting indexes are applied to the original string.
 * highlightPrefixedText does the same on the part after a 'prefix:' label, shifting each span by
 * the label length.
 */
package com.cydalin.whatsdeleted.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.cydalin.common.util.ThrowableUtils;
import com.cydalin.whatsdeleted.R;

/**
 * 高亮搜索的关键词
 */
public abstract class HighlightTextUtil {

    /**
     * 高亮搜索中的关键字
     *
     * @param context      上下文
     * @param intent       读取的文本
     * @param highlightText    待高亮的文本
     * @param highlightColor 颜色
     */
    public static SpannableString highlightText(Context context, String intent, String highlightText, int highlightColor) {
        SpannableString spannableString = new SpannableString(intent);
        try {
            // Both the first and last match positions are taken up front; when they differ the
            // loop walks all matches, otherwise a single span pair is set.
            int start = intent.toLowerCase().indexOf(highlightText.toLowerCase());
            int startLastIndex = intent.toLowerCase().lastIndexOf(highlightText.toLowerCase());
            // 空关键字无需高亮，且会使下面的循环无法结束
            if (start == -1 || highlightText.isEmpty())
                return spannableString;
            int end = start + highlightText.length();
            if (start != startLastIndex) {
                int isNext = 0;
                // Each search restarts at the end of the previous match, so matches never overlap
                // and the loop stops once the start point passes the last match; e.g. 'abcab' with
                // 'ab' gives spans 0-2 and 3-5, while 'aaa' with 'aa' gives only 0-2.
                while (isNext <= startLastIndex) {
                    start = intent.toLowerCase().indexOf(highlightText.toLowerCase(), isNext);
                    end = start + highlightText.length();
                    isNext = end;
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, highlightColor)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(context, R.color.color_transparent)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, highlightColor)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(context, R.color.color_transparent)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            // Exceptions go to ThrowableUtils.throwIfDebug, and the string is returned with
            // whatever spans were already set.
            ThrowableUtils.throwIfDebug(e);
        }
        return spannableString;
    }

    /**
     * 显示为 "前缀:文本"，只高亮冒号后文本中的关键字
     */
    public static SpannableString highlightPrefixedText(Context context, String prefixedText, String couldHighlightText, String highlightText) {
        String show = prefixedText + ":" + couldHighlightText;

        SpannableString spannableString = new SpannableString(show);
        // Covers the prefix and the colon, e.g. prefix 'Tom' gives 4, so a match at 0 in the text
        // becomes a span starting at 4.
        int offset = prefixedText.length() + 1;
        try {
            // 位置按 couldHighlightText 计算，设置 span 时再加上前缀长度
            int start = couldHighlightText.toLowerCase().indexOf(highlightText.toLowerCase());
            int startLastIndex = couldHighlightText.toLowerCase().lastIndexOf(highlightText.toLowerCase());
            if (start == -1 || highlightText.isEmpty())
                return spannableString;
            int end = start + highlightText.length();
            if (start != startLastIndex) {
                int isNext = 0;
                while (isNext <= startLastIndex) {
                    start = couldHighlightText.toLowerCase().indexOf(highlightText.toLowerCase(), isNext);
                    end = start + highlightText.length();
                    isNext = end;

                    // The color here is fixed to the app's main color resource rather than taken
                    // as a parameter.
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.wutsapper_wa_main_color)), start + offset, end + offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(context, R.color.color_transparent)), start + offset, end + offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            } else {
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.wutsapper_wa_main_color)), start + offset, end + offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(context, R.color.color_transparent)), start + offset, end + offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }catch (Exception e){
            ThrowableUtils.throwIfDebug(e);
        }

        return spannableString;
    }
}
