/*
 * Carries a versioned set of masking rules: exact-match and fuzzy-match string lists plus a
 * whitelist, any of which may be null.
 */
package com.melmeto.acc.api.data.response

data class GameMaskResponse(
    val rulesVersion: Int,
    val exactMasking: List<String>?,
    val fuzzyMasking: List<String>?,
    val whitelist: List<String>?
)
