/*
 * Ties a button name to a game's id and name as one record.
 */
package com.melmeto.acc.app.data.point

data class GameExtraButtonPoint(val gameId: Int, val gameName: String, val buttonName: String)
