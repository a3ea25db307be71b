/*
 * Groups a game id and version code with nullable type, name, state, package name and sign
 * strings.
 */
package com.melmeto.acc.app.data.point

data class ClickGamePoint(
    val type: String?,
    val gameId: Int,
    val gameName: String?,
    val state: String?,
    val gamePackageName: String?,
    val versionCode: Int,
    val sign: String?
)
