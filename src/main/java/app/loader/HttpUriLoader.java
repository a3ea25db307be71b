/*
 * Glide model loader for Uri models with an http or https scheme. It turns each Uri into a
 * GlideUrl and passes it to the GlideUrl-to-InputStream loader, which the factory gets from
 * Glide's registry, so the actual fetching is done by that loader.
 */
package app.loader;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class HttpUriLoader implements ModelLoader {

    /**
     * Compared with Set.contains, so the match is exact and case-sensitive against the scheme the
     * Uri reports.
     */
    public static final Set SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList("http", "https")));

    public final ModelLoader loader;

    public HttpUriLoader( ModelLoader concreteLoader) {
        loader = concreteLoader;
    }

    @Override
    public boolean handles(Object model) {
        // The model is cast to Uri, so this loader must be registered only for Uri models.
        return isSchemeSupported((Uri) model);
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height,
                                                         Options options) {
        return buildUriLoadData((Uri) model, width, height, options);
    }

    public LoadData buildUriLoadData(Uri uri, int width, int height,
                                                         Options options) {
        // Uses the whole Uri string, query included, as the URL.
        GlideUrl glideUrl = new GlideUrl(uri.toString());

        return loader.buildLoadData(glideUrl, width, height, options);
    }

    public boolean isSchemeSupported(Uri uri) {
        return SCHEMES.contains(uri.getScheme());
    }

    public static class HttpLoaderFactory implements ModelLoaderFactory {

        @Override
        public ModelLoader build( MultiModelLoaderFactory multiFactory) {
            // Asks the registry for the loader that turns a GlideUrl into an InputStream and wraps
            // it.
            return new HttpUriLoader(multiFactory.build(
                    GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
