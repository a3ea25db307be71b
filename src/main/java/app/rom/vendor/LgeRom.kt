/*
 * Detects the LGE ROM when the lgmdm version property is non-blank. It returns that value
 * unchanged as the version, with "-1" as the third field, for either listed brand.
 */
package app.rom.vendor

import com.melmeto.acc.common.utils.util.rom.RomInfo
import com.melmeto.acc.common.utils.util.rom.SystemProperty
import detector.RomDetector

class LgeRom : RomDetector {

    private val propKey = "sys.lge.lgmdm_version"

    override val brands = arrayOf("lg", "lge")

    override fun isMatch(brand: String, manufacturer: String): Boolean {
        return super.isMatch(brand, manufacturer)
    }

    override fun isPresent(systemProperty: SystemProperty): Boolean {
        return systemProperty[propKey].isNotBlank()
    }

    override fun getRomInfo(systemProperty: SystemProperty): RomInfo {
        return RomInfo("LGE", systemProperty[propKey], "-1")
    }
}
