/*
 * Carries one ticket from a response as a Parcelable: writeToParcel writes the nine fields in a
 * fixed order, and CREATOR reads them back in that same order.
 */
package com.melmeto.acc.api.data.response

import android.os.Parcel
import android.os.Parcelable

data class Ticket(
    val id: Int,
    val userId: String?,
    val state: Int,
    val endTime: String?,
    val title: String?,
    val vipPriceId: Int,
    val ticketType: Int,
    val reduceMoney: Float,
    val userSvipPayEndTime: String?
) : Parcelable {

    /**
     * Order must match createFromParcel's reads, or values land in the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.id)
        out.writeString(this.userId)
        out.writeInt(this.state)
        out.writeString(this.endTime)
        out.writeString(this.title)
        out.writeInt(this.vipPriceId)
        out.writeInt(this.ticketType)
        out.writeFloat(this.reduceMoney)
        out.writeString(this.userSvipPayEndTime)
    }

    override fun describeContents(): Int = 0

    /**
     * ticketType 2 marks a discount ticket and 1 a money ticket; other codes match neither.
     */
    val isDiscountType: Boolean
        get() = ticketType == 2

    val isMoneyType: Boolean get() = ticketType == 1

    class Creator : Parcelable.Creator<Ticket> {
        override fun createFromParcel(parcel: Parcel): Ticket = Ticket(
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Ticket?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ticket> = Creator()
    }
}
