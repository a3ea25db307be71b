/*
 * Declares the single GET endpoint that returns the carousel entries as a list of
 * CarouselResponse.
 */
package com.melmeto.acc.api

import com.melmeto.acc.api.data.response.CarouselResponse
import com.melmeto.acc.api.data.response.HttpResponse
import retrofit2.http.GET

interface CarouselService {

    @GET("mobile/api/game/no-login/carousel")
    suspend fun getCarousels(): HttpResponse<List<CarouselResponse>>

}
