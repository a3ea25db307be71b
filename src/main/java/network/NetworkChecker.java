/*
 * Answers connectivity questions through ConnectivityManager and TelephonyManager. Each per-type
 * check goes through networkInfo, and a missing service or network gives null, which the check
 * reports as false.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * The networks the device has, as the VPN's connections choose among them.
 */
public abstract class NetworkChecker {

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = networkInfo(context, ConnectivityManager.TYPE_WIFI);
        // Connected means traffic can pass on that network now, not merely that it exists.
        return info != null && info.isConnected();
    }

    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = networkInfo(context, ConnectivityManager.TYPE_MOBILE);
        return info != null && info.isConnected();
    }

    /** A cellular network the app may use, even while Wi-Fi is the default one. */
    public static boolean isMobileAvailable(Context context) {
        NetworkInfo info = networkInfo(context, ConnectivityManager.TYPE_MOBILE);
        return info != null && info.isAvailable();
    }

    /** Mobile data is switched on. */
    public static boolean isMobileEnabled(Context context) {
        try {
            // Before API 26, availability of a cellular network stands in for the data switch.
            if (Build.VERSION.SDK_INT >= 26) {
                return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).isDataEnabled();
            }
            return isMobileAvailable(context);
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is the default one, of any type.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static NetworkInfo networkInfo(Context context, int type) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null when the device has no network of that type.
        return manager == null ? null : manager.getNetworkInfo(type);
    }
}
