/*
 * Holds one acceleration link and copies it to and from an Android Parcel. Every Int is non-null,
 * so it is written bare with no presence flag.
 */
package com.melmeto.acc.api.data.response

import android.os.Parcel
import android.os.Parcelable

data class AccelerateLink(
    val lineId: Int,
    val token: String?,
    val key: String?,
    val iv: String?,
    val firstIp: String?,
    val firstPort: Int,
    val maxConcurrent: Int,
    val lineType: Int,
): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(lineId)
        out.writeString(token)
        out.writeString(key)
        out.writeString(iv)
        out.writeString(firstIp)
        out.writeInt(firstPort)
        out.writeInt(maxConcurrent)
        out.writeInt(lineType)
    }

    companion object CREATOR : Parcelable.Creator<AccelerateLink> {
        /**
         * Reads in exactly the write order: lineId, token, key, iv, firstIp, then firstPort,
         * maxConcurrent and lineType.
         */
        override fun createFromParcel(source: Parcel) = AccelerateLink(
            source.readInt(), source.readString(), source.readString(), source.readString(),
            source.readString(), source.readInt(), source.readInt(), source.readInt(),
        )
        override fun newArray(size: Int) = arrayOfNulls<AccelerateLink>(size)
    }
}
