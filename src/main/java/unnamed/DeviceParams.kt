/*
 * Collects client app, experiment and device details into one string-keyed map, built once at
 * construction.
 */
package unnamed

internal class DeviceParams(
    clientAppPackage: String,
    clientAppVersion: String,
    service: String,
    sdkVersion: String,
    testids: String,
    puid: String,
    logSessionId: String,
    triggeredTestids: String,
    brand: BrandType,
    userStatus: UserStatusType,
    model: String,
    osVersion: String,
    deviceLanguage: String,
) {

    /**
     * The first eight keys match those in ClientAppParams, while brand and user_status store the
     * eventValue of each enum rather than the enum itself.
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
        "brand" to brand.eventValue,
        "user_status" to userStatus.eventValue,
        "model" to model,
        "os_version" to osVersion,
        "device_language" to deviceLanguage
    )
}
