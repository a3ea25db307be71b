/*
 * Copies the APK entries of an .xapk or .apks zip into a single full-install PackageInstaller
 * session and commits it. start launches the screen with the file path, and onCreate begins the
 * install once. The copy runs on the IO dispatcher, and commit hands the installer a pending
 * intent that points back to this activity. That answer returns through onNewIntent, where
 * onInstallResult either opens the user confirmation, finishes on success, or shows the failure
 * message.
 */
package com.melmeto.acc.app.install.installation2

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.melmeto.acc.app.R
import com.melmeto.acc.common.utils.util.NZLog
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Installs an .xapk or .apks file: the APKs inside go into one package installer session, and
 * the installer's answer comes back to this screen.
 */
class InstallActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_FILE = "file"
        private const val ACTION_INSTALL_RESULT = "com.melmeto.acc.app.action.INSTALL_RESULT"

        fun start(context: Context, file: File) {
            val intent = Intent(context, InstallActivity::class.java)
                .putExtra(EXTRA_FILE, file.absolutePath)
            // A context that is not an activity has no task to start into, so the new-task flag is
            // required.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private lateinit var tvState: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_install)
        tvState = findViewById(R.id.tv_install_state)
        val path = intent.getStringExtra(EXTRA_FILE) ?: return finish()
        // After recreation the saved state is non-null, so the install is not started a second
        // time.
        if (savedInstanceState == null) install(File(path))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.action == ACTION_INSTALL_RESULT) onInstallResult(intent)
    }

    private fun install(file: File) {
        tvState.text = "正在安装 ${file.name}"
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) { writeSession(file) }
            } catch (e: Exception) {
                NZLog.ex("安装", e)
                // lifecycleScope resumes on the main thread, so the failure text can be set
                // directly after the IO block rethrows.
                tvState.text = "安装失败: ${e.message}"
            }
        }
    }

    private fun writeSession(file: File) {
        val installer = packageManager.packageInstaller
        val sessionId = installer.createSession(
            PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
        )
        installer.openSession(sessionId).use { session ->
            try {
            // Only entries ending in .apk are copied, each under its file name without folders. An
            // entry size of -1, meaning unknown, is passed to openWrite unchanged.
            ZipFile(file).use { zip ->
                zip.entries().asSequence()
                    .filter { !it.isDirectory && it.name.endsWith(".apk") }
                    .forEach { entry ->
                        session.openWrite(entry.name.substringAfterLast('/'), 0, entry.size).use { out ->
                            zip.getInputStream(entry).use { it.copyTo(out) }
                            session.fsync(out)
                        }
                    }
            }
            val callback = Intent(this, InstallActivity::class.java).setAction(ACTION_INSTALL_RESULT)
            // Using the session id as the request code keeps the pending intents of different
            // sessions apart. The mutable flag lets the installer add its status extras.
            val pending = PendingIntent.getActivity(
                this, sessionId, callback,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            session.commit(pending.intentSender)
            } catch (e: Exception) {
                // Abandoning drops the partly written session before the error propagates to
                // install.
                session.abandon()
                throw e
            }
        }
    }

    private fun onInstallResult(intent: Intent) {
        // A missing status reads as STATUS_FAILURE and falls to the failure branch.
        when (val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)) {
            PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.let { startActivity(it) }
            }
            PackageInstaller.STATUS_SUCCESS -> {
                tvState.text = "安装完成"
                finish()
            }
            else -> {
                val message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)
                NZLog.e("安装", "安装失败: $status $message")
                tvState.text = "安装失败: $message"
            }
        }
    }
}
