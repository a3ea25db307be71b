/*
 * Style entity sent between Android components as a Parcelable, writing styleId then styleName and
 * reading them back in the same order. @Keep stops code shrinking from removing or renaming the
 * class.
 */
package com.melmeto.acc.api.data.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * 接口返回的风格实体类
 */
@Keep
data class StyleInfo(
    val styleId: Int,
    val styleName: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // styleName may be null; writeString and readString carry a null through unchanged.
        dest.writeInt(styleId)
        dest.writeString(styleName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StyleInfo> {
            override fun createFromParcel(parcel: Parcel): StyleInfo {
                return StyleInfo(
                    parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<StyleInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
