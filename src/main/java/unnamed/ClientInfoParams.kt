/*
 * Collects device, client app and session details into a fixed map from camelCase keys to the
 * given strings, built once at construction.
 */
package unnamed

internal class ClientInfoParams(
    deviceId: String,
    osVersion: String,
    deviceLanguage: String,
    devicePreferredLanguage: String,
    deviceRegion: String,
    clientAppPackage: String,
    clientAppVersion: String,
    service: String,
    sdkVersion: String,
    logSessionId: String,
    puid: String,
    testIds: String,
    triggeredTestIds: String,
    brand: String,
    userStatus: String,
    buildOrigin: String,
) {
    /**
     * Keys repeat the parameter names exactly and each value is passed through unchanged, so all
     * sixteen entries are always present.
     */
    val params: Map<String, String> = mapOf(
        "deviceId" to deviceId,
        "osVersion" to osVersion,
        "deviceLanguage" to deviceLanguage,
        "devicePreferredLanguage" to devicePreferredLanguage,
        "deviceRegion" to deviceRegion,
        "clientAppPackage" to clientAppPackage,
        "clientAppVersion" to clientAppVersion,
        "service" to service,
        "sdkVersion" to sdkVersion,
        "logSessionId" to logSessionId,
        "puid" to puid,
        "testIds" to testIds,
        "triggeredTestIds" to triggeredTestIds,
        "brand" to brand,
        "userStatus" to userStatus,
        "buildOrigin" to buildOrigin,
    )
}
