package com.melmeto.acc.app.data

import privacy.AppContext
import java.io.File

/** Folders the app keeps downloaded files in. */
object DataDirectory {
    val instance: DataDirectory get() = this

    /** Downloaded pictures (the push popup's); files in it may be pruned when they age. */
    val cacheDir: File get() = File(AppContext.instance.cacheDir, "images").apply { mkdirs() }
}
