/*
 * Reports whether an installer package is recorded for this app, using the install-source API on
 * Android 11 and later; any thrown exception yields false.
 */
package app.pay.util

import android.content.Context
import android.os.Build

internal fun Context.isInstalledFromStore() = runCatching {
    val installerPackageName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        packageManager.getInstallSourceInfo(packageName).installingPackageName
    } else {
        packageManager.getInstallerPackageName(packageName)
    }
    installerPackageName != null
}.getOrDefault(false)
