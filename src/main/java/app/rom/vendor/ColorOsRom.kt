/*
 * Treats the device as ColorOs when the opporom version property holds non-whitespace text. It
 * reports that value as the version, with "-1" as the third field.
 */
package app.rom.vendor

import com.melmeto.acc.common.utils.util.rom.RomInfo
import com.melmeto.acc.common.utils.util.rom.SystemProperty
import detector.RomDetector

class ColorOsRom : RomDetector {

    private val propKey = "ro.build.version.opporom"

    override val brands = arrayOf("oppo")

    override fun isMatch(brand: String, manufacturer: String): Boolean {
        return super.isMatch(brand, manufacturer)
    }

    override fun isPresent(systemProperty: SystemProperty): Boolean {
        return systemProperty[propKey].isNotBlank()
    }

    override fun getRomInfo(systemProperty: SystemProperty): RomInfo {
        // The property value is passed on as read, with no trimming, lowercasing or prefix
        // removal.
        return RomInfo("ColorOs", systemProperty[propKey], "-1")
    }
}
