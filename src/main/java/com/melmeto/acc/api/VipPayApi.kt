/*
 * Handles VIP payments. Each VipPayApi2 override forwards to a Retrofit proxy of that same
 * interface built from Network.retrofit, and two helpers assemble the request first. buyVip packs
 * its arguments into a map for signAgreement. submitVip builds a VipRequest and sends it through
 * subscribeVip on the shared companion instance.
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
import com.melmeto.acc.api.network.Network
import model.EmptyResponse

class VipPayApi : VipPayApi2 {

    override suspend fun reportAliPay(req: AliPayReport): HttpResponse<PayReportResponse> {
        return service.reportAliPay(req)
    }

    override suspend fun reportWxPay(req: WxPayReport): HttpResponse<PayReportResponse> {
        return service.reportWxPay(req)
    }

    override suspend fun getAgreementState(userId: String): HttpResponse<AgreementState> {
        return service.getAgreementState(userId)
    }

    override suspend fun listOrders(): HttpResponse<List<OrderHistoryResponse>> {
        return service.listOrders()
    }

    /**
     * The map becomes the request body, and its values may not be null.
     */
    override suspend fun signAgreement(bodyParams: Map<String, @JvmSuppressWildcards Any>):
            HttpResponse<AliSignResponse> {
        return service.signAgreement(bodyParams)
    }

    override suspend fun reportPayError(message: String): HttpResponse<EmptyResponse> {
        return service.reportPayError(message)
    }

    override suspend fun subscribeVip(body: VipRequest): HttpResponse<PayOrderResponse> {
        return service.subscribeVip(body)
    }

    override suspend fun reportCallbackFail(message: String): HttpResponse<EmptyResponse> {
        return service.reportCallbackFail(message)
    }

    override suspend fun getTicket(): HttpResponse<TicketResponse> {
        return service.getTicket()
    }

    companion object {
        @JvmStatic
        val instance = VipPayApi()
    }

    private val service: VipPayApi2 = Network.retrofit.create(VipPayApi2::class.java)

    suspend fun buyVip(
        userId: String,
        packageId: Int,
        payType: Int
    ): HttpResponse<AliSignResponse> {
        // packageId goes out as vipPriceId. For example, buyVip("u1", 5, 2) sends userId = "u1",
        // vipPriceId = 5 and payType = 2.
        val map = mapOf(
            "userId" to userId,
            "vipPriceId" to packageId,
            "payType" to payType)
        return signAgreement(map)
    }
    suspend fun submitVip(prieceId: Int,
                payType: Int,
                couponsId: Int?,
                autoRenewAgreement: Int,
                vipApi: Int = 1): HttpResponse<PayOrderResponse>{
        // Calls the companion's instance rather than this object. The fields map as vipApi to
        // vipId, prieceId to vipPriceId, couponsId to userVipPriceTicketId and autoRenewAgreement
        // to num. For example, submitVip(7, 2, null, 1) yields vipId = 1, vipPriceId = 7,
        // userVipPriceTicketId = null, payType = 2 and num = 1.
        return instance.subscribeVip(VipRequest(vipId = vipApi, vipPriceId = prieceId,
            userVipPriceTicketId = couponsId, payType = payType, num = autoRenewAgreement))
    }

}
