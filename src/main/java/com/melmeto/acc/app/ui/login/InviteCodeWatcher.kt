/*
 * Mirrors an invite-code field into ThirdPartyLoginActivity.inviteCode on every edit and logs each
 * new value.
 */
package com.melmeto.acc.app.ui.login

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.melmeto.acc.common.utils.util.NZLog

class InviteCodeWatcher(private val editText: EditText, private val activity: ThirdPartyLoginActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Reads the EditText rather than s. Whitespace-only input is stored as an empty string,
        // and other text is kept untrimmed, so " ab " stays as typed.
        if (editText.text.isBlank()) {
            activity.inviteCode = ""
        } else {
            activity.inviteCode = editText.text.toString()
        }
        NZLog.d("Login", "change invCode to: ${activity.inviteCode}")
    }

    override fun afterTextChanged(s: Editable?) {}
}
