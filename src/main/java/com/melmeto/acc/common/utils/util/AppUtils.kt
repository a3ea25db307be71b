/*
 * Wraps PackageManager queries and Intent launches against the app context: the home screen, URLs,
 * QQ groups, the market, settings pages and other apps. Most package lookups go through
 * getPackageInfo2, which turns any thrown error into null. The lookups built on it turn that null
 * into a default such as 0, an empty string or false. Several launch helpers catch the exception
 * and report success as a Boolean. The vendor permission pages fall back to the app details page
 * when starting them fails.
 */
package com.melmeto.acc.common.utils.util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.core.net.toUri
import com.melmeto.acc.app.R
import com.melmeto.acc.common.utils.util.extension.launchActivity
import com.melmeto.acc.common.utils.util.rom.RomUtils
import privacy.AppContext
import threading.MainThreadRunner
import java.security.MessageDigest
import java.util.stream.Collectors
import kotlin.system.exitProcess

object AppUtils {

	/**
	 * 退出应用
	 */
	fun exitApp() {
		goHomeAsync()
		// exitProcess(0) is posted to the main looper with a 400 ms delay instead of being called
		// directly, so the home-screen request is made before the process ends.
		mainHandler.postDelayed({ exitProcess(0) }, 400)
	}

	/**
	 * 回到桌面
	 */
	@Suppress("DEPRECATION")
	fun goHomeAsync() {
		MainThreadRunner.execute {
			val context = AppContext.context
			val packageManager = context.packageManager ?: return@execute

			val homeIntent = Intent(Intent.ACTION_MAIN).apply {
				addCategory(Intent.CATEGORY_HOME)
			}
			// resolveActivity with flags 0 returns the activity the system resolves for HOME; if
			// none resolves, nothing is launched.
			val resolveInfo = packageManager.resolveActivity(homeIntent, 0) ?: return@execute
			val activityInfo = resolveInfo.activityInfo
			Intent(Intent.ACTION_MAIN).apply {
				addCategory(Intent.CATEGORY_HOME)
				// The second intent names that resolved activity explicitly as its component.
				component = ComponentName(activityInfo.packageName, activityInfo.name)
				addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				context.launchActivity(this)
			}
		}
	}

	/**
	 * 打开URL
	 *
	 * @param context 上下文
	 * @param url     链接URL
	 */
	fun openUrl(context: Context, url: String): Boolean {
		try {
			val uri = url.toUri()
			val intent = Intent(Intent.ACTION_VIEW, uri)
			// Starting an activity from a context that is not an Activity needs
			// FLAG_ACTIVITY_NEW_TASK.
			if (context !is Activity) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			}
			context.startActivity(intent)
			return true
		} catch (e: Exception) {
			// Any failure here gives false, including a URI that no installed app handles.
			return false
		}
	}

	/**
	 * 通过url join qq group
	 *
	 * @param key qq group url
	 */
	fun joinQqGroup(context: Context, key: String): Boolean {
		NZLog.d("AppUtils", "加入群聊: $key")
		val intent = Intent(Intent.ACTION_VIEW)
		// A key that is already a full mqqopensdkapi URI is used as is; any other key is appended
		// as the k parameter of the fixed, already URL-encoded query.
		val uri = if (key.startsWith("mqqopensdkapi://")) {
			key.toUri()
		} else {
			("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key").toUri()
		}
		intent.setData(uri)
		try {
			if (context !is Activity) {
				NZLog.d("加入QQ群,传入的 context 不是 Activity, 自动添加 NEW_TASK flag 预防启动失败.")
				// setFlags replaces all flags rather than adding one; the intent has no other
				// flags at this point.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			}
			context.startActivity(intent)
			return true
		} catch (e: Exception) {
			// Any start failure is reported to the user as QQ missing or the wrong version.
			ToastUtil.showResToast(R.string.qq_not_install_or_wrong_version)
			return false
		}
	}

	/**
	 * 打开应用详情页
	 */
	fun openAppSettings() {
		val context = AppContext.context
		// The package: URI selects this app's own details page.
		val uri = "package:${context.packageName}".toUri()
		val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		context.startActivity(intent)
	}

	/**
	 * 打开未知来源安装应用设置
	 */
	fun openUnknownSourcesSettings() {
		val context = AppContext.context
		val uri = "package:${context.packageName}".toUri()
		// Unlike openMarket, there is no catch here, so a failed start throws to the caller.
		val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri)
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		context.startActivity(intent)
	}

	/**
	 * 打开应用市场
	 */
	fun openMarket(context: Context, packageName: String): Boolean {
		try {
			val uri = "market://details?id=$packageName".toUri()
			val intent = Intent(Intent.ACTION_VIEW, uri)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			context.startActivity(intent)
			return true
		} catch (e: Exception) {
			return false
		}
	}

	/**
	 * 启动应用
	 */
	fun launchApp(packageName: String): Boolean {
		try {
			val context = AppContext.context
			// getLaunchIntentForPackage returns null when the package is not installed or has no
			// launcher entry; the result is then false.
			val intent = context.packageManager.getLaunchIntentForPackage(packageName)
			val runnable = if (intent != null) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				context.startActivity(intent)
				true
			} else {
				false
			}
			return runnable
		} catch (e: Exception) {
			return false
		}
	}

	/**
	 * 获取应用包信息
	 */
	fun getPackageInfo2(packageName: String, flags: Int = 0): PackageInfo? {
		try {
			val context = AppContext.context
			val info = context.packageManager.getPackageInfo(packageName, flags)
			return info
		} catch (e: Throwable) {
			return null
		}

	}

	/**
	 * 获取应用映射信息
	 */
	fun getApplicationInfo(packageName: String): ApplicationInfo? {
		return getPackageInfo2(packageName)?.applicationInfo
	}

	/**
	 * 获取应用图标
	 */
	fun getAppIcon(packageName: String?): Drawable? {
		if (packageName == null) {
			return null
		}

		val applicationInfo = getApplicationInfo(packageName)
		val drawable = applicationInfo?.loadIcon(AppContext.context.packageManager)
		return drawable
	}

	/**
	 * 获取应用名称
	 */
	fun getAppLabel(packageName: String): CharSequence? {
		return getApplicationInfo(packageName)?.loadLabel(AppContext.context.packageManager)
	}

	/**
	 * 获取应用版本号
	 */
	fun getVersionCode(packageName: String): Int {
		// Uses the deprecated Int versionCode; 0 means the lookup failed.
		return getPackageInfo2(packageName)?.versionCode ?: 0
	}

	/**
	 * 是否安装应用
	 */
	fun isInstalled(packageName: String): Boolean {
		return getPackageInfo2(packageName) != null
	}

	/**
	 * 获取应用版本名
	 */
	fun getVersionName(packageName: String, defaultName: String = ""): String {
		return getPackageInfo2(packageName)?.versionName ?: defaultName
	}

	/**
	 * 获取最后更新时间
	 */
	fun getLastUpdateTime(packageName: String): Long {
		return getPackageInfo2(packageName)?.lastUpdateTime ?: 0L
	}

	/**
	 * The order of a game in the installed-game list, higher first: the game installed or updated
	 * last comes first (its last update time in seconds; 0 when it is not installed).
	 */
	fun getGamePriority(packageName: String): Int {
		// Dividing by 1000 keeps the value within Int range, which a millisecond count would
		// overflow. For example, 5000 ms gives a priority of 5.
		return (getLastUpdateTime(packageName) / 1000).toInt()
	}

	/**
	 * 是否系统应用
	 */
	fun isSystemApp(packageName: String): Boolean {
		// Tests the FLAG_SYSTEM bit; an unknown package gives false, so isNotSystemApp returns
		// true for it.
		return getApplicationInfo(packageName)?.let { it.flags and ApplicationInfo.FLAG_SYSTEM != 0 } ?: false
	}

	/**
	 * 不是系统应用
	 */
	fun isNotSystemApp(packageName: String): Boolean {
		return !isSystemApp(packageName)
	}

	fun getInstalledPackages2(): List<PackageInfo> {
		return try {
			AppContext.context.packageManager.getInstalledPackages(PackageManager.GET_META_DATA)
		} catch (e: Exception) {
			// Any exception from the query gives an empty list instead of a crash.
			emptyList<PackageInfo>()
		}

	}

	/**
	 * 获取已安装应用包集合
	 */
	fun allInstalledPackage(): Set<String> {
		// From API 24, names are collected through a parallel stream; older versions use Kotlin
		// map. Both paths return a set, so duplicate names collapse.
		val packageNames = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			getInstalledPackages2().parallelStream()
				.map { it.packageName }
				.collect(Collectors.toSet())
		} else {
			getInstalledPackages2().map { it.packageName }.toSet()
		}
		return packageNames
	}

	/**
	 * 获取已安装的可启动应用的包集合
	 */
	fun allLaunchPackage(): Set<String> {
		// 获取桌面可找到的应用包名
		val launchPackageNames: Set<String>
		try {
			val context = AppContext.context
			// Both a missing PackageManager and any exception in the query give an empty set.
			val packageManager = context.packageManager ?: return hashSetOf()
			val mainIntent = Intent(Intent.ACTION_MAIN)
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
			// Queries every activity that handles MAIN with LAUNCHER, using MATCH_ALL, and keeps
			// only the package names.
			val pInfos = packageManager.queryIntentActivities(mainIntent, PackageManager.MATCH_ALL)
			launchPackageNames = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				pInfos.parallelStream()
					.map { it.activityInfo.packageName }
					.collect(Collectors.toSet())
			} else {
				pInfos.map { it.activityInfo.packageName }.toSet()
			}
		} catch (e: Exception) {
			return hashSetOf()
		}
		return launchPackageNames
	}

	/**
	 * 打开权限设置页
	 */
	fun openPermissionSettings() {
		// The ROM name picks the vendor page; an unknown name goes straight to the app details
		// page.
		val romInfo = RomUtils.getRomInfo()

		if (romInfo.name == "MIUI") {
			openMiuiPermissionSettings()
		} else if (romInfo.name == "Harmony") {
			openHuaweiPermissionSettings()
		} else if (romInfo.name == "Flyme") {
			openMeizuPermissionSettings()
		} else {
			openAppSettings()
		}
	}

	/**
	 * 打开小米权限设置页
	 */
	fun openMiuiPermissionSettings() {
		val context = AppContext.context
		val packageName = context.packageName
		// The explicit component targets the security center editor, and extra_pkgname tells it
		// which app to show; if the start fails, the generic details page opens instead.
		val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
		intent.component = ComponentName(
			"com.miui.securitycenter",
			"com.miui.permcenter.permissions.AppPermissionsEditorActivity"
		)
		intent.putExtra("extra_pkgname", packageName)
		try {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			context.startActivity(intent)
		} catch (e: Exception) {
			openAppSettings()
		}
	}

	/**
	 * 打开华为手机权限设置页
	 */
	fun openHuaweiPermissionSettings() {
		val intent = Intent()
		intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
		// The intent has no action and no package extra, so it opens the manager's main screen
		// rather than a page for this app.
		intent.component = ComponentName(
			"com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"
		)
		try {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			AppContext.context.startActivity(intent)
		} catch (e: Exception) {
			openAppSettings()
		}
	}

	/**
	 * 打开魅族手机权限设置页
	 */
	fun openMeizuPermissionSettings() {
		val context = AppContext.context
		val packageName = context.packageName
		// This vendor action takes the app's own package name in the packageName extra.
		val intent = Intent("com.meizu.safe.security.SHOW_APPSEC")
		intent.addCategory(Intent.CATEGORY_DEFAULT)
		intent.putExtra("packageName", packageName)
		try {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			context.startActivity(intent)
		} catch (e: Exception) {
			openAppSettings()
		}
	}

	/**
	 * 获取 FileProvider authority
	 *
	 * @return FileProvider authority. 如果未找到则返回null
	 */
	fun getFileProviderAuthority(packageName: String): String? {
		return getFileProviderInfo(packageName)?.authority
	}

	/**
	 * 获取 FileProvider Provider Info
	 *
	 * @return FileProvider Provider Info. 如果未找到则返回null
	 */
	fun getFileProviderInfo(packageName: String): ProviderInfo? {
		// GET_PROVIDERS is needed so that providers is filled in; without it the array would be
		// null.
		val packageInfo = getPackageInfo2(packageName, PackageManager.GET_PROVIDERS) ?: return null
		// 查找 androidx 或 support 版本的 FileProvider
		val names = arrayOf(
			"androidx.core.content.FileProvider",
			"android.support.v4.content.FileProvider"
		)
		val providers = packageInfo.providers ?: return null
		// Returns the first provider whose class name is either the androidx or the
		// support-library FileProvider, or null if neither is declared.
		val targetProvider = providers.firstOrNull { names.contains(it.name) }
		return targetProvider
	}

	/**
	 * 本应用签名的 MD5（小写十六进制），每个签名一项
	 */
	@Suppress("DEPRECATION")
	fun getAppSignaturesMD5(): List<String> {
		val context = AppContext.context
		// If the package info cannot be read, the result is an empty list.
		val signatures = getPackageInfo2(context.packageName, PackageManager.GET_SIGNATURES)?.signatures ?: return emptyList()
		return signatures.map { signature ->
			MessageDigest.getInstance("MD5").digest(signature.toByteArray()).joinToString("") { "%02x".format(it) }
		}
	}

	/**
	 * Bound to the main looper; exitApp uses it for the delayed process exit.
	 */
	private val mainHandler = Handler(Looper.getMainLooper())

	/**
	 * Plain substrings matched anywhere in the version name.
	 */
	private val buildTypes = arrayOf("alpha", "beta", "gamma", "debug")

	/**
	 * 是预览版本.
	 */
	fun isPreReleaseBuild(): Boolean {
		val packageName = AppContext.context.packageName
		val versionName = AppUtils.getVersionName(packageName)
		// The match is case-sensitive: "1.2.0-beta3" gives true, while "1.2.0" and "1.2.0-Beta"
		// give false.
		return buildTypes.any { it in versionName }
	}
}
