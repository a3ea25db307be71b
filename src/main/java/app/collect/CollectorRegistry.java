/*
 * Static registry for collection that keeps a listener list, a pending list, a keyed cache and
 * four fixed category lists, each shared structure guarded by its own lock object. Listeners
 * registered through addListener receive every action passed to notifyListeners, in the order they
 * were added.
 */
package app.collect;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import m.h_2;

import org.json.JSONObject;

public abstract class CollectorRegistry {

    public static ArrayList listeners = new ArrayList();
    public static Object listenerLock = new Object();
    public static ArrayList pendingQueue = new ArrayList();
    public static Object pendingLock = new Object();

    public static Map cache = new HashMap();
    public static Object cacheLock = new Object();

    /**
     * Filled once in the static block with an empty list for each name getCategoryNames returns,
     * so getCategory gives a list for those four names and null for any other.
     */
    public static Map categories;

    static {
        categories = new HashMap();
        categories.put("col_apl", new ArrayList());
        categories.put("col_lbs", new ArrayList());
        categories.put("col_wifi", new ArrayList());
        categories.put("col_bs", new ArrayList());
    }

    public static void initCollector(Context context) {
        com.umeng.ccg.d.c().e(context);
    }

    public static void flushPending(JSONObject action) {
        synchronized (pendingLock) {
            int count = pendingQueue.size();

            // pending entries cannot be handled; the first one always fails
            if (count > 0) {
                h_2.a(pendingQueue.get(0));
                throw null;
            }
        }
    }

    public static void notifyListeners(JSONObject action) {
        synchronized (listenerLock) {
            // The count is read once before the loop, so a listener added during delivery on the
            // same thread (the lock is reentrant) is not called for this action; listeners also
            // run while the lock is held.
            int count = listeners.size();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    DataListener listener = (DataListener) listeners.get(i);
                    listener.onData(action);
                }
            }
        }

    }

    public static void addListener(DataListener listener) {
        // Null listeners are dropped here, so the loop in notifyListeners never calls onData on
        // null.
        if (listener != null) {
            synchronized (listenerLock) {
                listeners.add(listener);
            }
        }
    }

    public static CollectAction removeCache(String key) {
        if (!TextUtils.isEmpty(key)) {
            synchronized (cacheLock) {
                if (cache.containsKey(key)) {
                    h_2.a(cache.get(key));
                }
            }
        }
        return null;
    }

    public static String[] getCategoryNames() {
        return new String[]{"col_apl", "col_lbs", "col_wifi", "col_bs"};
    }

    public static ArrayList getCategory(String name) {
        return categories.containsKey(name) ? ((ArrayList) categories.get(name)) : null;
    }

    public static boolean hasCache() {
        synchronized (cacheLock) {
            int len = cache.size();
            return len > 0;
        }
    }
}
