/*
 * Declares the endpoints for getting and using an invitation code and for redeeming codes.
 */
package com.melmeto.acc.api

import com.melmeto.acc.api.data.response.HttpResponse
import com.melmeto.acc.api.data.response.InviteCodeResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface InviteCodeService {

    @GET("mobile/api/ad/get/invitationCode")
    suspend fun getInvitationCode(): HttpResponse<InviteCodeResponse>

    /**
     * The code goes out under the query name Code, with a capital C. A null code leaves the
     * parameter out.
     */
    @POST("mobile/api/ad/use/invitationCode")
    suspend fun useInvitationCode(
        @Query(value = "Code") code: String?
    ): HttpResponse<Unit>

    @GET("mobile/api/ad/redeem/codes")
    suspend fun redeemCode(
        @Query(value = "redeemCodes") code: String
    ): HttpResponse<Unit>
}
