/*
 * Declares the log reporting endpoints for IP flow, timeouts and buried-point events.
 */
package com.melmeto.acc.api

import com.melmeto.acc.api.data.request.GameIpFlow
import com.melmeto.acc.api.data.response.HttpResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface TrackingLogService {

    /**
     * The leading slash resolves this path from the host root, unlike the relative path at the
     * end.
     */
    @POST("/mobile/api/log/no-login/ip/flow")
    suspend fun reportIpFlow(@Body gameIP: GameIpFlow):  HttpResponse<Unit>

    /**
     * The JSON text travels as the data query parameter of a POST, not as a body. The returned
     * Call does nothing until it is run.
     */
    @POST("/mobile/api/log/no-login/buriedPoint/timeout")
    fun reportTimeout(@Query(value = "data")  json: String) : Call<Unit>


    @POST("mobile/api/log/no-login/buriedPoint/json")
    suspend fun reportBuriedPoints(
        @Body map: Map<String, @JvmSuppressWildcards Any?>
    ):Unit

}
