/*
 * Shows a confirmation dialog whose title, message, optional check button, two action buttons and
 * optional button countdowns all come from a Parcelable Param. create stores Param in the
 * arguments. onCreateContentView inflates the binding, then onViewCreated reads Param back and
 * bindParam fills the views and wires them to the callback fields. Each button sets buttonClicked
 * before its callback and optional dismissal, so onDismiss reports onCancel only for closes
 * without a button. Countdowns run in lifecycleScope and keep a button disabled, with the active
 * TextCountDownTimer stored in the button's tag.
 */
package com.melmeto.acc.app.ui.component.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcel
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.bean.Text
import com.melmeto.acc.app.databinding.DialogConfirmBinding
import com.melmeto.acc.app.ui.component.dialog.base.BaseCornerDialog
import com.melmeto.acc.common.utils.util.Assertion
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

class ConfirmDialog : BaseCornerDialog(R.style.DialogNoInput) {
    /**
     * Set by either button before its callback runs. onDismiss reads it, so neither a button close
     * nor any later close after a button press with autoDismiss off triggers onCancel.
     */
    var buttonClicked: Boolean = false

    private var onNegativeButtonClick: (ConfirmDialog) -> Unit = {}
    var onRadioButtonChecked: (ConfirmDialog, isChecked: Boolean) -> Unit = { _, _ -> }
    private var onPositiveButtonClick: (ConfirmDialog) -> Unit = {}
    var onCancel: (ConfirmDialog) -> Unit = {}
    var onResumeListener: (ConfirmDialog) -> Unit = {}

    /**
     * Assigned in onCreateContentView, so reading it before the view is created throws.
     */
    lateinit var binding: DialogConfirmBinding

    /**
     * The default of -1 for both countdowns means no countdown, since bindParam starts one only
     * for values above zero.
     */
    data class Param @JvmOverloads constructor(
        val title: Text? = null,
        val message: Text,
        val positiveButton: Text? = null,
        val negativeButton: Text? = null,
        val radioButton: Text? = null,
        val negativeCountDownSecond: Int = -1,
        val positiveCountDownSecond: Int = -1,
        val messageGravity: Int = Gravity.CENTER,
        val autoDismiss: Boolean = true
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Param> = ParamCreator()
        }

        /**
         * Each nullable Text is preceded by a flag int, 1 when present and 0 when null, and
         * ParamCreator must read the fields in exactly this order. For example, a null title
         * writes only 0, so the reader sees 0 and skips reading a Text.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                title.let { writeInt(if (it == null) 0 else 1);it?.writeToParcel(this, flags) }
                message.writeToParcel(this, flags)
                positiveButton.let { writeInt(if (it == null) 0 else 1);it?.writeToParcel(this, flags) }
                negativeButton.let { writeInt(if (it == null) 0 else 1);it?.writeToParcel(this, flags) }
                radioButton.let { writeInt(if (it == null) 0 else 1);it?.writeToParcel(this, flags) }
                writeInt(negativeCountDownSecond)
                writeInt(positiveCountDownSecond)
                writeInt(messageGravity)
                // The Boolean is stored as 1 or 0, and any nonzero int reads back as true.
                writeInt(if (autoDismiss) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        class ParamCreator : Parcelable.Creator<Param> {
            override fun createFromParcel(parcel: Parcel): Param {
                return Param(
                    parcel.readInt().takeIf { it != 0 }?.let { Text.CREATOR.createFromParcel(parcel) },
                    Text.CREATOR.createFromParcel(parcel),
                    parcel.readInt().takeIf { it != 0 }?.let { Text.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().takeIf { it != 0 }?.let { Text.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().takeIf { it != 0 }?.let { Text.CREATOR.createFromParcel(parcel) },
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Param?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(param: Param): ConfirmDialog {
            // The key "param" must match the one onViewCreated reads.
            return ConfirmDialog().also { dialog -> dialog.arguments = Bundle().also { it.putParcelable("param", param) } }
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        binding = DialogConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun bindParam(param: Param) {
        binding.tvTitle.visibility = if (param.title == null) View.GONE else View.VISIBLE
        param.title?.setOn(binding.tvTitle)

        binding.tvMessage.visibility = View.VISIBLE
        binding.tvMessage.gravity = param.messageGravity
        // Lets link spans in the message text respond to taps.
        binding.tvMessage.movementMethod = LinkMovementMethod()
        param.message.setOn(binding.tvMessage)

        binding.radioButton.visibility = if (param.radioButton == null) View.GONE else View.VISIBLE
        param.radioButton?.setOn(binding.radioButton)
        binding.radioButton.setOnCheckedChangeListener { _, isChecked -> onRadioButtonChecked(this, isChecked) }

        binding.tvCancel.visibility = if (param.negativeButton == null) View.GONE else View.VISIBLE
        param.negativeButton?.setOn(binding.tvCancel)
        binding.tvCancel.setOnClickListener {
            buttonClicked = true
            onNegativeButtonClick(this)
            // With autoDismiss false the dialog stays open, and the callback decides when to
            // dismiss.
            if (param.autoDismiss) dismissAllowingStateLoss()
        }

        binding.tvConfirm.visibility = if (param.positiveButton == null) View.GONE else View.VISIBLE
        param.positiveButton?.setOn(binding.tvConfirm)
        binding.tvConfirm.setOnClickListener {
            buttonClicked = true
            onPositiveButtonClick(this)
            if (param.autoDismiss) dismissAllowingStateLoss()
        }

        // With a value of 5, the confirm button shows its label followed by "(5s)", then "(4s)"
        // and so on, and is enabled again when the timer finishes.
        if (param.positiveCountDownSecond > 0) {
            startCountDown(binding.tvConfirm, param.positiveCountDownSecond)
        }
        if (param.negativeCountDownSecond > 0) {
            startCountDown(binding.tvCancel, param.negativeCountDownSecond)
        }
    }

    fun setOnNegativeButtonClick(onClick: (ConfirmDialog) -> Unit) {
        onNegativeButtonClick = onClick
    }

    fun setOnPositiveButtonClick(onClick: (ConfirmDialog) -> Unit) {
        onPositiveButtonClick = onClick
    }

    // Keeps the button disabled during the countdown; the timer is cancelled together with the coroutine.
    private fun startCountDown(button: TextView, timeInSecond: Int): Job = lifecycleScope.launch {
        if (timeInSecond <= 0) return@launch
        val timeInMillis = TimeUnit.SECONDS.toMillis(timeInSecond.toLong())
        // The button's tag holds any earlier timer. Finishing that timer first restores the plain
        // label and enabled state, so the base text read next has no seconds suffix.
        val timer = button.tag.let { it as? CountDownTimer }
        timer?.cancel()
        timer?.onFinish()
        TextCountDownTimer(timeInMillis, button, button.text?.toString() ?: "").apply {
            button.isEnabled = false
            button.tag = this
            try {
                start()
                // Suspends until lifecycleScope is cancelled when the lifecycle is destroyed,
                // which keeps the finally block pending until then.
                awaitCancellation()
            } finally {
                cancel()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dismissals without a button click, such as back, outside taps or a missing Param, report
        // onCancel.
        if (!buttonClicked) {
            onCancel(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the listener can fire more than once for the same dialog.
        onResumeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When Param is absent, the dialog closes at once, which reaches onDismiss with
        // buttonClicked false and so calls onCancel.
        arguments?.getParcelable<Param>("param").also { param ->
            if (!Assertion.isNotNull(param)) {
                this.dismissAllowingStateLoss()
            } else {
                bindParam(param)
            }
        }
        KeyboardUtils.hideSoftInput(binding.root)
    }
}
