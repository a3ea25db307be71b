/*
 * Checks each response body for a business code listed in NetworkConfig.loginExpiryCodes and fires
 * NetworkEvents.onLoginExpired unless the request path is ignored; the response itself is returned
 * unchanged.
 */
package app.interceptor

import com.melmeto.acc.api.network.NetworkConfig
import com.melmeto.acc.api.network.NetworkEvents
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

/**
 * 登录失效识别拦截器。
 *
 * 负责基于业务返回码识别登录过期并触发事件。
 */
class LoginExpiryInterceptor : Interceptor {
    /**
     * 解析响应并识别登录失效业务码。
     *
     * @param chain 拦截链。
     * @return 响应对象。
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().build()
        val response = chain.proceed(request)
        try {
            // peekBody copies the body, so later readers still get it in full; a body that is not
            // JSON throws, and the empty catch skips the check.
            val body = response.peekBody(Long.MAX_VALUE).string()
            val code = JSONObject(body).optInt("code")
            // 登录失效识别基于后端业务码，忽略列表中的路径不触发
            if (code in NetworkConfig.loginExpiryCodes() &&
                request.url.encodedPath !in NetworkConfig.ignoredPaths()
            ) {
                NetworkEvents.onLoginExpired()
            }
        } catch (_: Exception) {
        }
        return response
    }
}
