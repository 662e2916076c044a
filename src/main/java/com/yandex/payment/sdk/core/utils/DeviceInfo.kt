/*
 * Gathers device and host-app details as strings. The first function reads manufacturer, model, OS
 * release, API level and screen pixels from build fields and system resources, so it needs no
 * context. The second reads the app's version name through the package manager.
 */
package com.yandex.payment.sdk.core.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import com.yandex.xplat.payment.sdk.BackgroundAdapter
import com.yandex.xplat.payment.sdk.BubbleDecoratable

internal fun deviceInfo() = BubbleDecoratable(
    deviceManufacturer = Build.MANUFACTURER,
    deviceName = Build.MODEL,
    osVersion = Build.VERSION.RELEASE.toString(),
    osApi = Build.VERSION.SDK_INT.toString(),
    deviceWidth = Resources.getSystem().displayMetrics.widthPixels.toString(),
    deviceHeight = Resources.getSystem().displayMetrics.heightPixels.toString()
)

internal fun appInfo(applicationContext: Context): BackgroundAdapter = BackgroundAdapter(
    version = try {
        val packageManager = applicationContext.packageManager
        val packageName = applicationContext.packageName
        packageManager.getPackageInfo(packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        // A package that cannot be found gives a null version instead of an exception.
        null
    },
    applicationName = applicationContext.getPackageName()
)
