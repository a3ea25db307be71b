package vpn

/**
 * Posted (sticky) when an acceleration's VPN stops: [byUser] when the app stopped it, else the VPN
 * process stopped by itself; [vpnId] is the id VpnManager2 gave that acceleration.
 */
data class VpnStopEvent(val byUser: Boolean, val vpnId: String?)
