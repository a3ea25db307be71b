/*
 * Detects the ZTE ROM when the MiFavor version property is non-blank and returns that value
 * unchanged as the version, with "-1" as the third field. The property key is case-sensitive as
 * written.
 */
package app.rom.vendor

import com.melmeto.acc.common.utils.util.rom.RomInfo
import com.melmeto.acc.common.utils.util.rom.SystemProperty
import detector.RomDetector

class ZteRom : RomDetector {

    /**
     * ro.build.MiFavor_version MiFavor系统版本号适用于 中兴
     */
    private val propKey = "ro.build.MiFavor_version"

    override val brands = arrayOf("zte")

    override fun isMatch(brand: String, manufacturer: String): Boolean {
        return super.isMatch(brand, manufacturer)
    }

    override fun isPresent(systemProperty: SystemProperty): Boolean {
        return systemProperty[propKey].isNotBlank()
    }

    override fun getRomInfo(systemProperty: SystemProperty): RomInfo {
        return RomInfo("ZTE", systemProperty[propKey], "-1")
    }
}
