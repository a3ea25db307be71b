/*
 * Shows every AccelerateMode as a single-choice list. A pick is stored in AcceleratePref, passed
 * to VpnManager2, and closes the dialog.
 */
package com.melmeto.acc.app.ui.component.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.melmeto.acc.app.data.AccelerateMode
import com.melmeto.acc.app.data.prefs.AcceleratePref
import com.melmeto.acc.app.net.vpn.VpnManager2

/** Lists the acceleration modes with the chosen one checked; picking one keeps it and hands it to the VPN. */
class ChangeAccelerateModeDialog : DialogFragment() {

    companion object {
        fun newInstance() = ChangeAccelerateModeDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val modes = AccelerateMode.entries
        // If the stored mode is not among the entries, indexOf gives -1 and no item is checked.
        // Picking the already checked item still stores it and calls changeMode again.
        return AlertDialog.Builder(requireContext())
            .setTitle("加速模式")
            .setSingleChoiceItems(modes.map { it.readableName }.toTypedArray(), modes.indexOf(AcceleratePref.accelerateMode)) { dialog, which ->
                AcceleratePref.accelerateMode = modes[which]
                VpnManager2.changeMode(modes[which])
                dialog.dismiss()
            }
            .create()
    }
}
