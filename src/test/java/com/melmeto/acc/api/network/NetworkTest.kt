/*
 * Checks a full request cycle with AppLauncher.server. A signed-in request's user info matches the
 * login. A token the server rejects makes the app clear the stored account and the session.
 */
package com.melmeto.acc.api.network

import app.session.LoginSession
import com.melmeto.acc.api.UserService
import com.melmeto.acc.api.signIn
import com.melmeto.acc.app.AppLauncher
import com.melmeto.acc.app.AppLogoutHandler
import com.melmeto.acc.app.data.prefs.AccountPref
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun serve() {
            AppLauncher.server
        }
    }

    @Test
    fun headersCarryTheSessionEncryptedDataIsReadAndAnExpiredLoginClearsTheAccount() {
        val login = runBlocking { signIn("13800000001") }
        // The server encrypts this answer under the uuid header and reads the token header.
        val info = runBlocking { UserService.getUserInfo() }
        assertEquals(login.userId!!.toInt(), info.data!!.userId)
        // The server masks the middle four digits of the bound mobile number.
        assertEquals("138****0001", info.data!!.bindMobile)

        // The logout listener and the stored account must be in place before the bad token is
        // sent, so the checks below can see the handler clear both.
        NetworkEvents.addLogoutListener(AppLogoutHandler())
        AccountPref.setUserInfo(info.data)
        LoginSession.setToken("no-such-token")
        val expired = runBlocking { UserService.getUserInfo() }
        assertEquals(NetworkConfig.CODE_LOGIN_EXPIRED, expired.code)
        assertNull(AccountPref.userInfo())
        assertFalse(LoginSession.isLoggedIn())
    }
}
