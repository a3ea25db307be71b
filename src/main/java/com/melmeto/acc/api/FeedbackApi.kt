/*
 * Sends user feedback and loads help messages. submitFeedbackWithFiles turns plain strings and
 * image paths into multipart parts and hands them to submitFeedback. Like getHelpMessages,
 * submitFeedback forwards to a Retrofit proxy of FeedbackService made from Network.retrofit.
 */
package com.melmeto.acc.api

import com.melmeto.acc.api.data.response.HelpMessage
import com.melmeto.acc.api.data.response.HttpResponse
import com.melmeto.acc.api.network.Network
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import upload.toImagePart

class FeedbackApi : FeedbackService {

    override suspend fun submitFeedback(
        content: RequestBody,
        contactDetails: RequestBody,
        images: List<MultipartBody.Part>
    ): HttpResponse<Unit> {
        return service.submitFeedback(content, contactDetails, images)
    }

    override suspend fun getHelpMessages(): HttpResponse<List<HelpMessage>> {
        return service.getHelpMessages()
    }

    suspend fun submitFeedbackWithFiles(
        content: String,
        contactDetails: String,
        images: List<String>
    ): HttpResponse<Unit> {
        // No media type is given, so okhttp encodes the text as UTF-8 and the part carries no
        // content type.
        val contentPart = content.toRequestBody()
        val contactPart = contactDetails.toRequestBody()
        // Each path becomes one image part, in the same order. An empty list sends only the two
        // text parts.
        val list = images.map { File(it).toImagePart() }
        return submitFeedback(contentPart, contactPart, list)
    }


    companion object {
        @JvmStatic
        val instance = FeedbackApi()
    }

    private val service: FeedbackService = Network.retrofit.create(FeedbackService::class.java)

}
