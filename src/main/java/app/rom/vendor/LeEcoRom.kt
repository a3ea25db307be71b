/*
 * Reports the name EUi with the letv release version. isPresent uses isNotEmpty rather than
 * isNotBlank, so a value of only spaces still counts as present and is returned as the version.
 */
package app.rom.vendor

import com.melmeto.acc.common.utils.util.rom.RomInfo
import com.melmeto.acc.common.utils.util.rom.SystemProperty
import detector.RomDetector

class LeEcoRom : RomDetector {

    private val propKey = "ro.letv.release.version"

    override val brands = arrayOf("leeco", "letv")

    override fun isMatch(brand: String, manufacturer: String): Boolean {
        return super.isMatch(brand, manufacturer)
    }

    override fun isPresent(systemProperty: SystemProperty): Boolean {
        return systemProperty[propKey].isNotEmpty()
    }

    override fun getRomInfo(systemProperty: SystemProperty): RomInfo {
        return RomInfo("EUi", systemProperty[propKey], "-1")
    }
}
