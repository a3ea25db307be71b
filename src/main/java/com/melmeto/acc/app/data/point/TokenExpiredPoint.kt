/*
 * Holds one token string, marked @Keep so code shrinking leaves the class in place.
 */
package com.melmeto.acc.app.data.point

import androidx.annotation.Keep

@Keep
data class TokenExpiredPoint(val token: String)
