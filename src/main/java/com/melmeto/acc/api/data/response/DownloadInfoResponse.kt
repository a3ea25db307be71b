/*
 * Gives a game's download details, with version, size and account held as nullable strings.
 */
package com.melmeto.acc.api.data.response

data class DownloadInfoResponse(
    val gameId: Int,
    val apkVersion: String?,
    val apkSize: String?,
    val apkAccount: String?,
    val gamePackageName: String?
)
