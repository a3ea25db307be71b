package com.melmeto.acc.common.utils.util

import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import privacy.AppContext

/**
 * Hides the soft keyboard of a window, found either through a view on it or by its token. The
 * token form uses the application context's InputMethodManager, so it needs no view.
 */
object InputMethodUtil {

    fun hideSoftInput(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Hides the keyboard of the window [token] belongs to. */
    fun hideSoftInput(token: IBinder) {
        val imm = AppContext.instance.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(token, 0)
    }
}
