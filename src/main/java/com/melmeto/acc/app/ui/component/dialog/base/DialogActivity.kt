package com.melmeto.acc.app.ui.component.dialog.base

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Shows a full dialog page over the activity it is given.
 */
object DialogActivity {
    fun show(activity: FragmentActivity, dialog: DialogFragment) {
        dialog.show(activity.supportFragmentManager, dialog.javaClass.simpleName)
    }
}
