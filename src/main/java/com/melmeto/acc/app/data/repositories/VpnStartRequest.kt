/*
 * Carries the game id, region id, acceleration mode and server response needed to start the VPN,
 * and makes them Parcelable by hand. writeToParcel and the creator must keep the same field order:
 * two ints, then the mode's enum name, then the nested parcelable.
 */
package com.melmeto.acc.app.data.repositories

import android.os.Parcel
import android.os.Parcelable
import com.melmeto.acc.api.data.response.AccelerateResponse
import com.melmeto.acc.app.data.AccelerateMode

/**
 * 启动 vpn 的数据。
 */
data class VpnStartRequest(
    val gameId: Int,
    val regionId: Int,
    val mode: AccelerateMode,
    val response: AccelerateResponse
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(gameId)
        dest.writeInt(regionId)
        dest.writeString(mode.name)
        dest.writeParcelable(response, flags)
    }

    class VpnStartRequestCreator : Parcelable.Creator<VpnStartRequest> {
        override fun createFromParcel(source: Parcel): VpnStartRequest {
            val gameId = source.readInt()
            val regionId = source.readInt()
            // valueOf throws if the name read back is not an AccelerateMode constant.
            val mode = AccelerateMode.valueOf(source.readString()!!)
            val response = source.readParcelable<AccelerateResponse>(VpnStartRequest::class.java.classLoader)!!
            return VpnStartRequest(gameId, regionId, mode, response)
        }

        override fun newArray(size: Int): Array<VpnStartRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VpnStartRequest> = VpnStartRequestCreator()
    }
}
