/*
 * Gathers the diagnostic context for acquisition analytics events and exposes it as one map keyed
 * by snake_case event parameter names. The constructor arguments are plain parameters, not
 * properties, so the map built at construction is the only state the object keeps.
 */
package analytics.diagnostic

import com.yandex.plus.paywall.sdk.analytics.impl.evgen.diagnostic.AcquisitionEvgenBuildOrigin
import com.yandex.plus.paywall.sdk.analytics.impl.evgen.diagnostic.AcquisitionEvgenBuildType
import com.yandex.plus.paywall.sdk.analytics.impl.evgen.diagnostic.AcquisitionEvgenDeviceType
import com.yandex.plus.paywall.sdk.analytics.impl.evgen.diagnostic.AcquisitionEvgenSubscriptionStatus

/**
 * All eighteen arguments are non-null, and the four enum-typed ones are stored through their
 * eventValue rather than as the enum itself.
 */
internal class AcquisitionEvgenParams(
    clientAppPackage: String,
    clientAppVersion: String,
    service: String,
    sdkVersion: String,
    testids: String,
    puid: String,
    logSessionId: String,
    triggeredTestids: String,
    deviceScreenSize: String,
    deviceType: AcquisitionEvgenDeviceType,
    deviceId: String,
    osVersion: String,
    deviceLanguage: String,
    deviceRegion: String,
    brand: String,
    subscriptionStatus: AcquisitionEvgenSubscriptionStatus,
    buildOrigin: AcquisitionEvgenBuildOrigin,
    buildType: AcquisitionEvgenBuildType,
) {
    /**
     * Built once and never rebuilt; the eighteen keys are distinct, so no entry overwrites
     * another, and the map keeps the insertion order shown.
     */
    val params: Map<String, Any?> = mapOf(
        "client_app_package" to clientAppPackage,
        "client_app_version" to clientAppVersion,
        "service" to service,
        "sdk_version" to sdkVersion,
        "testids" to testids,
        "puid" to puid,
        "log_session_id" to logSessionId,
        "triggered_testids" to triggeredTestids,
        "device_screen_size" to deviceScreenSize,
        "device_type" to deviceType.eventValue,
        "device_id" to deviceId,
        "os_version" to osVersion,
        "device_language" to deviceLanguage,
        "device_region" to deviceRegion,
        "brand" to brand,
        "subscription_status" to subscriptionStatus.eventValue,
        "build_origin" to buildOrigin.eventValue,
        "build_type" to buildType.eventValue,
    )
}
