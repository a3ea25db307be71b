/*
 * Registers a push identifier for the account by sending a PushIdRequest body in a PUT, and gets
 * back an empty payload.
 */
package com.melmeto.acc.api

import com.melmeto.acc.api.data.request.PushIdRequest
import com.melmeto.acc.api.data.response.HttpResponse
import model.EmptyResponse
import retrofit2.http.Body
import retrofit2.http.PUT

interface PushRegisterApi {

    @PUT("mobile/api/account/info/push/register")
    suspend fun registerPush(@Body request: PushIdRequest): HttpResponse<EmptyResponse>
}
