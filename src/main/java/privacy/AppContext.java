package privacy;

import android.content.MutableContextWrapper;

/**
 * 应用程序使用的上下文。
 */
public final class AppContext extends MutableContextWrapper {

    public static final AppContext instance = new AppContext();

    public AppContext() {
        super(null);
    }

}
