/*
 * Model loader whose generic methods pass the model to e0_2.a and then call typed ImageModel
 * overloads with null in place of the model. As canHandle ignores its argument, handles returns
 * true whenever it returns.
 */
package app.glide;

import androidx.appcompat.app.e0_2;

import com.bumptech.glide.load.model.ModelLoader;

import app.load.Options;

public class ImageModelLoader implements ModelLoader {

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        e0_2.a(model);
        // Resolves to the typed overload below
        return buildLoadData(null, width, height, options);
    }

    public LoadData buildLoadData(ImageModel model, int width, int height, Options options) {
        throw null;
    }

    @Override
    public boolean handles(Object model) {
        e0_2.a(model);
        return canHandle(null);
    }

    public boolean canHandle(ImageModel model) {
        return true;
    }
}
