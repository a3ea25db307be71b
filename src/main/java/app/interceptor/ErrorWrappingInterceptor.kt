/*
 * Rethrows any IOException from later in the chain as a new IOException whose message names the
 * request URL, the method and the cause's class and message, with the original attached as its
 * cause.
 */
package app.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 错误包装拦截器。
 *
 * 将底层异常包装为统一错误信息并继续向上抛出。
 */
class ErrorWrappingInterceptor : Interceptor {
    /**
     * 执行请求并在异常时包装错误。
     *
     * @param chain 拦截链。
     * @return 服务器返回的响应对象。
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val request = original.newBuilder().build()
        try {
            return chain.proceed(request)
        } catch (e: IOException) {
            throw IOException("请求[${original.url}(${original.method})] 出现异常. cause: (${e.javaClass.simpleName}:${e.message})", e)
        }
    }
}
