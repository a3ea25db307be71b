/*
 * Each static method fetches the ad SDK's manager, asks it through getExtra (a Bundle with action
 * 4) for a Function that takes a SparseArray, and sends it one message. The entry -99999987
 * carries an integer code that differs per method: 10004 in reportEvent, 10001 in setEnabled and
 * 10002 in isActive. reportEvent and setEnabled build their message with AdMessage, while isActive
 * builds a bare SparseArray and reads the handler's reply. When the manager or the handler is
 * null, the void methods return without sending and isActive returns false.
 */
package app.ads;

import android.os.Bundle;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.function.Function;

import message.AdMessage;

public abstract class AdBridge {

    public static String keyAction;
    public static String keyValue;
    public static String keyParam;
    public static String keyTarget;
    public static String keyExtra;

    public static void reportEvent(String eventName, String param, String value, String target, AdCallback callback) {
        TTAdManager adManager = TTAdSdk.getAdManager();
        if (adManager == null) {
            return;
        }
        Bundle action = new Bundle();
        action.putInt("action", 4);
        Function<SparseArray<Object>, Object> extra =
            (Function<SparseArray<Object>, Object>) adManager.getExtra(Function.class, action);
        AdMessage adMessage = AdMessage.obtain();
        // Slot 0 holds the callback, and slots 1 to 4 hold the strings in parameter order.
        // AdCallback is itself a Function over SparseArray, so the receiving side can call it with
        // reply messages.
        adMessage.setCallback(0, callback);
        adMessage.setString(1, eventName);
        adMessage.setString(2, param);
        adMessage.setString(3, value);
        adMessage.setString(4, target);
        adMessage.setInt(-99999987, 10004);
        // The message is built even when no handler was returned; only the apply step is skipped.
        if (extra != null) {
            extra.apply(adMessage.build().sparseArray());
        }
    }

    public static void setEnabled(boolean enabled) {
        TTAdManager adManager = TTAdSdk.getAdManager();
        if (adManager == null) {
            return;
        }
        Bundle action = new Bundle();
        action.putInt("action", 4);
        Function<SparseArray<Object>, Object> extra =
            (Function<SparseArray<Object>, Object>) adManager.getExtra(Function.class, action);
        if (extra != null) {
            AdMessage adMessage = AdMessage.obtain();
            adMessage.setBoolean(1, enabled);
            adMessage.setInt(-99999987, 10001);
            extra.apply(adMessage.build().sparseArray());
        }
    }

    public static boolean isActive() {
        TTAdManager adManager = TTAdSdk.getAdManager();
        if (adManager == null) {
            return false;
        }
        Bundle action = new Bundle();
        action.putInt("action", 4);
        Function<SparseArray<Object>, Object> extra =
            (Function<SparseArray<Object>, Object>) adManager.getExtra(Function.class, action);
        if (extra != null) {
            SparseArray<Object> map = new SparseArray<Object>();
            // This map holds only the code entry, with no AdMessage wrapping and no arguments.
            map.put(-99999987 , 10002);
            Object result = extra.apply(map);
            // Any reply that is not a Boolean, including null, falls through to false.
            if (result instanceof Boolean) {
                return (boolean) result;
            }
        }
        return false;
    }
}
