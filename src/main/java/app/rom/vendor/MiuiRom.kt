/*
 * Detects MIUI once its UI version name property is non-empty. getRomInfo returns that name as the
 * version and fills the third field from the incremental build property. Among these detectors,
 * only this one reads a property for the third field.
 */
package app.rom.vendor

import com.melmeto.acc.common.utils.util.rom.RomInfo
import com.melmeto.acc.common.utils.util.rom.SystemProperty
import detector.RomDetector

class MiuiRom : RomDetector {

    private val miuiNameProp = "ro.miui.ui.version.name"
    private val incrementalProp = "ro.build.version.incremental"

    override val brands = arrayOf("xiaomi")

    override fun isMatch(brand: String, manufacturer: String): Boolean {
        return super.isMatch(brand, manufacturer)
    }

    override fun isPresent(systemProperty: SystemProperty): Boolean {
        return systemProperty[miuiNameProp].isNotEmpty()
    }

    override fun getRomInfo(systemProperty: SystemProperty): RomInfo {
        return RomInfo("MIUI", systemProperty[miuiNameProp], systemProperty[incrementalProp])
    }
}
