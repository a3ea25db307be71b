package com.melmeto.acc.api

import com.melmeto.acc.api.data.request.AliPayReport
import com.melmeto.acc.api.data.request.VipRequest
import com.melmeto.acc.api.data.request.WxPayReport
import com.melmeto.acc.api.data.response.HttpResponse
import com.melmeto.acc.api.data.response.OrderListResponse
import com.melmeto.acc.api.data.response.SubscribeOrderResponse
import com.melmeto.acc.api.network.Network

/**
 * Singleton that forwards to a proxy built from Network.retrofit. service is an instance property,
 * so it is set before any method runs.
 */
class VipPayApi : VipPayService {

    override suspend fun reportAliPay(req: AliPayReport): HttpResponse<Unit> {
        return service.reportAliPay(req)
    }

    override suspend fun reportWxPay(req: WxPayReport): HttpResponse<Unit> {
        return service.reportWxPay(req)
    }

    override suspend fun getAgreementState(userId: String): HttpResponse<String> {
        return service.getAgreementState(userId)
    }

    override suspend fun listOrders(): HttpResponse<List<OrderListResponse>> {
        return service.listOrders()
    }

    override suspend fun signAgreement(bodyParams: Map<String, @JvmSuppressWildcards Any?>):
            HttpResponse<String> {
        return service.signAgreement(bodyParams)
    }

    override suspend fun reportPayError(message: String): HttpResponse<String> {
        return service.reportPayError(message)
    }

    override suspend fun subscribeVip(body: VipRequest): HttpResponse<SubscribeOrderResponse> {
        return service.subscribeVip(body)
    }

    override suspend fun reportCallbackFail(message: String): HttpResponse<String> {
        return service.reportCallbackFail(message)
    }

    override suspend fun getTicket(): HttpResponse<String> {
        return service.getTicket()
    }

    companion object {
        @JvmStatic
        val instance = VipPayApi()
    }

    private val service: VipPayService = Network.retrofit.create(VipPayService::class.java)

    /**
     * Sends packageId under the key "vipPriceId" through signAgreement.
     */
    suspend fun buyVip(
        userId: String,
        packageId: Int,
        payType: Int
    ): HttpResponse<String> {
        val map = mapOf(
            "userId" to userId,
            "vipPriceId" to packageId,
            "payType" to payType)
        return signAgreement(map)
    }
    /**
     * Always goes through the shared instance, not the receiver. couponsId may be null, and vipApi
     * defaults to 1.
     */
    suspend fun submitVip(prieceId: Int,
                payType: Int,
                couponsId: Int?,
                autoRenewAgreement: Int,
                vipApi: Int = 1): HttpResponse<SubscribeOrderResponse>{
        return instance.subscribeVip(VipRequest(prieceId, payType, couponsId,
            autoRenewAgreement, vipApi))
    }

}
