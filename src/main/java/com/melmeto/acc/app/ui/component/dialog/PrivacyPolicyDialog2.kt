/*
 * A rounded dialog from BaseCornerDialog, with a cancel view and a confirm view that are found by
 * id in its layout.
 */
package com.melmeto.acc.app.ui.component.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melmeto.acc.app.R
import com.melmeto.acc.app.databinding.DialogPrivacyPolicyBinding
import com.melmeto.acc.app.ui.component.dialog.base.BaseCornerDialog
import com.melmeto.acc.app.ui.login.privacyConfirmAction

/** 登录前的隐私政策确认: 同意后记下并继续登录, 取消则什么都不做. */
class PrivacyPolicyDialog2 : BaseCornerDialog(R.style.DialogNoInput) {
    /**
     * Set by the caller; it stays a no-op when no listener is given.
     */
    private var onConfirm: () -> Unit = {}

    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirm = listener
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        val root = DialogPrivacyPolicyBinding.inflate(inflater, container, false).root
        // Cancel only closes the dialog; onConfirm does not run.
        root.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismissAllowingStateLoss() }
        root.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            // privacyConfirmAction wraps onConfirm into a function, which is called at once,
            // before the dialog closes.
            privacyConfirmAction(onConfirm)()
            dismissAllowingStateLoss()
        }
        return root
    }
}
