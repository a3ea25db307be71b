/*
 * Reports Google with the Android release string as the version and "-1" as the third field.
 * isPresent passes if either the client id base property or the release property is non-empty.
 */
package app.rom.vendor

import com.melmeto.acc.common.utils.util.rom.RomInfo
import com.melmeto.acc.common.utils.util.rom.SystemProperty
import detector.RomDetector

class GoogleRom : RomDetector {

    private val clientIdProp = "ro.com.google.clientidbase"
    private val releaseProp = "ro.build.version.release"

    override val brands = arrayOf("google")

    override fun isMatch(brand: String, manufacturer: String): Boolean {
        return super.isMatch(brand, manufacturer)
    }

    override fun isPresent(systemProperty: SystemProperty): Boolean {
        // Because of the OR, a non-empty release value alone returns true, even when the client id
        // base is empty.
        return systemProperty[clientIdProp].isNotEmpty() ||
                systemProperty[releaseProp].isNotEmpty()
    }

    override fun getRomInfo(systemProperty: SystemProperty): RomInfo {
        return RomInfo("Google", systemProperty[releaseProp], "-1")
    }
}
