/*
 * Rewrites each response so that an encrypted string in the top-level "data" field is replaced by
 * its decrypted JSON value, using the session's hashed UUID as the key. The body is peeked and
 * parsed as a JSON object, and isJsonContent decides whether data is already JSON. Only text that
 * is not JSON goes to decrypt, and the result is kept only if it parses as JSON. Any exception
 * falls back to the unchanged raw text, and the rebuilt response gets a Content-Length that
 * matches the new body.
 */
package app.interceptor

import app.session.LoginSession
import com.melmeto.acc.common.utils.util.MessageDigestUtils
import com.melmeto.acc.common.utils.util.NZLog
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/**
 * 加密数据解析拦截器。
 *
 * 负责识别并解密响应中的 data 字段，并补写修正后的 Content-Length。
 */
class EncryptedDataInterceptor : Interceptor {
    /**
     * 尝试使用当前会话的哈希 UUID 解密 data 字段。
     *
     * @param value data 字段原文。
     * @return 解密后的明文；解密失败时返回 null。
     */
    fun decrypt(value: String): String? {
        return try {
            // The key comes from LoginSession.getHashedUuid, which first generates and persists a
            // UUID if none is stored.
            MessageDigestUtils.decrypt(value, LoginSession.getHashedUuid())
        } catch (e: Exception) {
            NZLog.ex(e)
            null
        }
    }

    /**
     * 判断给定内容是否为 JSON 对象、数组或 `null`。
     *
     * @param value 待检测的字符串内容。
     * @return true 表示属于可直接解析的 JSON 文本；所有其他情况返回 false。
     */
    fun isJsonContent(value: String): Boolean {
        if (value.isBlank()) return false
        // Only the first value is read, so trailing text is ignored; malformed text such as an
        // unclosed brace throws here, and intercept's catch then keeps the raw body.
        return when (JSONTokener(value).nextValue()) {
            is JSONObject, is JSONArray -> true
            else -> value == "null"
        }
    }

    /**
     * 识别并解密响应中的 data 字段，然后校正 Content-Length。
     *
     * @param chain 拦截链。
     * @return 处理后的响应对象。
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val peekBody = response.peekBody(Long.MAX_VALUE)
        val rawBody = peekBody.string()
        val newBody = if (rawBody.isBlank()) {
            rawBody.toResponseBody(peekBody.contentType())
        } else {
            try {
                val root = JSONObject(rawBody)

                val dataStr = root.optString("data")
                val needDecrypt = !isJsonContent(dataStr)
                if (!needDecrypt) {
                    NZLog.d("不解密,内容未加密")
                } else {
                    val decrypted = decrypt(dataStr)
                    if (!decrypted.isNullOrBlank()) {
                        val isJson = isJsonContent(decrypted)
                        NZLog.d("解密结果是 json: $isJson")
                        if (isJson) {
                            // Stores the parsed object or array rather than the string, so
                            // root.toString writes it as nested JSON instead of a quoted string.
                            root.put("data", JSONTokener(decrypted).nextValue())
                        }
                    }
                }
                root.toString().toResponseBody(peekBody.contentType())
            } catch (e: Exception) {
                NZLog.ex(e)
                rawBody.toResponseBody(peekBody.contentType())
            }
        }
        // Rewriting can change the body's length, so the header is replaced with the new body's
        // byte count.
        return response.newBuilder()
            .header("Content-Length", newBody.contentLength().toString())
            .body(newBody)
            .build()
    }
}
