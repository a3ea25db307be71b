/*
 * Process-wide singleton that holds two maps from String to Integer, read and written by key.
 */
package app.cache;

import java.util.HashMap;

public class ValueCache {
    public static ValueCache instance;
    public HashMap firstMap;
    public HashMap secondMap;

    public static synchronized ValueCache getInstance() {
        if (instance == null) {
            instance = new ValueCache();
        }
        return instance;
    }

    /**
     * Reads go through the singleton instance, not this. They return null when that map is null or
     * the key is absent.
     */
    public Integer getFirst(String str) {
        if (instance.firstMap != null) {
            return (Integer) instance.firstMap.get(str);
        }
        return null;
    }

    public Integer getSecond(String str) {
        if (instance.secondMap != null) {
            return (Integer) instance.secondMap.get(str);
        }
        return null;
    }

    /**
     * The write is silently skipped while the singleton's map is null.
     */
    public void putFirst(String str, int i2) {
        if (instance.firstMap != null) {
            this.firstMap.put(str, i2);
        }
    }

    public void putSecond(String str, int i) {
        if (instance.secondMap != null) {
            this.secondMap.put(str, i);
        }
    }
}
