// Stand-in for the app's server, which nothing here can reach: a small HTTP server on 127.0.0.1
// answering the endpoints of com.melmeto.acc.api in the HttpResponse envelope, from the data file
// beside it (appserver.json). Logins issue tokens that every call outside "no-login" must carry;
// the `data` the app reads through Network.encryptRetrofit is encrypted with MessageDigestUtils
// under the hash of the caller's uuid, as the app decrypts it. It takes no payment: orders stay
// unpaid. SMS codes it would send are kept in [smsSent]. Paths under "files/" serve the files of
// that folder as they are (pictures the data names by such a path, e.g. the push message's).
package appserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melmeto.acc.api.network.NetworkConfig
import com.melmeto.acc.common.utils.util.MessageDigestUtils
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import kotlin.random.Random

class AppServer(dataFile: File) {

    class User(val id: Int, var mobile: String?) {
        var password: String? = null
        var nickname = "用户$id"
        var realName = false
        var pushId: String? = null
        var vipEnd = 0L
        var inviter: Int? = null
        var invitees = 0
        var translateTimes = 0
        val read = HashSet<Int>()
        val orders = ArrayList<MutableMap<String, Any?>>()
        val agreements = HashSet<String>()
        val gifts = HashMap<String, Int>()
        val isVip get() = vipEnd > System.currentTimeMillis()
    }

    class Feedback(val user: Int, val content: String, val contact: String, val images: List<ByteArray>)

    private class Refusal(val code: Int, message: String) : Exception(message)

    private class NotFound : Exception()

    private class Request(val ex: HttpExchange) {
        val method: String = ex.requestMethod
        val path: String = ex.requestURI.rawPath.removePrefix("/mobile/api/")
        val query = (ex.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }
            .map { it.substringBefore('=') to decode(it.substringAfter('=', "")) }
        val body: ByteArray = ex.requestBody.readBytes()
        val key = MessageDigestUtils.md5(ex.requestHeaders.getFirst("uuid").orEmpty()).substring(0, 32)
        fun q(name: String) = query.firstOrNull { it.first == name }?.second ?: throw Refusal(FAILED, "缺少参数 $name")
        fun qs(name: String) = query.filter { it.first == name }.map { it.second.toInt() }
        fun json(): JsonObject = JsonParser.parseString(String(body)).asJsonObject
        fun plain(value: String): String = runCatching { MessageDigestUtils.decrypt(value, key) }
            .getOrElse { throw Refusal(FAILED, "数据无法解密") }
    }

    private val gson = GsonBuilder().serializeNulls().create()
    private val files = dataFile.absoluteFile.parentFile
    /** The data file as loaded; a test may change what the server answers from. */
    val data: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val games = data.getAsJsonArray("games").map { it.asJsonObject }
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val users = LinkedHashMap<Int, User>()
    private val linked = HashMap<String, User>()
    private val sessions = HashMap<String, Pair<User, Long>>()
    private val testTokens = HashSet<String>()
    private val redeemed = HashSet<String>()
    private val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /** The code each mobile number was last sent. */
    val smsSent = HashMap<String, String>()
    val feedback = ArrayList<Feedback>()
    /** Tracking points received, as (serverId, decrypted data). */
    val points = ArrayList<Pair<String, String>>()

    val baseUrl get() = "http://127.0.0.1:${http.address.port}/"

    /** The account of user [id], as the server holds it. */
    fun user(id: Int): User? = users[id]

    /** The port the data file's node is reached at instead of its own, once a test starts a node. */
    @Volatile
    var nodePort: Int? = null

    fun start(): AppServer {
        http.createContext("/") { handle(it) }
        http.start()
        return this
    }

    private fun handle(ex: HttpExchange) {
        if (ex.requestURI.rawPath.startsWith("/files/")) return sendFile(ex)
        val request = Request(ex)
        val (code, msg, value) = try {
            val me = if ("/no-login/" in ex.requestURI.rawPath) null else session(ex.requestHeaders.getFirst("token"))
            Triple(OK, null, route(request, me))
        } catch (e: Refusal) {
            Triple(e.code, e.message, null)
        } catch (e: NotFound) {
            ex.sendResponseHeaders(404, -1)
            return ex.close()
        } catch (e: Exception) {
            Triple(500, e.toString(), null)
        }
        val payload = if (value != null && request.path in ENCRYPTED) {
            MessageDigestUtils.digest(gson.toJson(value), request.key)
        } else value
        val out = gson.toJson(mapOf("traceId" to UUID.randomUUID().toString(), "code" to code, "msg" to msg, "data" to payload)).toByteArray()
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(200, out.size.toLong())
        ex.responseBody.use { it.write(out) }
    }

    private fun sendFile(ex: HttpExchange) {
        val file = File(files, ex.requestURI.rawPath.substringAfterLast('/'))
        if (!file.isFile) {
            ex.sendResponseHeaders(404, -1)
            return ex.close()
        }
        ex.sendResponseHeaders(200, file.length())
        ex.responseBody.use { it.write(file.readBytes()) }
    }

    /** A "files/..." path of the data as an address of this server. */
    private fun address(value: JsonElement?): String? = value?.takeIf { !it.isJsonNull }?.asString?.let { baseUrl + it }

    private fun session(token: String?): User {
        val (user, expires) = sessions[token] ?: throw Refusal(NetworkConfig.CODE_LOGIN_EXPIRED, "登录已失效，请重新登录")
        if (expires < System.currentTimeMillis()) {
            sessions.remove(token)
            throw Refusal(NetworkConfig.CODE_LOGIN_EXPIRED, "登录已过期，请重新登录")
        }
        return user
    }

    private fun route(r: Request, me: User?): Any? {
        val p = r.path
        return when {
            // Login and account
            p.startsWith("account/no-login/validate/code/") -> {
                val mobile = r.plain(decode(p.substringAfterLast('/')))
                if (!mobile.matches(Regex("1\\d{10}"))) throw Refusal(FAILED, "手机号格式错误")
                smsSent[mobile] = Random.nextInt(1_000_000).toString().padStart(6, '0')
                null
            }
            p == "account/no-login/login" -> {
                val body = r.json()
                val mobile = body.str("mobile")
                if (smsSent[mobile] != body.str("validateCode")) throw Refusal(FAILED, "验证码错误")
                smsSent.remove(mobile)
                val user = users.values.firstOrNull { it.mobile == mobile }
                login(user ?: newUser(mobile), user == null)
            }
            p == "account/no-login/password/login" -> {
                val body = r.json()
                val user = users.values.firstOrNull { it.mobile == body.str("mobile") }
                if (user?.password == null || user.password != r.plain(body.str("password"))) {
                    throw Refusal(FAILED, "手机号或密码错误")
                }
                login(user, false)
            }
            p == "account/no-login/ailOneClickLogin" -> linkedLogin("auth:" + r.json().str("token"))
            p == "account/no-login/wx/login" -> linkedLogin("wx:" + r.json().str("code"))
            p == "account/no-login/qq/login" -> linkedLogin("qq:" + JsonParser.parseString(String(r.body)).asString)
            p == "account/no-login/mobile" -> r.plain(r.q("mobile")).let { m -> users.values.any { it.mobile == m } }
            p == "account/set/password" -> null.also { me!!.password = r.plain(r.json().str("password")) }
            p == "account/logout" -> null.also { sessions.values.removeIf { it.first == me } }
            p == "account/logoff" -> null.also {
                sessions.values.removeIf { it.first == me }
                users.remove(me!!.id)
                linked.values.remove(me)
            }
            p == "account/info" && r.method == "PUT" -> null.also { me!!.nickname = r.q("nickname") }
            p == "account/info" -> userInfo(me!!)
            p == "account/info/realname" -> {
                val ok = r.plain(r.q("realName")).isNotBlank() && r.plain(r.q("userIdCard")).matches(Regex("\\d{17}[\\dXx]"))
                if (ok) me!!.realName = true
                mapOf("result" to if (ok) 1 else 0, "desc" to if (ok) "认证成功" else "身份信息不匹配")
            }
            p == "account/info/push/register" -> null.also { me!!.pushId = r.json().str("pushId") }

            // App config
            p == "ad/no-login/getPush" -> data.getAsJsonObject("push").deepCopy().apply {
                addProperty("imageUrl", address(get("imageUrl")))
            }
            p == "tools/no-login/version" -> data["appVersion"]
            p == "tools/no-login/global/config" -> data["globalConfig"]
            p == "ad/no-login/channel/config" -> data["channelAds"]

            // Games
            p == "game/no-login/allGame" -> mapOf(
                "version" to data.str("version"),
                "gameList" to if (r.q("version") == data.str("version")) games.filter { it.int("gameId") > r.q("gameEndId").toInt() } else games
            )
            p == "game/no-login/home" -> mapOf("version" to data.str("version").toInt(), "gameHomeSelectedPos" to data.getAsJsonArray("styles").map {
                val style = it.asJsonObject.int("styleId")
                mapOf("id" to style, "homeName" to it.asJsonObject.str("styleName"), "homeType" to 1, "gameList" to gamesOfStyle(style))
            })
            p == "game/no-login/downloadable" -> games.map { mapOf("gameId" to it.int("gameId"), "versionCode" to it.int("versionCode"), "forceUpdate" to 0) }
            p == "game/no-login/style/code" -> data["styles"]
            p == "game/no-login/style" -> gamesOfStyle(r.q("style").toInt())
            p == "game/no-login/region/code" -> data["regions"]
            p == "game/no-login/expand" -> game(r.q("gameId"))["expand"] ?: JsonArray()
            p == "game/no-login/downloadUrl" -> game(r.q("gameId"))["downloadUrl"]
            p == "game/no-login/masking/rules" -> data["masking"]
            p == "game/no-login/auxiliary/tool" -> data.getAsJsonArray("auxTools").map { it.asJsonObject }
                .filter { it.int("gameId") == r.q("gameId").toInt() && it.int("type") in r.qs("types") }
            p == "game/no-login/auxiliary/tool/template" -> data["clickTemplates"]
            p == "game/no-login/details" -> game(r.q("gameId")).let { g ->
                mapOf(
                    "gameImage" to g["iconUrl"], "gameTxt" to g["gameTxt"], "gameDetailsImageList" to listOf<String>(),
                    "gameDetails" to mapOf(
                        "apkVersion" to g["apkVersion"], "apkSize" to g["apkSize"], "apkUpdateTime" to g["apkUpdateTime"],
                        "developers" to g["developers"], "systemDescription" to "Android 7.0 及以上"
                    ),
                    "relatedGame" to games.filter { it != g && it["styles"].asJsonArray.any { s -> s in g["styles"].asJsonArray } }.map { it.int("gameId") }
                )
            }
            p == "game/no-login/download" -> game(r.q("gameId")).let { g ->
                mapOf("gameId" to g.int("gameId"), "apkVersion" to g["apkVersion"], "apkSize" to g["apkSize"], "apkAccount" to null, "gamePackageName" to g["packageName"])
            }
            p == "game/no-login/details/image" -> r.qs("gameId").map { mapOf("gameId" to it, "resUrl" to game(it.toString())["iconUrl"]) }
            p == "game/no-login/top" -> games.map { it.int("gameId") }
            p == "game/no-login/search" -> games.filter { it.str("name").contains(r.q("name"), ignoreCase = true) }.map { it.int("gameId") }
            p == "game/no-login/carousel" -> data["carousel"]
            p == "game/no-login/upload" -> null

            // Acceleration
            p == "accelerate/acc/test" -> {
                val body = r.json()
                val region = body.int("regionId")
                if (games.none { it.int("gameId") == body.int("gameId") && it["regions"].asJsonArray.any { g -> g.asInt == region } }) {
                    throw Refusal(FAILED, "该游戏不支持此区服")
                }
                nodes(r, me!!)
            }
            p == "accelerate/acc/test/client" -> nodes(r, me!!)
            p == "accelerate/client-start-auto" -> {
                if (!testTokens.remove(r.json().str("testToken"))) throw Refusal(FAILED, "测速已失效，请重新测速")
                mapOf("useVpn" to 1, "links" to listOf(node()), "accelerateDiversionLines" to listOf<Any>())
            }
            p == "accelerate/client-stop-auto" -> null

            // Feedback and help
            p == "tools/feedback" -> {
                val parts = multipart(r)
                val content = parts.firstOrNull { it.first == "content" }?.third?.let { String(it) }
                if (content.isNullOrBlank()) throw Refusal(FAILED, "请填写反馈内容")
                val images = parts.filter { it.first == "images" }
                if (images.any { !it.second.startsWith("image/") || it.third.isEmpty() }) throw Refusal(FAILED, "图片格式错误")
                val contact = parts.firstOrNull { it.first == "contactDetails" }?.third?.let { String(it) }.orEmpty()
                null.also { feedback.add(Feedback(me!!.id, content, contact, images.map { it.third })) }
            }
            p == "tools/no-login/help/list" -> data["help"]

            // Invite and redeem codes
            p == "ad/get/invitationCode" -> mapOf("invitationCode" to inviteCode(me!!), "ofInviteesNumber" to me.invitees, "receiveVipNumber" to me.invitees)
            p == "ad/use/invitationCode" -> {
                val inviter = users.values.firstOrNull { inviteCode(it) == r.q("Code") } ?: throw Refusal(FAILED, "邀请码不存在")
                if (inviter == me) throw Refusal(FAILED, "不能使用自己的邀请码")
                if (me!!.inviter != null) throw Refusal(FAILED, "已使用过邀请码")
                me.inviter = inviter.id
                inviter.invitees++
                null
            }
            p == "ad/redeem/codes" -> {
                val code = r.q("redeemCodes")
                val days = data.getAsJsonObject("redeemCodes")[code]?.asInt
                if (days == null || !redeemed.add(code)) throw Refusal(FAILED, "兑换码无效或已使用")
                null.also { addVip(me!!, days) }
            }
            p.startsWith("ad/gift/") -> {
                val strategy = data.getAsJsonObject("gifts")[p.substringAfterLast('/')]?.asJsonObject ?: throw Refusal(FAILED, "活动不存在")
                val need = strategy.int("need")
                val done = me!!.gifts.merge(p, 1) { a, b -> a + b }!! >= need
                if (done) me.gifts.remove(p).also { addVip(me, strategy.int("days")) }
                mapOf("doNum" to (me.gifts[p] ?: need), "message" to if (done) "已领取" else "继续观看", "done" to done, "header" to null, "needNum" to need)
            }

            // Messages
            p == "message/has" -> messages().count { it.int("messageId") !in me!!.read }
            p == "message/list" -> {
                val size = r.q("size").toInt()
                val all = messages().map { m -> m.deepCopy().apply { addProperty("userId", me!!.id); addProperty("visited", if (m.int("messageId") in me.read) 1 else 0) } }
                mapOf("messageUserLogPoList" to all.drop((r.q("page").toInt() - 1) * size).take(size), "count" to all.size)
            }
            p == "message/system/list" -> data["systemMessages"]
            p == "message/read/all" -> null.also { me!!.read += messages().map { it.int("messageId") } }
            p.startsWith("message/read/") -> {
                val id = p.substringAfterLast('/').toInt()
                val m = messages().firstOrNull { it.int("messageId") == id } ?: throw Refusal(FAILED, "消息不存在")
                me!!.read += id
                m.deepCopy().apply { addProperty("userId", me.id); addProperty("visited", 1) }
            }

            // Tools
            p == "tools/no-login/tips" -> data.getAsJsonObject("tips")[r.q("scene")].let { mapOf("tips" to it, "status" to if (it == null) 0 else 1) }
            p == "tools/no-login/now" -> System.currentTimeMillis()
            p == "tools/text/translate/batch" -> {
                useTranslation(me!!)
                val glossary = data.getAsJsonObject("glossary")
                r.json().getAsJsonArray("sourceTextList").map { glossary[it.asString]?.asString ?: it.asString }
            }
            p == "tools/general/basic/ocr" -> {
                val image = runCatching { java.util.Base64.getDecoder().decode(r.json().str("imageBase64")) }.getOrNull()
                val png = image != null && image.size > 8 && image[1] == 'P'.code.toByte() && image[2] == 'N'.code.toByte()
                val jpeg = image != null && image.size > 2 && image[0] == 0xFF.toByte() && image[1] == 0xD8.toByte()
                if (!png && !jpeg) throw Refusal(FAILED, "图片无法识别")
                useTranslation(me!!)
                // No text can be read here: an image whose first pixel has the colour of one of the
                // data's screens is answered with that screen's lines, any other with none.
                val pixel = runCatching { javax.imageio.ImageIO.read(image!!.inputStream()).getRGB(0, 0) }.getOrNull()
                val color = pixel?.let { "#%06X".format(it and 0xFFFFFF) }
                val screen = data.getAsJsonArray("screens").map { it.asJsonObject }.firstOrNull { it.str("color") == color }
                mapOf("textDetections" to (screen?.getAsJsonArray("lines")?.map { mapOf("text" to it.asString, "rect" to listOf<Any>()) } ?: listOf()))
            }

            // VIP and payment
            p == "vip/no-login/list" -> data["vipCards"]
            p == "tools/no-login/vip/config/2" -> data["defaultVip"]
            p == "vip/subscribe" -> {
                val body = r.json()
                val card = data.getAsJsonArray("vipCards").map { it.asJsonObject }
                    .firstOrNull { it.int("id") == body.int("vipPriceId") && it.int("vipId") == body.int("vipId") } ?: throw Refusal(FAILED, "套餐不存在")
                val ticket = body["userVipPriceTicketId"]?.takeIf { !it.isJsonNull }?.asInt?.let { id ->
                    tickets(me!!).firstOrNull { it.int("id") == id && it.int("vipPriceId") == card.int("id") } ?: throw Refusal(FAILED, "优惠券不可用")
                }
                val money = (card.int("actualMoney") - (ticket?.get("reduceMoney")?.asFloat?.times(100)?.toInt() ?: 0)) * body.int("num")
                order(me!!, body.int("payType"), money, "vip", "vipPriceId" to card.int("id"))
            }
            p == "vip/orders" -> me!!.orders.filter { it["kind"] == "vip" }.map { it - "kind" }
            p == "vip/ticket" -> mapOf("normalTicketPoLis" to tickets(me!!), "overdueTicketPoLis" to listOf<Any>(), "useTicketPoLis" to listOf<Any>())
            p == "pay/agreement" -> {
                val id = "AG" + UUID.randomUUID().toString().take(8)
                me!!.agreements += id
                mapOf("agreementId" to id, "url" to null)
            }
            p == "vip/agreement/state" -> {
                if (r.q("agreementId") !in me!!.agreements) throw Refusal(FAILED, "协议不存在")
                mapOf("agreementSignState" to false, "retryState" to false, "msg" to "未签约")
            }
            p == "pay/report/wx" || p == "pay/report/ali" -> {
                val order = me!!.orders.firstOrNull { it["orderId"] == r.json().str("orderId") } ?: throw Refusal(FAILED, "订单不存在")
                mapOf("isDisplay" to (order["orderStatus"] == PAID), "countdown" to 0)
            }
            p.startsWith("pay/report/error/") -> null.also { me!!.orders.firstOrNull { o -> o["orderId"] == p.substringAfterLast('/') } ?: throw Refusal(FAILED, "订单不存在") }
            p == "pay/callback/fail" -> null
            p == "vip/no-login/translate/price/list" -> data["translatePrices"]
            p == "vip/translate/subscribe" -> {
                val body = r.json()
                val price = data.getAsJsonArray("translatePrices").map { it.asJsonObject }
                    .firstOrNull { it.int("id") == body.int("translatePriceId") } ?: throw Refusal(FAILED, "套餐不存在")
                order(me!!, body.int("payType"), price.int("actualMoney") * body.int("num"), "translate",
                    "translatePriceId" to price.int("id").toString(), "translatePriceName" to price.str("name"))
            }
            p == "vip/translate/user/subscribe/log" -> me!!.orders.filter { it["kind"] == "translate" }.map { it - "kind" }
            p == "vip/translate/user/times" -> me!!.translateTimes

            // Tracking
            p == "log/no-login/ip/flow" || p == "log/no-login/buriedPoint/timeout" -> null
            p == "log/no-login/buriedPoint/json" -> null.also { r.json().let { points.add(it.str("serverId") to r.plain(it.str("data"))) } }
            else -> throw NotFound()
        }
    }

    private fun newUser(mobile: String?) = User(10000 + users.size + 1, mobile).also {
        it.translateTimes = data.int("translateTimes")
        users[it.id] = it
    }

    private fun login(user: User, isNew: Boolean): Map<String, Any?> {
        val token = UUID.randomUUID().toString().replace("-", "")
        sessions[token] = user to System.currentTimeMillis() + data.int("tokenSeconds") * 1000L
        return mapOf("accountToken" to token, "userId" to user.id.toString(), "newUser" to if (isNew) 1 else 0, "setPassword" to if (user.password == null) 1 else 0)
    }

    private fun linkedLogin(key: String): Map<String, Any?> {
        val user = linked[key]
        return login(user ?: newUser(null).also { linked[key] = it }, user == null)
    }

    private fun userInfo(u: User) = mapOf(
        "nickname" to u.nickname, "userId" to u.id, "headIcon" to 0,
        "vipEndDate" to if (u.isVip) listOf(time.format(Date(u.vipEnd))) else null,
        "isRealName" to u.realName, "bindMobile" to u.mobile?.replaceRange(3, 7, "****"),
        "vipIconType" to if (u.isVip) 3 else 1, "endTime" to u.vipEnd,
        "signInMethod" to if (u.mobile != null) "mobile" else linked.entries.firstOrNull { it.value == u }?.key?.substringBefore(':')
    )

    private fun addVip(u: User, days: Int) {
        u.vipEnd = maxOf(u.vipEnd, System.currentTimeMillis()) + days * 86_400_000L
    }

    private fun useTranslation(u: User) {
        if (u.isVip) return
        if (u.translateTimes <= 0) throw Refusal(CODE_NOT_VIP, "翻译次数已用完")
        u.translateTimes--
    }

    private fun nodes(r: Request, u: User): Map<String, Any?> {
        val token = UUID.randomUUID().toString().replace("-", "")
        testTokens += token
        return mapOf(
            "linePo" to listOf(listOf(node())), "bypassLinePo" to listOf<Any>(),
            "clientIp" to r.ex.remoteAddress.address.hostAddress, "ipNetworkType" to 1, "testToken" to token,
            "tcpLimitDelay" to 200, "udpLimitDelay" to 200, "vip" to u.isVip,
            "freeAcc" to if (u.isVip) 0 else 1, "msg" to if (u.isVip) null else "开通会员享受不限时加速"
        )
    }

    private fun node(): JsonObject = data.getAsJsonObject("node").deepCopy().apply {
        nodePort?.let { addProperty("firstPort", it) }
    }

    /** A new unpaid order; no payment can be made here, so it stays unpaid. */
    private fun order(u: User, payType: Int, money: Int, kind: String, vararg fields: Pair<String, Any?>): Map<String, Any?> {
        val id = "OD" + System.currentTimeMillis() + u.orders.size
        u.orders += mutableMapOf<String, Any?>(
            "id" to u.orders.size + 1, "orderId" to id, "subscribeTime" to time.format(Date()), "payType" to payType,
            "actualMoney" to money, "orderStatus" to UNPAID, "kind" to kind, *fields
        )
        return mapOf(
            "orderId" to id,
            "ali" to if (payType == PAY_ALI) mapOf("orderInfo" to "out_trade_no=$id&total_amount=${money / 100.0}") else null,
            "wx" to if (payType == PAY_WX) mapOf("prepayid" to id, "noncestr" to UUID.randomUUID().toString().take(16), "timestamp" to (System.currentTimeMillis() / 1000).toString()) else null
        )
    }

    private fun tickets(u: User) = data.getAsJsonArray("tickets").map { it.asJsonObject.deepCopy().apply { addProperty("userId", u.id.toString()) } }

    private fun messages() = data.getAsJsonArray("messages").map { it.asJsonObject }

    private fun game(id: String) = games.firstOrNull { it.int("gameId") == id.toInt() } ?: throw Refusal(FAILED, "游戏不存在")

    private fun gamesOfStyle(style: Int) = games.filter { g -> g["styles"].asJsonArray.any { it.asInt == style } }.map { it.int("gameId") }

    private fun inviteCode(u: User) = Integer.toString(u.id * 7 + 100000, 36).uppercase()

    /** The parts of a multipart form: (name, content type, bytes). */
    private fun multipart(r: Request): List<Triple<String, String, ByteArray>> {
        val boundary = "--" + r.ex.requestHeaders.getFirst("Content-Type").substringAfter("boundary=")
        return String(r.body, Charsets.ISO_8859_1).split(boundary).drop(1).dropLast(1).map { part ->
            val head = part.substringBefore("\r\n\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1).orEmpty()
            val type = Regex("Content-Type: *(\\S+)", RegexOption.IGNORE_CASE).find(head)?.groupValues?.get(1).orEmpty()
            Triple(name, type, part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
        }
    }

    private companion object {
        const val OK = 1200
        const val FAILED = 2000
        const val CODE_NOT_VIP = 7001
        const val UNPAID = 0
        const val PAID = 1
        const val PAY_ALI = 1
        const val PAY_WX = 2

        /** The answers the app reads through Network.encryptRetrofit. */
        val ENCRYPTED = setOf(
            "game/no-login/allGame", "account/info", "account/info/realname", "game/no-login/upload",
            "accelerate/client-start-auto", "accelerate/acc/test", "accelerate/client-stop-auto"
        )

        fun decode(s: String): String = URLDecoder.decode(s, "UTF-8")

        fun JsonObject.str(name: String): String = get(name)?.takeIf { !it.isJsonNull }?.asString ?: throw Refusal(FAILED, "缺少字段 $name")

        fun JsonObject.int(name: String): Int = str(name).toInt()
    }
}
