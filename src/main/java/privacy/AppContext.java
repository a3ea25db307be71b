package privacy;

import android.app.Application;
import android.content.Context;
import android.content.MutableContextWrapper;

/**
 * 应用程序使用的上下文。
 */
public final class AppContext extends MutableContextWrapper {

    public static final AppContext instance = new AppContext();

    /** The same holder, under the name Kotlin callers read. */
    public static final AppContext context = instance;

    /** The application whose context this holder wraps; set with the base context. */
    public static Application application;

    public AppContext() {
        super(null);
    }

    public static Context get() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void setBaseContext(Context base) {
        super.setBaseContext(base);
        application = (Application) base.getApplicationContext();
    }

}
