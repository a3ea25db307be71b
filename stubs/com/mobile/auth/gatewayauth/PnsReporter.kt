// Stand-in for the Aliyun number-auth SDK's log reporter (see PhoneNumberAuthHelper.kt).
package com.mobile.auth.gatewayauth

class PnsReporter {
    var loggerEnabled = false
        private set

    fun setLoggerEnable(enable: Boolean) {
        loggerEnabled = enable
    }
}
