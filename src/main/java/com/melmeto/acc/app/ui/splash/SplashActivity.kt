package com.melmeto.acc.app.ui.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.melmeto.acc.app.R
import com.melmeto.acc.app.ui.main.MainActivity

class SplashActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_SHOW_AD = "show_ad"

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
        openMain()
    }

    private fun openMain() {
        MainActivity.start(this, MainActivity.TAB_HOME)
        finish()
    }
}
