/*
 * Holds the shared analytics fields as a read-only map with snake_case parameter names, built once
 * at construction.
 */
package offer.analytics

import com.yandex.plus.paywall.sdk.analytics.impl.evgen.analytics.AcquisitionEvgenDeviceType

class GlobalParams internal constructor(
    clientAppPackage: String,
    clientAppVersion: String,
    service: String,
    sdkVersion: String,
    testids: String,
    puid: String,
    logSessionId: String,
    triggeredTestids: String,
    deviceLanguage: String,
    deviceScreenSize: String,
    deviceType: AcquisitionEvgenDeviceType
) {
    /**
     * Values are stored as given except device_type, which is stored as the enum's eventValue
     * rather than the enum itself, so the map holds only reportable values.
     */
    val params: Map<String, Any> = mapOf(
        "client_app_package" to clientAppPackage,
        "client_app_version" to clientAppVersion,
        "service" to service,
        "sdk_version" to sdkVersion,
        "testids" to testids,
        "puid" to puid,
        "log_session_id" to logSessionId,
        "triggered_testids" to triggeredTestids,
        "device_language" to deviceLanguage,
        "device_screen_size" to deviceScreenSize,
        "device_type" to deviceType.eventValue
    )
}
