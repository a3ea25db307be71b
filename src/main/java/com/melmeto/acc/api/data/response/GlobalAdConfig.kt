package com.melmeto.acc.api.data.response

/**
 * 从云端获取的单条广告配置
 */
data class GlobalAdConfig(
    val channel: String?,
    val adpName: String?,
    val adSdk: String?,
    val enable: Boolean,
    val adpId: String?
)
