/*
 * Turns a numeric button action code plus an optional request string into navigation: accelerating
 * an installed game, opening an in-app web view, a game detail page, a named in-app page, or an
 * external link handler. handleButtonAction first records the optional tracking point, then logs
 * and dispatches on the code. Every branch that needs req shows a toast instead of acting when req
 * is null. The helpers parse req themselves, so a malformed value is reported through Assertion
 * rather than thrown.
 */
package com.melmeto.acc.app.utils

import privacy.AppContext as AcceleratorManager
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.annotation.MainThread
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.melmeto.acc.app.data.BuriedPointUtil
import com.melmeto.acc.app.data.db.GameDatabase
import com.melmeto.acc.app.data.point.GameExtraButtonPoint
import com.melmeto.acc.app.data.prefs.AcceleratePref
import com.melmeto.acc.app.install.installation2.InstallActivity
import com.melmeto.acc.app.ui.accelerator.check.CheckAcceleratorActivity
import com.melmeto.acc.app.ui.card.CardPacketActivity
import com.melmeto.acc.app.ui.game.detail.GameDetailActivity
import com.melmeto.acc.app.ui.login.LoginType
import com.melmeto.acc.app.ui.login.sms.LoginRegisterActivity
import com.melmeto.acc.app.ui.main.MainActivity
import com.melmeto.acc.app.ui.vip.VipCenterActivity
import com.melmeto.acc.app.ui.web.WebViewActivity
import com.melmeto.acc.common.utils.util.ActivityTracker
import com.melmeto.acc.common.utils.util.AppUtils
import com.melmeto.acc.common.utils.util.Assertion
import com.melmeto.acc.common.utils.util.FileUtils
import com.melmeto.acc.common.utils.util.NZLog
import com.melmeto.acc.common.utils.util.ToastUtils
import app.download.dao.GameIds
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 广告条动作
 *
 *     Normal         =0; // 正常
 *     Accelerate     =1; // 直接加速
 *     OpenLink       =2; // 打开链接
 *     OpenBrowser    =3; // 打开浏览器
 *     GameDetail     =4; // 游戏详情页
 *     JoinGroupChat  =5; // 进入群聊
 *     Card           =6; // 卡包链接
 *     OpenSpecifiedPage      =7; // 打开指定页面
 *     HttpLink       =8; // 打开网页
 *     RedirectPage   =9; // 跳转外部链接
 *
 */
@MainThread
suspend fun AppUtils.handleButtonAction(context: Context,
                                        buttonAction: Int,
                                        req: String?,
                                        buryPoint: GameExtraButtonPoint? = null
) {
    //打点
    buryPoint?.let { BuriedPointUtil.trackButton(it) }
    NZLog.d("ButtonAction", "action:$buttonAction. req:$req")
    // Code 0 does nothing, and an unknown code goes to Assertion.fail instead of throwing from
    // this function.
    when (buttonAction) {
        0 -> {
        }
        1 -> {
            req?.let {
                openAccelerate(context, it)
            } ?: ToastUtils.showToast("无法加速, 未提供游戏ID")
        }
        // Codes 2 and 6 share one branch, and code 8 below does the same thing, so all three open
        // req in the in-app WebViewActivity.
        2,
        6 -> {
            req?.let {
                openWebPage(context, it)
            } ?: ToastUtils.showToast("无法打开链接, url为空")
        }
        3 -> {
            req?.let {
                // The toast appears only when openUrl returns false.
                if (!openUrl(context, it)) ToastUtils.showToast("您似乎没有安装浏览器")
            } ?: ToastUtils.showToast("无法打开链接，URL为空")
        }
        4 -> {
            req?.let {
                openGameDetail(context, it)
            } ?: ToastUtils.showToast("无法打开游戏详情，游戏不存在!")
        }
        5 -> {
            req?.let {
                joinQqGroup(context, it)
            } ?: ToastUtils.showToast("无法加入群聊，群聊key为空！")
        }
        7 -> req?.let {
            openPage(context, it)
        } ?: ToastUtils.showToast("无法打开页面，页面名为空!")
        8 -> req?.let {
                openWebPage(context, it)
            } ?: ToastUtils.showToast("无法打开页面，地址为空")
        9 -> req?.let {
            // A link with this scheme prefix is opened only when the named package is installed.
            // Any other link goes straight to openExternalUrl, and its Boolean result is not used.
            if (it.startsWith("snssdk1128:")) {
                if (AppUtils.isInstalled("com.ss.android.ugc.aweme")) {
                    openExternalUrl(context, it)
                } else {
                    ToastUtils.showToast("请安装'抖音'App后点击进入直播间")
                }
            } else {
                openExternalUrl(context, it)
            }
        } ?: ToastUtils.showToast("打开失败, 链接为空")
        else -> Assertion.fail(RuntimeException("不支持的 Banner Action $buttonAction"))
    }
}

/**
 * The function is a suspend function that moves to Dispatchers.IO for the database query, so
 * callers need a coroutine. It either starts CheckAcceleratorActivity or stops with a log entry or
 * a toast.
 */
@MainThread
suspend fun AppUtils.openAccelerate(context: Context, req: String) = withContext(Dispatchers.IO) {
    // Only a numeric req is accepted, for example "42" becomes 42, while "abc" becomes null, the
    // assertion reports it, and nothing happens.
    val gameId = req.toIntOrNull()
    if (Assertion.assertNotNull(gameId, "请求加速的 req 应该是 gameId:Int. 现在是:$req")) {
        val game = GameDatabase
            .getInstance()
            .gameDao()
            .getGame(gameId)

        if (Assertion.assertNotNull(game, "请求加速的游戏 id:$gameId, 但是游戏为空.")) {
            // The installed check uses the package name stored on the game record, and an
            // uninstalled game is only logged, with no toast.
            if (!isInstalled(GameIds.packageName(game))) {
                NZLog.e("Accelerate", "无法加速未安装的游戏")
                return@withContext
            }

            // 没有默认区服时提示选择区服
            val defaultRegion = GameIds.regionOf(game)?.id
            // Without a default region the user is asked to pick one. Otherwise the game ID, the
            // region ID and the saved accelerate option are passed on.
            if (defaultRegion == null) {
                ToastUtils.showToast("无法开启加速: ${GameIds.title(game)} 请选择游戏区服")
            } else
                CheckAcceleratorActivity.start(
                    context,
                    GameIds.idOf(game),
                    defaultRegion,
                    AcceleratePref.getAccelerateOption()
                )
        }
    }
}

/**
 * Page names are matched exactly against fixed labels. For example "加速" opens MainActivity at
 * index 1, and any other name shows an error toast.
 */
fun AppUtils.openPage(
    context: Context,
    pageName: String
) =
    when (pageName) {
        "卡包" -> CardPacketActivity.start(context)
        "加速" -> MainActivity.start(context, 1)
        "我的" -> MainActivity.start(context, 2)
        "登录" -> LoginRegisterActivity.start(context, LoginType.Auth)
        "首页" -> MainActivity.start(context, 0)
        "会员中心" -> VipCenterActivity.start(context)
        else -> ToastUtils.showError("未知页面: $pageName")
    }

@SuppressLint("QueryPermissionsNeeded")
fun AppUtils.openExternalUrl(
    context: Context,
    url: String
) : Boolean {
    val uri = Uri.parse(url)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    try {
        // resolveActivity returns null when no installed app handles the URI, and the function
        // then returns false without a toast.
        val activity: ComponentName? = intent.resolveActivity(context.packageManager)
        if (activity != null) {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // startActivity fails.
            if (context !is Activity)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return true
        }
    } catch (e: Exception) {
        NZLog.e("ExternalUrl", "打开外部链接失败: $url, $e")
        ToastUtils.showToast("打开失败")
    }
    // The result is false both when no handler exists and when an exception was caught; only the
    // exception path shows the failure toast.
    return false
}


fun AppUtils.openGameDetail(
    context: Context,
    req: String
) {
    // As in openAccelerate, a non-numeric req fails the assertion and no screen is started.
    val gameId = req.toIntOrNull()
    if (Assertion.assertNotNull(gameId, "请求打开游戏详情页的 req 应该是 gameId:Int. 现在是:$req")) {
        GameDetailActivity.start(context, gameId)
    }
}

/**
 * The URL is passed on as given, with no null or format check.
 */
fun AppUtils.openWebPage(
    context: Context,
    url: String
) {
    WebViewActivity.start(context, url)
}
