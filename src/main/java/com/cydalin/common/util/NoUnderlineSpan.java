package com.cydalin.common.util;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/** A span that takes the underline off linked text while keeping its colour. */
public class NoUnderlineSpan extends UnderlineSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
