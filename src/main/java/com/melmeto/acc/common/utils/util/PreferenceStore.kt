package com.melmeto.acc.common.utils.util

/** A preference store that knows the name of its file. */
interface PreferenceStore {
    fun getName(): String
}
