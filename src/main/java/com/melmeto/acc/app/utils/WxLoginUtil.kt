/*
 * Routes the WeChat responses that WXEntryActivity receives. Share responses become a sticky
 * ShareSuccessEvent, true only for ERR_OK. Auth responses go to the listener registered under the
 * random token the request carried as its state. Callers must unregister, because onResp never
 * removes an entry.
 */
package com.melmeto.acc.app.utils

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.greenrobot.eventbus.EventBus
import share.ShareSuccessEvent

/**
 * 微信授权回调的登记处: WXEntryActivity 收到的结果交给以 state 登记的 listener; 分享的结果作为 ShareSuccessEvent 发出.
 */
object WxLoginUtil : IWXAPIEventHandler {
    private val listeners = ConcurrentHashMap<String, IWXAPIEventHandler>()

    /** Returns the token the request carries as its state. */
    fun register(listener: IWXAPIEventHandler): String {
        val token = UUID.randomUUID().toString()
        listeners[token] = listener
        return token
    }

    fun unregister(token: String) {
        listeners.remove(token)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendMessageToWX.Resp) {
            EventBus.getDefault().postSticky(ShareSuccessEvent(resp.errCode == BaseResp.ErrCode.ERR_OK))
            return
        }
        // Other response types and auth responses without a state are dropped, and a state with no
        // registered listener is ignored.
        val state = (resp as? SendAuth.Resp)?.state ?: return
        listeners[state]?.onResp(resp)
    }
}
