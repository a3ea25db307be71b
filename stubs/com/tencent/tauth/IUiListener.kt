// Stand-in for the QQ Connect SDK's callback (see Tencent.kt).
package com.tencent.tauth

interface IUiListener {
    fun onComplete(response: Any?)

    fun onError(error: UiError)

    fun onCancel()

    fun onWarning(code: Int)
}
