/*
 * Holds the token, user id and two int flags returned by login, and makes them Parcelable so the
 * object can be passed through a Parcel.
 */
package com.melmeto.acc.api.data.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class LoginResponse(
    val accountToken: String?,
    val userId: String?,
    val newUser: Int,
    val setPassword: Int
) : Parcelable {

    /**
     * Any nonzero setPassword counts as true, e.g. 1 or -1; only 0 gives false.
     */
    val shouldSetPassword: Boolean
        get() = setPassword != 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LoginResponse> = object : Parcelable.Creator<LoginResponse> {
            override fun createFromParcel(`in`: Parcel): LoginResponse {
                // Reads two strings then two ints in exactly the order writeToParcel writes them;
                // reordering either side swaps field values.
                return LoginResponse(
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readInt(),
                    `in`.readInt()
                )
            }

            override fun newArray(size: Int): Array<LoginResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountToken)
        out.writeString(userId)
        out.writeInt(newUser)
        out.writeInt(setPassword)
    }
}
