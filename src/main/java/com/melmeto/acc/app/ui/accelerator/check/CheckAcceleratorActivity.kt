package com.melmeto.acc.app.ui.accelerator.check

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.melmeto.acc.app.data.AccelerateMode

/**
 * The check before accelerating a game. Only its start is here, the entry the game buttons call;
 * the acceleration flow brings the screen itself.
 */
class CheckAcceleratorActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context, gameId: Int, regionId: Int, mode: AccelerateMode) {
            val intent = Intent(context, CheckAcceleratorActivity::class.java)
                .putExtra("gameId", gameId)
                .putExtra("regionId", regionId)
                .putExtra("mode", mode.name)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
