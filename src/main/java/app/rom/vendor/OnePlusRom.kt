/*
 * isPresent always answers false, so OnePlus is never confirmed by a property. getRomInfo still
 * reads ro.rom.version as the version, and it uses an empty string as the third field where the
 * other detectors use "-1".
 */
package app.rom.vendor

import com.melmeto.acc.common.utils.util.rom.RomInfo
import com.melmeto.acc.common.utils.util.rom.SystemProperty
import detector.RomDetector

class OnePlusRom : RomDetector {

    /**
     *  ro.rom.version prop属性适用于oneplus
     */
    private val propKey = "ro.rom.version"

    override val brands = arrayOf("oneplus")

    override fun isMatch(brand: String, manufacturer: String): Boolean {
        return super.isMatch(brand, manufacturer)
    }

    override fun isPresent(systemProperty: SystemProperty): Boolean {
        return false
    }

    override fun getRomInfo(systemProperty: SystemProperty): RomInfo {
        return RomInfo("OnePlus", systemProperty[propKey], "")
    }
}
