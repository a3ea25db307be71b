/*
 * Starts the ByteDance ad SDK and reports splash-ad events. init does nothing more if the SDK
 * already reports ready. Otherwise it builds a config, calls TTAdSdk.init and then TTAdSdk.start
 * with an AdInitListener. A failure reported to that listener runs its retry lambda, which
 * re-enters init with one fewer retry, and onFailed is reached only once the count is spent. The
 * two abstract splash listeners share a helper that turns SDK callbacks into AdStatePoint records
 * sent through BuriedPointUtil.
 */
package com.melmeto.acc.app.utils

import android.content.Context
import privacy.AppContext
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
import config.AdConfigStore

/**
 * 字节广告工具类
 */
object TTAdUtils {
    /**
     * 使用默认的失败回调与重试次数初始化.
     */
    @JvmStatic
    fun initWithSucceed(onSucceed: () -> Unit) {
        init(onSucceed = onSucceed)
    }

    /**
     * 初始化
     * @param onSucceed 初始化成功的回调
     * @param onFailed 初始化失败的回调
     * @param retry 重试次数
     * @param force 是否强制初始化, 不管是否已经初始化成功.
     * @return 返回初始化回调, 一般情况下不用关心. 已经初始化成功时返回 null.
     */
    fun init(
        onSucceed: () -> Unit = {},
        onFailed: (code: Int, message: String) -> Unit = { _, _ -> },
        retry: Int = 3, force: Boolean = false
    ): AdInitListener? {
        // Either readiness flag counts as initialized unless force is set.
        if (force || !(TTAdSdk.isInitSuccess() || TTAdSdk.isSdkReady())) {
            // With the default retry of 3, failures re-enter init with 2, 1, then 0. A failure at
            // 0 returns false, so up to four starts run before onFailed. The nested call drops
            // force, so it calls onSucceed and returns early if the SDK has become ready by then.
            val listener = AdInitListener(onSucceed, onFailed) {
                NZLog.d("TTAdUtils", "onRetry")
                if (retry <= 0) {
                    false
                } else {
                    init(onSucceed, onFailed, retry - 1)
                    true
                }
            }
            try {
                //给广告初始化参数
                val context: Context = AppContext.context
                AppUtils.getAppLabel(context.packageName).let { appNameText ->
                    TTAdConfig.Builder().appId(AdConfigStore.getAppId()).appName(appNameText.toString())
                        .supportMultiProcess(false).useMediation(true).customController(
                            AdCustomController()
                        ).build().let { config ->
                            //申请初始化
                            NZLog.d("TTAdUtils", "初始化广告. retry:$retry")
                            TTAdSdk.init(
                                context,
                                config
                            )
                            ////开启SDK
                            TTAdSdk.start(listener)
                        }
                }
            } catch (e: Exception) {
                // An exception while building the config or starting skips the retry lambda and
                // reports code -100 straight to onFailed.
                NZLog.e(
                    "TTAdUtils",
                    "init失败: ${e.javaClass.simpleName}"
                )
                NZLog.ex(e)
                onFailed(-100, "${e.javaClass.simpleName}:${e.message}")
            }
            // The listener is returned even after an exception, so the caller can still call
            // releaseCallback on it.
            return listener
        } else {
            NZLog.d("TTAdUtils", "请求初始化广告. 广告已经初始化成功.")
            // Runs synchronously, before null is returned.
            onSucceed()
            return null
        }
    }

    class AdCustomController : TTCustomController()

    class AdInitListener(
        onSucceed: () -> Unit,
        onFailed: (code: Int, message: String) -> Unit,
        onRetry: () -> Boolean
    ) : TTAdSdk.Callback {
        /**
         * Held in vars so releaseCallback can swap them for no-ops after the listener has been
         * handed to the SDK.
         */
        private var onSucceed = onSucceed
        private var onFailed = onFailed
        private var onRetry = onRetry

        /**
         * After this, a later fail neither retries nor reaches the caller, and success does
         * nothing.
         */
        fun releaseCallback() {
            onSucceed = {}
            onFailed = { _, _ -> }
            onRetry = { false }
        }

        override fun success() {
            onSucceed()
            NZLog.d(
                "TTAdUtils",
                "init success. onSucceedRef: $onSucceed"
            )
        }

        override fun fail(code: Int, msg: String?) {
            // onRetry runs first; when it starts another attempt, onFailed is held back so only
            // the last attempt reports failure.
            val isRetry = onRetry()
            NZLog.d(
                "TTAdUtils",
                "init fail $code:$msg. isRetry:$isRetry"
            )
            if (!isRetry) {
                onFailed(code, msg ?: "未知错误")
                NZLog.d("TTAdUtils", "Unknown Error.")
            }
        }
    }

    /**
     * Subclasses must call setAdSlotId before any show, click or close event, because sendAdState
     * reads the slot ID through a non-null assertion.
     */
    abstract class SplashAdStateListener : CSJSplashAd.SplashAdListener {
        private var splashAd: CSJSplashAd? = null
        private var adSlotId: String? = null
        fun getAdSlotId(): String? {
            Assertion.assertNotNull(adSlotId)
            return adSlotId
        }

        /**
         * Packs kind, message and state into an AdStatePoint with a fixed third value of 1, a
         * fixed ID string, and ad info from whatever setSplashAd stored.
         */
        fun sendAdState(kind: Int, state: Int, msg: String? = null) {
            AdStatePoint(
                kind, msg, 1, state, "YOUR_SPLASH_AD_ID", NZUtils.getAdInfo(splashAd), getAdSlotId()
            ).also {
                BuriedPointUtil.sendPoint(it)
            }
        }

        fun setSplashAd(ad: CSJSplashAd?) {
            splashAd = ad
        }

        fun setAdSlotId(slotId: String?) {
            adSlotId = slotId
        }

        override fun onSplashAdClick(ad: CSJSplashAd?) {
            sendAdState(1, 5)
        }

        override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
            // Close type 1 reports state 0, type 2 reports state 10, and any other type sends
            // nothing.
            when (closeType) {
                1 -> {
                    sendAdState(1, 0)
                }

                2 -> {
                    sendAdState(1, 10)
                }
            }
        }

        override fun onSplashAdShow(ad: CSJSplashAd?) {
            sendAdState(1, 1)
        }
    }

    /**
     * Uses the same reporting helper as SplashAdStateListener, but for load and render results.
     * The ad passed to onSplashLoadSuccess is not stored, so ad info comes only from setSplashAd.
     */
    abstract class SplashLoadListener : TTAdNative.CSJSplashAdListener {
        private var splashAd: CSJSplashAd? = null
        private var adSlotId: String? = null
        fun getAdSlotId(): String? {
            Assertion.assertNotNull(adSlotId)
            return adSlotId
        }

        fun sendAdState(kind: Int, state: Int, msg: String? = null) {
            AdStatePoint(
                kind, msg, 1, state, "YOUR_SPLASH_AD_ID", NZUtils.getAdInfo(splashAd), getAdSlotId()
            ).also {
                BuriedPointUtil.sendPoint(it)
            }
        }

        fun setSplashAd(ad: CSJSplashAd?) {
            splashAd = ad
        }

        fun setAdSlotId(slotId: String?) {
            adSlotId = slotId
        }

        override fun onSplashLoadFail(error: CSJAdError?) {
            // A null error gives the fallback message with the text null inside the braces, since
            // error?.code is also null.
            sendAdState(
                0, 2, error?.msg ?: "未知错误{${error?.code}}"
            )
        }

        override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
            sendAdState(1, 3)
        }

        override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
            sendAdState(
                0, 4, error?.msg ?: "视频渲染错误:未知错误{${error?.code}}"
            )
        }
    }
}
