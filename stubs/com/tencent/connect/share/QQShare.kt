// Stand-in for the QQ Connect SDK's share keys (com.tencent.connect.share.QQShare, see Tencent.kt).
package com.tencent.connect.share

object QQShare {
    const val SHARE_TO_QQ_TITLE = "title"
    const val SHARE_TO_QQ_TARGET_URL = "targetUrl"
}
