/*
 * Without @Entity this class is not a table: Room fills it from query results, matching each field
 * to the column of the same name.
 */
package com.melmeto.acc.app.data.db

import androidx.annotation.Keep
import androidx.room.ColumnInfo

@Keep
data class UpdateGameLocal(
    @ColumnInfo(name = "target_game_id") val gameId: Int,
    @ColumnInfo(name = "is_installed") val isInstalled: Boolean,
    @ColumnInfo(name = "version_code") val versionCode: Int,
    @ColumnInfo(name = "last_update_time") val lastUpdateTime: Long
)
