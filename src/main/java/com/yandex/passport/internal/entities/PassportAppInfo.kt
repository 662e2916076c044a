package com.yandex.passport.internal.entities

import android.content.pm.PackageManager

/**
 * An installed application as the SDK names it: the label the package manager shows for its
 * package.
 */
internal object PassportAppInfo {

    /** The application's label, or its package name when the package manager has none for it. */
    fun resolveAppName(packageManager: PackageManager, packageName: String): String =
        try {
            packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            packageName
        }
}
