/*
 * Runs the app's startup sequence on App.scope: create launches one coroutine that sets up push,
 * the task registry, channel and consent flags, and logging, then hands the privacy-agreement
 * state to AppPrefs.observePrivacy. The observer pushes each consent value to ChannelManager and
 * PrivacyConsent. Only when the value is true does it start crash reporting, ad SDKs, the push id
 * upload and singleton warm-up. Many steps are gated by NetworkDebugSwitch.isEnabled. At the end
 * the instance registers on the default EventBus, so onScreenLock records screen times and
 * schedules or cancels StopAccReceiver, while the companion's sendPushId uploads the push
 * registration id.
 */
package com.melmeto.acc.app.initializator

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.net.AppLogger
import channel.BuildChannel
import channel.ChannelInfo
import channelsdk.ChannelManager
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.bytedance.android.openliveplugin.process.LiveProcessUtils
import com.melmeto.acc.api.PushIdApi
import com.melmeto.acc.api.data.request.PushIdRequest
import com.melmeto.acc.api.network.NetworkEvents
import com.melmeto.acc.app.App
import com.melmeto.acc.app.AppLogoutHandler
import com.melmeto.acc.app.data.AppUpgradeTask
import com.melmeto.acc.app.data.BuriedPointUtil
import com.melmeto.acc.app.data.point.AppForegroundPoint
import com.melmeto.acc.app.data.prefs.AccountPref
import com.melmeto.acc.app.data.prefs.AppPrefs
import com.melmeto.acc.app.data.prefs.assertPrivacyAgreed
import com.melmeto.acc.app.download.GlobalDownloadListener
import com.melmeto.acc.app.net.vpn.VpnManager2
import com.melmeto.acc.app.receivers.ApkInstallReceiver
import com.melmeto.acc.app.receivers.ComponentCallback
import com.melmeto.acc.app.receivers.LockScreenReceiver
import com.melmeto.acc.app.receivers.NetworkStateReceiver
import com.melmeto.acc.app.receivers.ScreenReceiver
import com.melmeto.acc.app.receivers.StopAccReceiver
import com.melmeto.acc.app.utils.AdUtils
import com.melmeto.acc.app.utils.CustomCrashHandle
import com.melmeto.acc.app.utils.NZUtils
import com.melmeto.acc.app.utils.TranslateApiInterfaceImpl
import com.melmeto.acc.app.utils.format
import com.melmeto.acc.common.utils.util.AppUtils
import com.melmeto.acc.common.utils.util.Assertion
import com.melmeto.acc.common.utils.util.DeviceUtils
import com.melmeto.acc.common.utils.util.NZLog
import com.melmeto.acc.common.utils.util.NetworkDebugSwitch
import com.melmeto.acc.common.utils.util.rom.RomUtils
import com.tencent.bugly.crashreport.CrashReport
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.concurrent.thread
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import privacy.AppContext
import privacy.PrivacyConsent
import push.PushManager
import registry.TaskRegistry
import translate.TranslateManager

class AppInit {
    /**
     * create returns the Job from App.scope.launch, so callers do not wait for setup. Every step
     * below runs in order inside that one coroutine.
     */
    fun create(context: Context) = App.scope.launch {
        NZLog.d("Process", "初始化AppInit, 进程: ${LiveProcessUtils.getCurrentProcessName(context)}")

        NZLog.d("Process", "初始化 OkHttp 客户端. context:${context.applicationContext} 进程名: ${LiveProcessUtils.getCurrentProcessName(context)}")

        // kotlinx.coroutines reads this property when Dispatchers.IO is first created, so it only
        // has an effect if that dispatcher has not been used yet.
        System.setProperty("kotlinx.coroutines.io.parallelism", "2000")
        if (NetworkDebugSwitch.isEnabled) {
            NZLog.d("JPush", "初始化极光推送")

            JPushInterface.setDebugMode(false)
            // JCollectionAuth is seeded with the stored consent here and updated again in the
            // privacy observer when the value changes.
            JCollectionAuth.setAuth(context, AppPrefs.agreePrivacyPolicy())
            JPushInterface.init(context)
            // Exactly one of the two screen receivers is registered, chosen by RomUtils.
            // onScreenLock below subscribes to ScreenReceiver.ScreenLockEvent.
            if (RomUtils.isScreenReceiverSupported()) {
                ScreenReceiver.register()
            } else {
                LockScreenReceiver.register(context)
            }

            ComponentCallback.register(context)
            NZLog.d("DownloadInit")
        }

        // The registry gets GlobalDownloadListener before the privacy observer and the upgrade
        // task below run.
        TaskRegistry.init(context, 5)
        TaskRegistry.setListener(GlobalDownloadListener())

        // Consent flags are seeded from the stored preference before ChannelManager.init, so init
        // sees the current value. The observer keeps them in sync afterwards.
        PrivacyConsent.setAgreed(AppPrefs.agreePrivacyPolicy())
        ChannelManager.setAgreed(AppPrefs.agreePrivacyPolicy())
        ChannelManager.init(
            ChannelInfo.channelId,
            BuildChannel.channel(),
            AppPrefs.agreePrivacyPolicy()
        )

        NetworkEvents.addLogoutListener(AppLogoutHandler())

        if (NetworkDebugSwitch.isEnabled) {
            BuriedPointUtil.report(AppForegroundPoint("启动应用"))
        }

        val isPreReleaseBuild = AppUtils.isPreReleaseBuild()
        // The same pre-release flag is passed for both AppLogger switches.
        AppLogger.init(context, isPreReleaseBuild, isPreReleaseBuild)

        // Each value the observer delivers runs this whole block, so the receiver registrations
        // and the setup under agreed run again on every delivery.
        AppPrefs.observePrivacy { agreed ->

            if (NetworkDebugSwitch.isEnabled) {
                PushManager.setPushEnabled(agreed)
                JCollectionAuth.setAuth(context, agreed)
                // These receivers are registered whatever the agreed value is.
                ApkInstallReceiver.register(context)
                NetworkStateReceiver.register(context)
            }

            // 同步隐私政策状态到渠道管理器
            ChannelManager.setAgreed(agreed)
            PrivacyConsent.setAgreed(agreed)

            NZLog.d("用户已经同意隐私政策? $agreed")

            if (agreed) {
                if (NetworkDebugSwitch.isEnabled) {
                    // The upload is posted to the main looper 3000 ms later. sendPushId checks
                    // consent again itself.
                    Handler(Looper.getMainLooper()).postDelayed({
                        sendPushId(context)
                    }, 3000)

                    // 更新用户数据 启动时
                    NZUtils.initUserData()
                }

                val appContext = AppContext.instance
                // 初始化 CrashReport
                val userStrategy = CrashReport.UserStrategy(appContext)
                // The channel is BuildChannel.name followed directly by ChannelInfo.name. The
                // model reads like "BRAND-MODEL (rom name)".
                userStrategy.setAppChannel(BuildChannel.name + ChannelInfo.name)
                    .setAppVersion(AppUtils.getVersionName(appContext.packageName))
                    .setDeviceID(DeviceUtils.getImei2())
                    .setDeviceModel(Build.BRAND + "-" + Build.MODEL + " (" + RomUtils.romType().displayName() + ")")
                CrashReport.initCrashReport(
                    appContext,
                    "YOUR_BUGLY_APP_ID",
                    false,
                    userStrategy
                )

                // The previous handler is captured before it is replaced, so it can still be
                // chained.
                val defaultUncaughtExceptionHandler =
                    Thread.getDefaultUncaughtExceptionHandler()
                // Every uncaught exception is first posted to CrashReport. Only on the main thread
                // is it passed on to the previous handler, or the process exits if there was none.
                // On other threads it is only reported.
                Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
                    CrashReport.postCatchedException(throwable, thread)
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        if (defaultUncaughtExceptionHandler != null) {
                            defaultUncaughtExceptionHandler.uncaughtException(
                                thread, throwable
                            )
                        } else {
                            System.exit(0)
                            throw RuntimeException(
                                "System.exit returned normal" + "ly, while it was supposed to halt JVM."
                            )
                        }
                    }
                }

                if (NetworkDebugSwitch.isEnabled) {
                    // The signature lookup runs on its own thread. The "sign" value is the first
                    // MD5 signature, "NULL" when there is none, or "Exception" if the lookup
                    // throws.
                    thread {
                        try {
                            val signatures = com.melmeto.acc.common.utils.util.AppUtils.getAppSignaturesMD5()
                            if (signatures.isEmpty()) {
                                CrashReport.putUserData(
                                    context, "sign", "NULL"
                                )
                            } else {
                                CrashReport.putUserData(
                                    context, "sign", signatures.first()
                                )
                            }
                        } catch (e: java.lang.Exception) {
                            CrashReport.putUserData(context, "sign", "Exception")
                        }
                    }
                }

                CustomCrashHandle.start()

                // collectLatest cancels work for an older userInfo when a new one arrives. SVip
                // users skip ad setup. A null or non-SVip user always gets initYlh, and initCsj
                // only when NZUtils.isAdEnabled, so the ad SDKs can be initialized once per
                // emitted value.
                App.scope.launch {
                    AccountPref.userInfoFlow().collectLatest { userInfo ->
                        if (userInfo?.isSVip == true) {
                            return@collectLatest
                        } else {
                            if (NZUtils.isAdEnabled) {
                                AdUtils.initCsj()
                            }
                            AdUtils.initYlh()
                        }
                    }
                }

                // Touching the objects forces their initialization on a background thread, so
                // later first use does not pay that cost on the caller.
                thread {
                    // 提前初始化单例
                    AccountPref
                    VpnManager2
                }
            }
        }

        // The upgrade runs in its own coroutine, whatever the consent state, so the rest of create
        // does not wait for it.
        App.scope.launch {
            AppUpgradeTask.upgrade()
        }

        // Registration is what delivers ScreenLockEvent to onScreenLock. EventBus rejects a second
        // register of the same subscriber, so create should run once per instance.
        EventBus.getDefault().register(this@AppInit)

        TranslateManager.init(context)
        TranslateManager.getInstance().setTranslateApi(TranslateApiInterfaceImpl())
        NZLog.d("Process", "AppInit 初始化完成进程 ${NetworkDebugSwitch.describe()}")
    }

    @Subscribe
    fun onScreenLock(event: ScreenReceiver.ScreenLockEvent) {
        NZLog.d("StopAccReceiver", "onScreenLock: ${event.locked}")
        // A locked event is recorded as a screen-off time, and an unlocked event as a screen-on
        // time.
        recordScreenTime(!event.locked)

        // Locking with the VPN connected schedules a stop two hours later. Unlocking cancels any
        // pending stop, whether or not the VPN is connected.
        if (event.locked) {
            // 锁屏加速停止计时
            if (VpnManager2.isConnected()) {
                StopAccReceiver.schedule(2.hours)
            }
        } else {
            // 亮屏取消停止计划
            StopAccReceiver.cancel()
        }
    }

    fun recordScreenTime(isScreenOn: Boolean) {
        // A new SimpleDateFormat is made per call, so nothing is shared between threads. The time
        // is written under screen_on_time or screen_off_time.
        val df = SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA)
        if (isScreenOn) {
            CrashReport.putUserData(
                AppContext.instance, "screen_on_time", df.format(Date())
            )
        } else {
            CrashReport.putUserData(
                AppContext.instance, "screen_off_time", df.format(Date())
            )
        }
    }

    companion object {
        fun sendPushId(context: Context) {
            // The whole upload is skipped unless assertPrivacyAgreed passes. The registration id
            // is read before the coroutine starts.
            if (assertPrivacyAgreed(Assertion)) {
                val id = JPushInterface.getRegistrationID(context)
                NZLog.d("JPush", "id: $id")
                App.scope.launch {
                    try {
                        // A null id ends the coroutine without calling the API.
                        id ?: run {
                            NZLog.d("JPush", "推送id为空, 跳过上传")
                            return@launch
                        }

                        // The response code and message are only logged. Any Exception is logged
                        // and swallowed, so a failed upload is not retried here.
                        PushIdApi.instance.registerPush(
                            PushIdRequest(id)
                        ).let {
                            NZLog.d("JPush", "上传 pushId: ${it.code}: ${it.message}")
                        }
                    } catch (e: Exception) {
                        NZLog.e("JPush", "无法上传 pushId: ${e.format()}")
                        NZLog.ex(e)
                    }
                }
            }
        }
    }
}
