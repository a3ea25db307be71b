/*
 * Covers the sony brand by name alone. isPresent always answers false, so no property confirms it.
 * getRomInfo returns fixed "-1" values without reading any system property.
 */
package app.rom.vendor

import com.melmeto.acc.common.utils.util.rom.RomInfo
import com.melmeto.acc.common.utils.util.rom.SystemProperty
import detector.RomDetector

class SonyRom : RomDetector {

    override val brands = arrayOf("sony")

    override fun isMatch(brand: String, manufacturer: String): Boolean {
        return super.isMatch(brand, manufacturer)
    }

    override fun isPresent(systemProperty: SystemProperty): Boolean {
        return false
    }

    override fun getRomInfo(systemProperty: SystemProperty): RomInfo {
        return RomInfo("Sony", "-1", "-1")
    }
}
