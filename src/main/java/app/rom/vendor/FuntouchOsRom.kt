/*
 * Detects FuntouchOs when the vivo display id property is non-blank and returns that value as the
 * version. Any prefix inside the value is kept, and the third field is fixed at "-1".
 */
package app.rom.vendor

import com.melmeto.acc.common.utils.util.rom.RomInfo
import com.melmeto.acc.common.utils.util.rom.SystemProperty
import detector.RomDetector

class FuntouchOsRom : RomDetector {

    private val propKey = "ro.vivo.os.build.display.id"

    override val brands = arrayOf("vivo")

    override fun isMatch(brand: String, manufacturer: String): Boolean {
        return super.isMatch(brand, manufacturer)
    }

    override fun isPresent(systemProperty: SystemProperty): Boolean {
        return systemProperty[propKey].isNotBlank()
    }

    override fun getRomInfo(systemProperty: SystemProperty): RomInfo {
        return RomInfo("FuntouchOs", systemProperty[propKey], "-1")
    }
}
