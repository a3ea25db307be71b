package translate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.util.List;

import helper.CaptureHelper;

/**
 * Screen translation: one frame of the screen is read through the screen-capture grant, its text
 * recognized and translated by the api, and the result shown on the overlay.
 */
public class TranslateManager {
    private static TranslateManager instance;

    public final Context context;
    public final TranslateOverlay overlay;
    private TranslateApi translateApi;
    private MediaProjection projection;

    private TranslateManager(Context context) {
        this.context = context;
        overlay = new TranslateOverlay(context);
    }

    public static void init(Context context) {
        instance = new TranslateManager(context.getApplicationContext());
    }

    public static TranslateManager getInstance() {
        return instance;
    }

    public void setTranslateApi(TranslateApi api) {
        translateApi = api;
    }

    /** The grant the screen-capture consent gave; without one the screen cannot be read. */
    public void setProjection(MediaProjection projection) {
        this.projection = projection;
    }

    /** Worker thread only: the image's text translated line by line, or null when a step fails. */
    public String translate(Bitmap image) {
        CaptureHelper.checkWorkerThread();
        if (translateApi == null) {
            return null;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        List<String> lines = translateApi.recognizeText(Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        if (lines == null) {
            return null;
        }
        List<String> translated = lines.isEmpty() ? lines : translateApi.translate(lines);
        return translated == null ? null : String.join("\n", translated);
    }

    /** Reads one frame of the screen and shows its translation. */
    public void translateScreen() {
        if (projection == null) {
            CaptureHelper.showToast("请先开启截屏权限");
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        ImageReader reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);
        VirtualDisplay display = projection.createVirtualDisplay("translate", width, height, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.getSurface(), null, null);
        reader.setOnImageAvailableListener(r -> {
            Image image = r.acquireLatestImage();
            if (image == null) {
                return;
            }
            Image.Plane plane = image.getPlanes()[0];
            int rowWidth = plane.getRowStride() / plane.getPixelStride();
            Bitmap frame = Bitmap.createBitmap(rowWidth, height, Bitmap.Config.ARGB_8888);
            frame.copyPixelsFromBuffer(plane.getBuffer());
            image.close();
            display.release();
            r.close();
            showTranslation(Bitmap.createBitmap(frame, 0, 0, width, height));
        }, new Handler(Looper.getMainLooper()));
    }

    /** Translates a frame of the screen on a worker thread and shows the result on the overlay. */
    public void showTranslation(Bitmap screen) {
        new Thread(() -> {
            String result = translate(screen);
            CaptureHelper.runOnMainThread(() -> {
                if (result == null) {
                    CaptureHelper.showToast("翻译失败");
                } else {
                    overlay.showResult(result);
                }
            });
        }).start();
    }
}
