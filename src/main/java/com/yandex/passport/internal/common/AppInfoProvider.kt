/*
 * Supplies the app id, version name and version code, taking each first from
 * PassportPropertiesImpl and falling back to the application context's package data.
 */
package com.yandex.passport.internal.common

import android.content.Context
import com.yandex.passport.common.common.AppInfo2
import com.yandex.passport.common.util.appVersionCode
import com.yandex.passport.common.util.appVersionName
import com.yandex.passport.common.util.nullIfEmpty
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import javax.inject.Inject

internal class AppInfoProvider @Inject constructor(
    private val applicationContext: Context,
    private val properties: PassportPropertiesImpl
): AppInfo2 {
    override fun getAppId(): String {
        return nullIfEmpty(properties.applicationPackageName) ?: applicationContext.packageName
    }

    override fun getVersionName(): String {
        // When neither source yields a name, the literal string "null" is returned rather than a
        // null value.
        return nullIfEmpty(properties.applicationVersion) ?: nullIfEmpty(applicationContext.appVersionName()) ?: "null"
    }

    override fun getVersionCode(): Long {
        // With both codes null, the result is 0.
        return properties.applicationVersionCode ?: applicationContext.appVersionCode() ?: 0
    }
}
