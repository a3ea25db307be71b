package com.melmeto.acc.api.data.request

/**
 * @description: 文字识别Ocr
 */
data class ApiOcrRequest(
    val imageBase64: String
)
