// Stand-in for the QQ Connect SDK's error record (see Tencent.kt).
package com.tencent.tauth

class UiError(@JvmField val errorCode: Int, @JvmField val errorMessage: String, @JvmField val errorDetail: String)
