/*
 * Declares tool endpoints for tips by scene, click templates, server time, batch translation and
 * OCR, each returning an HttpResponse wrapper. The translation and OCR calls each take both a
 * request body and a uuid query parameter.
 */
package com.melmeto.acc.api

import com.melmeto.acc.api.data.request.ApiOcrRequest
import com.melmeto.acc.api.data.request.ApiTranslateRequest
import com.melmeto.acc.api.data.response.ApiOcrResponse
import com.melmeto.acc.api.data.response.ClicksTemplate
import com.melmeto.acc.api.data.response.HttpResponse
import com.melmeto.acc.api.data.response.TipsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Tools related APIs
 */
interface ToolsApi {
    
    /**
     * A leading slash makes Retrofit resolve the path from the host root, dropping any path part
     * of the base URL.
     */
    @GET("/mobile/api/tools/no-login/tips")
    suspend fun getTips(
        @Query("scene") scene: String
    ): HttpResponse<TipsResponse>
    
    @GET("/mobile/api/game/no-login/auxiliary/tool/template")
    suspend fun listClicksTemplates(): HttpResponse<List<ClicksTemplate>>

    /**
     * This path has no leading slash, so it resolves relative to the base URL's path.
     */
    @GET("mobile/api/tools/no-login/now")
    suspend fun getServerTime(): HttpResponse<Long>

    // Translate batch
    @POST("/mobile/api/tools/text/translate/batch")
    suspend fun translateBatch(
        @Body request: ApiTranslateRequest,
        @Query("uuid") uuid: String
    ): HttpResponse<List<String>>

    // OCR
    @POST("/mobile/api/tools/general/basic/ocr")
    suspend fun recognizeText(
        @Body request: ApiOcrRequest,
        @Query("uuid") uuid: String
    ): HttpResponse<ApiOcrResponse>
}
