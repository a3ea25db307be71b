/*
 * Sends the acceleration requests. Every override passes its arguments to a Retrofit proxy of
 * AccelerateService and returns the result unchanged. The helpers add steps on top of that:
 * buildAccelerateCall packs a node test into a body map with a nonce from createNonce, and
 * requestAcceleration awaits it. accelerate awaits startAuto the same way.
 */
package com.melmeto.acc.api

import com.melmeto.acc.api.data.request.AccelerateRequest
import com.melmeto.acc.api.data.request.UploadGameRequest
import com.melmeto.acc.api.data.response.AccelerateResponse
import com.melmeto.acc.api.data.response.HttpResponse
import com.melmeto.acc.api.data.response.NodeQueryResponse
import com.melmeto.acc.api.network.Network
import com.melmeto.acc.common.utils.util.MessageDigestUtils
import app.session.LoginSession
import com.melmeto.acc.common.utils.util.NetUtils
import retrofit2.Call
import retrofit2.await

class AccelerateApi: AccelerateService {
    companion object {
        @JvmStatic
        val instance = AccelerateApi()
    }

    /**
     * Built from Network.encryptRetrofit rather than Network.retrofit, and every override below
     * forwards to it.
     */
    private val apiService: AccelerateService = Network.encryptRetrofit.create(AccelerateService::class.java)
    override suspend fun uploadGames(list: List<UploadGameRequest>): HttpResponse<Unit> {
        return apiService.uploadGames(list)
    }

    override fun startAuto(request: AccelerateRequest): Call<HttpResponse<AccelerateResponse>> {
        return apiService.startAuto(request)
    }

    override fun testNodes(map: Map<String, @JvmSuppressWildcards Any?>): Call<HttpResponse<NodeQueryResponse>> {
        return apiService.testNodes(map)
    }


    override suspend fun stopAuto(acceId: String?): HttpResponse<Unit> {
        return apiService.stopAuto(acceId)
    }

    fun createNonce(): String {
       // The string passed to MessageDigestUtils.digest is LoginSession.getUuid2() followed by the
       // current time in milliseconds. So two calls in the same millisecond build the same input.
       return MessageDigestUtils.digest(LoginSession.getUuid2() +System.currentTimeMillis())
    }


    /**
     * 构建加速节点测试请求
     */
     fun buildAccelerateCall(
        gameId: Int,
        regionId: Int,
        accNumber: Int,
        accToken: String,
        appSign: String,
        isMultiThread: Boolean,
        nonce: String
    ): Call<HttpResponse<NodeQueryResponse>> {
        // Three values are fixed: reAccLineId 0, accState 1 and adSdkType 1. The flag goes out as
        // wait and the nonce as adTransId. For example, requestAcceleration(useUdp = true, type =
        // 3, gameId = 100, retryTimes = 2, …) sends wait = true, regionId = 3, gameId = 100 and
        // accNumber = 2.
        val bodyParams = mapOf(
            "wait" to isMultiThread,
            "regionId" to regionId,
            "gameId" to gameId,
            "accNumber" to accNumber,
            "accToken" to accToken,
            "reAccLineId" to 0,
            "accState" to 1,
            "appSignSha1" to appSign,
            "adSdkType" to 1,
            "adTransId" to nonce,
        )
        // Returns an unstarted Call. Nothing is sent until the caller executes, enqueues or awaits
        // it, and each Call can run only once.
        return testNodes(bodyParams)
    }


    /** The nonce of one acceleration, as [createNonce] makes it. */
    fun generateNonce(): String = createNonce()

    /**
     * Asks which nodes may accelerate the game: [buildAccelerateCall] with the region (type), the
     * retry count and the routine's token, run here. HTTP errors are thrown as HttpException.
     */
    suspend fun requestAcceleration(
        useUdp: Boolean,
        type: Int,
        gameId: Int,
        retryTimes: Int,
        accelerateToken: String,
        appSignature: String,
    ): HttpResponse<NodeQueryResponse> = buildAccelerateCall(
        gameId, type, retryTimes, accelerateToken, appSignature, useUdp, generateNonce()
    ).await()

    /**
     * The client's address as the server sees it over the cellular network; throws without one.
     */
    suspend fun queryMobileNetIp(): HttpResponse<NodeQueryResponse> {
        // The cellular network is chosen first, so with none available the IllegalStateException
        // is thrown before any request is made.
        val mobile = NetUtils.findPreferredMobileNetwork() ?: throw IllegalStateException("没有可用的移动网络")
        return DnsFallbackFactory.createNodeApi(mobile).queryNodes().await()
    }

    /** Asks the server to accelerate over the best line tested. */
    suspend fun accelerate(request: AccelerateRequest): HttpResponse<AccelerateResponse> =
        startAuto(request).await()
}
