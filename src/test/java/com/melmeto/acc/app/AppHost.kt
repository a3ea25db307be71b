package com.melmeto.acc.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The app's start command (README): `mvn -B test -Dtest=AppHost`. Launches the launcher activity
 * from the manifest under Robolectric, walks to the screen that stays, prints its view tree and
 * writes a screenshot to target/app-screen.png. Not a test: its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {

    companion object {
        @BeforeClass
        @JvmStatic
        fun serve() {
            println("Server stand-in: ${AppLauncher.server.baseUrl}")
        }
    }

    @Test
    fun start() {
        val activity = AppLauncher.launch()
        // Lets the first pages load from the server stand-in before the screen is shown.
        repeat(30) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(100)
        }
        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.name}")
        dump(root, "")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/app-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private fun dump(view: View, indent: String) {
        val id = if (view.id ushr 24 != 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val shown = if (view.visibility == View.VISIBLE) "" else " (hidden)"
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text$shown")
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), "$indent  ")
    }
}
