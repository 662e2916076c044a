/*
 * Adds the query parameters shared by back-end requests to a caller's builder: the app's id,
 * platform and version name, the device's maker and model, the device id and uuid, then the entry
 * list's pairs. A caller runs execute on its builder before building the request, and execute
 * suspends while the identifiers load.
 */
package com.yandex.passport.data.network.core

import android.os.Build
import com.yandex.passport.common.CommonConfig
import com.yandex.passport.common.analytics.AppMetricaIdentifiersLoader
import com.yandex.passport.common.common.AppInfo2
import com.yandex.passport.common.network.RequestBuilder

/**
 * The query parameters every back-end request carries: the host application, the device and its
 * identifiers, and the extra pairs of the entry list.
 */
class CommonBackendQuery(
    private val identifiersLoader: AppMetricaIdentifiersLoader,
    private val appInfo: AppInfo2,
    private val commonConfig: CommonConfig,
    private val entryListSource: EntryListSource,
) {

    suspend fun execute(builder: RequestBuilder) {
        // Waits up to IDENTIFIERS_TIMEOUT_MILLIS (1000 ms). Either identifier may be null, and the
        // call then passes null for it.
        val identifiers = identifiersLoader.awaitIdentifiers(IDENTIFIERS_TIMEOUT_MILLIS)
        builder.addQueryParameter("app_id", appInfo.appId)
        builder.addQueryParameter("app_platform", "android")
        builder.addQueryParameter("app_version_name", appInfo.versionName)
        builder.addQueryParameter("manufacturer", Build.MANUFACTURER)
        builder.addQueryParameter("model", Build.MODEL)
        builder.addQueryParameter("deviceid", identifiers.deviceId?.value)
        builder.addQueryParameter("uuid", identifiers.uuid?.value)
        // The extra pairs go in list order after the fixed ones. An empty list adds nothing.
        for ((name, value) in entryListSource.entries) {
            builder.addQueryParameter(name, value)
        }
    }

    private companion object {
        const val IDENTIFIERS_TIMEOUT_MILLIS = 1000L
    }
}
