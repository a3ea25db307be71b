/*
 * Carries a nullable url and announcement text; @Keep stops code shrinking from renaming it.
 */
package com.melmeto.acc.api.data.response

import androidx.annotation.Keep

@Keep
data class GlobalMessageResponse(
    val url: String?,
    val announcement: String?
)
