/*
 * Takes WeChat's result intents, hands them to WxLoginUtil and finishes at once; onNewIntent does
 * the same for a result that arrives while an instance still exists.
 */
package com.melmeto.acc.app.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.melmeto.acc.app.ui.login.WechatApi
import com.melmeto.acc.app.utils.WxLoginUtil

/** 微信回调页面: 把微信返回的结果交给 WxLoginUtil 后关闭. */
class WXEntryActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WechatApi.api.handleIntent(intent, WxLoginUtil)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        WechatApi.api.handleIntent(intent, WxLoginUtil)
        finish()
    }
}
