/*
 * Detects Flyme when either Meizu flag property is non-blank. The version is then read from the
 * general display id rather than from those flags. getRomInfo does not check isPresent itself.
 */
package app.rom.vendor

import com.melmeto.acc.common.utils.util.rom.RomInfo
import com.melmeto.acc.common.utils.util.rom.SystemProperty
import detector.RomDetector

class FlymeRom : RomDetector {

    private val flymeProp = "ro.flyme.published"
    private val flymeSetupProp = "ro.meizu.setupwizard.flyme"

    private val displayIdProp = "ro.build.display.id"

    override val brands = arrayOf("meizu")

    override fun isMatch(brand: String, manufacturer: String): Boolean {
        return super.isMatch(brand, manufacturer)
    }

    override fun isPresent(systemProperty: SystemProperty): Boolean {
        return systemProperty[flymeProp].isNotBlank() ||
                systemProperty[flymeSetupProp].isNotBlank()
    }

    override fun getRomInfo(systemProperty: SystemProperty): RomInfo {
        val displayId = systemProperty[displayIdProp].lowercase()
        val flymeVersion = displayId.replace("flyme", "").trim()
        return RomInfo("Flyme", flymeVersion, "-1")
    }
}
