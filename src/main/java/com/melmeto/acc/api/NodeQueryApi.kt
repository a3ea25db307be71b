/*
 * queryNodes returns a Call that the caller must execute or enqueue; DnsFallbackFactory builds
 * instances tied to a given Network.
 */
package com.melmeto.acc.api

import com.melmeto.acc.api.data.response.HttpResponse
import com.melmeto.acc.api.data.response.NodeQueryResponse
import retrofit2.Call
import retrofit2.http.POST

interface NodeQueryApi {

    @POST("/mobile/api/accelerate/acc/test/client")
    fun queryNodes(): Call<HttpResponse<NodeQueryResponse>>
}
