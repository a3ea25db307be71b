package com.melmeto.acc.api

import com.melmeto.acc.api.data.request.TranslatePreOrderRequest
import com.melmeto.acc.api.data.response.DefaultVipPackageResponse
import com.melmeto.acc.api.data.response.HttpResponse
import com.melmeto.acc.api.data.response.PayOrderResponse
import com.melmeto.acc.api.data.response.TranslateCardResponse
import com.melmeto.acc.api.data.response.TranslateOrderResponse
import com.melmeto.acc.api.data.response.VipCardResponse
import com.melmeto.acc.api.data.response.VipExchangeResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * VIP Translation related APIs
 */
interface VipTranslateApi {
    
    /**
     * Get ad gift for the given strategy
     */
    @GET("mobile/api/ad/gift/{strategy}")
    suspend fun getGift(
        @Path("strategy") strategy: String
    ): HttpResponse<VipExchangeResponse>
    
    /**
     * Get default VIP package
     */
    @GET("mobile/api/tools/no-login/vip/config/2")
    suspend fun getDefaultVipPackage(): HttpResponse<DefaultVipPackageResponse>
    
    /**
     * List VIP cards
     */
    @GET("mobile/api/vip/no-login/list")
    suspend fun listVipCards(): HttpResponse<List<VipCardResponse>>
    
    /**
     * List translation order history
     */
    @GET("/mobile/api/vip/translate/user/subscribe/log")
    suspend fun listTranslateOrders(): HttpResponse<List<TranslateOrderResponse>>
    
    /**
     * Get remaining translation times
     */
    @GET("/mobile/api/vip/translate/user/times")
    suspend fun getTranslateTimes(): HttpResponse<Int>
    
    /**
     * List translation prices
     */
    @GET("/mobile/api/vip/no-login/translate/price/list")
    suspend fun listTranslatePrices(): HttpResponse<List<TranslateCardResponse>>
    
    /**
     * Subscribe to translation VIP
     */
    @POST("/mobile/api/vip/translate/subscribe")
    suspend fun subscribeTranslate(
        @Body request: TranslatePreOrderRequest
    ): HttpResponse<PayOrderResponse>
}
