/*
 * Draws one bitmap as an animation layer, scaled by the factor returned by Utils.e(). loadBitmap
 * prefers the bitmap from an IMAGE value callback, and otherwise passes the id from c_4.i() to
 * b_4.r. Both getBounds and the draw method t call loadBitmap, so bounds and drawing use the same
 * bitmap and scale. A COLOR_FILTER callback sets the paint's color filter at each draw.
 */
package lottie.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.layer.Layer;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.LottieValueCallback;

import drawing.LayerPaint;

/**
 * Layer that draws a bitmap, scaled by the display density.
 */
public class ImageLayer extends BaseLayer {
  /**
   * Bitmap filtering smooths the image when the destination rectangle scales it.
   */
  private final Paint paint = new LayerPaint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
  /**
   * src and dst are reused on every draw, so no rectangles are allocated per frame.
   */
  private final Rect src = new Rect();
  private final Rect dst = new Rect();

  private BaseKeyframeAnimation colorFilterAnimation;
  private BaseKeyframeAnimation imageAnimation;

  public ImageLayer(LottieDrawable lottieDrawable, Layer layerModel) {
    super(lottieDrawable, layerModel);
  }


  public final Bitmap loadBitmap() {
    // A callback that yields null falls back to the lookup below rather than drawing nothing.
    if (this.imageAnimation != null) {
      Bitmap bitmap = (Bitmap) this.imageAnimation.getValue();
      if (bitmap != null) {
        return bitmap;
      }
    }
    String id = c_4.i();
    return b_4.r(id);
  }

  @Override public void addValueCallback(Object property, LottieValueCallback callback) {
    super.addValueCallback(property, callback);
    // Properties are compared by identity, and a null callback clears that override.
    if (property == LottieProperty.COLOR_FILTER) {
      if (callback == null) {
        this.colorFilterAnimation = null;
      } else {
        colorFilterAnimation = new ValueCallbackKeyframeAnimation(callback);
      }
    } else if (property == LottieProperty.IMAGE) {
      if (callback == null) {
        imageAnimation = null;
      } else {
        this.imageAnimation = new ValueCallbackKeyframeAnimation(callback);
      }
    }
  }

  @Override public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    super.getBounds(outBounds, parentMatrix, applyParents);
    Bitmap bitmap = this.loadBitmap();
    if (bitmap != null) {
      // The bounds match the drawn size before mapping; for example, a 100x50 bitmap with factor 2
      // gives 200x100, which is then passed through a_5.mapRect.
      outBounds.set(0, 0, bitmap.getWidth() * Utils.e(), bitmap.getHeight() * Utils.e());
      a_5.mapRect(outBounds);
    }
  }

  @Override public void t(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    Bitmap bitmap = this.loadBitmap();
    // A missing or recycled bitmap cannot be drawn, so the layer draws nothing for that frame.
    if (bitmap == null || bitmap.isRecycled()) {
      return;
    }
    float density = Utils.e();
    paint.setAlpha(parentAlpha);
    if (colorFilterAnimation != null) {
      paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
    }
    // The save and restore pair keeps the concat of parentMatrix from affecting anything drawn
    // later on this canvas.
    canvas.save();
    canvas.concat(parentMatrix);
    src.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
    // The destination size is truncated to int; for example, a 33-pixel-wide bitmap with factor
    // 1.5 gives 49.5 and is drawn 49 wide.
    dst.set(0, 0, (int) (bitmap.getWidth() * density), (int) (bitmap.getHeight() * density));
    canvas.drawBitmap(bitmap, src, dst, paint);
    canvas.restore();
  }

}
