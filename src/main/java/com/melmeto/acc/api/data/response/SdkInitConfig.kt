package com.melmeto.acc.api.data.response

/**
 * SDK 初始化配置信息
 */
data class SdkInitConfig(
    val sdkType: Int,
    val sdkSwitch: Int
)
