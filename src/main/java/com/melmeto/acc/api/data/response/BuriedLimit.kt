/*
 * Pairs one serverId with a list of gameIds, with no validation.
 */
package com.melmeto.acc.api.data.response

data class BuriedLimit(
    val serverId : Int,
    val gameIds : List<Int>
)
