// Stand-in for the QQ Connect SDK (com.tencent.tauth), a vendor jar that no registry serves; the
// app's calls use its public names. Login needs the QQ app, which is not installed here, so
// login() reports onError as the SDK does when it can't start QQ, and no session is made. The
// token calls keep what they are given, as the SDK's do. A share (shareToQQ) fails the same way.
package com.tencent.tauth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle

class Tencent private constructor(val appId: String, private val context: Context) {

    companion object {
        const val ERROR_QQ_NOT_INSTALLED = -6
        const val ERROR_PERMISSION_NOT_GRANTED = -19

        private var permissionGranted = false

        @JvmStatic
        fun createInstance(appId: String, context: Context, authorities: String?): Tencent = Tencent(appId, context)

        /** The app says whether the user agreed to its privacy policy; until then nothing is sent. */
        @JvmStatic
        fun setIsPermissionGranted(granted: Boolean) {
            permissionGranted = granted
        }

        /** Handles the result of a QQ login page; none is started here, so nothing is handled. */
        @JvmStatic
        fun onActivityResultData(requestCode: Int, resultCode: Int, data: Intent?, listener: IUiListener?): Boolean = false
    }

    private var token: String? = null
    private var expiresAt = 0L
    private var openId: String? = null

    fun login(activity: Activity, scope: String, listener: IUiListener): Int {
        val error = when {
            !permissionGranted -> UiError(ERROR_PERMISSION_NOT_GRANTED, "permission not granted", "用户未同意隐私政策, 无法使用QQ登录")
            !isQQInstalled(activity) -> UiError(ERROR_QQ_NOT_INSTALLED, "qq not installed", "未安装QQ")
            else -> UiError(ERROR_QQ_NOT_INSTALLED, "qq not started", "无法启动QQ")
        }
        listener.onError(error)
        return -1
    }

    /** Sharing needs the QQ app too: without it the listener hears onError, as from the SDK. */
    fun shareToQQ(activity: Activity, params: Bundle, listener: IUiListener) {
        listener.onError(
            if (!isQQInstalled(activity)) UiError(ERROR_QQ_NOT_INSTALLED, "qq not installed", "未安装QQ")
            else UiError(ERROR_QQ_NOT_INSTALLED, "qq not started", "无法启动QQ")
        )
    }

    fun isQQInstalled(context: Context): Boolean = try {
        context.packageManager.getPackageInfo("com.tencent.mobileqq", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    fun isSessionValid(): Boolean = token != null && openId != null && System.currentTimeMillis() < expiresAt

    fun getAccessToken(): String = token.orEmpty()

    fun setAccessToken(token: String, expiresIn: String) {
        this.token = token
        expiresAt = System.currentTimeMillis() + (expiresIn.toLongOrNull() ?: 0L) * 1000
    }

    fun setOpenId(openId: String) {
        this.openId = openId
    }
}
