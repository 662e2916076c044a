/*
 * Collects sixteen device, app, session and experiment strings into one read-only map keyed by
 * parameter name, built once when the object is constructed.
 */
package unnamed

/**
 * The constructor takes plain parameters rather than properties, so afterwards they can be read
 * only through params; no value is checked, so empty strings pass through unchanged.
 */
class DeviceEventParams(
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
    buildOrigin: String
) {
    /**
     * Each key repeats its argument's name, and mapOf keeps insertion order, so iterating the map
     * follows the argument order.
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
        "buildOrigin" to buildOrigin
    )
}
