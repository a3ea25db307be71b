/*
 * Response pairing a rule url string with an announcement text.
 */
package com.melmeto.acc.api.data.response

data class AccRuleResponse(
    val url: String,
    val announcement: String,
)
