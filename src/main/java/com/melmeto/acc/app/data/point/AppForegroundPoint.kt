/*
 * Holds a single switch-type string as an immutable data-class value.
 */
package com.melmeto.acc.app.data.point

data class AppForegroundPoint(val switchType: String)
