/*
 * Makes a clicks template Parcelable by hand: writeToParcel writes the five fields, and Creator
 * reads them back in the same order.
 */
package com.melmeto.acc.api.data.response

import android.os.Parcel
import android.os.Parcelable

data class ClicksTemplate(
    val id: Int,
    val name: String?,
    val gameId: Int,
    val infoUrl: String?,
    val config: String?
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClicksTemplate> = Creator()
    }

    class Creator : Parcelable.Creator<ClicksTemplate> {
        /**
         * Reads int, string, int, string, string, exactly as writeToParcel writes them, so
         * reordering either side shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel) = ClicksTemplate(
            parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int): Array<ClicksTemplate?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeInt(gameId)
        out.writeString(infoUrl)
        out.writeString(config)
    }


}
