package com.melmeto.acc.app.data.prefs

import com.melmeto.acc.common.utils.util.Assertion
import com.melmeto.acc.common.utils.util.PrefsFactory
import com.melmeto.acc.common.utils.util.SharedPrefDelegate
import java.util.concurrent.CopyOnWriteArrayList

/**
 * App-wide settings: the user's consent to the privacy policy, the login page's own consent box,
 * and the values the global config hands down.
 */
object AppPrefs {
    private val prefs = PrefsFactory.create("app_prefs")

    private val privacyListeners = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private val loginListeners = CopyOnWriteArrayList<(Boolean) -> Unit>()

    private var privacyAgreed: Boolean by SharedPrefDelegate(prefs, "agree_privacy_policy", false, Boolean::class)
    private var loginAgreed: Boolean by SharedPrefDelegate(prefs, "login_privacy_checked", false, Boolean::class)
    private var shouldShowAppraiseTipsPref: Boolean by SharedPrefDelegate(prefs, "should_show_appraise_tips", true, Boolean::class)
    private var sdkTypePref: Int by SharedPrefDelegate(prefs, "sdk_type", 1, Int::class)
    private var thirdPayUrlPref: String? by SharedPrefDelegate(prefs, "third_pay_url", null, String::class)
    private var qqKeyPref: String by SharedPrefDelegate(prefs, "qq_key", "", String::class)
    private var qqNumberPref: String? by SharedPrefDelegate(prefs, "qq_number", null, String::class)
    private var vipQqKeyPref: String? by SharedPrefDelegate(prefs, "vip_qq_key", null, String::class)
    private var vipQqNumberPref: String? by SharedPrefDelegate(prefs, "vip_qq_number", null, String::class)

    /** Whether the user agreed to the privacy policy; each change is handed to the observers. */
    var agreePrivacyPolicy: Boolean
        get() = privacyAgreed
        set(value) {
            privacyAgreed = value
            privacyListeners.forEach { it(value) }
        }

    fun agreePrivacyPolicy(): Boolean = agreePrivacyPolicy

    /** Calls [listener] with the consent now and on every change. */
    fun observePrivacy(listener: (Boolean) -> Unit) {
        privacyListeners.add(listener)
        listener(agreePrivacyPolicy)
    }

    /**
     * The login page's consent box: set when the user confirms the policy dialog there, cleared
     * when the one-tap login page opens so the other login buttons ask again.
     */
    @set:JvmName("putLoginPolicyAgreed")
    var loginPolicyAgreed: Boolean
        get() = loginAgreed
        set(value) {
            loginAgreed = value
            loginListeners.forEach { it(value) }
        }

    fun setLoginPolicyAgreed(value: Boolean) {
        loginPolicyAgreed = value
    }

    /** Calls [listener] with the login page's consent now and on every change. */
    fun observeLoginPolicy(listener: (Boolean) -> Unit) {
        loginListeners.add(listener)
        listener(loginPolicyAgreed)
    }

    fun stopObservingLoginPolicy(listener: (Boolean) -> Unit) {
        loginListeners.remove(listener)
    }

    fun setShouldShowAppraiseTips(value: Boolean) {
        shouldShowAppraiseTipsPref = value
    }

    fun getShouldShowAppraiseTips(): Boolean = shouldShowAppraiseTipsPref

    fun setSdkType(value: Int) {
        sdkTypePref = value
    }

    fun setThirdPayUrl(value: String) {
        thirdPayUrlPref = value
    }

    fun setQqKey(value: String) {
        qqKeyPref = value
    }

    /** The QQ group key the global config set with [setQqKey]. */
    val qqKey2: String get() = qqKeyPref

    fun setQqNumber(value: String) {
        qqNumberPref = value
    }

    fun setVipQqKey(value: String) {
        vipQqKeyPref = value
    }

    fun setVipQqNumber(value: String) {
        vipQqNumberPref = value
    }
}

/** Whether the user agreed to the privacy policy; reported through [assertion] when not. */
fun assertPrivacyAgreed(assertion: Assertion): Boolean =
    assertion.assertTrue(AppPrefs.agreePrivacyPolicy, "用户没有同意隐私协议")
