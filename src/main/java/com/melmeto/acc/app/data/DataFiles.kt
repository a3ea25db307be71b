package com.melmeto.acc.app.data

import privacy.AppContext
import java.io.File

/** Files the app keeps its own data in. */
object DataFiles {

    /** The last list of click templates the server offered. */
    @JvmStatic
    fun clicksTemplateRepoFile(): File = File(AppContext.instance.filesDir, "clicks/template_repo")
}
