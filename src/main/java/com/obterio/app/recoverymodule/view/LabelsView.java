package com.obterio.app.recoverymodule.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The label bar of the deep scan's filters: labels laid out in wrapping rows, each one clickable,
 * with single or multiple selection.
 */
public class LabelsView extends ViewGroup {

    public enum SelectType {
        NONE, SINGLE, SINGLE_IRREVOCABLY, MULTI
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    private SelectType selectType = SelectType.NONE;
    private final List<Object> labelData = new ArrayList<>();
    private OnLabelClickListener clickListener;
    private OnLabelSelectChangeListener selectChangeListener;
    private final int gap;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = dp(8);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setSelectType(SelectType type) {
        selectType = type;
        if (type == SelectType.NONE) {
            clearAllSelect();
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        clickListener = listener;
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        selectChangeListener = listener;
    }

    public void setLabels(List<?> labels) {
        removeAllViews();
        labelData.clear();
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            Object data = labels.get(i);
            labelData.add(data);
            TextView label = new TextView(getContext());
            label.setText(String.valueOf(data));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setPadding(dp(12), dp(6), dp(12), dp(6));
            paint(label, false);
            final int position = i;
            label.setOnClickListener(v -> onLabelClicked(label, position));
            addView(label);
        }
    }

    public void setSelects(List<?> positions) {
        clearAllSelect();
        if (positions == null || selectType == SelectType.NONE) {
            return;
        }
        for (Object item : positions) {
            if (!(item instanceof Number)) {
                continue;
            }
            int position = ((Number) item).intValue();
            if (position < 0 || position >= getChildCount()) {
                continue;
            }
            if (selectType != SelectType.MULTI) {
                clearAllSelect();
            }
            setSelected((TextView) getChildAt(position), position, true);
        }
    }

    public List<Integer> getSelectLabels() {
        List<Integer> selected = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                selected.add(i);
            }
        }
        return selected;
    }

    public void clearAllSelect() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                setSelected((TextView) getChildAt(i), i, false);
            }
        }
    }

    private void onLabelClicked(TextView label, int position) {
        if (clickListener != null) {
            clickListener.onLabelClick(label, labelData.get(position), position);
        }
        switch (selectType) {
            case SINGLE:
                if (label.isSelected()) {
                    setSelected(label, position, false);
                    break;
                }
                // fall through: selecting one clears the others
            case SINGLE_IRREVOCABLY:
                if (!label.isSelected()) {
                    clearAllSelect();
                    setSelected(label, position, true);
                }
                break;
            case MULTI:
                setSelected(label, position, !label.isSelected());
                break;
            default:
                break;
        }
    }

    private void setSelected(TextView label, int position, boolean selected) {
        label.setSelected(selected);
        paint(label, selected);
        if (selectChangeListener != null) {
            selectChangeListener.onLabelSelectChange(label, labelData.get(position), selected, position);
        }
    }

    private void paint(TextView label, boolean selected) {
        label.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
        label.setBackgroundColor(selected ? Color.parseColor("#2E7DF6") : Color.parseColor("#EEF1F6"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0, y = 0, rowHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (bounded && x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            x += w + gap;
            widest = Math.max(widest, x - gap);
            rowHeight = Math.max(rowHeight, h);
        }
        int width = bounded ? MeasureSpec.getSize(widthMeasureSpec) : widest + getPaddingLeft() + getPaddingRight();
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + gap;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
