/*
 * Forwards tracking reports to a Retrofit client built from Network.noLogRetrofit. It adds
 * buriedPoint, which digests the payload with the session's hashed UUID and reports it on the IO
 * dispatcher.
 */
package com.melmeto.acc.api

import app.session.LoginSession
import com.melmeto.acc.api.data.request.GameIpFlow
import com.melmeto.acc.api.network.Network
import com.melmeto.acc.common.utils.util.MessageDigestUtils
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BuriedService : TrackingLogService {
    private val api: TrackingLogService = Network.noLogRetrofit.create(TrackingLogService::class.java)

    override suspend fun reportIpFlow(flow: GameIpFlow) = api.reportIpFlow(flow)

    override fun reportTimeout(json: String) = api.reportTimeout(json)

    override suspend fun reportBuriedPoints(params: Map<String, @JvmSuppressWildcards Any?>) = api.reportBuriedPoints(params)

    /**
     * Suspends until the report returns; an IOException from the request is swallowed so callers
     * never see a failed report, while any other exception still propagates.
     */
    suspend fun buriedPoint(serverId: String, data: String) {
        withContext(Dispatchers.IO) {
            try {
                val params = mapOf(
                    "serverId" to serverId,
                    "data" to MessageDigestUtils.digest(data, LoginSession.getHashedUuid())
                )
                reportBuriedPoints(params)
            } catch (e: IOException) {
                // 上报失败时忽略
            }
        }
    }
}
