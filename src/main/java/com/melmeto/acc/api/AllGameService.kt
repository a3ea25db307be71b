/*
 * Declares the full game list endpoint, which takes version and gameEndId as query parameters.
 * GameApiFacade builds its proxy from Network.encryptRetrofit.
 */
package com.melmeto.acc.api

import com.melmeto.acc.api.data.response.AllGameResponse
import com.melmeto.acc.api.data.response.HttpResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface AllGameService {

    @GET("mobile/api/game/no-login/allGame")
    suspend fun getAllGames(@Query(value= "version")version: String,
                            @Query("gameEndId")gameEndId: Int): HttpResponse<AllGameResponse>

}
