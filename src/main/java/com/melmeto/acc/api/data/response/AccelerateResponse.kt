/*
 * Carries the acceleration reply, made up of a VPN switch and optional link and diversion-line
 * lists, and picks a link by lineType. Writing and reading must mirror each other: each list goes
 * out as a presence flag, a count, then each element's own fields back to back.
 */
package com.melmeto.acc.api.data.response

import android.os.Parcel
import android.os.Parcelable

// 加速请求
data class AccelerateResponse(
    val useVpn: Int,
    val links: List<AccelerateLink>?,
    val accelerateDiversionLines: List<AccelerateDiversionLine>?,
) : Parcelable {
    /**
     * Returns the first link with lineType 1, or null when links is null or nothing matches.
     */
    fun getTcpLink(): AccelerateLink? = links?.find { it.lineType == 1 }
    fun getUdpLink(): AccelerateLink? = links?.find { it.lineType == 2 }
    /**
     * Any nonzero value, including negatives, counts as on.
     */
    val isUseVpn: Boolean get() = useVpn != 0

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(useVpn)
        if (links == null) out.writeInt(0) else {
            out.writeInt(1); out.writeInt(links.size)
            links.forEach { it.writeToParcel(out, flags) }
        }
        if (accelerateDiversionLines == null) out.writeInt(0) else {
            out.writeInt(1); out.writeInt(accelerateDiversionLines.size)
            accelerateDiversionLines.forEach { it.writeToParcel(out, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<AccelerateResponse> {
        override fun createFromParcel(source: Parcel) = AccelerateResponse(
            useVpn = source.readInt(),
            links = if (source.readInt() == 0) null else {
                val n = source.readInt()
                // Elements are read one after another from the same Parcel; an empty list, sent as
                // 1 then 0, comes back empty, not null.
                MutableList(n) { AccelerateLink.CREATOR.createFromParcel(source) }
            },
            accelerateDiversionLines = if (source.readInt() == 0) null else {
                val n = source.readInt()
                MutableList(n) { AccelerateDiversionLine.CREATOR.createFromParcel(source) }
            },
        )
        override fun newArray(size: Int) = arrayOfNulls<AccelerateResponse>(size)
    }
}
