package com.melmeto.acc.app

import android.app.Application
import app.loader.GlideComponents
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import com.melmeto.acc.app.initializator.AppInit
import com.melmeto.acc.common.utils.util.ActivityTracker
import privacy.AppContext

open class App : Application() {

    companion object {
        lateinit var instance: App
            private set

        /** The one app-wide coroutine scope; it lives as long as the process. */
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        val appScope: CoroutineScope get() = scope
    }

    fun coroutineScope(): CoroutineScope = scope

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppContext.instance.setBaseContext(this)
        ActivityTracker.register(this)
        // What utilcodex's own provider does at start where its manifest is merged (none is here):
        // its helpers read the application from it, also off the main thread.
        Utils.init(this)
        GlideComponents.register(this)
        AppInit().create(this)
    }
}
