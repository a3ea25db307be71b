/*
 * Region entity that can be parcelled: writeToParcel writes regionId and then regionName, and
 * CREATOR reads them back in that same order, so both sides must change together.
 */
package com.melmeto.acc.api.data.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 接口返回的区域实体类
 */
data class RegionInfo(
    val regionId: Int,
    val regionName: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(regionId)
        dest.writeString(regionName)
    }

    companion object {
        /**
         * JvmField makes CREATOR the static field that Android requires for unparcelling.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegionInfo> {
            override fun createFromParcel(parcel: Parcel): RegionInfo {
                return RegionInfo(
                    parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<RegionInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
