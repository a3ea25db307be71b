package com.melmeto.acc.common.utils.view.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The button of the APK download dialog: a text button that the dialog's binding holds. */
class ProgressTextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs)
