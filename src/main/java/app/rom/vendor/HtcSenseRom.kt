/*
 * Detects HTC Sense when its version property is non-blank and returns that raw value as the
 * version, with "-1" as the third field.
 */
package app.rom.vendor

import com.melmeto.acc.common.utils.util.rom.RomInfo
import com.melmeto.acc.common.utils.util.rom.SystemProperty
import detector.RomDetector

class HtcSenseRom : RomDetector {

    private val propKey = "ro.build.sense.version"

    override val brands = arrayOf("htc")

    override fun isMatch(brand: String, manufacturer: String): Boolean {
        return super.isMatch(brand, manufacturer)
    }

    override fun isPresent(systemProperty: SystemProperty): Boolean {
        return systemProperty[propKey].isNotBlank()
    }

    override fun getRomInfo(systemProperty: SystemProperty): RomInfo {
        return RomInfo("Sense", systemProperty[propKey], "-1")
    }
}
