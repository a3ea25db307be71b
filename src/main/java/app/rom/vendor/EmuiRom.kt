/*
 * Detects EMUI when its version property is non-blank and reports a cleaned version string, with
 * "-1" as the third field.
 */
package app.rom.vendor

import com.melmeto.acc.common.utils.util.rom.RomInfo
import com.melmeto.acc.common.utils.util.rom.SystemProperty
import detector.RomDetector

class EmuiRom : RomDetector {

    /**
     * emui系统版本号的prop属性的key
     */
    private val propKey = "ro.build.version.emui"

    override val brands = arrayOf("huawei")

    override fun isMatch(brand: String, manufacturer: String): Boolean {
        return super.isMatch(brand, manufacturer)
    }

    override fun isPresent(systemProperty: SystemProperty) = systemProperty[propKey].isNotBlank()

    override fun getRomInfo(systemProperty: SystemProperty): RomInfo {
        // Lowercasing first lets the prefix strip work on any casing, so "EmotionUI_10.1.0"
        // becomes "10.1.0".
        val emuiVersion = systemProperty[propKey].lowercase().replace("emotionui_", "")
        return RomInfo("Emui", emuiVersion, "-1")
    }
}
