package com.yandex.passport.internal.entities

import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest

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

    /** The package with the fingerprint of its first signature: Base64 of its SHA-256 digest. */
    @Suppress("DEPRECATION")
    fun from(packageManager: PackageManager, packageName: String): AppInfo {
        val signature = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures!![0]
        val digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())
        return AppInfo(packageName, Base64.encodeToString(digest, Base64.NO_WRAP))
    }

    class AppInfo(val packageName: String, val fingerprint: String)
}
