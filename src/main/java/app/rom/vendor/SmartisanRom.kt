/*
 * Detects Smartisan when its version property is non-blank and returns that value unchanged as the
 * version. The third field is "-1", and either listed brand can match.
 */
package app.rom.vendor

import com.melmeto.acc.common.utils.util.rom.RomInfo
import com.melmeto.acc.common.utils.util.rom.SystemProperty
import detector.RomDetector

class SmartisanRom : RomDetector {

    private val propKey = "ro.smartisan.version"

    override val brands = arrayOf("smartisan", "deltainno")

    override fun isMatch(brand: String, manufacturer: String): Boolean {
        return super.isMatch(brand, manufacturer)
    }

    override fun isPresent(systemProperty: SystemProperty): Boolean {
        return systemProperty[propKey].isNotBlank()
    }

    override fun getRomInfo(systemProperty: SystemProperty): RomInfo {
        return RomInfo("Smartisan", systemProperty[propKey], "-1")
    }
}
