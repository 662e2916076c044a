/*
 * Holds device and application attributes for analytics. The derived properties are computed on
 * every read, from the stored fields or from android.os.Build.
 */
package com.yandex.passport.common.analytics

import android.os.Build
import android.text.TextUtils
import java.util.Locale

data class AnalyticalCharacteristics(
    val deviceLanguage: String,
    val deviceCellProvider: String?,
    val deviceGeoLocation: String?,
    val applicationPackageName: String,
    val applicationVersion: String?,
    val applicationClid: String?,
) {
    /**
     * For example, package "a.b" with version "1.2" gives "a.b 1.2". A null or empty version gives
     * just "a.b".
     */
    val applicationLabel: String
        get() = if (!TextUtils.isEmpty(applicationVersion)) {
            "$applicationPackageName $applicationVersion"
        } else {
            applicationPackageName
        }
    val sdkVersion: String
        get() = "7.50.9(750094882)"
    val osVersion: String
        get() = String.format(
            Locale.US,
            "Android %s (%s)",
            Build.VERSION.RELEASE,
            Build.VERSION.CODENAME
        )
    val model: String
        get() = Build.MODEL
    val manufacturer: String
        get() = Build.MANUFACTURER
}
