/*
 * Serves the VIP and translation purchase calls through a shared object. Every VipTranslateApi
 * override passes its arguments to a Retrofit proxy of that same interface, made from
 * Network.retrofit, and returns the response as it is. claimOneDayVipAd is the only added method,
 * and it just fixes the pay type given to getGift.
 */
package com.melmeto.acc.api

import com.melmeto.acc.api.data.request.TranslatePreOrderRequest
import com.melmeto.acc.api.data.response.DefaultVipPackageResponse
import com.melmeto.acc.api.data.response.HttpResponse
import com.melmeto.acc.api.data.response.PayOrderResponse
import com.melmeto.acc.api.data.response.TranslateCardResponse
import com.melmeto.acc.api.data.response.TranslateOrderResponse
import com.melmeto.acc.api.data.response.VipCardResponse
import com.melmeto.acc.api.data.response.VipExchangeResponse
import com.melmeto.acc.api.network.Network

class AdVipApi : VipTranslateApi {

    override suspend fun getGift(payType: String): HttpResponse<VipExchangeResponse> {
        return service.getGift(payType)
    }

    override suspend fun listTranslateOrders(): HttpResponse<List<TranslateOrderResponse>> {
        return service.listTranslateOrders()
    }

    override suspend fun getDefaultVipPackage(): HttpResponse<DefaultVipPackageResponse> {
        return service.getDefaultVipPackage()
    }

    override suspend fun getTranslateTimes(): HttpResponse<Int> {
        return service.getTranslateTimes()
    }

    override suspend fun subscribeTranslate(
        body: TranslatePreOrderRequest
    ): HttpResponse<PayOrderResponse> {
        return service.subscribeTranslate(body)
    }

    override suspend fun listVipCards(): HttpResponse<List<VipCardResponse>> {
        return service.listVipCards()
    }

    override suspend fun listTranslatePrices(): HttpResponse<List<TranslateCardResponse>> {
        return service.listTranslatePrices()
    }

    companion object {
        @JvmStatic
        val instance = AdVipApi()
    }

    /**
     * Created once for each AdVipApi object when it is constructed. The companion holds one such
     * object for shared use.
     */
    private val service: VipTranslateApi = Network.retrofit.create(VipTranslateApi::class.java)

    /**
     * Passes a fixed payType constant to getGift, so every call sends the same request and the
     * caller chooses nothing.
     */
    suspend fun claimOneDayVipAd(): HttpResponse<VipExchangeResponse> {
        return getGift("VIEW_5_AD_GET_1_DAY_VIP")
    }
}
