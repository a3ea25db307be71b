/*
 * Checks that Glide, as the app sets it up, picks the app's own loader first for a local file Uri
 * and for an http Uri. It also checks that each loader delivers a decoded picture to an ImageView.
 * Each test writes a small PNG of known size and asks Glide's registry for the loaders of its Uri.
 * It then loads the Uri at original size and runs the main looper until the view holds a
 * BitmapDrawable.
 */
package app.loader

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.melmeto.acc.app.App
import com.melmeto.acc.app.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.awt.image.BufferedImage
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class GlideComponentsTest {

    @Test
    fun localFileUriIsLoadedIntoAnImageViewThroughTheAppsLoader() {
        val app = App.instance
        val file = File(app.cacheDir, "logo.png")
        // The 7 by 5 size lets the bitmap's dimensions prove that this file was the one decoded.
        ImageIO.write(BufferedImage(7, 5, BufferedImage.TYPE_INT_ARGB), "png", file)
        val uri = Uri.fromFile(file)
        // App.onCreate put the app's loaders in front of Glide's own.
        assertTrue(Glide.get(app).registry.getModelLoaders(uri).first() is LocalUriLoader)

        val view = ImageView(app)
        // SIZE_ORIGINAL stops Glide from resizing the bitmap to the view, so its width and height
        // stay those of the file.
        Glide.with(app).load(uri).override(Target.SIZE_ORIGINAL).into(view)
        waitFor("the picture") { view.drawable is BitmapDrawable }
        val bitmap = (view.drawable as BitmapDrawable).bitmap
        assertEquals(7 to 5, bitmap.width to bitmap.height)
    }

    @Test
    fun httpUriIsFetchedThroughTheAppsLoader() {
        val app = App.instance
        // The PNG is encoded in memory so the handler below can send its exact length in the
        // response headers.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(6, 4, BufferedImage.TYPE_INT_ARGB), "png", it) }.toByteArray()
        // Port 0 lets the system pick a free loopback port, which the Uri then reads back from
        // server.address.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/logo.png") { exchange ->
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
        }
        server.start()
        try {
            val uri = Uri.parse("http://127.0.0.1:${server.address.port}/logo.png")
            assertTrue(Glide.get(app).registry.getModelLoaders(uri).first() is HttpUriLoader)

            val view = ImageView(app)
            Glide.with(app).load(uri).override(Target.SIZE_ORIGINAL).into(view)
            waitFor("the picture") { view.drawable is BitmapDrawable }
            val bitmap = (view.drawable as BitmapDrawable).bitmap
            assertEquals(6 to 4, bitmap.width to bitmap.height)
        } finally {
            // stop(0) frees the port at once, even when an assertion above failed.
            server.stop(0)
        }
    }
}
