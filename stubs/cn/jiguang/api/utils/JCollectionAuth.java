// Stand-in for JCollectionAuth of the JPush (JCore) Android SDK, not served by Maven Central:
// whether the SDK may collect device data, which follows the user's consent.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static boolean auth;

    public static void setAuth(Context context, boolean isAuth) {
        auth = isAuth;
    }

    public static boolean getAuth(Context context) {
        return auth;
    }
}
