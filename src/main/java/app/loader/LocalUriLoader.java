/*
 * Glide model loader for Uris with a file, content or android.resource scheme. It builds LoadData
 * keyed by the Uri, with a fetcher made by the injected UriFetcherFactory. Each of the three
 * nested factories is both a Glide ModelLoaderFactory and that fetcher strategy: build passes the
 * factory itself to a new loader. The three differ only in the kind of data their fetchers read
 * through the shared ContentResolver.
 */
package app.loader;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

public class LocalUriLoader implements ModelLoader {

    /**
     * Schemes are matched exactly against the Uri's scheme; any other Uri is refused by handles.
     */
    public static final Set SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList(
            "file", "content", "android.resource")));
    /**
     * Decides which kind of data each fetch returns.
     */
    public final UriFetcherFactory factory;

    /**
     * Lets a single loader class serve several data types by swapping the fetcher.
     */
    public interface UriFetcherFactory {

        DataFetcher createFetcher(Uri uri);
    }

    public LocalUriLoader(UriFetcherFactory factory) {
        this.factory = factory;
    }

    @Override
    public boolean handles(Object model) {
        return isSchemeSupported((Uri) model);
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height,
                                                Options options) {
        return buildUriLoadData((Uri) model, width, height, options);
    }

    public LoadData buildUriLoadData(Uri uri, int width, int height,
                                                Options options) {
        // The cache key depends only on the Uri; width, height and options don't affect it.
        return new ModelLoader.LoadData(new ObjectKey(uri), factory.createFetcher(uri));
    }

    public boolean isSchemeSupported(Uri uri) {
        return SCHEMES.contains(uri.getScheme());
    }

    /**
     * Its fetchers open the Uri as a ParcelFileDescriptor through FileDescriptorLocalUriFetcher.
     */
    public static class AssetFetcherFactory implements ModelLoaderFactory, UriFetcherFactory {

        public final ContentResolver resolver;

        public AssetFetcherFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public DataFetcher createFetcher(Uri uri) {
            return new FileDescriptorLocalUriFetcher(resolver, uri);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            // The registry argument is unused, because this factory itself supplies the fetchers.
            return new LocalUriLoader(this);
        }
    }

    /**
     * Its fetchers open the Uri as an InputStream through StreamLocalUriFetcher.
     */
    public static class ContentStreamFactory implements ModelLoaderFactory, UriFetcherFactory {

        public final ContentResolver resolver;

        public ContentStreamFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public DataFetcher createFetcher(Uri uri) {
            return new StreamLocalUriFetcher(resolver, uri);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new LocalUriLoader(this);
        }
    }

    /**
     * Its fetchers open the Uri as an AssetFileDescriptor through
     * AssetFileDescriptorLocalUriFetcher.
     */
    public static final class ContentResolverFactory implements ModelLoaderFactory, UriFetcherFactory {

        public final ContentResolver resolver;

        public ContentResolverFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public DataFetcher createFetcher(Uri uri) {
            return new AssetFileDescriptorLocalUriFetcher(resolver, uri);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            // Like the other two factories, it returns a loader backed by itself, so each build
            // gives a new loader bound to this resolver.
            return new LocalUriLoader(this);
        }
    }
}
