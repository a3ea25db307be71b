package detector

import com.melmeto.acc.common.utils.util.rom.RomInfo
import com.melmeto.acc.common.utils.util.rom.SystemProperty

/** Recognises one vendor ROM, by the device's brand and by the ROM's own properties. */
interface RomDetector {
    val brands: Array<String>

    fun isMatch(brand: String, manufacturer: String): Boolean =
        brands.any { it.equals(brand, ignoreCase = true) || it.equals(manufacturer, ignoreCase = true) }

    fun isPresent(systemProperty: SystemProperty): Boolean

    fun getRomInfo(systemProperty: SystemProperty): RomInfo
}
