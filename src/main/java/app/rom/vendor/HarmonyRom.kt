/*
 * Detects HarmonyOS by reflection instead of system properties. isPresent asks one class for the
 * OS brand, and getOsVersion asks another for the version. Both turn any failure into a negative
 * result, and the systemProperty argument is never read.
 */
package app.rom.vendor

import com.melmeto.acc.common.utils.util.rom.RomInfo
import com.melmeto.acc.common.utils.util.rom.SystemProperty
import detector.RomDetector

class HarmonyRom : RomDetector {

    private val harmonyOsBrand = "harmony"

    override val brands = arrayOf("huawei")

    override fun isMatch(brand: String, manufacturer: String): Boolean {
        return super.isMatch(brand, manufacturer)
    }

    override fun isPresent(systemProperty: SystemProperty): Boolean {
        return try {
            val buildExClz = Class.forName("com.huawei.system.BuildEx")
            // The Class object is passed as the receiver. If getOsBrand is not static, invoke
            // throws and the catch yields false. The check uses equals and is case-sensitive.
            val osBrand = buildExClz.getMethod("getOsBrand").invoke(buildExClz)
            harmonyOsBrand == osBrand
        } catch (e: Throwable) {
            // A missing class, a missing method, or any other throwable all mean not present.
            false
        }
    }

    override fun getRomInfo(systemProperty: SystemProperty): RomInfo {
        return RomInfo("Harmony", getOsVersion(), "-1")
    }

    fun getOsVersion(): String {
        return try {
            val buildExClz = Class.forName("ohos.system.version.SystemVersion")
            // A null or non-String result makes the cast throw, so the catch returns an empty
            // version.
            val version = buildExClz.getMethod("getVersion").invoke(buildExClz) as String
            version
        } catch (e: Throwable) {
            ""
        }
    }
}
