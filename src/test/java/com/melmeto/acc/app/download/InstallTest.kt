/*
 * Checks that installFromActivity hands an .apk to the package installer. The file is exposed as a
 * content URI from the app's FileProvider, and reading that URI back through the content resolver
 * must return the file's own bytes. A second call with a file that does not exist must start no
 * activity.
 */
package com.melmeto.acc.app.download

import android.content.Intent
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import com.melmeto.acc.app.utils.installFromActivity
import com.melmeto.acc.common.utils.util.AppUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Job 4: an .apk goes to the package installer through the app's FileProvider; a missing file starts nothing. */
@RunWith(RobolectricTestRunner::class)
class InstallTest {

    @Test
    fun apkOpensThePackageInstaller() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // mkdirs because the external downloads directory may not exist yet under Robolectric.
        val dir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.apply { mkdirs() }
        val apk = File(dir, "a.apk").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        AppUtils.installFromActivity(activity, apk)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        assertEquals("content", intent.data!!.scheme)
        assertEquals("com.melmeto.acc.app.fileprovider", intent.data!!.authority)
        // Reading the URI through the content resolver proves the provider maps it back to this
        // exact file.
        assertArrayEquals(apk.readBytes(), app.contentResolver.openInputStream(intent.data!!)!!.use { it.readBytes() })

        AppUtils.installFromActivity(activity, File(dir, "missing.apk"))
        // nextStartedActivity removed the first intent, so null here means the second call started
        // nothing.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
