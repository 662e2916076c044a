package com.yandex.passport.common.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

/** The installed version name of this application; null when the package can't be read. */
fun Context.appVersionName(): String? = ownPackageInfo()?.versionName

/** The installed version code of this application; null when the package can't be read. */
fun Context.appVersionCode(): Long? {
    val info = ownPackageInfo() ?: return null
    @Suppress("DEPRECATION")
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
}

private fun Context.ownPackageInfo(): PackageInfo? = try {
    packageManager.getPackageInfo(packageName, 0)
} catch (e: PackageManager.NameNotFoundException) {
    null
}
