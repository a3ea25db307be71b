package com.melmeto.acc.app.data

import com.melmeto.acc.api.NetworkApi
import com.melmeto.acc.api.data.response.AppVersion
import com.melmeto.acc.common.utils.util.AppUtils
import com.melmeto.acc.common.utils.util.NZLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import privacy.AppContext

/** Asks the server for the latest app version and keeps it when it is newer than this build. */
object AppUpgradeTask {
    private val available = MutableStateFlow<AppVersion?>(null)

    /** The newer version the server offers; null while there is none. */
    val newVersion: StateFlow<AppVersion?> get() = available

    suspend fun upgrade() {
        try {
            val response = NetworkApi.instance.getAppVersion()
            val version = response.data
            val current = AppUtils.getVersionCode(AppContext.instance.packageName)
            if (response.isSucceed && version != null && version.versionCode > current) {
                NZLog.d("AppUpgrade", "发现新版本 ${version.latestVersion}(${version.versionCode})")
                available.value = version
            }
        } catch (e: Exception) {
            NZLog.e("AppUpgrade", "检查新版本失败: ${NZLog.getExceptionLine(e)}")
        }
    }
}
