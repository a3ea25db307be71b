/*
 * Room table keyed by target_game_id, so it holds one update row per game, with its version code
 * and a force flag stored as an Int; it is Parcelable for Android bundles.
 */
package com.melmeto.acc.app.data.db

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "game_update")
data class UpdateEntity(
    @PrimaryKey @ColumnInfo(name = "target_game_id") val gameId: Int,
    @ColumnInfo(name = "version_code") val versionCode: Int,
    @ColumnInfo(name = "force_update") val forceUpdate: Int
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(gameId)
        out.writeInt(versionCode)
        out.writeInt(forceUpdate)
    }

    companion object CREATOR : Parcelable.Creator<UpdateEntity> {
        /**
         * Reads follow the write order gameId, versionCode, forceUpdate; since all three are ints,
         * a mismatched order would swap values silently rather than fail.
         */
        override fun createFromParcel(parcel: Parcel): UpdateEntity = UpdateEntity(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )
        override fun newArray(size: Int): Array<UpdateEntity?> = arrayOfNulls(size)
    }
}
