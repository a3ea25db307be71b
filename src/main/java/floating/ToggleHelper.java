package floating;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import privacy.AppContext;

/** Shows or hides a tool, asking for the overlay permission first when it is missing. */
public final class ToggleHelper {

    private ToggleHelper() {
    }

    public static boolean canShow(FloatingWindow window, Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static void toggle(FloatingWindow window) {
        if (window.isShowing()) {
            window.hide();
        } else if (window.canShow(AppContext.get())) {
            window.show();
        } else {
            requestPermission(AppContext.get());
        }
    }

    /** Opens the system page where the user lets this app draw over other apps. */
    public static void requestPermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
