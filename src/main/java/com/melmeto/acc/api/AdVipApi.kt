package com.melmeto.acc.api

import com.melmeto.acc.api.data.request.TranslatePreOrderRequest
import com.melmeto.acc.api.data.response.DefaultVipResponse
import com.melmeto.acc.api.data.response.HttpResponse
import com.melmeto.acc.api.data.response.TranslateOrderResponse
import com.melmeto.acc.api.data.response.TranslateTimesResponse
import com.melmeto.acc.api.data.response.TranslationPriceResponse
import com.melmeto.acc.api.data.response.VipPackageProduct
import com.melmeto.acc.api.network.Network

/**
 * Singleton wrapper over a VipTranslateApi proxy built from Network.retrofit.
 */
class AdVipApi : VipTranslateApi {

    /**
     * payType is forwarded unchanged as the gift type.
     */
    override suspend fun getGift(payType: String): HttpResponse<String> {
        return service.getGift(payType)
    }

    override suspend fun listTranslateOrders(): HttpResponse<List<TranslateOrderResponse>> {
        return service.listTranslateOrders()
    }

    override suspend fun getDefaultVipPackage(): HttpResponse<DefaultVipResponse> {
        return service.getDefaultVipPackage()
    }

    override suspend fun getTranslateTimes(): HttpResponse<TranslateTimesResponse> {
        return service.getTranslateTimes()
    }

    override suspend fun subscribeTranslate(
        body: TranslatePreOrderRequest
    ): HttpResponse<TranslateOrderResponse> {
        return service.subscribeTranslate(body)
    }

    override suspend fun listVipCards(): HttpResponse<List<VipPackageProduct>> {
        return service.listVipCards()
    }

    override suspend fun listTranslatePrices(): HttpResponse<List<TranslationPriceResponse>> {
        return service.listTranslatePrices()
    }

    companion object {
        @JvmStatic
        val instance = AdVipApi()
    }

    private val service: VipTranslateApi = Network.retrofit.create(VipTranslateApi::class.java)

    /**
     * Claims through getGift with the fixed pay type "VIEW_5_AD_GET_1_DAY_VIP". Nothing about the
     * ads is checked here.
     */
    suspend fun claimOneDayVipAd(): HttpResponse<String> {
        return getGift("VIEW_5_AD_GET_1_DAY_VIP")
    }
}
