/*
 * RequestManager subclass that hands out only GlideRequestBuilder instances and stores options
 * only as GlideRequestOptions. as constructs the typed builder, the i, j, k and load overrides
 * cast what the superclass returns, and A wraps any other RequestOptions before passing them up.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public void A(RequestOptions options) {
        // Plain RequestOptions are wrapped so that the typed subclass is always stored
        if (options instanceof GlideRequestOptions) {
            super.A(options);
        } else {
            // The caller's object is not passed up itself; a new GlideRequestOptions that took its
            // settings through apply is passed instead.
            super.A(new GlideRequestOptions().apply(options));
        }
    }

    /**
     * Synchronized on this manager; forwards to g and casts, so it throws ClassCastException if g
     * returns something other than a GlideRequestManager.
     */
    public synchronized GlideRequestManager applyRequestOptions(RequestOptions requestOptions) {
        return (GlideRequestManager) super.g(requestOptions);
    }

    @Override
    public GlideRequestBuilder as(Class resourceClass) {
        // glide and context are inherited fields, so the builder shares this manager's Glide
        // instance and context.
        return new GlideRequestBuilder(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequestBuilder i() {
        return (GlideRequestBuilder) super.i();
    }

    @Override
    public GlideRequestBuilder j() {
        return (GlideRequestBuilder)super.j();
    }

    @Override
    public GlideRequestBuilder k() {
        return (GlideRequestBuilder) super.k();
    }

    @Override
    public GlideRequestBuilder load(Bitmap bitmap) {
        return (GlideRequestBuilder) super.load(bitmap);
    }

    @Override
    public GlideRequestBuilder load(Drawable drawable) {
        return (GlideRequestBuilder) super.load(drawable);
    }

    @Override
    public GlideRequestBuilder load(Integer resourceId) {
        return (GlideRequestBuilder) super.load(resourceId);
    }

    @Override
    public GlideRequestBuilder load(Object model) {
        return (GlideRequestBuilder) super.load(model);
    }

    @Override
    public GlideRequestBuilder load(String string) {
        return (GlideRequestBuilder) super.load(string);
    }

}
