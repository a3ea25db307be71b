/*
 * Routes a WeChat authorization result. Success starts the server login through
 * launchClientWxLogin, while user cancel, denial and any other error code all end as a cancelled
 * login rather than a failure.
 */
package com.melmeto.acc.app.ui.login

import com.melmeto.acc.app.R
import com.melmeto.acc.app.utils.WxLoginUtil
import com.melmeto.acc.common.utils.util.NZLog
import com.melmeto.acc.common.utils.util.ToastUtil
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth

class WxLoginResultHandler(private val activity: ThirdPartyLoginActivity) : WxLoginUtil.WxLoginCallback {

    override fun onAuthResult(resp: SendAuth.Resp) {
        NZLog.d("WxLogin", "resp: $resp, err: ${resp.errCode}")
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> activity.launchClientWxLogin(resp)
            // Cancel and denial each show their own toast before delivering the cancellation.
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                ToastUtil.showResToast(R.string.third_part_login_user_cancelled)
                activity.deliverLoginCancelled()
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                ToastUtil.showResToast(R.string.third_part_login_user_denied)
                activity.deliverLoginCancelled()
            }
            else -> {
                activity.deliverLoginCancelled()
            }
        }
    }
}
