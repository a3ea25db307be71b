package com.melmeto.acc.api.data.request

/**
 * @description: 文字翻译
 */
data class ApiTranslateRequest(
    val sourceTextList: List<String>
)
