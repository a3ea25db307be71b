/*
 * Declares the feedback upload and the help list request.
 */
package com.melmeto.acc.api

import com.melmeto.acc.api.data.response.HelpMessage
import com.melmeto.acc.api.data.response.HttpResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface FeedbackService {

    /**
     * A multipart POST. content and contactDetails get their names from their annotations, while
     * each MultipartBody.Part in images already carries its own name, so its annotation gives
     * none.
     */
    @Multipart
    @POST("mobile/api/tools/feedback")
    suspend fun submitFeedback(
        @Part("content")  content: RequestBody,
        @Part("contactDetails") contactDetails: RequestBody,
        @Part images: List<MultipartBody.Part>
    ): HttpResponse<Unit>

    @GET("mobile/api/tools/no-login/help/list")
    suspend fun getHelpMessages(): HttpResponse<List<HelpMessage>>


}
