/*
 * Holds per-category on/off switches in a shared map guarded by one lock; categories without an
 * entry count as enabled.
 */
package app.collect;

import java.util.HashMap;
import java.util.Map;

public abstract class CollectorFlags {
    public static Map flags = new HashMap();
    public static Object flagLock = new Object();

    public static boolean isEnabled(String categoryName) {
        synchronized (flagLock) {
            return flags.containsKey(categoryName) ? ((Boolean) flags.get(categoryName)).booleanValue() : true;
        }
    }
}
