/*
 * Wraps a single game tab string in an immutable data class.
 */
package com.melmeto.acc.app.data.point

data class GameTabSwitchPoint(val gameTab: String)
