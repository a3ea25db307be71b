/*
 * Pairs a nullable agreement id with a nullable URL, kept from shrinking.
 */
package com.melmeto.acc.api.data.response

import androidx.annotation.Keep

@Keep
data class AliSignResponse(
    val agreementId: String?,
    val url: String?
)
