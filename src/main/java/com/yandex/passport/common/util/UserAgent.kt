/*
 * Formats a user-agent once from the SDK version and the device's make, model and Android release,
 * with non-ASCII characters removed.
 */
package com.yandex.passport.common.util

import android.os.Build
import java.util.Locale

object UserAgent {
    val userAgent =
        "com.yandex.mobile.auth.sdk/%s (%s %s; Android %s)"
            .format(Locale.US, "7.50.9.750094882", Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE)
            .stripNonAscii()
}
