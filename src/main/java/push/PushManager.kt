package push

import cn.jpush.android.api.JPushInterface
import privacy.AppContext

/** Turns push on or off with the user's consent. */
object PushManager {
    fun setPushEnabled(enabled: Boolean) {
        if (enabled) {
            JPushInterface.resumePush(AppContext.instance)
        } else {
            JPushInterface.stopPush(AppContext.instance)
        }
    }
}
