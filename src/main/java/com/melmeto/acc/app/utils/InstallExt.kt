/*
 * Routes a local package file to installation: installFromActivity and installFromFragment bind a
 * PermissionX mediator to their host and pass it to installFile, and installOnTopActivity does the
 * same with the first resumed activity. installFile drops files that do not exist and picks the
 * path by extension. Plain apks open the system installer through an ACTION_VIEW intent, while
 * xapk and apks bundles first need the storage permission and then open InstallActivity. Every
 * entry point asserts the main thread, because the permission requests run on it.
 */
package com.melmeto.acc.app.utils

import android.Manifest
import android.content.Intent
import android.os.Build
import androidx.annotation.MainThread
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.melmeto.acc.app.install.installation2.InstallActivity
import com.melmeto.acc.common.utils.util.ActivityTracker
import com.melmeto.acc.common.utils.util.AppUtils
import com.melmeto.acc.common.utils.util.Assertion
import com.melmeto.acc.common.utils.util.FileUtils
import com.melmeto.acc.common.utils.util.NZLog
import com.melmeto.acc.common.utils.util.ToastUtils
import com.permissionx.guolindev.PermissionMediator
import com.permissionx.guolindev.PermissionX
import java.io.File
import java.util.Locale
import privacy.AppContext.instance as AcceleratorManager

// The install part of UtilsExt.kt (apk through the package installer, xapk/apks through
// InstallActivity), moved here so it builds before the screens the rest of that file opens.

@MainThread
fun AppUtils.installFromActivity(
    activity: AppCompatActivity,
    file: File
) {
    Assertion.assertMainThread()
    installFile(activity.supportFragmentManager, PermissionX.init(activity), file)
}

@MainThread
fun AppUtils.installFromFragment(
    fragment: Fragment,
    file: File
) {
    // The mediator is built from the fragment, so the permission dialogs belong to that fragment
    // rather than to its activity.
    Assertion.assertMainThread()
    installFile(fragment.childFragmentManager, PermissionX.init(fragment), file)
}


@MainThread
private fun AppUtils.installFile(
    fm: FragmentManager,
    permissionRequestFactory: PermissionMediator,
    file: File
) {
    Assertion.assertMainThread()

    NZLog.d("安装", "调用安装功能: file:[${file.absolutePath}]")

    // A missing file is only logged, and the caller gets no signal that nothing happened.
    if (!file.exists()) {
        NZLog.e("安装", "文件不存在: [${file.absolutePath}]")
        return
    }

    // Lowercasing with Locale.ROOT makes "Game.XAPK" match "xapk"; any other extension, including
    // none, goes down the apk path.
    val extension = file.extension.lowercase(Locale.ROOT)
    when (extension) {
        "xapk", "apks" -> {
            installXapk(fm, permissionRequestFactory, file)
        }
        else -> {
            installApk(file)
        }
    }
}

@MainThread
fun AppUtils.installOnTopActivity(
    file: File
) {
    Assertion.assertMainThread()

    // Tracked activities are weak references, so get() can give null; filterIsInstance drops those
    // nulls and any activity that is not an AppCompatActivity.
    val activity = ActivityTracker.getActivitiesInState(Lifecycle.State.RESUMED)
        .map { it.get() }
        .filterIsInstance<AppCompatActivity>()
        .firstOrNull()

    // With no resumed AppCompatActivity the install is skipped without a log or toast.
    if (activity != null) {
        NZLog.d("topActivity: " + activity.let { it.javaClass.simpleName})
        installFromActivity(activity, file)
    }
}

@MainThread
private fun installApk(
    file: File
) {

    try {
        NZLog.d("安装", "安装 apk")
        val intent = Intent(Intent.ACTION_VIEW).apply {
            // The intent is started from the application context, not from an activity, which
            // requires FLAG_ACTIVITY_NEW_TASK.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The read grant lets the installer open the file through the uri from
                // FileUtils.getUri.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            setDataAndType(
                FileUtils.getUri(file),
                "application/vnd.android.package-archive"
            )
        }
        AcceleratorManager.startActivity(intent)
        NZLog.d("安装", "startActivity")

    } catch (e: Exception) {
        NZLog.d("安装", "安装失败: ${ExceptionFormatter.format(e)}")
        NZLog.ex(e)
        ToastUtils.showToast("无法唤起应用宝安装器. 请联系开发人员")
    }
}

@MainThread
private fun installXapk(
    fm: FragmentManager,
    permissionRequestFactory: PermissionMediator,
    file: File
) {
    NZLog.d("安装", "安装 xapk")

    // When the user denies the permission, an explanation dialog offers the request again;
    // InstallActivity opens only when every requested permission is granted.
    permissionRequestFactory.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .onExplainRequestReason { scope, deniedList ->
            scope.showRequestReasonDialog(
                deniedList, "需要您同意以下权限才能安装应用", "同意",
                "拒绝"
            )
        }
        .request { allGranted: Boolean, _: MutableList<String>, deniedList: MutableList<String> ->
            NZLog.d(
                "安装",
                "请求权限: allGranted: $allGranted, deniedList:${deniedList.joinToString()}"
            )
            if (allGranted) {
                InstallActivity.start(AcceleratorManager, file)
            } else {
                ToastUtils.showToast("安装应用需要权限")
                NZLog.e("安装", "请求安装 [${file.absolutePath}], 缺少权限:${deniedList.joinToString()}")
            }
        }
}
