/*
 * Holds a non-null list of ApiTextDetection results from one response.
 */
package com.melmeto.acc.api.data.response

data class ApiOcrResponse(
    val textDetections: List<ApiTextDetection>
)
