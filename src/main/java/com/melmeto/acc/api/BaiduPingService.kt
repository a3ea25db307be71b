/*
 * Declares the single ping request used by BaiduPingApi.
 */
package com.melmeto.acc.api

import retrofit2.http.GET

interface BaiduPingService {

    /**
     * A full URL here replaces the Retrofit base URL, and the Unit return discards the body.
     */
    @GET("https://www.baidu.com")
    suspend fun pingBaidu(): Unit

}
