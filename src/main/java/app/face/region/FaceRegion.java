/*
 * A rectangle paired with an integer priority, where each operation returns a new region instead
 * of changing this one. A region can be cropped to another rectangle or to the image bounds. It
 * can be mapped through a RegionTransform by taking the bounding box of its four transformed
 * corners. Regions sort so that higher priority comes first.
 */
package app.face.region;

import android.graphics.PointF;
import android.graphics.RectF;

import app.image.ImageSize;

public class FaceRegion implements Comparable {

    public final RectF bounds;
    public final int priority;

    public FaceRegion(RectF bounds, int priority) {
        this.bounds = bounds;
        this.priority = priority;
    }

    /**
     * Keeps the larger left and top and the smaller right and bottom; when the rectangles do not
     * overlap, left ends up greater than right or top greater than bottom.
     */
    public FaceRegion intersect(RectF otherBounds) {
        RectF intersection = new RectF();

        intersection.set(
                Math.max(otherBounds.left, bounds.left),
                Math.max(otherBounds.top, bounds.top),
                Math.min(otherBounds.right, bounds.right),
                Math.min(otherBounds.bottom, bounds.bottom)
        );

        return new FaceRegion(intersection, priority);
    }

    public FaceRegion clipToImage(ImageSize image) {
        RectF imageBounds = new RectF(0.0f, 0.0f, image.getWidth(), image.getHeight());

        return intersect(imageBounds);
    }

    /**
     * Negated so that larger priorities sort first, for example 1000 before 100.
     */
    public int compareByPriority(FaceRegion region) {
        return -(Integer.valueOf(priority).compareTo(region.priority));
    }

    @Override
    public int compareTo(Object other) {
        return compareByPriority((FaceRegion) other);
    }

    public FaceRegion transform(RegionTransform transformation) {
        // Starts inverted so that the first expandBounds call sets every edge to the first corner.
        RectF result = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);

        PointF rootBounds = new PointF();
        rootBounds.set(bounds.left, bounds.top);

        PointF t0 = transformation.transformPoint(rootBounds);
        expandBounds(result, t0);

        // Each transformed point is reused as the input for the next corner.
        t0.set(bounds.right, bounds.top);

        PointF t1 = transformation.transformPoint(t0);
        expandBounds(result, t1);

        t1.set(bounds.right, bounds.bottom);
        PointF t2 = transformation.transformPoint(t1);
        expandBounds(result, t2);

        t2.set(bounds.left, bounds.bottom);
        PointF t3 = transformation.transformPoint(t2);
        expandBounds(result, t3);

        return new FaceRegion(result, priority);
    }

    /**
     * Grows the rectangle in place to include the point, for example (0,0,10,10) with (15,-5)
     * becomes (0,-5,15,10).
     */
    public final void expandBounds(RectF bounds, PointF point) {
        bounds.left = Math.min(bounds.left, point.x);
        bounds.top = Math.min(bounds.top, point.y);
        bounds.right = Math.max(bounds.right, point.x);
        bounds.bottom = Math.max(bounds.bottom, point.y);
    }
}
