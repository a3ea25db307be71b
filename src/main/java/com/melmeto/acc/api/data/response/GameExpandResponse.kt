/*
 * Describes one button by name, numeric type, url and icon, with the text fields nullable.
 */
package com.melmeto.acc.api.data.response

data class GameExpandResponse(
    val buttonName: String?,
    val buttonType: Int,
    val url: String?,
    val buttonIcon: String?
)
