/*
 * Offers text recognition, batch translation, click templates, tips and server time through a
 * shared object. Each override forwards to a Retrofit proxy of ToolsApi made from
 * Network.retrofit. Nothing is changed on the way, so noRetry and the request bodies reach the
 * proxy exactly as given.
 */
package com.melmeto.acc.api

import com.melmeto.acc.api.data.request.ApiOcrRequest
import com.melmeto.acc.api.data.request.ApiTranslateRequest
import com.melmeto.acc.api.data.response.ApiOcrResponse
import com.melmeto.acc.api.data.response.ClicksTemplate
import com.melmeto.acc.api.data.response.HttpResponse
import com.melmeto.acc.api.data.response.TipsResponse
import com.melmeto.acc.api.network.Network

class OcrTranslateApi : ToolsApi {
    companion object {
        @JvmStatic
        val instance = OcrTranslateApi()
    }

    /**
     * Created once per object at construction. ToolsApi is both the type this class implements and
     * the interface Retrofit proxies.
     */
    private val apiService: ToolsApi = Network.retrofit.create(ToolsApi::class.java)

    override suspend fun getServerTime(): HttpResponse<Long> {
       return apiService.getServerTime()
    }

    override suspend fun recognizeText(
        body: ApiOcrRequest,
        noRetry: String
    ): HttpResponse<ApiOcrResponse> {
        return apiService.recognizeText(body, noRetry)
    }

    override suspend fun translateBatch(
        body: ApiTranslateRequest,
        noRetry: String
    ): HttpResponse<List<String>> {
       return apiService.translateBatch(body, noRetry)
    }

    override suspend fun listClicksTemplates(): HttpResponse<List<ClicksTemplate>> {
       return apiService.listClicksTemplates()
    }

    override suspend fun getTips(game: String): HttpResponse<TipsResponse> {
       return apiService.getTips(game)
    }


}
