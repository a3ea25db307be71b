/*
 * Two boolean flags plus an optional message; @Keep stops shrinkers renaming it.
 */
package com.melmeto.acc.api.data.response

import androidx.annotation.Keep

@Keep
data class AgreementState(
    val agreementSignState: Boolean,
    val retryState: Boolean,
    val msg: String?
)
