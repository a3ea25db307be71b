/*
 * Fetches the carousel entries through a Retrofit proxy of CarouselService, made from
 * Network.retrofit once per object. The companion holds a shared instance, and getCarousels
 * returns the proxy's response unchanged.
 */
package com.melmeto.acc.api

import com.melmeto.acc.api.data.response.CarouselResponse
import com.melmeto.acc.api.data.response.HttpResponse
import com.melmeto.acc.api.network.Network

class CarouselApi : CarouselService {
    override suspend fun getCarousels(): HttpResponse<List<CarouselResponse>> {
        return carouselService.getCarousels()
    }

    private val carouselService: CarouselService = Network.retrofit.create(CarouselService::class.java)

    companion object {
        @JvmStatic
        val instance = CarouselApi()
    }

}
