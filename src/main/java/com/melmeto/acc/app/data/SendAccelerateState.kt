/*
 * Builds one accelerate-state point from an AccelerateState's connection details, the global
 * traffic counters and the saved default-package preferences, then hands it to BuriedPointUtil for
 * sending. When BuriedPointRepository.isAllowed rejects it, nothing is built and a warning is
 * logged.
 */
package com.melmeto.acc.app.data

import com.mineza.vpn.service.WuVpnService
import com.melmeto.acc.app.data.point.AccelerateStatePoint
import com.melmeto.acc.app.data.repositories.BuriedPointRepository
import com.melmeto.acc.app.net.vpn.VpnManager2
import com.melmeto.acc.common.utils.util.NZLog
import com.melmeto.acc.common.utils.util.PrefsFactory
import traffic.TrafficCounter
import org.json.JSONObject

private suspend fun sendAccelerateState(thisRun: VpnManager2.AccelerateState) {
    // Checked first, so a rejected point costs no preference reads or JSON building.
    if (!BuriedPointRepository.isAllowed(1, null)) {
        NZLog.w("BuriedPoint", "埋点[加速状态]的请求被忽略")
        return
    }
    // "--" marks an absent address, which becomes an empty JSONObject instead of being parsed.
    val srcAdd = if (thisRun.srcIp != "--") BuriedPointUtil.toJsonObject(thisRun.srcIp) else JSONObject()
    val dstAdd = if (thisRun.dstIp != "--") BuriedPointUtil.toJsonObject(thisRun.dstIp) else JSONObject()
    val spf = PrefsFactory.getPrefs("vpn_sp_name")
    // Missing and null preference values both end up as empty strings.
    val defaultPackageName = spf.getString("default_package_name", "") ?: ""
    val defaultPackageId = spf.getString("default_package_id", "") ?: ""
    // Counters are read at this moment, so bytes counted later are not included.
    val point = AccelerateStatePoint(
        srcPackage = thisRun.processName,
        srcUid = thisRun.pid,
        srcAddr = srcAdd,
        sendTcpByteNum = TrafficCounter.sendTcpByteNum.toLong(),
        receiveTcpByteNum = TrafficCounter.receiveTcpByteNum.toLong(),
        protocol = thisRun.protocol,
        dstPort = thisRun.port,
        dstAddr = dstAdd,
        sendUdpByteNum = TrafficCounter.sendUdpByteNum.toLong(),
        receiveUdpByteNum = TrafficCounter.receiveUdpByteNum.toLong(),
        dataInfo = WuVpnService.dataInfo ?: "",
        deviceId = BuriedPointUtil.getDeviceId(),
        osVersion = VpnManager2.getOsVersion(),
        proxyType = thisRun.uid,
        apiType = thisRun.sessionId,
        gameType = defaultPackageName,
        gId = defaultPackageId,
        accelStatus = WuVpnService.accelStatus.toString()
    )
    BuriedPointUtil.sendAccelerateStatePoint(point)
}
