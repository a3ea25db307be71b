/*
 * A plain DialogFragment that shows an inflated spinner layout in a transparent window. Its only
 * callback is the event listener, which runs when the dialog is canceled.
 */
package com.melmeto.acc.app.ui.component.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.melmeto.acc.app.databinding.DialogLoadingBinding

/**
 * A spinner over the screen while work is under way. The event listener hears of a cancel by the
 * back key.
 */
class LoadingDialog : DialogFragment() {
    private var eventListener: (DialogFragment) -> Unit = {}

    companion object {
        /**
         * create does the same as newInstance; both are static so Java callers can use them.
         */
        @JvmStatic
        fun newInstance() = LoadingDialog()

        @JvmStatic
        fun create() = newInstance()
    }

    fun setEventListener(listener: (DialogFragment) -> Unit) {
        eventListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built; theme 0 keeps the default
        // theme.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // DialogFragment builds the dialog before onCreateView, so its window already exists here.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return DialogLoadingBinding.inflate(inflater, container, false).root
    }

    /**
     * onCancel runs for a cancel such as the back key, not for a dismiss from code. The listener
     * therefore hears only of the user giving up.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        eventListener(this)
    }
}
