/*
 * Holds the optional device id and uuid used for analytics. The private constructor forces
 * creation through create, which maps null, empty and blank strings to null, so a field that is
 * present is never blank.
 */
package com.yandex.passport.common.analytics

import com.yandex.passport.common.value.DeviceIdValue
import com.yandex.passport.common.value.UuidValue

data class AnalyticalIdentifiers private constructor(
    val deviceId: DeviceIdValue?,
    val uuid: UuidValue?,
) {

    companion object {
        fun create(
            deviceId: String?,
            uuid: String?,
        ): AnalyticalIdentifiers {
            return AnalyticalIdentifiers(
                deviceId.takeIf { !it.isNullOrBlank() }?.let { DeviceIdValue(it) },
                uuid.takeIf { !it.isNullOrBlank() }?.let { UuidValue(it) },
            )
        }
    }
}
