/*
 * Builds an AlertDialog around a two-field form and sends the trimmed inputs to UserService in
 * lifecycleScope. The succeeded flag ties the two callbacks together. It is set before the success
 * path dismisses the dialog, so onDismiss calls the dismiss listener only when the dialog closes
 * without a match.
 */
package com.melmeto.acc.app.ui.component.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.melmeto.acc.api.UserService
import com.melmeto.acc.app.data.prefs.AccountPref
import com.melmeto.acc.common.utils.util.ToastUtil
import kotlinx.coroutines.launch

/**
 * Real-name verification: the user's name and ID number go to the server; a match refreshes the
 * account and is handed to the succeed listener, anything else is shown and the dialog stays.
 * Closing it without a match is handed to the dismiss listener.
 */
class RealNameAuthDialog : DialogFragment() {

    private var onSucceed: () -> Unit = {}
    private var onDismissed: () -> Unit = {}
    private var succeeded = false

    companion object {
        fun newInstance() = RealNameAuthDialog()
    }

    fun setOnRealNameSucceed(listener: () -> Unit) {
        onSucceed = listener
    }

    fun setOnDismiss(listener: () -> Unit) {
        onDismissed = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val name = EditText(context).apply { hint = "真实姓名" }
        val idCard = EditText(context).apply { hint = "身份证号码" }
        val form = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(name)
            addView(idCard)
        }
        val dialog = AlertDialog.Builder(context)
            .setTitle("实名认证")
            .setMessage("根据国家规定, 加速前需要完成实名认证")
            .setView(form)
            .setPositiveButton("提交", null)
            .setNegativeButton("取消", null)
            .create()
        // The submit listener is replaced once the dialog shows, because getButton returns null
        // before then. The default listener would close the dialog on every press, so replacing it
        // keeps the dialog open after a failed check.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                verify(name.text.toString().trim(), idCard.text.toString().trim())
            }
        }
        return dialog
    }

    private fun verify(name: String, idCard: String) {
        // If either field is empty after trimming, a toast is shown and no request is sent.
        if (name.isEmpty() || idCard.isEmpty()) {
            ToastUtil.showToast("请填写姓名和身份证号码")
            return
        }
        lifecycleScope.launch {
            // Any exception from the request becomes null and falls into the failure branch.
            val response = runCatching { UserService.updateRealName(name, idCard) }.getOrNull()
            // Success needs both a succeeded response and data whose result is 1.
            if (response?.isSucceed == true && response.data?.result == 1) {
                // A failing token refresh is swallowed so that the success path still runs.
                runCatching { AccountPref.flushToken("实名认证成功") }
                // Set before dismissing, so that onDismiss skips onDismissed.
                succeeded = true
                onSucceed()
                dismissAllowingStateLoss()
            } else {
                // The toast shows the data's desc, else the response message, else the fixed
                // network text. The dialog stays open.
                ToastUtil.showToast(response?.data?.desc ?: response?.message ?: "实名认证失败, 请检查网络")
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This also runs after the cancel button or the back key, because both end in a dismiss.
        if (!succeeded) onDismissed()
    }
}
