/*
 * Walks the login activity's pages against AppLauncher.server: SMS login, setting and then using a
 * password, and resetting it by SMS. It also checks how ThirdPartyLoginActivity passes results on,
 * and that third-party failures return to the phone page. open starts the activity through its own
 * start helper and builds it from the intent the application recorded, so the extras are those the
 * app sets. Pages live as the primary navigation fragment inside the fragment in
 * fragment_container. pageView waits for the wanted page type and its view, and the View helpers
 * act on the view it returns. SMS codes are read from the server's smsSent map by number.
 */
package com.melmeto.acc.app.ui.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.session.LoginSession
import com.melmeto.acc.api.LoginService
import com.melmeto.acc.api.data.response.LoginResponse
import com.melmeto.acc.api.signIn
import com.melmeto.acc.app.AppLauncher
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.prefs.AccountPref
import com.melmeto.acc.app.data.prefs.AppPrefs
import com.melmeto.acc.app.ui.login.fragments.ForgetPasswordFragment
import com.melmeto.acc.app.ui.login.fragments.InputPasswordFragment
import com.melmeto.acc.app.ui.login.fragments.InputPhoneFragment
import com.melmeto.acc.app.ui.login.fragments.LoginFragment
import com.melmeto.acc.app.ui.login.fragments.SmsRegisterFragment
import com.melmeto.acc.app.ui.login.sms.LoginRegisterActivity
import com.melmeto.acc.app.waitFor
import com.tencent.tauth.Tencent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun serve() {
            AppLauncher.server
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = AppLauncher.server

    @Before
    fun signedOut() {
        // Each test starts with no stored account; the policy flag is set up front because the
        // flows below go on without answering a policy prompt.
        AccountPref.clear()
        AppPrefs.loginPolicyAgreed = true
    }

    private fun open(type: LoginType = LoginType.SmsOrPassword): ActivityController<LoginRegisterActivity> {
        LoginRegisterActivity.start(app, type)
        // Taking nextStartedActivity also removes that intent from the queue, so later checks on
        // started activities see only what comes after it.
        return Robolectric.buildActivity(LoginRegisterActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    private fun LoginRegisterActivity.page(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.primaryNavigationFragment

    private inline fun <reified T : Fragment> LoginRegisterActivity.pageView(): View {
        // The view is checked as well because a page can be primary before its view exists, and
        // requireView would throw then.
        waitFor("page ${T::class.simpleName}") { page() is T && page()!!.view != null }
        return page()!!.requireView()
    }

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun View.click(id: Int) = findViewById<View>(id).performClick()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * In these tests a number with no account leads on to SmsRegisterFragment, and a number that
     * has set a password leads on to LoginFragment.
     */
    private fun LoginRegisterActivity.enterPhone(mobile: String) = pageView<InputPhoneFragment>().apply {
        type(R.id.et_phone_number, mobile)
        click(R.id.tv_next)
    }

    @Test
    fun smsLoginCountsDownRefusesAShortCodeAndStoresTheAccount() {
        val mobile = "13900000011"
        val activity = open().get()
        activity.enterPhone(mobile)
        val page = activity.pageView<SmsRegisterFragment>()
        val send = page.findViewById<TextView>(R.id.tv_send_sms)
        send.performClick()
        // Both conditions are awaited: the server has recorded a code for the number, and the
        // button has turned off for its count-down.
        waitFor("the code") { server.smsSent.containsKey(mobile) && !send.isEnabled }
        assertTrue(send.text.endsWith("秒后重新发送"))
        assertEquals("验证码已发送, 请注意查收", ShadowToast.getTextOfLatestToast())

        // A two-digit code is refused with an error message and no login; the full code is taken
        // below from the server's record for this number.
        page.type(R.id.et_sms_code, "12")
        page.click(R.id.tv_login)
        waitFor("the error") { page.text(R.id.tv_error_msg).isNotEmpty() }
        assertEquals("请输入6位验证码后再请求登录。", page.text(R.id.tv_error_msg))
        assertFalse(LoginSession.isLoggedIn())

        page.type(R.id.et_sms_code, server.smsSent.getValue(mobile))
        page.click(R.id.tv_login)
        // A successful code login moves on to the password page, so waiting for that page is
        // enough before checking the session and the masked number.
        activity.pageView<InputPasswordFragment>()
        assertTrue(LoginSession.isLoggedIn())
        assertEquals("139****0011", AccountPref.userInfo()!!.bindMobile)
    }

    @Test
    fun aPasswordSetAfterRegisteringLogsIn() {
        val mobile = "13900000012"
        var activity = open().get()
        activity.enterPhone(mobile)
        activity.pageView<SmsRegisterFragment>().apply {
            click(R.id.tv_send_sms)
            waitFor("the code") { server.smsSent.containsKey(mobile) }
            type(R.id.et_sms_code, server.smsSent.getValue(mobile))
            click(R.id.tv_login)
        }
        val setPassword = activity.pageView<InputPasswordFragment>()
        setPassword.type(R.id.et_password, "secret-12")
        // A mismatched confirmation shows a hint and keeps the confirm button disabled; typing the
        // matching value enables it.
        setPassword.type(R.id.et_confirm_password, "secret-1")
        waitFor("the hint") { setPassword.text(R.id.tv_error_msg).isNotEmpty() }
        assertFalse(setPassword.findViewById<View>(R.id.tv_confirm).isEnabled)
        setPassword.type(R.id.et_confirm_password, "secret-12")
        waitFor("submit") { setPassword.findViewById<View>(R.id.tv_confirm).isEnabled }
        setPassword.click(R.id.tv_confirm)
        waitFor("the password set") { activity.isFinishing }

        // Clearing the stored account signs out locally, so the same number now reaches the
        // password login page.
        AccountPref.clear()
        activity = open().get()
        activity.enterPhone(mobile)
        val login = activity.pageView<LoginFragment>()
        login.click(R.id.rb_password_login)
        login.type(R.id.et_password, "wrong")
        login.click(R.id.tv_login)
        waitFor("the refusal") { login.text(R.id.tv_error_msg).isNotEmpty() }
        assertFalse(LoginSession.isLoggedIn())
        login.type(R.id.et_password, "secret-12")
        login.click(R.id.tv_login)
        waitFor("the login") { activity.isFinishing }
        assertEquals("139****0012", AccountPref.userInfo()!!.bindMobile)
    }

    @Test
    fun forgetPasswordResetsItOverAnSmsCode() = runBlocking {
        val mobile = "13900000013"
        // The account is prepared through the API: sign in, set the old password, then clear the
        // local account so the screens start signed out.
        signIn(mobile)
        LoginService.setPassword("old-pass")
        AccountPref.clear()

        val activity = open().get()
        activity.enterPhone(mobile)
        activity.pageView<LoginFragment>().click(R.id.tv_forget_password)
        val page = activity.pageView<ForgetPasswordFragment>()
        // The forget-password page is prefilled with the number typed on the phone page.
        assertEquals(mobile, page.text(R.id.et_phone_number))
        page.click(R.id.tv_send_sms)
        waitFor("the code") { server.smsSent.containsKey(mobile) }
        page.type(R.id.et_sms_code, server.smsSent.getValue(mobile))
        page.type(R.id.et_password, "new-pass")
        page.click(R.id.tv_confirm)
        waitFor("the reset") { activity.isFinishing }
        // Logging in directly through the service shows that the old password no longer works and
        // the new one does.
        assertFalse(LoginService.passwordLogin(mobile, "old-pass").isSucceed)
        assertTrue(LoginService.passwordLogin(mobile, "new-pass").isSucceed)
    }

    /** Requests the page can't serve itself go to the login page at once, with no cancellation first. */
    @Test
    fun handingOnToTheLoginPageSendsNoCancellationFirst() {
        val result = Intent(app, ThirdPartyLoginActivity::class.java)
            .putExtra("login_type", LoginType.LoginResult.name)
            .putExtra("resultCode", Activity.RESULT_OK)
            .putExtra("response", LoginResponse("token", "1", 0, 0))
        // The response travels as a parcelable LoginResponse; the forwarded intent must carry it
        // unchanged, which the token check confirms.
        assertTrue(Robolectric.buildActivity(ThirdPartyLoginActivity::class.java, result).setup().get().isFinishing)
        val handedOn = shadowOf(app).nextStartedActivity
        assertEquals(Activity.RESULT_OK, handedOn.getIntExtra("resultCode", 0))
        assertEquals("token", handedOn.getParcelableExtra("response", LoginResponse::class.java)!!.accountToken)
        // A second pull returning null shows that exactly one activity was started, so no
        // cancellation preceded the hand-off.
        assertNull(shadowOf(app).nextStartedActivity)

        // An SMS request is also passed straight on, keeping its login type.
        val sms = Intent(app, ThirdPartyLoginActivity::class.java).putExtra("login_type", LoginType.SmsOrPassword.name)
        Robolectric.buildActivity(ThirdPartyLoginActivity::class.java, sms).setup()
        assertEquals(LoginType.SmsOrPassword.name, shadowOf(app).nextStartedActivity.getStringExtra("login_type"))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /** Each third-party login fails here; its result comes back to the login page, which stays. */
    @Test
    fun oneClickWechatAndQqReportFailureAndLeaveSmsLogin() {
        // Privacy consent is set up front so the first one-click attempt runs without a prompt.
        AppPrefs.agreePrivacyPolicy = true
        val controller = open(LoginType.Auth)
        val login = controller.get()
        // Each entry pairs a login type with the result code and message its failure should
        // report; the Auth entry has an empty message, so no toast is checked for it.
        val expected = listOf(
            Triple(LoginType.Auth, 12345006, ""),
            Triple(LoginType.Wechat, Activity.RESULT_CANCELED, "用户取消登陆"),
            Triple(LoginType.QQ, Tencent.ERROR_QQ_NOT_INSTALLED, "未安装QQ")
        )
        for ((type, code, message) in expected) {
            // The Auth attempt was already started by open, so only the other types are triggered
            // by clicking their buttons on the current page.
            if (type != LoginType.Auth) {
                val phonePage = login.page()!!
                phonePage.requireView().click(if (type == LoginType.QQ) R.id.view_login_qq else R.id.view_login_wechat)
                if (type == LoginType.Wechat) {
                    // The one-click page cleared the consent, so the policy is asked for again.
                    waitFor("the policy") { phonePage.childFragmentManager.findFragmentByTag("privacy_policy")?.view != null }
                    phonePage.childFragmentManager.findFragmentByTag("privacy_policy")!!.requireView().click(R.id.tv_confirm)
                }
            }
            val started = shadowOf(app).nextStartedActivity
            assertEquals(type.name, started.getStringExtra("login_type"))
            // Building ThirdPartyLoginActivity from the recorded intent runs the attempt, which
            // fails and starts a LoginResult intent back to the login page.
            Robolectric.buildActivity(ThirdPartyLoginActivity::class.java, started).setup()
            waitFor("the $type result") { shadowOf(app).peekNextStartedActivity() != null }
            val result = shadowOf(app).nextStartedActivity
            assertEquals(LoginType.LoginResult.name, result.getStringExtra("login_type"))
            assertEquals(code, result.getIntExtra("resultCode", 0))
            assertEquals(message, result.getStringExtra("resultMsg"))
            // The result is delivered to the existing login activity with newIntent; it must show
            // the phone page and stay open.
            controller.newIntent(result)
            waitFor("the phone page") { login.page() is InputPhoneFragment }
            assertFalse(login.isFinishing)
            if (message.isNotEmpty()) assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
    }
}
