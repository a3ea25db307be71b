/*
 * Room result type that joins one game row with its related rows. The region and style lists are
 * filled through the GameRegion and GameStyle junction tables, while update and local are matched
 * on target_game_id.
 */
package com.melmeto.acc.app.data.db

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class GameOverview(
    @Embedded
    val game: GameEntity,
    @Relation(
        parentColumn = "game_id",
        entityColumn = "region_id",
        associateBy = Junction(GameRegion::class)
    )
    val regions: List<RegionEntity>,
    @Relation(
        parentColumn = "game_id",
        entityColumn = "style_id",
        associateBy = Junction(GameStyle::class)
    )
    val styles: List<StyleEntity>,
    @Relation(
        parentColumn = "game_id",
        entityColumn = "target_game_id"
    )
    val update: UpdateEntity?,
    @Relation(
        parentColumn = "game_id",
        entityColumn = "target_game_id"
    )
    val local: GameLocal?
) : Parcelable
