/*
 * Runs UMInitTask.init for a context only when the context is non-null and the network is
 * available. It calls the method directly when SdkConfig.mode is 1, and otherwise through a
 * reflective handle found once at class load.
 */
package landevio;

import android.content.Context;

import java.lang.reflect.Method;

import config.SdkConfig;
import utils.NetworkUtils;

// 通过反射查找 UMInitTask 的 init 方法, 或者直接调用 UMInitTask 初始化
public abstract class ReflectiveInit {

    public static Class initClass = null;
    public static Method initMethod = null;

    static {
        try {
            int result = InitConstants.defaultValue;
            initClass = UMInitTask.class;
            // getDeclaredMethod throws instead of returning null when init is missing, so the
            // catch leaves initMethod null and the reflective branch of init skips the call.
            Method initMethodTemp = initClass.getDeclaredMethod("init", Context.class);
            if (initMethodTemp != null) {
                initMethod = initMethodTemp;
            }
        } catch (Throwable e) {
        }
    }

    public static void init(Context c) {
        if (c != null && NetworkUtils.isAvailable(c)) {
            if (SdkConfig.mode != 1) {
                if (initClass != null && initMethod != null) {
                    try {
                        // init is static, so invoke ignores the receiver argument.
                        initMethod.invoke(initClass, c);
                    } catch (Throwable e) {
                    }
                }
            } else {
                UMInitTask.init(c);
            }
        }

    }
}
