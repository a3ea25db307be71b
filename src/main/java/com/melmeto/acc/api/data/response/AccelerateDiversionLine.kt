/*
 * Holds one diversion line's connection fields and copies them to and from an Android Parcel.
 * Since a Parcel carries no field names, writeToParcel and CREATOR.createFromParcel must handle
 * the fields in the same order, and each nullable Int is sent as a presence flag followed by its
 * value.
 */
package com.melmeto.acc.api.data.response

import android.os.Parcel
import android.os.Parcelable

data class AccelerateDiversionLine(
    var bypassLineId: Int?,
    val token: String?,
    val key: String?,
    val iv: String?,
    val firstIp: String?,
    val firstPort: Int?,
    val maxConcurrent: Int?,
    val lineType: Int?,
    val bypassAddress: List<String>?,
): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null id writes only 0; an id of 7 writes 1 then 7, and the reader reads the second Int
        // only after a nonzero flag.
        bypassLineId?.let { out.writeInt(1); out.writeInt(it) } ?: out.writeInt(0)
        out.writeString(token)
        out.writeString(key)
        out.writeString(iv)
        out.writeString(firstIp)
        firstPort?.let { out.writeInt(1); out.writeInt(it) } ?: out.writeInt(0)
        maxConcurrent?.let { out.writeInt(1); out.writeInt(it) } ?: out.writeInt(0)
        lineType?.let { out.writeInt(1); out.writeInt(it) } ?: out.writeInt(0)
        // A null list is restored as null by createStringArrayList on the reading side.
        out.writeStringList(bypassAddress)
    }

    companion object CREATOR : Parcelable.Creator<AccelerateDiversionLine> {
        override fun createFromParcel(source: Parcel): AccelerateDiversionLine {
            return AccelerateDiversionLine(
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(), source.readString(), source.readString(), source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                source.createStringArrayList(),
            )
        }
        override fun newArray(size: Int) = arrayOfNulls<AccelerateDiversionLine>(size)
    }
}
