/*
 * Subclass of Glide's RequestBuilder that keeps the GlideRequestBuilder return type through
 * chained calls. Every override calls the same superclass method and casts its result, adding no
 * behaviour of its own. Each call therefore throws ClassCastException if the superclass returns an
 * object that is not a GlideRequestBuilder. Instances come from GlideRequestManager.as, which
 * passes its own glide, manager and context, so a chain started from that manager keeps the typed
 * builder through each overridden call.
 */
package app.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.i_2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

import app.load.Key;
import app.load.Option;
import app.load.Transformation;

public class GlideRequestBuilder extends RequestBuilder implements Cloneable {

    /**
     * Arguments go straight to the RequestBuilder constructor; resourceClass is a raw Class, so
     * the builder carries no compile-time resource type.
     */
    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class resourceClass, Context context) {
            super(glide, requestManager, resourceClass, context);
    }

    /**
     * Takes any BaseRequestOptions, including GlideRequestOptions, and hands it to the superclass
     * unchanged.
     */
    @Override
    public GlideRequestBuilder apply(BaseRequestOptions requestOptions) {
        return (GlideRequestBuilder) super.apply(requestOptions);
    }

    @Override
    public GlideRequestBuilder c() {
        return (GlideRequestBuilder) super.c();
    }

    /**
     * The cast requires the superclass copy to keep this runtime class.
     */
    @Override
    public GlideRequestBuilder clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public GlideRequestBuilder decode(Class resourceClass) {
        return (GlideRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public GlideRequestBuilder diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequestBuilder downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder) super.downsample(downsampleStrategy);
    }

    @Override
    public GlideRequestBuilder j(int placeholderId) {
        return (GlideRequestBuilder) super.j(placeholderId);
    }

    @Override
    public GlideRequestBuilder k() {
        return (GlideRequestBuilder) super.k();
    }

    @Override
    public GlideRequestBuilder l0(com.bumptech.glide.request.d_2 requestListener) {
        return (GlideRequestBuilder) super.l0(requestListener);
    }

    /**
     * Because load has separate Bitmap, Integer and String overloads, a bare load(null) does not
     * compile as it matches more than one; cast the null to pick one.
     */
    @Override
    public GlideRequestBuilder load(Bitmap bitmap) {
        return (GlideRequestBuilder) super.load(bitmap);
    }

    @Override
    public GlideRequestBuilder n0(Drawable drawable) {
        return (GlideRequestBuilder) super.n0(drawable);
    }

    /**
     * The parameter is a boxed Integer, so an int resource id is autoboxed at the call site and a
     * null Integer is forwarded as is.
     */
    @Override
    public GlideRequestBuilder load(Integer resourceId) {
        return (GlideRequestBuilder) super.load(resourceId);
    }

    @Override
    public GlideRequestBuilder p0(Object model) {
        return (GlideRequestBuilder) super.p0(model);
    }

    @Override
    public GlideRequestBuilder load(String string) {
        return (GlideRequestBuilder) super.load(string);
    }

    @Override
    public GlideRequestBuilder x() {
        return (GlideRequestBuilder) super.x();
    }

    @Override
    public GlideRequestBuilder y() {
        return (GlideRequestBuilder) super.y();
    }

    @Override
    public GlideRequestBuilder z() {
        return (GlideRequestBuilder) super.z();
    }

    @Override
    public GlideRequestBuilder A() {
        return (GlideRequestBuilder) super.A();
    }

    /**
     * Both sizes go to the superclass untouched; no range check happens here.
     */
    @Override
    public GlideRequestBuilder override(int width, int height) {
        return (GlideRequestBuilder) super.override(width, height);
    }

    @Override
    public GlideRequestBuilder E(int priority) {
        return (GlideRequestBuilder) super.E(priority);
    }

    @Override
    public GlideRequestBuilder F(Drawable drawable) {
        return (GlideRequestBuilder) super.F(drawable);
    }

    @Override
    public GlideRequestBuilder priority(Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }

    @Override
    public GlideRequestBuilder M(Option option, Object value) {
        return (GlideRequestBuilder) super.M(option, value);
    }

    @Override
    public GlideRequestBuilder N(Key key) {
        return (GlideRequestBuilder) super.N(key);
    }

    @Override
    public GlideRequestBuilder sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder P(boolean skipMemoryCache) {
        return (GlideRequestBuilder) super.P(skipMemoryCache);
    }

    @Override
    public GlideRequestBuilder theme(Resources.Theme theme) {
        return (GlideRequestBuilder) super.theme(theme);
    }

    /**
     * t0 and sizeMultiplier both take a float and only forward it; they differ in which superclass
     * method receives the value.
     */
    @Override
    public GlideRequestBuilder t0(float sizeMultiplier) {
        return (GlideRequestBuilder) super.t0(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder T(Transformation transformation) {
        return (GlideRequestBuilder) super.T(transformation);
    }

    /**
     * Varargs: calling V with no arguments passes an empty array, and the array is forwarded as
     * given.
     */
    @Override
    public GlideRequestBuilder V(Transformation... transformations) {
        return (GlideRequestBuilder) super.V(transformations);
    }

    @Override
    public GlideRequestBuilder u0(i_2 transitionOptions) {
        return (GlideRequestBuilder) super.u0(transitionOptions);
    }

    @Override
    public GlideRequestBuilder W(boolean isDeepTransform) {
        return (GlideRequestBuilder) super.W(isDeepTransform);
    }

    /**
     * X takes the same listener type as l0; each forwards to its own superclass method.
     */
    @Override
    public GlideRequestBuilder X(com.bumptech.glide.request.d_2 requestListener) {
        return (GlideRequestBuilder) super.X(requestListener);
    }

}
