/*
 * Adds a configured header set to every request before it proceeds, and also forces Connection to
 * close. The default headers from NetworkConfig are used when the debug switch is on or no custom
 * headers exist; otherwise the custom headers are used.
 */
package app.interceptor

import com.melmeto.acc.api.network.NetworkConfig
import com.melmeto.acc.common.utils.util.NetworkDebugSwitch
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 请求头注入拦截器。
 *
 * 注入统一请求头，并将 Connection 设为 close。
 */
class HeaderInjectInterceptor : Interceptor {
    /**
     * 注入统一请求头：调试开关开启或自定义请求头为空时使用默认请求头，否则使用自定义请求头。
     *
     * @param chain 拦截链。
     * @return 处理后的响应对象。
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val headerBuilder = original.headers.newBuilder()
        val target = if (NetworkDebugSwitch.isDebugEnabled() || NetworkConfig.customHeaders().isEmpty()) {
            NetworkConfig.defaultHeaders()
        } else {
            NetworkConfig.customHeaders()
        }
        // Setting a header replaces every existing value with that name, so configured headers
        // override any the request already carried.
        target.forEach { (name, value) ->
            headerBuilder[name] = value
        }

        headerBuilder["Connection"] = "close"

        return chain.proceed(original.newBuilder().headers(headerBuilder.build()).build())
    }
}
