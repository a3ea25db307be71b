/*
 * Room table of region names keyed by id, made Parcelable so a region can travel in Android
 * bundles or intents.
 */
package com.melmeto.acc.app.data.db

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "region")
data class RegionEntity(
    @PrimaryKey @ColumnInfo(name = "region_id") val id: Int,
    @ColumnInfo(name = "name") val name: String
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The write order, id then name, defines the parcel layout that createFromParcel must read
     * back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<RegionEntity> {
        /**
         * Reads mirror writeToParcel, an int then a string; the !! throws if the parcel holds a
         * null string in that slot.
         */
        override fun createFromParcel(parcel: Parcel): RegionEntity =
            RegionEntity(parcel.readInt(), parcel.readString()!!)
        override fun newArray(size: Int): Array<RegionEntity?> = arrayOfNulls(size)
    }
}
