/*
 * Holds a push message's activity id, image URL and path, action type, link and login rule, and
 * moves it between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * handle fields in one fixed order (int, string, string, int, string, int), so the two must change
 * together. imagePath is a var, so it can be filled in after construction.
 */
package com.melmeto.acc.api.data.response

import android.os.Parcel
import android.os.Parcelable

data class PushMessageResponse(
    val activityId: Int,

    val imageUrl: String?,

    var imagePath: String?,

    /**
     * 类型
     */
    val actionType: Int,

    /**
     * 链接
     */
    val url: String?,

    /**
     * 跳转是否需要登录 0=需要
     */
    val isLogin: Int
) : Parcelable {
    /**
     * isLogin 0 means login is required before jumping; any other value, such as 1, means it is
     * not.
     */
    val isNeedLogin: Boolean
        get() = this.isLogin == 0

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel stores no field names, so changing this order without matching createFromParcel
     * misreads every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(activityId)
        dest.writeString(imageUrl)
        dest.writeString(imagePath)
        dest.writeInt(actionType)
        dest.writeString(url)
        dest.writeInt(isLogin)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Android looks up by name when
         * unparcelling.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PushMessageResponse> {
            override fun createFromParcel(parcel: Parcel): PushMessageResponse {
                return PushMessageResponse(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<PushMessageResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
