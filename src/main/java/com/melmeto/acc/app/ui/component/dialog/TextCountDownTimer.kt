/*
 * Shows a seconds countdown on a button's label at one-second ticks, then restores the label and
 * enables the button.
 */
package com.melmeto.acc.app.ui.component.dialog

import android.os.CountDownTimer
import android.widget.TextView
import java.util.concurrent.TimeUnit

class TextCountDownTimer(millisInFuture: Long, private val button: TextView, private val text: String) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // toSeconds truncates, so 4300 ms left gives 4 + 1 = 5.
        val second = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + 1
        button.text = "$text(${second}s)"
    }

    override fun onFinish() {
        button.text = text
        button.isEnabled = true
    }
}
