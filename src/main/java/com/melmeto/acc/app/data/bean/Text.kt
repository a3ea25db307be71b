package com.melmeto.acc.app.data.bean

import android.os.Parcel
import android.os.Parcelable
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * A text for a view that is either given as it is or named by a string resource, so it can travel
 * in a Bundle and be resolved only where it is shown.
 */
data class Text(val text: String?, @StringRes val resId: Int) : Parcelable {

    fun setOn(view: TextView) {
        if (text != null) view.text = text else view.setText(resId)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeInt(resId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmStatic
        fun of(text: String) = Text(text, 0)

        @JvmStatic
        fun fromRes(@StringRes resId: Int) = Text(null, resId)

        @JvmField
        val CREATOR: Parcelable.Creator<Text> = object : Parcelable.Creator<Text> {
            override fun createFromParcel(parcel: Parcel) = Text(parcel.readString(), parcel.readInt())

            override fun newArray(size: Int): Array<Text?> = arrayOfNulls(size)
        }
    }
}
