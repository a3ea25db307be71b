package com.melmeto.acc.app.data.point

import org.json.JSONObject

/**
 * 文件名: [com.melmeto.acc.app.data.point.AccelerateStatePoint]
 *
 * 描述: 加速状态
 **/
data class AccelerateStatePoint(
    val tcpIP: String, //tcp的ip
    val tcpPort: Int, //tcp的端口号
    val tcpData: JSONObject, //tcp的收发数据
    val sendTcpByteNum: Long, //tcp的发送字节
    val receiveTcpByteNum: Long, //tcp的收到字节
    val udpIP: String, //udp的ip
    val udpPort: Int, //udp的端口号
    val udpData: JSONObject, //udp的收发数据
    val sendUdpByteNum: Long, //udp的发送字节
    val receiveUdpByteNum: Long, //udp的收到字节
    val token: String, //加速的token
    val netType: String, //网络类型
    val acceleratePromote: String, //提升率
    val accelerateBack: String, //返回率
    val packetLoss: String, //丢包率
    val gamename: String, //游戏名字
    val packageName: String, //游戏的包名
    val region: String //加速的区域
) {}
