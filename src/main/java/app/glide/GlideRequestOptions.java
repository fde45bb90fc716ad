/*
 * Final RequestOptions subclass whose overrides each call the same superclass method and cast the
 * result, so option chains keep the GlideRequestOptions type. GlideRequestManager.A builds one of
 * these and applies plain RequestOptions to it, so this is the options type that manager passes
 * up. Each cast succeeds only while the superclass returns an instance of this class, otherwise it
 * throws ClassCastException.
 */
package app.glide;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import app.load.Key;
import app.load.Option;
import app.load.Transformation;

/**
 * Being final, the class has no subclasses, so the instanceof check in GlideRequestManager.A
 * matches exactly this class.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Static fields, so each slot is shared across all instances rather than held per options
     * object.
     */
    private static GlideRequestOptions fitCenterTransform0;
    private static GlideRequestOptions centerInsideTransform1;
    private static GlideRequestOptions centerCropTransform2;
    private static GlideRequestOptions circleCropTransform3;
    private static GlideRequestOptions noTransformation4;
    private static GlideRequestOptions noAnimation5;

    /**
     * Accepts any BaseRequestOptions, which is how GlideRequestManager.A copies a plain
     * RequestOptions into a new instance of this class.
     */
    @Override
    public GlideRequestOptions apply(BaseRequestOptions options) {
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions decode(Class resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public GlideRequestOptions j(int placeholderId) {
        return (GlideRequestOptions) super.j(placeholderId);
    }

    /**
     * format is overridden here but not in GlideRequestBuilder, so only option chains keep the
     * typed return after it.
     */
    @Override
    public GlideRequestOptions format(DecodeFormat decodeFormat) {
        return (GlideRequestOptions) super.format(decodeFormat);
    }

    @Override
    public GlideRequestOptions x() {
        return (GlideRequestOptions) super.x();
    }

    @Override
    public GlideRequestOptions y() {
        return (GlideRequestOptions) super.y();
    }

    @Override
    public GlideRequestOptions z() {
        return (GlideRequestOptions) super.z();
    }

    @Override
    public GlideRequestOptions A() {
        return (GlideRequestOptions) super.A();
    }

    /**
     * Width and height are forwarded without checks, so any validation is left to the superclass.
     */
    @Override
    public GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public GlideRequestOptions E(int priority) {
        return (GlideRequestOptions) super.E(priority);
    }

    @Override
    public GlideRequestOptions F(Drawable drawable) {
        return (GlideRequestOptions) super.F(drawable);
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    /**
     * value is typed Object here, so the compiler does not match it against the option.
     */
    @Override
    public GlideRequestOptions M(Option option, Object value) {
        return (GlideRequestOptions) super.M(option, value);
    }

    /**
     * Named signature here and key in GlideRequestBuilder.N; both pass a Key through unchanged.
     */
    @Override
    public GlideRequestOptions N(Key signature) {
        return (GlideRequestOptions) super.N(signature);
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions P(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.P(skipMemoryCache);
    }

    @Override
    public GlideRequestOptions theme(Resources.Theme theme) {
        return (GlideRequestOptions) super.theme(theme);
    }

    @Override
    public GlideRequestOptions T(Transformation transformation) {
        return (GlideRequestOptions) super.T(transformation);
    }

    @Override
    public GlideRequestOptions W(boolean isTransformationAllowed) {
        return (GlideRequestOptions) super.W(isTransformationAllowed);
    }
}
