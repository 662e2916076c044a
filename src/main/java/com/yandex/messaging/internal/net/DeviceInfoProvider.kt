package com.yandex.messaging.internal.net

import android.content.Context
import android.os.Build
import javax.inject.Inject
import okhttp3.Request

/**
 * The device and app a messenger request comes from; [apply] adds them to a request as headers.
 */
class DeviceInfoProvider @Inject constructor(
    context: Context,
) {
    val osName: String = "Android"

    val osVersion: String = Build.VERSION.RELEASE ?: ""

    val appVersion: String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    val deviceManufacturer: String = Build.MANUFACTURER ?: ""

    val deviceModel: String = Build.MODEL ?: ""

    fun apply(builder: Request.Builder): Request.Builder = builder
        .header("X-OS", "$osName $osVersion")
        .header("X-App-Version", appVersion)
        .header("X-Device", "$deviceManufacturer $deviceModel")
}
