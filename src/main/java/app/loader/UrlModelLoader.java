package app.loader;

import imageoptions.Options;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.net.URL;

import imageloading.PermissionHelper;
import imageloading.ModelLoaderFactory;

/**
 * Lets URLs be loaded by wrapping each one in a PermissionHelper and handing it to the loader
 * registered for that type.
 */
public class UrlModelLoader implements ModelLoader<URL, InputStream> {
    public final ModelLoader<PermissionHelper, InputStream> wrappedLoader;

    public UrlModelLoader(ModelLoader<PermissionHelper, InputStream> wrappedLoader) {
        this.wrappedLoader = wrappedLoader;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull URL model, int width, int height, @NonNull Options options) {
        return wrappedLoader.buildLoadData(new PermissionHelper(model), width, height, options);
    }

    @Override
    public boolean handles(@NonNull URL url) {
        // Every URL is accepted here; whether it can really load depends on the wrapped loader.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<URL, InputStream> {

        @NonNull
        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The wrapped loader comes from the shared factory, so a
            // PermissionHelper-to-InputStream loader must be registered.
            return new UrlModelLoader(multiFactory.build(PermissionHelper.class, InputStream.class));
        }
    }
 }
