/*
 * Runs the API clients end to end against AppLauncher.server, which the @BeforeClass hook starts
 * before any request. The tests cover four areas: sign-in and account changes; the game catalogue
 * and its lookups; config, invitation and redeem codes, messages, feedback, push and tracking; and
 * VIP and translation orders with the translation quota. Each test signs in with its own mobile
 * number through signIn. Each runs inside runBlocking because the clients are suspend functions.
 */
package com.melmeto.acc.api

import app.session.LoginSession
import com.melmeto.acc.api.data.request.ApiOcrRequest
import com.melmeto.acc.api.data.request.ApiTranslateRequest
import com.melmeto.acc.api.data.request.PushIdRequest
import com.melmeto.acc.api.data.request.TranslatePreOrderRequest
import com.melmeto.acc.api.data.request.WxPayReport
import com.melmeto.acc.api.data.response.GlobalConfig
import com.melmeto.acc.api.network.NetworkConfig
import com.melmeto.acc.app.AppLauncher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class ApiServicesTest {

    companion object {
        /**
         * PNG supplies the image bytes: a temp file carries them for the feedback upload, and they
         * are Base64-encoded for text recognition. The server must keep them byte for byte.
         */
        private val PNG = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10, 0, 0)

        @BeforeClass
        @JvmStatic
        fun serve() {
            // Reading the lazy property starts the server and points the app's base URL at it
            // before this class's first request.
            AppLauncher.server
        }
    }

    @Test
    fun loginOverSmsAndPasswordLogoutAndAccountInfo() = runBlocking {
        val mobile = "13800000002"
        val first = signIn(mobile)
        // A number not seen before makes a new user (newUser 1) who must still set a password.
        // After setPassword, the later password login reports shouldSetPassword false.
        assertEquals(1, first.newUser)
        assertTrue(first.shouldSetPassword)
        assertTrue(LoginService.queryMobileRegistered(mobile).data!!)
        assertTrue(LoginService.setPassword("secret-1").isSucceed)
        assertTrue(UserService.updateNickname("Tester").isSucceed)
        assertEquals(1, UserService.updateRealName("张三", "11010119900307123X").data!!.result)

        assertTrue(LoginService.logout().isSucceed)
        // After logout, the old session gets the login-expired code, and a wrong password fails.
        // Only the password set above signs the same userId back in.
        assertEquals(NetworkConfig.CODE_LOGIN_EXPIRED, UserService.getUserInfo().code)
        assertFalse(LoginService.passwordLogin(mobile, "secret-2").isSucceed)
        val again = LoginService.passwordLogin(mobile, "secret-1").data!!
        assertEquals(first.userId, again.userId)
        assertFalse(again.shouldSetPassword)
        // LoginSession.login installs the token and id from the password login, as signIn does for
        // SMS logins, before the account is read back.
        LoginSession.login(again.accountToken!!, again.userId!!)
        val info = UserService.getUserInfo().data!!
        assertEquals("Tester", info.nickname)
        // The nickname and real-name status set in the first session are still there after logging
        // out and back in.
        assertTrue(info.isRealName)
    }

    @Test
    fun gameCatalogueDetailsToolsSearchAndCarousel() = runBlocking {
        val games = GameApiFacade.instance
        // With "0" and 0 the whole list of three games comes back at version "3". With "3" and 103
        // the list is empty.
        val all = games.getAllGames("0", 0).data!!
        assertEquals("3", all.version)
        assertEquals(listOf(101, 102, 103), all.gameList!!.map { it.gameId })
        assertEquals(listOf(1, 2), all.gameList!![0].regions)
        assertEquals(0, games.getAllGames("3", 103).data!!.gameList!!.size)
        assertEquals(listOf("射击", "竞技", "角色扮演"), games.getStyleCodes().data!!.map { it.styleName })
        assertEquals(listOf(101, 103), games.getStyles(2).data)
        assertEquals(listOf(1, 2), games.getRegionCodes().data!!.map { it.regionId })
        assertEquals(40, games.getDownloadableGames().data!!.first { it.gameId == 102 }.versionCode)
        val details = games.getDetails(101).data!!
        assertEquals("1.2.0", details.gameDetails!!.apkVersion)
        assertEquals(listOf(103), details.relatedGame)
        // getAuxiliaryTools answers one tool for each requested type, in the order asked.
        assertEquals(listOf(12, 14), games.getAuxiliaryTools(101, intArrayOf(12, 14)).data!!.map { it.type })
        assertEquals(listOf(101, 103), SimpleQueryApi.instance.searchGame("star").data)
        assertEquals(1, CarouselApi.instance.getCarousels().data!!.size)
    }

    @Test
    fun configMessagesCodesFeedbackPushAndTracking() = runBlocking {
        // These three reads come before this test's first signIn.
        assertEquals(GlobalConfig.SDK_CSJ, NetworkApi.instance.getGlobalConfig().data!!.sdkType)
        assertEquals(1, NetworkApi.instance.getAppVersion().data!!.versionCode)
        assertEquals(1, NetworkApi.instance.getPushMessage().data!!.activityId)

        signIn("13800000003")
        // The invitation code is fetched by the first user, who cannot use it. A second user can
        // use it once, and the redeem code also works only once.
        val code = NoLoginApiClient.getInvitationCode().data!!.invitationCode!!
        assertFalse(NoLoginApiClient.useInvitationCode(code).isSucceed)
        signIn("13800000004")
        assertTrue(NoLoginApiClient.useInvitationCode(code).isSucceed)
        assertFalse(NoLoginApiClient.useInvitationCode(code).isSucceed)
        assertTrue(NoLoginApiClient.redeemCode("WELCOME7").isSucceed)
        assertFalse(NoLoginApiClient.redeemCode("WELCOME7").isSucceed)
        // After the accepted invitation and redeem codes, the account reads as VIP.
        assertTrue(UserService.getUserInfo().data!!.isVip)

        // The unread count goes from 2 to 1 after message 1 is read, then to 0 after
        // readAllMessages.
        assertEquals(2, MessageApiClient.hasUnread().data)
        assertEquals(1, MessageApiClient.readMessage(1).data!!.visited)
        assertEquals(1, MessageApiClient.hasUnread().data)
        assertTrue(MessageApiClient.readAllMessages().isSucceed)
        assertEquals(0, MessageApiClient.hasUnread().data)
        assertEquals(listOf(2), MessageApiClient.listMessages(2, 1).data!!.messageUserLogPoList.map { it.messageId })
        assertEquals(1, MessageApiClient.listSystemMessages().data!!.size)

        val image = File.createTempFile("shot", ".png").apply { writeBytes(PNG) }
        // The feedback call takes file paths. The server's last recorded feedback must hold
        // exactly one image equal to PNG.
        assertTrue(FeedbackApi.instance.submitFeedbackWithFiles("加速后卡顿", "qq 123", listOf(image.path)).isSucceed)
        assertEquals(PNG.toList(), AppLauncher.server.feedback.last().images.single().toList())
        assertEquals(2, FeedbackApi.instance.getHelpMessages().data!!.size)

        assertTrue(PushIdApi.instance.registerPush(PushIdRequest("push-1")).isSucceed)
        // buriedPoint returns nothing, so the test reads back the id and JSON pair the server
        // recorded.
        BuriedService.buriedPoint("7", "{\"event\":\"start\"}")
        assertEquals("7" to "{\"event\":\"start\"}", AppLauncher.server.points.last())
    }

    @Test
    fun vipOrdersStayUnpaidAndTranslationUsesItsTimes() = runBlocking {
        val user = signIn("13800000005")
        val vip = VipPayApi.instance
        val card = AdVipApi.instance.listVipCards().data!!.first()
        val ticket = vip.getTicket().data!!.normalTicketPoLis.first()
        // The order offers wx payment and no ali. Its listed price is the card's actualMoney minus
        // 300, and orderStatus 0 shows it is still unpaid.
        val order = vip.submitVip(card.id, 2, ticket.id, 1).data!!
        assertNotNull(order.wx)
        assertNull(order.ali)
        val listed = vip.listOrders().data!!.single()
        assertEquals(order.orderId, listed.orderId)
        assertEquals(card.actualMoney - 300, listed.actualMoney)
        assertEquals(0, listed.orderStatus)
        // Reporting a wx payment, opening an agreement and subscribing to translation pay for
        // nothing. isDisplay and agreementSignState stay false, the translate order has status 0
        // and the user is not a VIP.
        assertFalse(vip.reportWxPay(WxPayReport(order.orderId, 0)).data!!.isDisplay)
        val agreement = vip.buyVip(user.userId!!, card.id, 1).data!!.agreementId!!
        assertFalse(vip.getAgreementState(agreement).data!!.agreementSignState)
        val price = AdVipApi.instance.listTranslatePrices().data!!.single()
        assertNotNull(AdVipApi.instance.subscribeTranslate(TranslatePreOrderRequest(user.userId!!.toInt(), price.id, 1, 1)).data!!.ali)
        assertEquals(0, AdVipApi.instance.listTranslateOrders().data!!.single().orderStatus)
        assertFalse(UserService.getUserInfo().data!!.isVip)

        val tools = OcrTranslateApi.instance
        val uuid = LoginSession.getUuid2()!!
        // The quota starts at 3. It reads 0 after four calls: a two-line translation, a
        // recognition, a rejected recognition and a one-line translation. The next translation
        // answers needVip instead of a result.
        assertEquals(3, AdVipApi.instance.getTranslateTimes().data)
        // Translations come back in request order, and "hello" is returned as it was sent.
        assertEquals(listOf("开始", "hello"), tools.translateBatch(ApiTranslateRequest(listOf("start", "hello")), uuid).data)
        assertTrue(tools.recognizeText(ApiOcrRequest(Base64.getEncoder().encodeToString(PNG)), uuid).isSucceed)
        assertFalse(tools.recognizeText(ApiOcrRequest("not an image"), uuid).isSucceed)
        assertTrue(tools.translateBatch(ApiTranslateRequest(listOf("settings")), uuid).isSucceed)
        assertEquals(0, AdVipApi.instance.getTranslateTimes().data)
        assertTrue(tools.translateBatch(ApiTranslateRequest(listOf("settings")), uuid).needVip)
    }
}
