package com.melmeto.acc.api.network

import app.dns.HybridDnsResolver
import app.interceptor.ErrorWrappingInterceptor
import app.session.LoginSession
import com.melmeto.acc.app.data.prefs.AccountPref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The app's HTTP clients, built once from NetworkConfig2's parts. Every client injects the
 * headers, watches for an expired login, wraps I/O errors and resolves names through
 * HybridDnsResolver; [encryptRetrofit] also decrypts the `data` of its responses, and
 * [noLogRetrofit] (tracking) logs no bodies.
 */
object Network {

    val instance: Network get() = this

    private val noLogClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(NetworkConfig2.session)
        .addInterceptor(NetworkConfig2.cache)
        .addInterceptor(ErrorWrappingInterceptor())
        .build()
        .let { it.newBuilder().dns(HybridDnsResolver(it)).build() }

    val okHttpClient: OkHttpClient = noLogClient.newBuilder()
        .addInterceptor(NetworkConfig2.loggingInterceptor)
        .build()

    val retrofit: Retrofit = retrofit(okHttpClient)

    val encryptRetrofit: Retrofit = retrofit(okHttpClient.newBuilder().addInterceptor(NetworkConfig2.cookies).build())

    val noLogRetrofit: Retrofit = retrofit(noLogClient)

    /** Whether a session is held; emits the current state, then each change of the account. */
    fun loginStatus(): Flow<Boolean> = AccountPref.account().map { LoginSession.isLoggedIn() }.distinctUntilChanged()

    private fun retrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(NetworkConfig2.baseUrl)
        .client(client)
        .addConverterFactory(NetworkConfig2.converterFactory)
        .build()
}
