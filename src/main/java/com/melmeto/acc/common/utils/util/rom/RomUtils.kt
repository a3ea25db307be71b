package com.melmeto.acc.common.utils.util.rom

import android.os.Build
import app.rom.vendor.AmigoRom
import app.rom.vendor.ColorOsRom
import app.rom.vendor.CoolPadRom
import app.rom.vendor.EmuiRom
import app.rom.vendor.FlymeRom
import app.rom.vendor.FuntouchOsRom
import app.rom.vendor.GoogleRom
import app.rom.vendor.HarmonyRom
import app.rom.vendor.HtcSenseRom
import app.rom.vendor.LeEcoRom
import app.rom.vendor.LenovoRom
import app.rom.vendor.LgeRom
import app.rom.vendor.MiuiRom
import app.rom.vendor.MotoRom
import app.rom.vendor.NubiaRom
import app.rom.vendor.OnePlusRom
import app.rom.vendor.QihuRom
import app.rom.vendor.SamsungRom
import app.rom.vendor.SmartisanRom
import app.rom.vendor.SonyRom
import app.rom.vendor.ZteRom
import detector.RomDetector

/**
 * Names the ROM the app runs on. Among the detectors of the device's brand, the first whose
 * properties are present wins, else the first of them (brands whose ROM sets no property of its
 * own); a device of no known brand gets the first detector whose properties are present, Google
 * (the stock ROM, present wherever a release is set) last. Read anew on each call.
 */
object RomUtils {

    private val detectors: List<RomDetector> = listOf(
        MiuiRom(), HarmonyRom(), EmuiRom(), ColorOsRom(), FuntouchOsRom(), FlymeRom(), OnePlusRom(),
        SmartisanRom(), NubiaRom(), ZteRom(), AmigoRom(), LeEcoRom(), HtcSenseRom(), LgeRom(),
        SamsungRom(), SonyRom(), MotoRom(), LenovoRom(), CoolPadRom(), QihuRom(), GoogleRom(),
    )

    fun getRomInfo(): RomInfo {
        val props = SystemProperty()
        val byBrand = detectors.filter { it.isMatch(Build.BRAND ?: "", Build.MANUFACTURER ?: "") }
        val detector = byBrand.firstOrNull { it.isPresent(props) }
            ?: byBrand.firstOrNull()
            ?: detectors.firstOrNull { it.isPresent(props) }
        return detector?.getRomInfo(props) ?: RomInfo("Android", Build.VERSION.RELEASE ?: "", "-1")
    }

    fun romType(): RomInfo = getRomInfo()

    /**
     * Whether screen on/off broadcasts reach the app's receiver; Huawei's ROMs (EMUI, Harmony)
     * stop them for apps in the background, so those use the lock-screen receiver instead.
     */
    fun isScreenReceiverSupported(): Boolean = getRomInfo().name !in setOf("Emui", "Harmony")
}
