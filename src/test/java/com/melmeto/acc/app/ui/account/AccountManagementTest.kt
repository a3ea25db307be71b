/*
 * Drives the account-management screen under Robolectric against AppLauncher.server, checking that
 * destroying the account, logging out and a rejected token each leave no stored user. signedIn
 * signs a number in through the API and copies the server's user info into AccountPref. Only then
 * does it build the activity, so the screen renders that user. confirmDestroy clicks the destroy
 * row, waits for the dialog tagged "destroy_account" and presses its confirm button. Each sign-in
 * uses its own phone number, so no test reuses an account another step has destroyed or logged
 * out.
 */
package com.melmeto.acc.app.ui.account

import android.view.View
import app.session.LoginSession
import com.melmeto.acc.api.UserService
import com.melmeto.acc.api.network.NetworkEvents
import com.melmeto.acc.api.signIn
import com.melmeto.acc.app.AppLauncher
import com.melmeto.acc.app.AppLogoutHandler
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.prefs.AccountPref
import com.melmeto.acc.app.ui.component.custom.SettingItem
import com.melmeto.acc.app.ui.component.dialog.ConfirmDialog
import com.melmeto.acc.app.ui.login.sms.LoginRegisterActivity
import com.melmeto.acc.app.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountManagementTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun serve() {
            // Reading the property initialises it before any test in the class runs; the value
            // itself is not used.
            AppLauncher.server
        }
    }

    private fun signedIn(mobile: String): AccountManagementActivity {
        runBlocking {
            signIn(mobile)
            // The user info is stored before the activity is built, so its views have the
            // account's data when they are created.
            AccountPref.setUserInfo(UserService.getUserInfo().data)
        }
        return Robolectric.buildActivity(AccountManagementActivity::class.java).setup().get()
    }

    private fun AccountManagementActivity.confirmDestroy() {
        findViewById<View>(R.id.view_destroy_account).performClick()
        // The dialog's fragment is shown asynchronously, so its view is polled for before the cast
        // and the click through its binding; without the wait the tag lookup can still return
        // null.
        waitFor("the confirm dialog") { supportFragmentManager.findFragmentByTag("destroy_account")?.view != null }
        (supportFragmentManager.findFragmentByTag("destroy_account") as ConfirmDialog).binding.tvConfirm.performClick()
    }

    @Test
    fun destroyingAfterConfirmAndLoggingOutClearTheAccount() {
        var activity = signedIn("13900000021")
        // The bound number is shown masked, keeping the first three and last four digits:
        // 13900000021 becomes 139****0021.
        assertEquals("139****0021", activity.findViewById<SettingItem>(R.id.view_bind_number).endTextView.text)
        activity.confirmDestroy()
        waitFor("the account destroyed") { activity.isFinishing }
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast())
        assertNull(AccountPref.userInfo())
        assertFalse(LoginSession.isLoggedIn())

        // A second number is used for the logout half because the first account was just
        // destroyed.
        activity = signedIn("13900000022")
        activity.findViewById<View>(R.id.bt_logout).performClick()
        waitFor("the logout") { activity.isFinishing }
        assertNull(AccountPref.userInfo())
        assertFalse(LoginSession.isLoggedIn())
    }

    @Test
    fun anExpiredLoginSendsTheUserToLogin() {
        // As the app's start-up does (AppInit).
        NetworkEvents.addLogoutListener(AppLogoutHandler())
        val activity = signedIn("13900000023")
        // Replacing the token with one the server rejects makes the destroy request fail as a
        // lapsed login, which the handler registered above turns into a cleared account and a
        // started login page.
        LoginSession.setToken("expired")
        activity.confirmDestroy()
        waitFor("the login page") { activity.isFinishing }
        assertNull(AccountPref.userInfo())
        // The login page is started through the application, so the application's shadow records
        // it rather than the activity's.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginRegisterActivity::class.java.name, next.component!!.className)
    }
}
