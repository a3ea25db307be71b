package com.melmeto.acc.common.utils.util.rom

/**
 * A ROM as a detector reads it: its name, version and a third field (the build string where the
 * ROM has one, else "-1").
 */
data class RomInfo(val name: String, val version: String, val build: String) {

    fun displayName(): String = "$name $version"
}
