/*
 * Builds maps of device and application analytics parameters from application details made by
 * createInfo and device and uuid identifiers awaited from the AppMetricaIdentifiersLoader. The
 * suspend getters await those identifiers directly. getParams and its wrappers block a background
 * thread to run the same steps and fall back to an empty map on failure. getDeviceId reads the
 * loader's current identifiers without waiting.
 */
package com.yandex.passport.common.analytics

import android.content.Context
import com.yandex.passport.common.logger.LoggerAssertions
import com.yandex.passport.common.time.TimeUtils
import com.yandex.passport.common.util.ConnectivityUtils
import com.yandex.passport.common.util.SuspendRunner
import com.yandex.passport.common.util.nullIfEmpty
import com.yandex.passport.common.value.DeviceIdValue
import com.yandex.passport.common.value.UuidValue
import app.util10.withoutNullValues
import java.util.Collections

open class AnalyticsParams(
    private val applicationContext: Context,
    private val identifiersProvider: AppMetricaIdentifiersLoader,
    private val appId: String?,
    private val sdkVersion: String?
) {

    companion object {
        /**
         * Five minutes, passed as the duration to awaitIdentifiers on every waiting path here;
         * getDeviceId does not use it.
         */
        private val CACHE_DURATION = TimeUtils.fromParts(minutes = 5)
    }

    private fun buildParams(
        info: AnalyticalCharacteristics,
        ids: AnalyticalIdentifiers
    ): Map<String, String?> {
        // Entries with null values, such as a missing deviceid or uuid, are dropped before
        // wrapping, so callers only see keys that have a value.
        return Collections.unmodifiableMap(
            mapOf(
                    "manufacturer" to info.manufacturer,
                    "model" to info.model,
                    "app_platform" to info.osVersion,
                    "am_version_name" to info.sdkVersion,
                    "app_id" to info.applicationPackageName,
                    "app_version_name" to info.applicationVersion,
                    "am_app" to info.applicationLabel,
                    "deviceid" to ids.deviceId?.value,
                    "uuid" to ids.uuid?.value
                ).withoutNullValues()
        )
    }

    private fun createInfo(
        packageName: String?,
        versionName: String?
    ): AnalyticalCharacteristics {
        // nullIfEmpty turns empty strings into null, so createInfo(null, "") takes the package
        // name from applicationContext and the version from ConnectivityUtils.versionName, leaving
        // the version null if that is empty too. The constructor's appId fills deviceGeoLocation
        // and sdkVersion fills applicationClid.
        return AnalyticalCharacteristics(
            deviceLanguage = ConnectivityUtils.locale(applicationContext).language,
            deviceCellProvider = nullIfEmpty(ConnectivityUtils.cellProvider(applicationContext)),
            deviceGeoLocation = nullIfEmpty(appId),
            applicationPackageName = nullIfEmpty(packageName) ?: applicationContext.packageName,
            applicationVersion = nullIfEmpty(versionName)
                ?: nullIfEmpty(ConnectivityUtils.versionName(applicationContext)),
            applicationClid = nullIfEmpty(sdkVersion)
        )
    }

    open suspend fun getBasicParams(packageName: String?, versionName: String?): Map<String, String?> {
        val info = createInfo(packageName, versionName)
        val ids = waitForCacheDuration()

        // Unlike buildParams, this map sets the platform to the fixed string android, uses the key
        // device_id, and keeps null values.
        return Collections.unmodifiableMap(
            mapOf(
                "app_id" to info.applicationPackageName,
                "app_platform" to "android",
                "manufacturer" to info.manufacturer,
                "model" to info.model,
                "am_version_name" to info.sdkVersion,
                "app_version_name" to info.applicationVersion,
                "device_id" to ids.deviceId?.value
            )
        )
    }

    private suspend fun waitForCacheDuration(): AnalyticalIdentifiers {
        return identifiersProvider.awaitIdentifiers(CACHE_DURATION)
    }

    open suspend fun getDeviceIdValue(): DeviceIdValue? {
        return waitForCacheDuration().deviceId
    }

    open suspend fun getUuidValue(): UuidValue? {
        return waitForCacheDuration().uuid
    }

    open fun getDeviceId(): DeviceIdValue? {
        return identifiersProvider.getIdentifiers().deviceId
    }

    open fun getParamsDefault(): Map<String, String?> {
        return getParams(null, null)
    }

    // Falls back to an empty map when loading the parameters fails.
    open fun getParams(packageName: String?, versionName: String?): Map<String, String?> {
        // The block below waits for the identifiers loader synchronously, so it must run off the
        // main thread.
        LoggerAssertions.assertNotMainThread()

        return SuspendRunner.runBlockingCatching {
            val info = createInfo(packageName, versionName)
            val ids = waitForCacheDuration()

            buildParams(info, ids)
        }.getOrElse { emptyMap() }
    }

    /** Written from its caller (BackendClient): [getParams] without its empty values, version first, as the request forms take them. */
    open fun loadParams(versionName: String?, packageName: String?): Map<String, String> {
        // A failure in getParams gives an empty map, which passes through unchanged; the filtering
        // also narrows the value type to non-null String.
        return getParams(packageName, versionName).withoutNullValues()
    }
}
