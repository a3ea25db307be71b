package com.melmeto.acc.app.ui.login

import com.melmeto.acc.app.utils.WxLoginUtil
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.awaitCancellation
import privacy.AppContext

/** 微信开放平台: 请求授权登录 */
object WechatApi {
    private const val APP_ID = "WX_APP_ID"

    val api: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(AppContext.instance, APP_ID, true).also { it.registerApp(APP_ID) }
    }

    /**
     * 请求微信授权, 结果交给 handler. The handler stays registered until the calling coroutine is
     * cancelled; a request WeChat can't take (not installed) is answered at once with
     * ERR_SENT_FAILED.
     */
    suspend fun sendAuth(handler: IWXAPIEventHandler) {
        val token = WxLoginUtil.register(handler)
        try {
            val req = SendAuth.Req().apply {
                scope = "snsapi_userinfo"
                state = token
            }
            if (!api.sendReq(req)) {
                handler.onResp(SendAuth.Resp().apply {
                    errCode = BaseResp.ErrCode.ERR_SENT_FAILED
                    state = token
                })
                return
            }
            awaitCancellation()
        } finally {
            WxLoginUtil.unregister(token)
        }
    }
}
