/*
 * Shows four Text values from its arguments in the rounded card from BaseCornerDialog, and routes
 * each of its three buttons to a listener. The caller sets the listeners after newInstance, and
 * each one does nothing by default. Whichever button is pressed, its listener runs and then the
 * dialog closes.
 */
package com.melmeto.acc.app.ui.component.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.bean.Text
import com.melmeto.acc.app.databinding.DialogFreeAccNoticeBinding
import com.melmeto.acc.app.ui.component.dialog.base.BaseCornerDialog

/**
 * Tells a user without VIP about the day's free acceleration: a button to use it, one to buy VIP
 * and a close button, each handed to its listener; the dialog closes on any of them.
 */
class FreeAccNoticeDialog : BaseCornerDialog(R.style.DialogNoInput) {

    /**
     * Set in onCreateContentView, which BaseCornerDialog's onCreateView calls before onViewCreated
     * reads it.
     */
    private lateinit var binding: DialogFreeAccNoticeBinding
    private var onPositiveClick: (FreeAccNoticeDialog) -> Unit = {}
    private var onNegativeClick: (FreeAccNoticeDialog) -> Unit = {}
    private var onCloseClick: (FreeAccNoticeDialog) -> Unit = {}

    companion object {
        /**
         * Each Text is stored as a Parcelable under its own key, and onViewCreated reads it back.
         */
        fun newInstance(title: Text, message: Text, positiveButton: Text, negativeButton: Text) = FreeAccNoticeDialog().apply {
            arguments = Bundle().apply {
                putParcelable("title", title)
                putParcelable("message", message)
                putParcelable("positive", positiveButton)
                putParcelable("negative", negativeButton)
            }
        }
    }

    fun setOnPositiveClick(listener: (FreeAccNoticeDialog) -> Unit) {
        onPositiveClick = listener
    }

    fun setOnNegativeClick(listener: (FreeAccNoticeDialog) -> Unit) {
        onNegativeClick = listener
    }

    fun setOnCloseClick(listener: (FreeAccNoticeDialog) -> Unit) {
        onCloseClick = listener
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        binding = DialogFreeAccNoticeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Not cancelable, so the back key and outside touches do nothing and only the three
        // buttons close it.
        isCancelable = false
        val args = requireArguments()
        // A missing argument leaves that view as the layout defines it.
        args.getParcelable<Text>("title")?.setOn(binding.tvTitle)
        args.getParcelable<Text>("message")?.setOn(binding.tvMessage)
        args.getParcelable<Text>("positive")?.setOn(binding.tvPositiveButton)
        args.getParcelable<Text>("negative")?.setOn(binding.tvNegativeButton)
        binding.tvPositiveButton.setOnClickListener { click(onPositiveClick) }
        binding.tvNegativeButton.setOnClickListener { click(onNegativeClick) }
        binding.ivClose.setOnClickListener { click(onCloseClick) }
    }

    /**
     * The listener runs first, while the dialog is still shown and can be passed as this.
     * dismissAllowingStateLoss then closes it, even if the host has already saved its state.
     */
    private fun click(listener: (FreeAccNoticeDialog) -> Unit) {
        listener(this)
        dismissAllowingStateLoss()
    }
}
