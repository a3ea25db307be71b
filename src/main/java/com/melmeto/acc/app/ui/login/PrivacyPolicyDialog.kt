/*
 * Wraps a confirm callback so the policy agreement is saved before the callback runs.
 */
package com.melmeto.acc.app.ui.login

import com.melmeto.acc.app.data.prefs.AppPrefs

internal fun privacyConfirmAction(onConfirm: () -> Unit): () -> Unit {
    return {
        AppPrefs.setLoginPolicyAgreed(true)
        onConfirm()
    }
}
