/*
 * Room join table pairing game ids with style ids; the composite key keeps each pair unique.
 */
package com.melmeto.acc.app.data.db

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity

@Keep
@Entity(tableName = "game_style", primaryKeys = ["game_id", "style_id"])
data class GameStyle(
    @ColumnInfo(index = true, name = "game_id") val gameId: Int,
    @ColumnInfo(index = true, name = "style_id") val styleId: Int,
)
