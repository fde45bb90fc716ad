/*
 * A Glide module whose a runs the parent's setup first and then hands the registry
 * glide.ImageModel, InputStream and a new ImageModelLoaderFactory.
 */
package com.prirara.common.thumbnail;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.c_2;

import java.io.InputStream;

import w1.a_2;

import app.glide.ImageModelLoaderFactory;

public class MediaGlideModule extends a_2 {

    @Override
    public void a(Context context, c_2 glide, Registry registry) {
        super.a(context, glide, registry);
        // The parent's registrations are done before this pairing is added.
        registry.b(glide.ImageModel.class, InputStream.class, new ImageModelLoaderFactory());
    }
}
