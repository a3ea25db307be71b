/*
 * Searches games by name through a no-login endpoint whose payload is a list of integers.
 */
package com.melmeto.acc.api

import com.melmeto.acc.api.data.response.HttpResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Game search related APIs
 */
interface GameSearchApi {

    @GET("mobile/api/game/no-login/search")
    suspend fun searchGame(@Query("name") name: String): HttpResponse<List<Int>>
}
