package app.decode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.target.Target;

/**
 * Turns a decoded Drawable into a Bitmap resource for UriBitmapDecoder (Glide keeps its own
 * converter package-private).
 */
final class DrawableToBitmapConverter {

    /**
     * A BitmapDrawable's bitmap belongs to the drawable, so it must not go back to the pool.
     */
    private static final BitmapPool NO_RECYCLE_POOL = new BitmapPoolAdapter() {
        @Override
        public void put(Bitmap bitmap) {
        }
    };

    private DrawableToBitmapConverter() {
    }

    /**
     * Returns null for an animated drawable or one without a size to draw at.
     */
    static Resource<Bitmap> convert(BitmapPool bitmapPool, Drawable drawable, int width, int height) {
        drawable = drawable.getCurrent();
        if (drawable instanceof BitmapDrawable) {
            return BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), NO_RECYCLE_POOL);
        }
        if (drawable instanceof Animatable) {
            return null;
        }
        int targetWidth = width == Target.SIZE_ORIGINAL ? drawable.getIntrinsicWidth() : width;
        int targetHeight = height == Target.SIZE_ORIGINAL ? drawable.getIntrinsicHeight() : height;
        if (targetWidth <= 0 || targetHeight <= 0) {
            return null;
        }
        Bitmap bitmap = bitmapPool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, targetWidth, targetHeight);
        drawable.draw(canvas);
        canvas.setBitmap(null);
        return BitmapResource.obtain(bitmap, bitmapPool);
    }
}
