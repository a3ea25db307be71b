/*
 * Shares a link titled with the app's name to a WeChat chat or to QQ, and reports the outcome as
 * sticky EventBus events. WeChat's result comes back later through WXEntryActivity and WxLoginUtil
 * as a ShareSuccessEvent; this object posts a failure itself only when the send request is
 * refused. QQ's result arrives in the listener here as a ShareResultEvent.
 */
package com.melmeto.acc.app.utils

import android.app.Activity
import android.os.Bundle
import com.melmeto.acc.app.R
import com.melmeto.acc.app.ui.login.WechatApi
import com.tencent.connect.share.QQShare
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.greenrobot.eventbus.EventBus
import privacy.AppContext
import share.ShareResultEvent
import share.ShareSuccessEvent

/** Shares the app's page to WeChat or QQ; the outcome is posted (sticky) as a share event. */
object ShareHelper {
    private const val SHARE_URL = "https://accel.example/"
    private const val QQ_APP_ID = "QQ_APP_ID"

    /**
     * Read from the app's string resources on each call, and used as both the WeChat title and
     * description.
     */
    private fun title(): String = AppContext.instance.getString(R.string.app_name)

    /** WeChat answers through its callback page; a request it can't take fails at once. */
    fun shareToWx() {
        val message = WXMediaMessage(WXWebpageObject(SHARE_URL)).apply {
            title = title()
            description = title()
        }
        val req = SendMessageToWX.Req().apply {
            // The timestamp gives each share its own transaction string.
            transaction = "share" + System.currentTimeMillis()
            this.message = message
            // WXSceneSession sends the link to a single chat.
            scene = SendMessageToWX.Req.WXSceneSession
        }
        // When sendReq returns false no callback follows, so the failure is posted here.
        if (!WechatApi.api.sendReq(req)) {
            EventBus.getDefault().postSticky(ShareSuccessEvent(false))
        }
    }

    fun shareToQQ(activity: Activity) {
        val params = Bundle().apply {
            putString(QQShare.SHARE_TO_QQ_TITLE, title())
            putString(QQShare.SHARE_TO_QQ_TARGET_URL, SHARE_URL)
        }
        Tencent.createInstance(QQ_APP_ID, activity.applicationContext, null).shareToQQ(activity, params, object : IUiListener {
            // Completion posts true with no error, onError posts false with the UiError, and
            // onCancel posts false with the second flag set.
            override fun onComplete(response: Any?) {
                EventBus.getDefault().postSticky(ShareResultEvent(true, false, null))
            }

            override fun onError(error: UiError) {
                EventBus.getDefault().postSticky(ShareResultEvent(false, false, error))
            }

            override fun onCancel() {
                EventBus.getDefault().postSticky(ShareResultEvent(false, true, null))
            }

            // Warnings post nothing.
            override fun onWarning(code: Int) {
            }
        })
    }
}
