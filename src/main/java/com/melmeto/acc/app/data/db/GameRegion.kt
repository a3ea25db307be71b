/*
 * Room join table pairing game ids with region ids; the composite primary key lets each pair
 * appear only once.
 */
package com.melmeto.acc.app.data.db

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity

@Keep
@Entity(tableName = "game_region", primaryKeys = ["game_id", "region_id"])
data class GameRegion(
    @ColumnInfo(index = true, name = "game_id") val gameId: Int,
    @ColumnInfo(index = true, name = "region_id") val regionId: Int,
)
