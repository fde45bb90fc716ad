/*
 * Fills a rectangle of size m() by l() from the layer model, with the paint color set from k().
 * The drawn alpha combines that color's alpha with the parent alpha and an opacity value.
 * getBounds maps the rectangle through a_5, while t maps its four corners through the parent
 * matrix into a path and fills it. A COLOR_FILTER callback sets the paint's color filter on each
 * draw.
 */
package lottie.layer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.layer.Layer;
import com.airbnb.lottie.value.LottieValueCallback;

import drawing.LayerPaint;

public class SolidLayer extends BaseLayer {
  private final RectF rect = new RectF();
  private final Paint paint = new LayerPaint();
  /**
   * Holds the four corners as x,y pairs and is reused every frame.
   */
  private final float[] points = new float[8];
  private final Path path = new Path();
  private final Layer layerModel;

  private BaseKeyframeAnimation colorFilterAnimation;

  public SolidLayer(LottieDrawable lottieDrawable, Layer layerModel) {
    super(lottieDrawable, layerModel);
    this.layerModel = layerModel;
    paint.setAlpha(0);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(layerModel.k());
  }

  @Override public void addValueCallback(Object property, LottieValueCallback callback) {
    super.addValueCallback(property, callback);
    if (property == LottieProperty.COLOR_FILTER) {
      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation = new ValueCallbackKeyframeAnimation(callback);
      }
    }
  }

  @Override
  public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    super.getBounds(outBounds, parentMatrix, applyParents);
    rect.set(0, 0, layerModel.m(), layerModel.l());
    a_5.mapRect(rect);
    outBounds.set(rect);
  }

  @Override
  public void t(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    int alpha = Color.alpha(layerModel.k());
    if (alpha == 0) {
      // Nothing to draw for a fully transparent solid color.
      return;
    }
    // When d.getOpacity() is null, the opacity defaults to 100.
    int opacity = d.getOpacity() == null ? 100 : ((Integer) d.getOpacity().getValue()).intValue();

    // parent alpha is between 0 and 255.
    // alpha is between 0 and 255.
    // opacity is between 0 and 100.
    alpha = (int) (parentAlpha / 255f * (alpha / 255f * opacity / 100f) * 255f);
    paint.setAlpha(alpha);
    if (colorFilterAnimation != null) {
      paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
    }

    // Truncation can give 0 even when every input is nonzero; for example, parent alpha 1 with
    // opacity 1 yields 0, and the fill is skipped.
    if (alpha > 0) {
      points[0] = 0;
      points[1] = 0;
      points[2] = layerModel.m();
      points[3] = 0;
      points[4] = layerModel.m();
      points[5] = layerModel.l();
      points[6] = 0;
      points[7] = layerModel.l();
      // The corners are mapped individually because under rotation a mapped RectF would become its
      // axis-aligned box, not the rotated shape.
      parentMatrix.mapPoints(points);
      path.reset();
      path.moveTo(points[0], points[1]);
      path.lineTo(points[2], points[3]);
      path.lineTo(points[4], points[5]);
      path.lineTo(points[6], points[7]);
      path.lineTo(points[0], points[1]);
      path.close();
      canvas.drawPath(path, paint);
    }
  }
}
