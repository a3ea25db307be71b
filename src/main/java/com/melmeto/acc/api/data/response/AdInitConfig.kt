/*
 * Carries two integer values, sdkType and sdkSwitch, as one immutable record.
 */
package com.melmeto.acc.api.data.response

data class AdInitConfig(
    val sdkType: Int,
    val sdkSwitch: Int
)
