/*
 * Holds the device brand and model sent with a config request.
 */
package com.melmeto.acc.api.data.request

 data class ApiConfigRequest(
    val deviceBrand: String,
    val deviceModel: String,
)
