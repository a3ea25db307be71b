package proxy;

import android.content.Context;

/**
 * Holds the application context of the port host service's process.
 */
public class ProxyManager {
    private static final ProxyManager instance = new ProxyManager();
    public Context context;

    public static ProxyManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }
}
