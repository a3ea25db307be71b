/*
 * Records a game id, nullable ip and host name, a port and an integer ip type.
 */
package com.melmeto.acc.app.data.point

data class GameIpPoint(val gameId: Int, val ip: String?, val hostName: String?, val port: Int, val ipType:Int)
