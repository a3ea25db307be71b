package com.melmeto.acc.app.utils

import app.cooldown.CooldownTimerController
import auxiliary.AuxiliaryTools
import auxiliary.SkillRangeManager
import androidx.fragment.app.FragmentActivity
import banner.BannerAds
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.melmeto.acc.api.UserService
import com.melmeto.acc.app.App
import com.melmeto.acc.app.data.prefs.AccountPref
import com.melmeto.acc.common.utils.util.NZLog
import floating.FloatingWindow
import floating.ToggleHelper
import helper.CaptureHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import privacy.AppContext
import privacy.PrivacyConsent
import template.TemplateManager
import translate.TranslateManager

/**
 * App-wide helpers. The auxiliary tools' part loads a tool's template for a game from the server
 * off the main thread (the managers read and write files there) and then shows the tool.
 */
object NZUtils {

    /** Whether ads are on; the CSJ SDK starts only then. */
    val isAdEnabled: Boolean get() = BannerAds.adEnabled

    /** Ad SDKs start only after consent; reports the call when it comes before. */
    fun prepare() {
        PrivacyConsent.instance.requireAgreed()
    }

    /** Refreshes the signed-in user's info from the server at start-up. */
    fun initUserData() {
        if (!AccountPref.isLoggedIn) return
        App.scope.launch(Dispatchers.IO) {
            try {
                val response = UserService.getUserInfo()
                if (response.isSucceed) {
                    response.data?.let { AccountPref.setUserInfo(it) }
                }
            } catch (e: Exception) {
                NZLog.e("UserData", "更新用户数据失败: ${NZLog.getExceptionLine(e)}")
            }
        }
    }

    /** The mediated network and ad unit that served a splash ad, as "network:unit". */
    @JvmStatic
    fun getAdInfo(ad: CSJSplashAd?): String? =
        ad?.mediationManager?.showEcpm?.let { "${it.sdkName}:${it.slotId}" }

    /** The mediated network and ad unit that served a feed ad, as "network:unit". */
    @JvmStatic
    fun getFeedAdInfo(ad: TTFeedAd?): String? =
        ad?.mediationManager?.showEcpm?.let { "${it.sdkName}:${it.slotId}" }

    @JvmStatic
    fun showAuxClicks(gameId: Int, type: Int, onShowChanged: () -> Unit) {
        val manager = AuxiliaryTools.getInstance().templateManager
        App.scope.launch(Dispatchers.IO) { loadTemplateAndShowClick(gameId, type, manager, onShowChanged) }
    }

    @JvmStatic
    fun showAuxCooldown(gameId: Int, onShowChanged: () -> Unit) {
        val manager = AuxiliaryTools.getInstance().cooldownManager
        App.scope.launch(Dispatchers.IO) { loadTemplateAndShowCooldown(gameId, manager, onShowChanged) }
    }

    @JvmStatic
    fun showAuxSkillRange(gameId: Int, onShowChanged: () -> Unit) {
        val manager = AuxiliaryTools.getInstance().skillRangeManager
        App.scope.launch(Dispatchers.IO) { loadTemplateAndShowSkillRange(gameId, manager, onShowChanged) }
    }

    /**
     * The translate tool: shows its overlay while translate times are left, else offers to buy
     * more (on the main thread: the dialog needs the activity).
     */
    @JvmStatic
    fun showAuxTranslate(activity: FragmentActivity, onShowChanged: () -> Unit) {
        val overlay = TranslateManager.getInstance().overlay
        App.scope.launch { queryTranslateCountAndShow(overlay, onShowChanged, activity) }
    }

    /** The template of that type is open in the manager; the overlay shows its markers. */
    @JvmStatic
    fun finishLoading(manager: TemplateManager, type: Int, onShowChanged: () -> Unit) =
        showLoaded(manager, onShowChanged)

    @JvmStatic
    fun finishCooldownLoading(manager: CooldownTimerController, onShowChanged: () -> Unit) =
        showLoaded(manager, onShowChanged)

    @JvmStatic
    fun finishSkillRangeLoading(manager: SkillRangeManager, onShowChanged: () -> Unit) =
        showLoaded(manager, onShowChanged)

    /** Shows the tool on the main thread, or asks for the overlay permission it lacks. */
    private fun showLoaded(window: FloatingWindow, onShowChanged: () -> Unit) {
        CaptureHelper.runOnMainThread {
            if (!window.isShowing) {
                if (window.canShow(AppContext.get())) {
                    window.show()
                } else {
                    ToggleHelper.requestPermission(AppContext.get())
                }
            }
            onShowChanged()
        }
    }
}
