/*
 * Holds one push ID string; @Keep stops shrinkers removing or renaming it.
 */
package com.melmeto.acc.api.data.request

import androidx.annotation.Keep

@Keep
data class PushIdRequest(val pushId: String)
