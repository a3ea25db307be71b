/*
 * Holds one integer type, marked @Keep so code shrinking leaves the class in place.
 */
package com.melmeto.acc.app.data.point

import androidx.annotation.Keep

@Keep
data class FiveStarPoint(val type: Int)
