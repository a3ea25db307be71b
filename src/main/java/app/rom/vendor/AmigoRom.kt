/*
 * Recognises the Amigo ROM from the display id property and reports its version with the prefix
 * removed. The third RomInfo field is fixed at "-1", and brand matching is left unchanged to the
 * RomDetector default.
 */
package app.rom.vendor

import com.melmeto.acc.common.utils.util.rom.RomInfo
import com.melmeto.acc.common.utils.util.rom.SystemProperty
import detector.RomDetector

class AmigoRom : RomDetector {

    private val propKey = "ro.build.display.id"

    override val brands = arrayOf("gionee", "amigo")

    override fun isMatch(brand: String, manufacturer: String): Boolean {
        return super.isMatch(brand, manufacturer)
    }

    override fun isPresent(systemProperty: SystemProperty): Boolean {
        val displayId = systemProperty[propKey]
        // The matches call needs the whole value to fit, and it is case-sensitive. "amigo3.5.1"
        // and "amigo3.5b" pass, while "Amigo3.5" and a bare "amigo" fail.
        return displayId.isNotEmpty() && displayId.matches(Regex("amigo([\\d.]+)[a-zA-Z]*"))
    }

    override fun getRomInfo(systemProperty: SystemProperty): RomInfo {
        // Every "amigo" is removed, so "amigo3.5.1" becomes "3.5.1".
        return RomInfo("Amigo", systemProperty[propKey].replace("amigo", ""), "-1")
    }
}
