/*
 * Covers the listed CoolPad brands by brand alone. isPresent always answers false, so no system
 * property ever confirms this ROM. getRomInfo returns fixed "-1" values without reading any
 * property.
 */
package app.rom.vendor

import com.melmeto.acc.common.utils.util.rom.RomInfo
import com.melmeto.acc.common.utils.util.rom.SystemProperty
import detector.RomDetector

class CoolPadRom : RomDetector {

    override val brands = arrayOf("coolpad", "yulong")

    override fun isMatch(brand: String, manufacturer: String): Boolean {
        return super.isMatch(brand, manufacturer)
    }

    override fun isPresent(systemProperty: SystemProperty): Boolean {
        return false
    }

    override fun getRomInfo(systemProperty: SystemProperty): RomInfo {
        return RomInfo("CoolPad", "-1", "-1")
    }
}
