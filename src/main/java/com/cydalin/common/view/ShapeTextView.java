/*
 * A text view that paints its glyphs with a linear gradient shader, which is rebuilt on every
 * layout pass. The gradient uses either the two start and end colors (from attributes or defaults)
 * or, when both colorList and floatsList hold entries, those colors at those positions.
 * shapeGravity chooses between a diagonal and a horizontal direction. After normal measuring, the
 * measured width is replaced by the widest text line, unless a fixed width has been set.
 */
package com.cydalin.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.cydalin.common.R;

import java.util.ArrayList;
import java.util.List;

public class ShapeTextView extends androidx.appcompat.widget.AppCompatTextView {
    private Paint mPaint;
    private LinearGradient mLinearGradient;
    private int mViewWidth = 0;
    private Rect mTextBound = new Rect();
    /**
     * These are the default gradient endpoints; the constructors reuse them as fallbacks for
     * missing attributes.
     */
    private int colorStart = 0xccffabf7;
    private int colorEnd = 0xccb1e8ff;
    private List<Integer> colorList = new ArrayList<>();
    private List<Float> floatsList = new ArrayList<>();
    /**
     * Only Gravity.TOP is treated differently; every other value gives a horizontal gradient.
     */
    private int shapeGravity = Gravity.START;
    /**
     * When this is true, the gradient starts at (10,10) and ends at the laid-out size (right-left,
     * bottom-top) instead of the measured size.
     */
    private boolean isUseShapeMargin = false;

    public ShapeTextView(Context context) {
        super(context);
    }

    public ShapeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView, 0, 0);
        colorStart = a.getColor(R.styleable.ShapeTextView_shape_txt_color_start, 0xccffabf7);
        colorEnd = a.getColor(R.styleable.ShapeTextView_shape_txt_color_end, 0xccb1e8ff);
        a.recycle();
    }

    public ShapeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Unlike the two-argument constructor, this one passes defStyleAttr, so theme defaults can
        // supply the colors.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView, defStyleAttr, 0);
        colorStart = a.getColor(R.styleable.ShapeTextView_shape_txt_color_start, 0xccffabf7);
        colorEnd = a.getColor(R.styleable.ShapeTextView_shape_txt_color_end, 0xccb1e8ff);
        a.recycle();
    }

    public final float getMaxLineWidth(Layout layout) {
        // The layout must be non-null; the result is the widest line in pixels, or 0 when there
        // are no lines.
        int count = layout.getLineCount();
        float maxlineWidth = 0.0f;
        for (int i = 0; i < count; i++) {
            maxlineWidth = Math.max(layout.getLineWidth(i), maxlineWidth);
        }
        return maxlineWidth;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int measuredWidth = getMeasuredWidth(); // 获取测量后的实际宽度
        int measuredHeight = getMeasuredHeight(); // 获取测量后的实际高度

        // The two-color path is used if either list is empty. Otherwise both lists must have the
        // same length, with at least two colors, or LinearGradient throws.
        if(colorList.isEmpty()||floatsList.isEmpty()){
            if(shapeGravity== Gravity.TOP){
                // The TOP gradient runs diagonally; for example, at 200x50 without margin it goes
                // from (0,0) to (200,50), while the other branch goes from (0,0) to (200,0).
                LinearGradient gradient = new LinearGradient(isUseShapeMargin?10:0,isUseShapeMargin?10:0, isUseShapeMargin?right-left:measuredWidth, isUseShapeMargin?bottom-top:measuredHeight,
                        colorStart, colorEnd, Shader.TileMode.CLAMP);
                // The shader is set on the text paint, so every glyph drawn afterward is filled
                // with the gradient.
                getPaint().setShader(gradient);
            }else{
                LinearGradient gradient = new LinearGradient(isUseShapeMargin?10:0,isUseShapeMargin?10:0, isUseShapeMargin?right-left:measuredWidth, isUseShapeMargin?10:0,
                        colorStart, colorEnd, Shader.TileMode.CLAMP);
                getPaint().setShader(gradient);
            }
        }else{
            int[] colors = new int[colorList.size()]; // 对应的颜色值
            float[] positions = new float[floatsList.size()]; // 对应的位置值
            for(int i = 0;i<colorList.size();i++){
                colors[i] = colorList.get(i);
            }
            for(int i=0;i<floatsList.size();i++){
                positions[i] = floatsList.get(i);
            }
            if(shapeGravity== Gravity.TOP){
                LinearGradient gradient = new LinearGradient(isUseShapeMargin?10:0,isUseShapeMargin?10:0, isUseShapeMargin?right-left:measuredWidth, isUseShapeMargin?bottom-top:measuredHeight,
                        colors, positions, Shader.TileMode.CLAMP);
                getPaint().setShader(gradient);
            }else{
                LinearGradient gradient = new LinearGradient(isUseShapeMargin?10:0,isUseShapeMargin?10:0, isUseShapeMargin?right-left:measuredWidth, isUseShapeMargin? 10:0,
                        colors, positions, Shader.TileMode.CLAMP);
                getPaint().setShader(gradient);
            }
        }

    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width becomes the ceiling of the widest line, for example 120.3 becomes 121, ignoring
        // padding and the width spec; a non-zero mViewWidth replaces it as a raw pixel value.
        setMeasuredDimension((mViewWidth == 0) ? (int) Math.ceil(getMaxLineWidth(getLayout())) : mViewWidth, getMeasuredHeight());
    }

    public void setShapeGravity(int shapeGravity) {
        this.shapeGravity = shapeGravity;
        invalidate();
        // requestLayout reruns onLayout, where the shader is rebuilt for the new direction.
        requestLayout();
    }

    public void setUseShapeMargin(boolean useShapeMargin) {
        // Nothing is relaid out here; the change applies at the next onLayout.
        isUseShapeMargin = useShapeMargin;
    }

    public void setViewWidth(int widthDp) {
        // This takes effect only at the next measure pass, and the value is used directly as
        // pixels.
        this.mViewWidth = widthDp;
    }
}
