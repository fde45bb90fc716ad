/*
 * Keeps the caret at the end of the text: whenever the selection collapses to one point it is
 * moved to the text length, so a tap at offset 1 of abc leaves the caret at offset 3, while a
 * range selection, where start and end differ, is left alone.
 */
package com.cydalin.telberel;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Objects;

public class LastInputEditText extends AppCompatEditText {
    public LastInputEditText(Context context) {
        super(context);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (selStart == selEnd) {
            Editable text = getText();
            setSelection(Objects.requireNonNull(text).length());
        }

    }
}
