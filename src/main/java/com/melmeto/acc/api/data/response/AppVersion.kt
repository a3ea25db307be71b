/*
 * Makes a version record parcelable by hand: writeToParcel writes its six fields in declaration
 * order, and Creator reads them back in that same order, so the two sequences must stay aligned.
 */
package com.melmeto.acc.api.data.response

import android.os.Parcel
import android.os.Parcelable

data class AppVersion(
    val latestVersion: String?,
    val versionCode: Int,
    val latestVersionDesc: String?,
    val forceUpdating: Int,
    val downloadUrl: String?,
    val packageName: String?
): Parcelable{
    override fun describeContents(): Int = 0
    /**
     * Write order must match createFromParcel; reordering only one side misreads every later
     * field.
     */
    override fun writeToParcel(out: Parcel, p1: Int) {
        out.run {
            writeString(latestVersion)
            writeInt(versionCode)
            writeString(latestVersionDesc)
            writeInt(forceUpdating)
            writeString(downloadUrl)
            writeString(packageName)
        }
    }

    class Creator : Parcelable.Creator<AppVersion> {
        override fun createFromParcel(parcel: Parcel): AppVersion {
            return AppVersion(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AppVersion?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppVersion> = Creator()
    }
}
