package com.yandex.passport.internal.sso

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.yandex.passport.internal.entities.PassportAppInfo
import java.security.cert.X509Certificate

/**
 * Written from its callers (SsoResolver): an installed package taking part in SSO, with the
 * certificate of its first signature and its priority (the package's version code).
 */
class SsoResolvedPackage internal constructor(
    internal val appInfo: PassportAppInfo.AppInfo,
    val certificate: X509Certificate?,
    val priority: Long
) {
    val packageName: String get() = appInfo.packageName

    /** True when the package is signed with the trusted certificate; errors go to onError. */
    fun verify(trusted: X509Certificate, onError: (Exception) -> Unit): Boolean =
        try {
            certificate != null && certificate.encoded.contentEquals(trusted.encoded)
        } catch (e: Exception) {
            onError(e)
            false
        }

    companion object {
        @Suppress("DEPRECATION")
        fun create(context: Context, packageName: String, onError: (Exception) -> Unit): SsoResolvedPackage? =
            try {
                val packageManager = context.packageManager
                val info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                val signature = info.signatures?.firstOrNull()
                val certificate = signature?.let { SsoResolver.parseCertificate(it.toByteArray()) }
                val priority = if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
                SsoResolvedPackage(PassportAppInfo.from(packageManager, packageName), certificate, priority)
            } catch (e: Exception) {
                onError(e)
                null
            }
    }
}
