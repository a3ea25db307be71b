/*
 * Room row for the game table, also Parcelable so it can travel in a Bundle. game_id is the column
 * the junction tables and GameOverview's relations join on.
 */
package com.melmeto.acc.app.data.db

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@Entity(tableName = "game")
data class GameEntity(
    @PrimaryKey
    @ColumnInfo("game_id")
    val id: Int,
    @ColumnInfo("name", index = true)
    val name: String,
    @ColumnInfo("package_name", index = true)
    val packageName: String,
    @ColumnInfo("icon_url")
    val iconUrl: String?,
    @ColumnInfo("apply_type")
    val applyType: String?,
    @ColumnInfo("current_region", defaultValue = "-1")
    val currentRegion: Int = -1
) : Parcelable
