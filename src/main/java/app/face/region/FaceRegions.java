/*
 * Builds a list of prioritized regions from a rectangle or from a point, optionally adding a
 * larger, lower-priority surrounding area, and clips each region to the image. topRegions sorts
 * the list by descending priority and passes each bounds and priority to
 * RegionTransform.transformRegion. transformAll maps every region through FaceRegion.transform,
 * keeping the current order and priorities.
 */
package app.face.region;

import android.graphics.PointF;
import android.graphics.RectF;

import app.image.ImageSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FaceRegions {

    /**
     * The surroundings are 1.5 times the region's width and height, around the same center.
     */
    private static final float BLUR_FACTOR_SIZE = 1.5f;
    /**
     * A point area is this fraction of the image size on each side, so a 2000x1000 image gives a
     * 100x50 box.
     */
    private static final float POINT_AREA = 0.05f;

    public final List regions;

    public FaceRegions(List regions) {
        this.regions = regions;
    }

    public static RectF rectCentered(PointF point, float w, float h) {
        return new RectF(
                point.x - w / 2,
                point.y - h / 2,
                point.x + w / 2,
                point.y + h / 2
        );
    }

    public static FaceRegions fromRegion(ImageSize image, RectF region, int priority, boolean includeSurroundings) {
        List faces = new ArrayList();
        PointF center = new PointF(region.centerX(), region.centerY());
        float w = region.width();
        float h = region.height();

        faces.add(new FaceRegion(region, priority));

        if (includeSurroundings) {
            RectF surroundings = rectCentered(center, w * BLUR_FACTOR_SIZE, h * BLUR_FACTOR_SIZE);
            // The surroundings weigh a tenth as much, for example priority 1000 gives 100, and
            // priority 4 rounds to 0.
            int surroundingsPriority = Math.round(priority * 0.1f);

            faces.add(new FaceRegion(surroundings, surroundingsPriority));
        }

        // Clipping happens after the surroundings have grown, so near an image edge the
        // surroundings are cut off rather than shifted.
        List clippedFaces = new ArrayList();

        for (Object face : faces) {
            clippedFaces.add(((FaceRegion) face).clipToImage(image));
        }

        return new FaceRegions(clippedFaces);
    }

    public static FaceRegions fromPoint(ImageSize image, PointF point) {
        return fromPointArea(image, point, 1000);
    }

    public static FaceRegions fromPointArea(ImageSize image, PointF point, int priority) {
        float w = (float) image.getWidth() * POINT_AREA;
        float h = (float) image.getHeight() * POINT_AREA;

        RectF region = rectCentered(point, w, h);

        return fromRegion(image, region, priority, true);
    }

    public List topRegions(int n, RegionTransform transformation) {
        List transformedRegions = new ArrayList();

        // Sorts the shared list in place, so the list must be modifiable, and later readers of
        // regions see the new order.
        Collections.sort(regions);

        for (Object region : regions) {
            FaceRegion faceRegion = (FaceRegion) region;
            Object transformedBound = transformation.transformRegion(faceRegion.bounds, faceRegion.priority);
            transformedRegions.add(transformedBound);
        }

        // Returns a view of the first n entries; an n above the size returns all of them, and a
        // negative n throws.
        return transformedRegions.subList(0, Math.min(n, transformedRegions.size()));
    }

    public FaceRegions transformAll(RegionTransform transformation) {
        List transformedRegions = new ArrayList();

        for (Object region : regions) {
            FaceRegion faceRegion = (FaceRegion) region;
            transformedRegions.add(faceRegion.transform(transformation));
        }

        return new FaceRegions(transformedRegions);
    }
}
