/*
 * System message record parcelled as one int, two strings, one int, then three strings.
 * writeToParcel and createFromParcel must list the fields in the same order, because Parcel
 * carries no field names and a mismatch shifts every later value. Nullable strings such as
 * createTime pass through as null.
 */
package com.melmeto.acc.api.data.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 系统消息
 */
data class SystemMessageResponse(
    /**
     * 系统消息Id
     */
    val messageSystemId: Int,

    /**
     * 标题
     */
    val title: String?,

    /**
     * 摘要
     */
    val abstractMessage: String?,

    /**
     * 消息类型
     */
    val messageType: Int,

    /**
     * 内容
     */
    val content: String?,

    /**
     * 创建时间
     */
    val createTime: String?,

    /**
     * 更新时间
     */
    val updateTime: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(messageSystemId)
        dest.writeString(title)
        dest.writeString(abstractMessage)
        dest.writeInt(messageType)
        dest.writeString(content)
        dest.writeString(createTime)
        dest.writeString(updateTime)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SystemMessageResponse> {
            // Reads are positional: the fourth value read is messageType, matching the fourth
            // write.
            override fun createFromParcel(parcel: Parcel): SystemMessageResponse {
                return SystemMessageResponse(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Returns a null-filled array of the requested size, which the framework then fills.
            override fun newArray(size: Int): Array<SystemMessageResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
