/*
 * Builds an ErrorScreenState from the caller's error and flags plus the app package name,
 * analytics device id and current time.
 */
package com.yandex.passport.internal.ui.common.screen

import com.yandex.passport.common.analytics.AppMetricaIdentifiersLoader
import com.yandex.passport.common.common.AppInfo2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

private fun getCurrentTime(): String {
    val timestamp = Calendar.getInstance().time
    // Formats in the device locale and zone, with the zone name in brackets between time and date.
    val sdf = SimpleDateFormat("HH:mm (z) dd.MM.yyyy", Locale.getDefault())
    return sdf.format(timestamp).toString()
}

internal fun create(
    throwable: Throwable,
    showCancelButton: Boolean,
    showPackageName: Boolean,
    applicationDetailsProvider: AppInfo2,
    analyticalIdentifiersProvider: AppMetricaIdentifiersLoader
): ErrorScreenState = ErrorScreenState(
    throwable = throwable,
    applicationPackageName = applicationDetailsProvider.packageName,
    deviceId = analyticalIdentifiersProvider.getIdentifiers().deviceId?.value ?: "",
    time = getCurrentTime(),
    isShowCancelButton = showCancelButton,
    isShowPackageName = showPackageName
)
