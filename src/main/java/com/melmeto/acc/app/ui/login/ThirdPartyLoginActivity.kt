/*
 * Runs one login attempt through the provider named by the "login_type" extra (QQ, WeChat or
 * one-click phone auth) and passes the outcome to LoginRegisterActivity as a result code, a
 * message and an optional LoginResponse. SDK callbacks lead to a LoginService call.
 * handleLoginResponse then maps its HttpResponse to loginSucceed or loginFailed, and both reach
 * launchLoginWithResult. The one-click helper is one lazy object shared by the whole process. Its
 * token callbacks go to TokenResultDispatcher, which fans them out to the listeners registered at
 * that moment, and toAuthLogin keeps this activity's listener registered only while its coroutine
 * runs. The resultSent flag is shared by every path: once a result or a hand-off has been sent,
 * finish no longer reports a cancellation.
 */
package com.melmeto.acc.app.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.melmeto.acc.api.LoginService
import com.melmeto.acc.api.data.response.HttpResponse
import com.melmeto.acc.api.data.response.LoginResponse
import com.melmeto.acc.app.BuildConfig
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.prefs.AppPrefs
import com.melmeto.acc.app.ui.component.base.BaseActivity
import com.melmeto.acc.app.ui.component.dialog.LoadingDialog
import com.melmeto.acc.app.ui.component.dialog.PrivacyPolicyDialog2
import com.melmeto.acc.app.ui.component.dialog.base.DialogActivity
import com.melmeto.acc.app.ui.login.sms.LoginRegisterActivity
import com.melmeto.acc.app.utils.AuthViewConfigurator
import com.melmeto.acc.common.utils.util.AppUtils
import com.melmeto.acc.common.utils.util.DeviceUtils
import com.melmeto.acc.common.utils.util.Assertion
import com.melmeto.acc.common.utils.util.JsonUtils
import com.melmeto.acc.common.utils.util.NZLog
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.json.JSONObject
import privacy.AppContext

/** 第三方登录界面 */
class ThirdPartyLoginActivity : BaseActivity() {
    /**
     * 一键登录流程:
     * 1. toAuthLogin 配置授权页, 环境可用时唤起一键登录, 不可用则直接返回失败.
     * 2. onTokenSuccess code==600001: 授权页已唤起, 调用 checkIsAuthLogin.
     * 3. onTokenSuccess code==600000: 获取到 token, 调用 callClientAuthLogin 登录.
     * 4. onTokenFailed: code==700000 视为用户取消, 其它直接返回失败.
     *
     * 取消登录的时候调用 PhoneNumberAuthHelper.quitLoginPage()
     */
    companion object {
        /**
         * Created on first access with TokenResultDispatcher as its token listener, so listeners
         * for each activity are added through the dispatcher rather than given to the helper.
         */
        private val authHelper: PhoneNumberAuthHelper by lazy {
            val res = PhoneNumberAuthHelper.getInstance(AppContext.instance, TokenResultDispatcher)
            // The SDK key is set inside the lazy block, so it is already set before the first env
            // check or token request made through authHelper.
            res.setAuthSDKInfo(BuildConfig.PHONE_AUTH_TOKEN)
            res
        }

        /** 是否可以调用一键登录, 本方法不会弹出认证框. */
        fun isEnvAvailable(): Boolean = authHelper.checkEnvAvailable()

        /**
         * 检查一键登录环境, 方便点击登录按钮的时候可以快速唤起登录页面.
         * 正在展示登录页面的时候不检查.
         */
        fun checkPhoneAuthEnv() {
            if (!AppPrefs.agreePrivacyPolicy) {
                NZLog.d("AuthLogin", "用户没有同意隐私协议, 不预加载一键登录认证页面")
                return
            }

            NZLog.d("AuthLogin", "检查登录环境, 方便点击登录按钮的时候可以秒唤醒登录页面...")
            Assertion.assertMainThread()
            // An AuthLoginListener is registered only while some instance of this activity is
            // inside toAuthLogin, so its presence means the auth page is in use and the preload
            // check is skipped.
            val inLoginPage = TokenResultDispatcher.anyListenerMatches { it is AuthLoginListener }
            if (!inLoginPage) {
                authHelper.checkEnvAvailable(2)
            } else {
                NZLog.w("AuthLogin", "现在正在展示登录页面, 不检查是否可以一键认证")
            }
        }

        fun startLoginActivity(context: Context, login: LoginType) {
            val intent = Intent(context, ThirdPartyLoginActivity::class.java)
            // Starting an activity from a non-Activity context such as the application requires
            // FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
            if (context !is Activity) {
                intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // The enum name is stored and onCreate restores it with LoginType.valueOf, so the
            // extra must hold the name of an existing constant.
            intent.putExtra("login_type", login.name)
            context.startActivity(intent)
        }

    }

    private lateinit var loginType: LoginType
    /**
     * Must be set on every path that leaves on purpose (result sent or hand-off to another screen)
     * before finish() runs; otherwise finish() sends an extra cancellation result.
     */
    private var resultSent = false
    private val tencentApi by lazy {
        Tencent.createInstance("QQ_APP_ID", applicationContext, AppUtils.getFileProviderAuthority(applicationContext.packageName))
    }


    /** 腾讯的一些事件回调 */
    private val qqListener = QqLoginListener()

    /** 一键登录的一些事件回调 */
    private val authLoginListener = AuthLoginListener()

    /**
     * Filled with the fields of the QQ login JSON in QqLoginListener.onComplete.
     */
    private val authInfoMap = HashMap<String, Any?>()

    /**
     * 配置一键登录界面, 环境可用时弹出登录框.
     */
    private fun toAuthLogin() = lifecycleScope.launch {
        Assertion.assertMainThread()
        // The coroutine stays alive through awaitCancellation until lifecycleScope is cancelled at
        // destroy. The finally block then removes the custom auth views and unregisters the
        // listener, so later token callbacks no longer reach this activity.
        try {
            // Registration has to happen before getLoginToken, or the first token callbacks would
            // find no listener to dispatch to.
            TokenResultDispatcher.addListener(authLoginListener)
            authHelper.reporter.setLoggerEnable(false)
            AuthViewConfigurator.configure(authHelper, inflateInviteCodeView(), inflateOtherLoginView())
            if (isEnvAvailable()) {
                NZLog.d("AuthLogin", "唤起一键登录")
                lifecycleScope.launch {
                    authHelper.getLoginToken(this@ThirdPartyLoginActivity, 5000)
                }
            } else {
                NZLog.d("AuthLogin", "跳过一键登录")
                loginFailed(12345006, "")
            }
            awaitCancellation()
        } finally {
            authHelper.removeAuthRegisterViewConfig()
            TokenResultDispatcher.removeListener(authLoginListener)
        }
    }

    private fun startQqLogin() {
        if (AppPrefs.agreePrivacyPolicy) {
            Tencent.setIsPermissionGranted(true)
        }
        tencentApi.login(this, "all", qqListener)
    }

    private fun toWechatLogin() {
        val handler = WxLoginResultHandler(this)
        lifecycleScope.launch {
            WechatApi.sendAuth(handler)
        }
    }

    private var inviteCode: String = ""

    /**
     * Success with data goes to loginSucceed. Missing data, whatever isSucceed says, gives
     * 12345003 with the no-response text. Data without success passes on the server code and msg,
     * or a generic text when msg is null. For example, isSucceed=true with data=null yields
     * 12345003.
     */
    private fun handleLoginResponse(response: HttpResponse<LoginResponse>) {
        val data = response.data
        if (response.isSucceed && data != null) {
            loginSucceed(data)
        } else if (data == null) {
            loginFailed(12345003, getString(R.string.login_error_server_no_response))
        } else {
            loginFailed(response.code, response.msg ?: getString(R.string.login_error_because_server))
        }
    }

    private fun callClientAuthLogin(token: String) = lifecycleScope.launch {
        try {
            // The token has already been obtained, so the SDK loading state and auth page are
            // closed before the server request starts.
            authHelper.hideLoginLoading()
            authHelper.quitLoginPage()
            val map = mapOf(
                "token" to token,
                "deviceId" to (DeviceUtils.getDeviceId2() ?: ""),
                "deviceSystemVersion" to Build.VERSION.SDK_INT,
                "deviceBrand" to Build.BRAND,
                "deviceModel" to Build.MODEL
            )
            handleLoginResponse(LoginService.oneClickLogin(map))
        } catch (e: Exception) {
            val reason = e.message ?: e.javaClass.simpleName
            loginFailed(12345004, getString(R.string.network_request_error_reason, reason))
        }
    }

    fun callClientQQLogin() = lifecycleScope.launch {
        try {
            // An invalid session means onComplete did not leave a usable token on tencentApi, so
            // the attempt fails with 12345999 without contacting the server.
            if (!tencentApi.isSessionValid()) {
                Assertion.reportError(RuntimeException("无法执行 queryQQUserInfo, 未获取有效的用户身份"))
                loginFailed(12345999, "无法获取合理的 QQToken")
                return@launch
            }
            val response = LoginService.qqLogin(tencentApi.getAccessToken())
            handleLoginResponse(response)
        } catch (e: Exception) {
            val reason = e.message ?: e.javaClass.simpleName
            loginFailed(12345004, getString(R.string.network_request_error_reason, reason))
        }
    }

    private fun callClientWxLogin(resp: SendAuth.Resp) = lifecycleScope.launch {
        try {
            // The fields of the WeChat SendAuth.Resp are forwarded unchanged; only responses with
            // ERR_OK reach here (see WxLoginResultHandler).
            val map = mapOf(
                "ErrCode" to resp.errCode,
                "code" to resp.code,
                "state" to resp.state,
                "lang" to resp.lang,
                "country" to resp.country
            )
            handleLoginResponse(LoginService.wxLogin(map))
        } catch (e: Exception) {
            val reason = e.message ?: e.javaClass.simpleName
            loginFailed(12345004, getString(R.string.network_request_error_reason, reason))
        }
    }

    /** 一键登录界面中用于填写邀请码的自定义视图 */
    private fun inflateInviteCodeView(): View {
        // The content view is used only as the parent for resolving layout params; attachToRoot is
        // false because the view is handed to AuthViewConfigurator instead of being added here.
        val contentView = findViewById<ViewGroup>(android.R.id.content)

        val view = LayoutInflater.from(this).inflate(R.layout.view_invite_code, contentView, false)

        val etInviteCode = view.findViewById<EditText>(R.id.et_invite_code)
        etInviteCode.addTextChangedListener(InviteCodeWatcher(etInviteCode, this))

        return view
    }

    /** 一键登录界面中的其它登录方式 (手机号 | 微信 | qq) */
    private fun inflateOtherLoginView(): View {
        // Inflating with a null parent drops the root's layout attributes, so match-parent margin
        // params are set explicitly.
        val otherLoginView = LayoutInflater.from(this).inflate(R.layout.view_other_login_method, null, false).apply {
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        otherLoginView.findViewById<View>(R.id.view_login_phone).setOnClickListener {
            // Marked as sent before switching to the SMS screen, so that when this activity
            // finishes later it does not send a cancellation on top of it.
            resultSent = true
            LoginRegisterActivity.start(it.context, LoginType.SmsOrPassword)
        }
        val viewLoginWechat = otherLoginView.findViewById<View>(R.id.view_login_wechat)
        // The WeChat and QQ buttons are hidden when the matching app package is not installed.
        viewLoginWechat.visibility = if (AppUtils.isInstalled("com.tencent.mm")) View.VISIBLE else View.GONE
        viewLoginWechat.setOnClickListener {
            // For the Auth type onCreate clears loginPolicyAgreed, so a tap first shows
            // PrivacyPolicyDialog2, and a new instance of this activity is started with the chosen
            // type only once the user confirms.
            if (AppPrefs.loginPolicyAgreed) {
                resultSent = true
                startLoginActivity(it.context, LoginType.Wechat)
            } else {
                showPrivacyPolicyDialog({
                    resultSent = true
                    startLoginActivity(it.context, LoginType.Wechat)
                })
            }
        }
        val viewLoginQq = otherLoginView.findViewById<View>(R.id.view_login_qq).apply {
            visibility = if (AppUtils.isInstalled("com.tencent.mobileqq")) View.VISIBLE else View.GONE
            setOnClickListener {
                if (AppPrefs.loginPolicyAgreed) {
                    resultSent = true
                    startLoginActivity(it.context, LoginType.QQ)
                } else {
                    showPrivacyPolicyDialog({
                        resultSent = true
                        startLoginActivity(it.context, LoginType.QQ)
                    })
                }
            }
        }
        return otherLoginView
    }

    /**
     * Emits the stored consent once per collection. distinctUntilChanged only filters within one
     * collection, so each restart by repeatOnLifecycle reads the preference again.
     */
    private val privacyPolicyFlow = flow {
        emit(AppPrefs.agreePrivacyPolicy)
    }.distinctUntilChanged()

    fun showPrivacyPolicyDialog(onConfirm: () -> Unit, unit: Unit = Unit) {
        val currentPage = PrivacyPolicyDialog2()
        currentPage.setOnConfirmListener { onConfirm() }
        DialogActivity.show(this, currentPage)
    }

    /**
     * Any exit that has not sent a result, such as back navigation, is turned into a cancellation
     * result just before the activity finishes.
     */
    override fun finish() {
        if (!resultSent) {
            handleLoginCancelled()
        }
        super.finish()
    }

    /**
     * Every outcome ends here. It marks the result as sent and forwards it together with the
     * inviteCode captured by InviteCodeWatcher.
     */
    private fun launchLoginWithResult(resultCode: Int, message: String, response: LoginResponse?) {
        NZLog.d("Login", "launchLoginWithResult: $inviteCode")
        resultSent = true
        LoginRegisterActivity.startWithResult(this, resultCode, message, response, inviteCode)
    }

    private fun handleLoginCancelled() {
        NZLog.d("Login", "loginCancelled")
        // Only the Auth type has the SDK auth page open, so only then is it closed on cancel.
        if (loginType == LoginType.Auth) {
            authHelper.hideLoginLoading()
            authHelper.quitLoginPage()
        }
        launchLoginWithResult(Activity.RESULT_CANCELED, "用户取消登陆", null)
    }

    /**
     * Launching on lifecycleScope moves SDK callbacks onto the main thread, and a launch after the
     * scope is cancelled at destroy does not run its body.
     */
    private fun loginFailed(resultCode: Int, message: String) = lifecycleScope.launch {
        launchLoginWithResult(resultCode, message, null)
    }

    private fun loginSucceed(response: LoginResponse) = lifecycleScope.launch {
        launchLoginWithResult(Activity.RESULT_OK, "", response)
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh attempt starts with no result sent.
        resultSent = false
        val loginType = intent.getStringExtra("login_type")
        Assertion.assertNotNull(loginType)
        // A missing extra is reported by the assertion and falls back to QQ; a name that matches
        // no constant makes valueOf throw IllegalArgumentException.
        this.loginType = LoginType.valueOf(loginType ?: "QQ")
        when (this.loginType) {
            LoginType.QQ -> Handler(Looper.getMainLooper()).postDelayed({
                startQqLogin()
            }, 300)

            LoginType.Wechat -> toWechatLogin()

            LoginType.Auth -> {
                // With the consent cleared, the WeChat and QQ buttons on the auth page show the
                // privacy policy dialog before switching login type.
                AppPrefs.loginPolicyAgreed = false
                toAuthLogin()
            }

            LoginType.SmsOrPassword -> {
                AppPrefs.loginPolicyAgreed = false
                Assertion.reportError(RuntimeException("三方登陆界面不支持短信登陆功能, 用户端会转发这个请求"))
                setResult(Activity.RESULT_CANCELED)
                // The request is handed on below, so finishing reports no cancellation.
                resultSent = true
                finish()
                // finish() only schedules teardown, so this context can still start the SMS screen
                // afterwards.
                LoginRegisterActivity.start(this, LoginType.SmsOrPassword)
            }

            LoginType.LoginResult -> {
                Assertion.reportError(RuntimeException("三方登录界面不支持设置登录结果"))
                // The result is handed on below, so finishing reports no cancellation.
                resultSent = true
                finish()
                // The intent stays readable after finish(), so the forwarded result is taken from
                // its extras here.
                val resultCode = intent.getIntExtra("resultCode", 0)
                val message = intent.getStringExtra("resultMsg") ?: ""
                // From API 33 the typed getParcelableExtra is used. Older versions use the untyped
                // call with a cast that gives null when the extra is not a LoginResponse.
                val response = if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra("response", LoginResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>("response") as? LoginResponse
                }
                val inviteCode = intent.getStringExtra("inviteCode") ?: ""
                LoginRegisterActivity.startWithResult(this@ThirdPartyLoginActivity, resultCode, message, response, inviteCode)
            }
        }
        lifecycleScope.launch {
            // Collection restarts each time the activity reaches STARTED. Consent given meanwhile,
            // for example in the privacy dialog, is therefore passed to the Tencent SDK on return.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                privacyPolicyFlow.collect { agreed ->
                    if (agreed) {
                        Tencent.setIsPermissionGranted(true)
                    }
                }
            }
        }
    }

    /**
     * QQ 登录页面返回的结果交给腾讯 SDK 处理
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only these two request codes are forwarded to the Tencent SDK; other results are left to
        // the base class.
        if (requestCode == 10102 || requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener)
        }
    }

    /**
     * Yields null when first accessed while the activity is finishing or destroyed, and
     * onDestroy's ?. call handles that case.
     */
    private val loadingDialog: LoadingDialog? by lazy {
        if (isFinishing || isDestroyed) {
            null
        } else {
            LoadingDialog.newInstance().apply {
                setEventListener { }
            }
        }
    }

    override fun onDestroy() {
        try {
            // Exceptions from dismissing are swallowed so that super.onDestroy still runs.
            loadingDialog?.dismissAllowingStateLoss()
        } catch (ignore: Exception) {
        }
        super.onDestroy()
    }

    /**
     * 鉴权登录回调
     */
    inner class AuthLoginListener : TokenResultListener {

        /** 一键登录: 授权页唤起后检查一键登录环境是否仍然可用 */
        fun checkIsAuthLogin() {
            // Re-checks the environment after the auth page appears. If it is no longer available,
            // the page is closed and the attempt fails with 12345006, the same code toAuthLogin
            // uses when the check fails up front.
            lifecycleScope.launch {
                if (!isEnvAvailable()) {
                    authHelper.quitLoginPage()
                    loginFailed(12345006, "")
                }
            }
        }

        override fun onTokenFailed(s: String?) {
            if (s.isNullOrEmpty()) {
                loginFailed(12345001, getString(R.string.login_error_no_data))
            } else {
                try {
                    val ret = TokenRet.fromJson(s)
                    if (ret.code == "700000") {
                        handleLoginCancelled()
                    } else {
                        // A numeric SDK code such as "123" becomes result code 123; a non-numeric
                        // code becomes 12345999.
                        val resultCode = try {
                            ret.code.toInt()
                        } catch (e: Exception) {
                            12345999
                        }
                        loginFailed(resultCode, "")
                    }
                } catch (e: Exception) {
                    // Malformed JSON or any other parsing error becomes 12345007, with the
                    // exception class and message in the text.
                    loginFailed(12345007, "请求异常:${e.javaClass.simpleName}:${e.message}")
                }
            }
        }

        override fun onTokenSuccess(s: String?) {
            if (s.isNullOrEmpty()) {
                loginFailed(12345001, getString(R.string.login_error_no_data))
            } else {
                try {
                    val ret = TokenRet.fromJson(s)
                    // Codes other than 600001 and 600000 fall through both branches and send no
                    // result.
                    if (ret.code == "600001") {
                        NZLog.i("AuthLogin", "唤起手机认证授权页")
                        checkIsAuthLogin()
                    } else if (ret.code == "600000") {
                        val token = ret.token
                        if (token == null) {
                            loginFailed(12345001, "未获取有效token")
                        } else {
                            callClientAuthLogin(token)
                        }
                    }
                } catch (e: Exception) {
                    loginFailed(12345007, "请求异常:${e.javaClass.simpleName}:${e.message}")
                }
            }
        }

    }

    /**
     * 腾讯登录回调
     */
    inner class QqLoginListener : IUiListener {
        override fun onWarning(code: Int) {
            NZLog.w("onWarning: $code")
        }

        override fun onError(e: UiError) {
            loginFailed(e.errorCode, e.errorDetail)
        }

        override fun onComplete(result: Any?) {
            // A result that is not a JSONObject, or is an empty one, counts as no data (12345001).
            if (result is JSONObject && result.length() != 0) {
                val accessToken = result.optString("access_token")
                val openId = result.optString("openid")
                val expiresIn = result.optString("expires_in")
                // All three fields are required; if any one is empty the attempt fails with
                // 12345002.
                if (accessToken.isEmpty() || openId.isEmpty() || expiresIn.isEmpty()) {
                    loginFailed(12345002, getString(R.string.login_error_no_openid))
                } else {
                    // Token and openid are stored on tencentApi first, because callClientQQLogin
                    // checks isSessionValid and then reads getAccessToken from it.
                    tencentApi.setAccessToken(accessToken, expiresIn)
                    tencentApi.setOpenId(openId)
                    JsonUtils.fillMap(authInfoMap, result)
                    callClientQQLogin()
                }
            } else {
                loginFailed(12345001, getString(R.string.login_error_no_data))
            }
        }

        override fun onCancel() {
            handleLoginCancelled()
        }
    }

    object TokenResultDispatcher : TokenResultListener {
        /**
         * An insertion-ordered set: callbacks reach listeners in the order they were registered,
         * and adding the same listener twice has no effect.
         */
        private val listeners = linkedSetOf<TokenResultListener>()

        fun anyListenerMatches(condition: (TokenResultListener) -> Boolean): Boolean {
            return listeners.any(condition)
        }

        @Synchronized
        fun addListener(listener: TokenResultListener) {
            listeners.add(listener)
        }

        @Synchronized
        fun removeListener(listener: TokenResultListener) {
            listeners.remove(listener)
        }

        @Synchronized
        override fun onTokenFailed(json: String?) {
            // Dispatch holds the dispatcher's lock, so an add or remove from another thread waits
            // until every listener has been called.
            listeners.forEach {
                it.onTokenFailed(json)
                NZLog.d("AuthLogin", "onTokenFailed ${it.javaClass.simpleName}. json:$json")
            }
        }

        @Synchronized
        override fun onTokenSuccess(json: String?) {
            listeners.forEach {
                it.onTokenSuccess(json)
                // 成功的结果里带有登录 token, 不写进日志
                NZLog.d("AuthLogin", "onTokenSuccess ${it.javaClass.simpleName}")
            }
        }

    }

    /** 微信授权结果回调, 授权成功后调用 callClientWxLogin */
    private class WxLoginResultHandler(private val activity: ThirdPartyLoginActivity) : IWXAPIEventHandler {
        override fun onReq(req: BaseReq?) {
        }

        override fun onResp(resp: BaseResp?) {
            // Only a SendAuth.Resp with ERR_OK proceeds to the server login; every other response,
            // errors included, is handled as a cancellation.
            if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
                activity.callClientWxLogin(resp)
            } else {
                activity.handleLoginCancelled()
            }
        }
    }

    private class InviteCodeWatcher(private val editText: EditText, private val activity: ThirdPartyLoginActivity) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            if (s == null) return
            // Example: typing "ab1" calls setText("AB1"), which triggers afterTextChanged again.
            // That second pass sees no lowercase letters and stores "AB1".
            if (!isAllUpper(s)) {
                val selectionStart = editText.selectionStart
                val selectionEnd = editText.selectionEnd
                val origin = s.substring(0, s.length)
                editText.setText(origin.uppercase())
                // The old selection is clamped to the length of the original text, which keeps the
                // restored cursor within the new text.
                editText.setSelection(selectionStart.coerceAtMost(origin.length), selectionEnd.coerceAtMost(origin.length))
                // setText 会再次回调本方法, 由那一次记录转换后的邀请码
                return
            }
            // The stored code is trimmed, so leading and trailing spaces in the field are not sent
            // with the result.
            activity.inviteCode = s?.toString()?.trim().orEmpty()
        }

        private fun isAllUpper(c: CharSequence): Boolean {
            for (i in 0 until c.length) {
                // Only lowercase characters fail the check, so digits and symbols pass: "A1-"
                // counts as all upper.
                if (Character.isLowerCase(c[i])) return false
            }
            return true
        }

    }

}
