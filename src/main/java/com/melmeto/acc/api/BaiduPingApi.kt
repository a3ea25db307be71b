/*
 * Checks outside connectivity by fetching a public page through the shared Retrofit client.
 * Success returns Unit, and a failed fetch reaches the caller as a thrown exception.
 */
package com.melmeto.acc.api

import com.melmeto.acc.api.network.Network

class BaiduPingApi : BaiduPingService {
    override suspend fun pingBaidu(): Unit {
        return baiduPingApi.pingBaidu()
    }

    companion object {
        @JvmStatic
        val instance = BaiduPingApi()
    }

    private val baiduPingApi: BaiduPingService = Network.retrofit.create(BaiduPingService::class.java)
}
