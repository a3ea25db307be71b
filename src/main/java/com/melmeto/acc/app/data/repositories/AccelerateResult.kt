package com.melmeto.acc.app.data.repositories

import com.melmeto.acc.api.data.response.HttpResponse

/**
 * The outcome of one step of an AccelerateRoutine: code is "0" on success, else the server's, the
 * HTTP status or the routine's own code; response is the server's answer when there was one.
 */
data class AccelerateResult(
    val isSuccess: Boolean,
    val code: String,
    val msg: String,
    val exception: Exception?,
    val response: HttpResponse<*>?
)
