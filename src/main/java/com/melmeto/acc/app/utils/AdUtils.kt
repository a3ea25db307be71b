/*
 * Starts the two ad SDKs, with retries, and reports splash-ad events. initCsj configures and
 * starts the Pangle SDK (TTAdSdk) and hands the result to an AdInitListener, whose fail callback
 * re-enters initCsj until the retry count is used up. initYlh starts GDTAdSdk, retries inside its
 * start listener, and remembers success in the initialized flag so later calls skip the SDK. The
 * two abstract reporter classes turn splash load, render, show, click and close callbacks into
 * AdStatePoint reports sent through BuriedPointUtil.
 */
package com.melmeto.acc.app.utils

import banner.BannerAds
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.melmeto.acc.app.data.BuriedPointUtil
import com.melmeto.acc.app.data.point.AdStatePoint
import com.melmeto.acc.common.utils.util.AppUtils
import com.melmeto.acc.common.utils.util.Assertion
import com.melmeto.acc.common.utils.util.NZLog
import com.qq.e.comm.managers.GDTAdSdk
import privacy.AppContext

object AdUtils {
    // 广点通初始化已经完成，就不要重复初始化了
    private var initialized = false

    //Csj:穿山甲初始化
    fun initCsj(
        onSucceed: () -> Unit = {},
        onFailed: (code: Int, message: String) -> Unit = { _, _ -> },
        retry: Int = 3,
        force: Boolean = false //强制重新初始化
    ): AdInitListener? {
        NZUtils.prepare()
        //如果重复初始化，直接返回
        if (!force && (TTAdSdk.isInitSuccess() || TTAdSdk.isSdkReady())) {
            // On this path success is reported synchronously and null is returned, so the caller
            // has no listener to release.
            NZLog.d("TTAdUtils","请求初始化广告. 广告已经初始化成功.")
            onSucceed.invoke()
            return null
        }
        // onRetry returns retry > 0 and re-enters initCsj with retry - 1 but without force, so a
        // later attempt returns early if the SDK became ready. With the default 3, failed starts
        // run at retry 3, 2, 1 and 0; only the failure at 0 gets false, so onFailed fires after
        // four starts.
        val adInitListener = AdInitListener(
            onSucceed = onSucceed,
            onFailed = onFailed,
            onRetry = {
                NZLog.d("TTAdUtils","onRetry",)
                (retry > 0).also {
                    if(it){ initCsj(onSucceed, onFailed, retry - 1) }
                }
            }
        )
        // An exception from building the config or from init/start goes straight to onFailed with
        // code -100, with no retry, and the listener is still returned.
        try {
            //初始化穿上甲SDK
            val context = AppContext.instance
            val packageName = context.packageName
            val config = TTAdConfig.Builder().apply{
                appId(BannerAds.csjAppId) // 穿山甲官方AppId
                appName(AppUtils.getAppLabel(packageName).toString()) //App名称
                supportMultiProcess(false) //设置是否多进程
                useMediation(true) //设置使用TTMediationSDK
                // The anonymous subclass overrides nothing, so every TTCustomController default
                // applies.
                customController(object : TTCustomController() {
                })
            }.build()
            NZLog.d("TTAdUtils", "初始化广告. retry:" + retry)
            TTAdSdk.init(context, config)
            // The start result arrives asynchronously in adInitListener.success or fail.
            TTAdSdk.start(adInitListener)
        }catch (e: Exception){
            NZLog.e("TTAdUtils","init失败: ${e.javaClass.simpleName}")
            NZLog.ex(e)
            onFailed.invoke(-100, "${e.javaClass.simpleName}:${e.message}")
        }
        return adInitListener
    }

    //Ylh:广点通初始化
    fun initYlh(
        onSucceed: () -> Unit = {},
        onFailed: (code: Int, message: String) -> Unit = { _, _ -> },
        retry: Int = 3
    ){
        if(retry <= 0) {
            onFailed.invoke(-1, "未知错误")
            return
        }
        // initialized is set only in onStartSuccess, so a call after a success reports success
        // without touching GDTAdSdk.
        if(initialized){
            onSucceed.invoke()
            return
        }
        GDTAdSdk.initWithoutStart(AppContext.instance, BannerAds.ylhAppId)
        GDTAdSdk.start(object : GDTAdSdk.OnStartListener {
            override fun onStartFailed(e: Exception) {
                // With the default 3, starts run at retry 3, 2 and 1; a failure at 1 reports -2
                // with the exception line, so the guard above is reached only when a caller passes
                // 0 or less.
                if(retry > 1) initYlh(onSucceed, onFailed, retry - 1)
                else onFailed.invoke(-2, NZLog.getExceptionLine(e))
            }
            override fun onStartSuccess() {
                initialized = true
                onSucceed.invoke()
            }
        })
    }

    /**
     * 初始化穿山甲广告
     * */
    @JvmStatic
    fun initAd(onSucceed: () -> Unit) {
        // initCsj calls NZUtils.prepare again itself.
        NZUtils.prepare()
        //初始化穿山甲
        initCsj(onSucceed)
    }

    /**
     * 初始化监听
     * */
    class AdInitListener(
        var onSucceed: () -> Unit,
        var onFailed: (code: Int, message: String) -> Unit,
        var onRetry: () -> Boolean,
    ): TTAdSdk.Callback {
        /**
         * Swaps in no-op callbacks and makes onRetry return false, so a later fail neither retries
         * nor reports; listeners created by retries are separate objects and are not affected.
         */
        fun release(){
            onSucceed = {}
            onFailed = { _, _ -> }
            onRetry = { false }
        }

        /**
         * The retry decision comes first, and onFailed runs only when no retry was started; a null
         * message becomes the fixed unknown-error text.
         */
        override fun fail(code: Int, msg: String?) {
            val isRetry = onRetry.invoke()
            NZLog.d("TTAdUtils","init fail ${code}:${msg}. isRetry:$isRetry",)
            if(!isRetry) {
                onFailed.invoke(code, msg ?: "未知错误")
                NZLog.d("TTAdUtils","Unknown Error.")
            }
        }

        override fun success() {
            onSucceed.invoke()
            NZLog.d("TTAdUtils","init success. onSucceedRef: $onSucceed",)
        }

    }

    /**
     * The load callbacks do not store their ad argument, so the caller must assign splashAd for
     * getAdInfo to receive it, and adId is checked by Assertion on every read.
     */
    abstract class SplashLoadReporter : TTAdNative.CSJSplashAdListener{
        var adId: String? = null
            get(){
                Assertion.assertNotNull(field)
                return field
            }
        var splashAd: CSJSplashAd? = null
        override fun onSplashRenderFail(splashAd: CSJSplashAd?, csjAdError: CSJAdError?) {
            // 上报渲染失败
            sendAdState(
                0,
                4,
                csjAdError?.msg ?: "视频渲染错误:未知错误{${csjAdError?.code}}"
            )
        }

        override fun onSplashLoadSuccess(p0: CSJSplashAd?) {
            sendAdState(1, 3)
        }

        override fun onSplashLoadFail(e: CSJAdError?) {
            sendAdState(
                0,
                2,
                e?.msg ?: "未知错误{${e?.code}}"
            )
        }

        /**
         * Callers pass state 1 or 0 and an event id per callback: 3 for load success, 2 for load
         * failure and 4 for render failure.
         */
        fun sendAdState(state: Int, eventId: Int, msg: String? = null){
            BuriedPointUtil.report(AdStatePoint(
                state,
                msg,
                1,
                eventId,
                BannerAds.csjPosterId,
                NZUtils.getAdInfo(splashAd),
                adId,
            ))
        }

    }
    /**
     * Reports show as event 1 and click as event 5, always with state 1.
     */
    abstract class SplashAdReporter : CSJSplashAd.SplashAdListener{
        var adId: String? = null
            get(){
                Assertion.assertNotNull(field)
                return field
            }
        var splashAd: CSJSplashAd? = null
        override fun onSplashAdClick(p0: CSJSplashAd?) {
            sendAdState(1, 5)
        }

        /**
         * Close type 1 reports event 0 and type 2 reports event 10; any other close type sends
         * nothing.
         */
        override fun onSplashAdClose(p0: CSJSplashAd?, p1: Int) {
            // 按关闭类型上报
            when(p1){
                1 -> sendAdState(1, 0)
                2 -> sendAdState(1, 10)
            }
        }

        override fun onSplashAdShow(p0: CSJSplashAd?) {
            sendAdState(1, 1)
        }

        fun sendAdState(state: Int, eventId: Int, msg: String? = null){
            BuriedPointUtil.report(AdStatePoint(
                state,
                msg,
                1,
                eventId,
                BannerAds.csjPosterId,
                NZUtils.getAdInfo(splashAd),
                adId,
            ))
        }
    }
}
