/*
 * Describes one home section by id, name, type and game id list.
 */
package com.melmeto.acc.api.data.response

data class HomeGame(
     val id: Int,
     val homeName: String?,
     val homeType: Int,
     val  gameList: List<Int>?
)
