/*
 * Lists the Type labels in enum order and hands the picked Type to the listener.
 */
package com.melmeto.acc.app.ui.component.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Asks where to share: the choice goes to the listener. */
class ShareDialog : DialogFragment() {

    enum class Type(val label: String) { Wx("微信"), QQ("QQ") }

    private var onShare: (Type) -> Unit = {}

    companion object {
        fun newInstance() = ShareDialog()
    }

    fun setOnShareListener(listener: (Type) -> Unit) {
        onShare = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val types = Type.entries
        // setItems closes the dialog after a pick. which is the index into entries: 0 is Wx and 1
        // is QQ.
        return AlertDialog.Builder(requireContext())
            .setTitle("分享到")
            .setItems(types.map { it.label }.toTypedArray()) { _, which -> onShare(types[which]) }
            .create()
    }
}
