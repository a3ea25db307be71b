/*
 * Wraps a single home tag string in an immutable data class.
 */
package com.melmeto.acc.app.data.point

data class HomeTabSwitchPoint(val homeTag: String)
