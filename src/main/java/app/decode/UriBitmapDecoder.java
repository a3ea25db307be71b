/*
 * A Glide ResourceDecoder that takes only android.resource Uris. It decodes each one to a Drawable
 * with the wrapped ResourceDrawableDecoder, then turns that Drawable into a Bitmap resource
 * through DrawableToBitmapConverter, using the shared BitmapPool. Glide asks handles before
 * decode, and the Object-typed overrides cast to Uri and forward to the typed methods.
 */
package app.decode;

import android.content.ContentResolver;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder;

/**
 * A resource decoder for {@code android.resource} Uris that decodes their {@link Drawable}s and converts
 * them with a {@link BitmapPool}.
 */
public class UriBitmapDecoder implements ResourceDecoder {

    public final ResourceDrawableDecoder resourceLoader;
    public final BitmapPool bitmapPool;

    public UriBitmapDecoder(ResourceDrawableDecoder resourceLoader, BitmapPool bitmapPool) {
        this.resourceLoader = resourceLoader;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource decode(Object source, int width, int height,
        Options options) {
        // The cast throws ClassCastException if the source is not a Uri, so this decoder must only
        // be registered for Uri sources.
        return decodeUri((Uri) source, width, height, options);
    }

    @Override
    public boolean handles(Object source, Options options) {
        return canDecodeUri((Uri) source, options);
    }

    public Resource decodeUri(Uri uri, int width, int height, Options options) {
        Resource<Drawable> resource = resourceLoader.decode(uri, width, height, options);
        // A null Drawable resource is passed on as null, which Glide treats as this decoder not
        // producing a result.
        if (resource == null) {
            return null;
        }

        // The requested width and height go to the converter as well as to the drawable decoder.
        return DrawableToBitmapConverter.convert(bitmapPool, resource.get(), width, height);
    }

    public boolean canDecodeUri(Uri uri, Options options) {
        // Only the scheme is compared. A content: or file: Uri returns false, and so does a Uri
        // with no scheme, because equals(null) is false.
        return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme());
    }
}
