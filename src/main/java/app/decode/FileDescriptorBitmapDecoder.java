package app.decode;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import java.io.IOException;

/**
 * A {@link ResourceDecoder} that decodes {@link android.os.ParcelFileDescriptor}s with a wrapped
 * {@link com.bumptech.glide.load.resource.bitmap.Downsampler}.
 */
public final class FileDescriptorBitmapDecoder implements ResourceDecoder {

    /**
     * Every decode and handles call is delegated to this instance.
     */
    public final Downsampler bitmapDecoder;

    public FileDescriptorBitmapDecoder(Downsampler downsampler) {
        bitmapDecoder = downsampler;
    }

    /**
     * Decodes the given {@link android.os.ParcelFileDescriptor} with the wrapped decoder.
     *
     * @param source  The {@link android.os.ParcelFileDescriptor} to decode.
     * @param width   The width handed to the wrapped decoder.
     * @param height  The height handed to the wrapped decoder.
     * @param options The options to apply when decoding.
     */
    @Override
    public Resource decode(Object source, int width, int height,
        Options options) throws IOException {
        // Any source that is not a ParcelFileDescriptor fails here with a ClassCastException.
        return decodeFileDescriptor((ParcelFileDescriptor) source, width, height, options);
    }

    /**
     * Returns {@code true} if the {@link android.os.ParcelFileDescriptor} passes the size check and the
     * wrapped {@link com.bumptech.glide.load.resource.bitmap.Downsampler} handles it.
     *
     * @param source  The {@link android.os.ParcelFileDescriptor} to check.
     * @param options The options to apply when decoding.
     */
    @Override
    public boolean handles(Object source, Options options) {
        // Same cast as decode, so a source of another type throws here rather than returning
        // false.
        return canDecodeFileDescriptor((ParcelFileDescriptor) source, options);
    }

    public Resource decodeFileDescriptor(ParcelFileDescriptor parcelFileDescriptor, int width, int height,
        Options options) throws IOException {
        return bitmapDecoder.decode(parcelFileDescriptor, width, height, options);
    }

    public boolean canDecodeFileDescriptor(ParcelFileDescriptor parcelFileDescriptor, Options options) {
        // The size check runs first and short-circuits, so the wrapped decoder is never asked
        // about an oversized descriptor.
        return isSizeAllowed(parcelFileDescriptor) && bitmapDecoder.handles(parcelFileDescriptor);
    }

    // On Huawei and Honor devices only descriptors of at most 512 MB are decoded.
    public final boolean isSizeAllowed(ParcelFileDescriptor parcelFileDescriptor) {
        // Manufacturer names are compared ignoring case, so "Huawei" and "honor" also match.
        final boolean huaweiDevice = "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
        final boolean honorDevice = "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
        // The limit is 512 * 1024 * 1024 = 536,870,912 bytes. getStatSize() returns -1 when the
        // size is unknown, and that passes the check.
        return (!huaweiDevice && !honorDevice)
            || parcelFileDescriptor.getStatSize() <= 512 * 1024 * 1024;
    }
}
