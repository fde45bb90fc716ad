/*
 * Applies a span to the first occurrence of a keyword in a SpannableString. str must be the text
 * sp was built from, so that the indices match.
 */
package com.cydalin.common.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

import androidx.core.content.ContextCompat;

public abstract class SpanUtils {
    public static void setNoUnderline(SpannableString sp, String str, String keyWord) {
        int start = str.indexOf(keyWord);
        try {
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge is not
            // styled. For str "Read the Terms" and keyword "Terms", the span covers 9 to 14. A
            // missing keyword makes start -1, setSpan throws, and the exception is printed with no
            // span set.
            sp.setSpan(new NoUnderlineSpan(), start, start + keyWord.length(), 33);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setClickableSpan(SpannableString sp, String str, String keyWord, ClickableSpan clickableSpan) {
        int start = str.indexOf(keyWord);
        try {
            sp.setSpan(clickableSpan, start, start + keyWord.length(), 33);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setForegroundColor(SpannableString sp, String str, Context context, String keyWord, int colorId) {
        int start = str.indexOf(keyWord);
        try {
            sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorId)), start, start + keyWord.length(), 33);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setUnderline(SpannableString sp, String str, String keyWord) {
        int start = str.indexOf(keyWord);
        try {
            sp.setSpan(new UnderlineSpan(), start, start + keyWord.length(), 33);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
