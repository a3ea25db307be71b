package com.melmeto.acc.common.utils.util

import android.widget.Toast

/** The callers' name for [ToastUtil]'s job: a short toast on the main thread. */
object ToastUtils {

    @JvmStatic
    fun showToast(msg: String) = ToastUtil.showToast(msg)

    @JvmStatic
    fun show(msg: String) = ToastUtil.showToast(msg)

    /** A toast for a failure: long, and kept in the error log when that is on. */
    @JvmStatic
    fun showError(msg: String) {
        NZLog.e("Toast", msg)
        ToastUtil.showToastFromCaller(msg, Toast.LENGTH_LONG)
    }
}

fun showToast(msg: String) = ToastUtil.showToast(msg)

fun String.toast() = ToastUtil.showToast(this)
