package app.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder;

import java.io.InputStream;

import app.decode.FileDescriptorBitmapDecoder;
import app.decode.UriBitmapDecoder;

/**
 * Puts the app's Uri loaders and bitmap decoders in front of Glide's own, once, when the app
 * starts (App.onCreate); every later Glide load of a Uri, or of a string naming one, goes through
 * them.
 */
public final class GlideComponents {

    private GlideComponents() {
    }

    public static void register(Context context) {
        Glide glide = Glide.get(context);
        Registry registry = glide.getRegistry();
        ContentResolver resolver = context.getContentResolver();

        // Each prepend goes in front, so the loaders are tried in the reverse order: stream, file
        // descriptor, asset file descriptor, then http(s), as Glide orders its own.
        registry.prepend(Uri.class, InputStream.class, new HttpUriLoader.HttpLoaderFactory());
        registry.prepend(Uri.class, AssetFileDescriptor.class, new LocalUriLoader.ContentResolverFactory(resolver));
        registry.prepend(Uri.class, ParcelFileDescriptor.class, new LocalUriLoader.AssetFetcherFactory(resolver));
        registry.prepend(Uri.class, InputStream.class, new LocalUriLoader.ContentStreamFactory(resolver));

        Downsampler downsampler = new Downsampler(registry.getImageHeaderParsers(),
            context.getResources().getDisplayMetrics(), glide.getBitmapPool(), glide.getArrayPool());
        registry.prepend(Registry.BUCKET_BITMAP, ParcelFileDescriptor.class, Bitmap.class,
            new FileDescriptorBitmapDecoder(downsampler));
        registry.prepend(Registry.BUCKET_BITMAP, Uri.class, Bitmap.class,
            new UriBitmapDecoder(new ResourceDrawableDecoder(context), glide.getBitmapPool()));
    }
}
