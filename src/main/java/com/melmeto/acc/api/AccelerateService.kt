/*
 * Declares the Retrofit endpoints for acceleration: uploading games, starting and stopping a run,
 * and testing nodes. startAuto and testNodes return a Call that the caller must run, while the
 * other two suspend and throw on failure.
 */
package com.melmeto.acc.api

import com.melmeto.acc.api.data.request.AccelerateRequest
import com.melmeto.acc.api.data.request.UploadGameRequest
import com.melmeto.acc.api.data.response.AccelerateResponse
import com.melmeto.acc.api.data.response.HttpResponse
import com.melmeto.acc.api.data.response.NodeQueryResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Query

interface AccelerateService {

    @POST("mobile/api/game/no-login/upload")
    suspend fun uploadGames(
        @Body list: List<UploadGameRequest>
    ): HttpResponse<Unit>

    @POST("mobile/api/accelerate/client-start-auto")
    fun startAuto(
        @Body request: AccelerateRequest
    ): Call<HttpResponse<AccelerateResponse>>



    @POST("mobile/api/accelerate/acc/test")
    fun testNodes(@Body map: Map<String, @JvmSuppressWildcards Any?>):
            Call<HttpResponse<NodeQueryResponse>>

    /**
     * Sent as a DELETE with the id in the token query parameter. When the id is null, Retrofit
     * leaves the parameter out.
     */
    @DELETE("mobile/api/accelerate/client-stop-auto")
    suspend fun stopAuto(
        @Query(value= "token") token: String?
    ): HttpResponse<Unit>

}
