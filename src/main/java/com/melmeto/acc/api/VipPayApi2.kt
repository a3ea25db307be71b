/*
 * Declares VIP and payment endpoints for order history, agreement state, the ticket, subscribing,
 * signing an agreement and sending wx, ali, error and callback-failure reports. Subscribing
 * returns a PayOrderResponse, and both payment reports return a PayReportResponse.
 */
package com.melmeto.acc.api

import com.melmeto.acc.api.data.request.AliPayReport
import com.melmeto.acc.api.data.request.VipRequest
import com.melmeto.acc.api.data.request.WxPayReport
import com.melmeto.acc.api.data.response.AgreementState
import com.melmeto.acc.api.data.response.AliSignResponse
import com.melmeto.acc.api.data.response.HttpResponse
import com.melmeto.acc.api.data.response.OrderHistoryResponse
import com.melmeto.acc.api.data.response.PayOrderResponse
import com.melmeto.acc.api.data.response.PayReportResponse
import com.melmeto.acc.api.data.response.TicketResponse
import model.EmptyResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * VIP and payment related APIs
 */
interface VipPayApi2 {
    
    @GET("mobile/api/vip/orders")
    suspend fun listOrders(): HttpResponse<List<OrderHistoryResponse>>

    /**
     * agreementId is sent in the query string, the same way reportCallbackFail sends it.
     */
    @GET("mobile/api/vip/agreement/state")
    suspend fun getAgreementState(@Query("agreementId") agreementId: String): HttpResponse<AgreementState>
    
    @GET("mobile/api/vip/ticket")
    suspend fun getTicket(): HttpResponse<TicketResponse>
    
    @POST("mobile/api/vip/subscribe")
    suspend fun subscribeVip(
        @Body vipPacket: VipRequest
    ): HttpResponse<PayOrderResponse>
    
    /**
     * The leading slash resolves this path from the host root, unlike most paths here.
     * JvmSuppressWildcards keeps the body type free of wildcards, as Retrofit requires.
     */
    @POST("/mobile/api/pay/agreement")
    suspend fun signAgreement(
        @Body map: Map<String, @JvmSuppressWildcards Any>
    ): HttpResponse<AliSignResponse>
    
    /**
     * Sends a DELETE that carries the order ID as a URL path segment and has no body.
     */
    @DELETE("mobile/api/pay/report/error/{orderId}")
    suspend fun reportPayError(@Path("orderId") orderId: String): HttpResponse<EmptyResponse>
    
    /**
     * The wx and ali reports each go to their own path but share the PayReportResponse result.
     */
    @POST("mobile/api/pay/report/wx")
    suspend fun reportWxPay(@Body wxInfo: WxPayReport): HttpResponse<PayReportResponse>
    
    @POST("mobile/api/pay/report/ali")
    suspend fun reportAliPay(@Body aliInfo: AliPayReport): HttpResponse<PayReportResponse>

    @GET("mobile/api/pay/callback/fail")
    suspend fun reportCallbackFail(@Query("agreementId") agreementId: String): HttpResponse<EmptyResponse>
}
