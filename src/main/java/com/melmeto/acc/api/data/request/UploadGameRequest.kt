/*
 * Holds a game's name and package name, both non-null strings.
 */
package com.melmeto.acc.api.data.request

data class UploadGameRequest(val gameName: String, val gamePackageName: String)
