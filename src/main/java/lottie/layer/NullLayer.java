/*
 * Keeps a layer in the animation that has no visual content while the base class logic still runs.
 * getBounds calls the base version and then zeroes the rectangle, and the draw method t does
 * nothing.
 */
package lottie.layer;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.layer.Layer;

/**
 * A layer that draws nothing and has empty bounds.
 */
public class NullLayer extends BaseLayer {

  public NullLayer(LottieDrawable lottieDrawable, Layer layerModel) {
    super(lottieDrawable, layerModel);
  }

  @Override public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    super.getBounds(outBounds, parentMatrix, applyParents);
    // Zeroing after the super call discards whatever the base wrote into outBounds.
    outBounds.set(0, 0, 0, 0);
  }

  @Override public void t(Canvas canvas, Matrix parentMatrix, int parentAlpha) { }

}
