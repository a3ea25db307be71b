/*
 * Turns the login-policy preference listener into a cold Flow: each collector registers its own
 * listener, which is removed when that collection ends.
 */
package com.melmeto.acc.app.ui.login

import com.melmeto.acc.app.data.prefs.AppPrefs
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun privacyPolicyFlow(): Flow<Boolean> = callbackFlow {
    val listener: (Boolean) -> Unit = { trySend(it) }
    AppPrefs.observeLoginPolicy(listener)
    awaitClose { AppPrefs.stopObservingLoginPolicy(listener) }
}
