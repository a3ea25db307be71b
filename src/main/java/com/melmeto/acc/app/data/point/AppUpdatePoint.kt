/*
 * Bundles a status string with the current and the update version names.
 */
package com.melmeto.acc.app.data.point

data class AppUpdatePoint(val status: String, val versionName: String, val updateVersionName: String)
