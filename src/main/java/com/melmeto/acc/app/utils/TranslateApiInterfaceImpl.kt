/*
 * Serves the translate tool's OCR and batch-translate calls by blocking the calling thread in
 * runBlocking until the service replies. A thrown error or an unsucceeded response becomes null,
 * so the caller gets either the text list or null.
 */
package com.melmeto.acc.app.utils

import app.session.LoginSession
import com.melmeto.acc.api.OcrTranslateApi
import com.melmeto.acc.api.data.request.ApiOcrRequest
import com.melmeto.acc.api.data.request.ApiTranslateRequest
import kotlinx.coroutines.runBlocking
import translate.TranslateApi

/** The translate tool's server calls, through the app's OCR and translate service. */
class TranslateApiInterfaceImpl : TranslateApi {

    override fun recognizeText(imageBase64: String): List<String>? = runBlocking {
        runCatching { OcrTranslateApi.instance.recognizeText(ApiOcrRequest(imageBase64), uuid()) }.getOrNull()
            ?.takeIf { it.isSucceed }?.data?.textDetections?.map { it.text }
    }

    override fun translate(texts: List<String>): List<String>? = runBlocking {
        runCatching { OcrTranslateApi.instance.translateBatch(ApiTranslateRequest(texts), uuid()) }.getOrNull()
            ?.takeIf { it.isSucceed }?.data
    }

    /**
     * A missing session uuid is sent as an empty string.
     */
    private fun uuid() = LoginSession.getUuid2().orEmpty()
}
