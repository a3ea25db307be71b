/*
 * One row of local state per game in game_local, keyed by target_game_id, so each game has at most
 * one row.
 */
package com.melmeto.acc.app.data.db

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@Entity(
    tableName = "game_local",
    primaryKeys = ["target_game_id"]
)
data class GameLocal(
    @ColumnInfo("target_game_id", index = true)
    val gameId: Int,
    @ColumnInfo("current_region", defaultValue = "-1")
    val currentRegion: Int = -1,
    @ColumnInfo("is_installed", index = true)
    val isInstalled: Boolean,
    @ColumnInfo("version_code")
    val versionCode: Int,
    @ColumnInfo("last_acc_time", defaultValue = "-1")
    val lastAccelerateTime: Long, // -1 for undefined.
    @ColumnInfo("last_update_time", defaultValue = "-1")
    val lastUpdateTime: Long,  // -1 for undefined.
    @ColumnInfo("show_accelerate", index = true, defaultValue = "1")
    val showAccelerate: Boolean,
    @ColumnInfo("is_accelerating", index = true, defaultValue = "0")
    val isAccelerating: Boolean
) : Parcelable
