/*
 * isPresent always answers false for the listed brands. getRomInfo still reads the uiversion
 * property as the version and returns the name QiHu with "-1" as the third field.
 */
package app.rom.vendor

import com.melmeto.acc.common.utils.util.rom.RomInfo
import com.melmeto.acc.common.utils.util.rom.SystemProperty
import detector.RomDetector

class QihuRom : RomDetector {

    private val propKey = "ro.build.uiversion"

    override val brands = arrayOf("360", "qiku")

    override fun isMatch(brand: String, manufacturer: String): Boolean {
        return super.isMatch(brand, manufacturer)
    }

    override fun isPresent(systemProperty: SystemProperty): Boolean {
        return false
    }

    override fun getRomInfo(systemProperty: SystemProperty): RomInfo {
        return RomInfo("QiHu", systemProperty[propKey], "-1")
    }
}
