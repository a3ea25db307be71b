package app.session

import com.melmeto.acc.common.utils.util.MessageDigestUtils
import com.melmeto.acc.common.utils.util.PrefsFactory
import com.melmeto.acc.common.utils.util.SharedPrefDelegate
import java.util.UUID

/**
 * 登录会话状态管理。
 *
 * 持有 token、uid、uuid，并提供登录与登出会话操作。
 */
object LoginSession {
    /** 登录会话使用的 SharedPreferences 实例。 */
    private val prefs = PrefsFactory.create("login_state")
    /** 认证令牌持久化委托。 */
    private val tokenPref = SharedPrefDelegate(prefs, "token", null, String::class)
    /** 用户唯一标识持久化委托。 */
    private val uidPref = SharedPrefDelegate(prefs, "uid", null, String::class)
    /** UUID持久化委托。 */
    private val uuidPref = SharedPrefDelegate(prefs, "uuid", null, String::class)
    /** 当前认证令牌，来自 SharedPreferences 持久化委托。 */
    @set:JvmName("putToken")
    private var token: String? by tokenPref
    /** 当前用户唯一标识，来自 SharedPreferences 持久化委托。 */
    @set:JvmName("putUid")
    private var uid: String? by uidPref
    /** 当前 UUID，来自 SharedPreferences 持久化委托。 */
    @set:JvmName("putUuid")
    private var uuid: String? by uuidPref

    /**
     * 确保 UUID 已初始化，缺失时生成随机 UUID 并持久化。
     */
    fun ensureUuid() {
        // The stored value is checked first, so a UUID is generated only once and is then reused.
        if (getUuid2() == null) {
            setUuid(UUID.randomUUID().toString())
        }
    }

    /**
     * 获取哈希后的 UUID，用作数据解密密钥。
     *
     * @return 摘要字符串的前 32 位；异常时返回空字符串。
     */
    fun getHashedUuid(): String {
        // This runs first, so the UUID read below is normally present. Any failure, including a
        // digest shorter than 32 characters, returns an empty string.
        ensureUuid()
        // 摘要后取前 32 位作为密钥。
        return runCatching { MessageDigestUtils.md5(getUuid2()!!).substring(0, 32) }.getOrDefault("")
    }

    /**
     * 获取当前 token。
     *
     * @return token 字符串；未登录时可能为 null。
     */
    fun getToken2(): String? = token

    /**
     * 获取当前 uid。
     *
     * @return uid 字符串；未登录时可能为 null。
     */
    fun getUid2(): String? = uid

    /**
     * 获取当前 uuid。
     *
     * @return uuid 字符串；未初始化时可能为 null。
     */
    fun getUuid2(): String? = uuid

    /**
     * 判断当前是否已登录。
     *
     * @return 当 token 与 uid 均非空白时返回 true。
     */
    fun isLoggedIn(): Boolean = !token.isNullOrBlank() && !uid.isNullOrBlank()

    /**
     * 写入登录信息（token 与 uid）。
     *
     * @param token 登录令牌。
     * @param uid 用户唯一标识。
     */
    fun login(token: String, uid: String) {
        // The token is written before the uid. isLoggedIn becomes true only once both are
        // non-blank.
        setToken(token)
        setUid(uid)
    }

    /**
     * 清理登录会话信息。
     */
    fun logout() {
        // The UUID is left untouched, so the key from getHashedUuid stays the same across logout
        // and login.
        setToken(null)
        setUid(null)
    }

    /**
     * 更新 token。
     *
     * @param value token 值。
     */
    fun setToken(value: String?) {
        token = value
    }

    /**
     * 更新 uid。
     *
     * @param value uid 值。
     */
    fun setUid(value: String?) {
        uid = value
    }

    /**
     * 更新 uuid。
     *
     * @param value uuid 值。
     */
    fun setUuid(value: String?) {
        // Changing the UUID changes the key that getHashedUuid returns for decryption. Passing
        // null makes ensureUuid generate a new one on the next call.
        uuid = value
    }
}
