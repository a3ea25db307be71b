package com.melmeto.acc.app.data.bean

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * The colours of a game's download button: the drawable of its progress bar and the colour of
 * its text.
 */
interface ColorTheme : Parcelable {
    @DrawableRes
    fun progressDrawable(): Int

    @ColorRes
    fun textColor(): Int
}
