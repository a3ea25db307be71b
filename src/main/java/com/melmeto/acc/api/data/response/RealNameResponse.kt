package com.melmeto.acc.api.data.response

/**
 * result is a raw Int code and desc may be null.
 */
data class RealNameResponse(
    val result: Int,
    val desc: String?
)
