package com.melmeto.acc.app.ui.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.bean.Text
import com.melmeto.acc.app.data.prefs.AppPrefs
import com.melmeto.acc.app.ui.component.dialog.ConfirmDialog
import com.melmeto.acc.app.ui.main.MainActivity

class SplashActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_SHOW_AD = "show_ad"
        const val TAG_PRIVACY = "privacy_policy"

        /**
         * @param newTask true when started from outside an activity (a notification tap)
         * @param showAd whether the splash ad may be shown before the main screen
         */
        fun start(context: Context, newTask: Boolean, showAd: Boolean) {
            val intent = Intent(context, SplashActivity::class.java)
                .putExtra(EXTRA_SHOW_AD, showAd)
            if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        if (AppPrefs.agreePrivacyPolicy) openMain() else askPrivacyPolicy()
    }

    /** The first start asks for consent to the privacy policy (AppInit waits for it); refusing leaves the app. */
    private fun askPrivacyPolicy() {
        // A dialog restored with a recreated screen gets its callbacks again.
        val dialog = supportFragmentManager.findFragmentByTag(TAG_PRIVACY) as? ConfirmDialog
            ?: ConfirmDialog.create(
                ConfirmDialog.Param(
                    title = Text.of("用户协议与隐私政策"),
                    message = Text.of("请阅读并同意《用户协议》和《隐私政策》后使用本应用"),
                    positiveButton = Text.of("同意"),
                    negativeButton = Text.of("不同意")
                )
            ).also {
                it.isCancelable = false
                it.show(supportFragmentManager, TAG_PRIVACY)
            }
        dialog.setOnPositiveButtonClick {
            AppPrefs.agreePrivacyPolicy = true
            openMain()
        }
        dialog.setOnNegativeButtonClick { finish() }
    }

    private fun openMain() {
        MainActivity.start(this, MainActivity.TAB_HOME)
        finish()
    }
}
