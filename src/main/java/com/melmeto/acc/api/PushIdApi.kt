/*
 * Sends a PushIdRequest to the server. registerPush hands it to a Retrofit proxy of
 * PushRegisterApi made from Network.retrofit and returns the EmptyResponse wrapper unchanged.
 */
package com.melmeto.acc.api

import com.melmeto.acc.api.data.request.PushIdRequest
import com.melmeto.acc.api.data.response.HttpResponse
import com.melmeto.acc.api.network.Network
import model.EmptyResponse

class PushIdApi: PushRegisterApi {
    override suspend fun registerPush(req: PushIdRequest): HttpResponse<EmptyResponse> {
        return service.registerPush(req)
    }

    private val service: PushRegisterApi = Network.retrofit.create(PushRegisterApi::class.java)

    companion object {
        @JvmStatic
        val instance = PushIdApi()
    }

}
