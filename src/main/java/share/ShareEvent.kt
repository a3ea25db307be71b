package share

import com.tencent.tauth.UiError

/** The outcome of a share, posted (sticky) for the screen that started it. */
sealed class ShareEvent

/** A share to WeChat: whether it went out. */
class ShareSuccessEvent(val isSuccess: Boolean) : ShareEvent()

/** A share to QQ: done, cancelled, or failed with the SDK's error. */
class ShareResultEvent(val isSuccess: Boolean, val isCancelled: Boolean, val error: UiError?) : ShareEvent()
