/*
 * Factory that ignores the MultiModelLoaderFactory it receives and returns a new ImageModelLoader
 * on every build call.
 */
package app.glide;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import app.loader.ModelLoaderFactory;

public class ImageModelLoaderFactory implements ModelLoaderFactory {

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        return new ImageModelLoader();
    }
}
