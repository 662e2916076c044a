/*
 * Collects client app, experiment, session and plus account details into a single string-keyed
 * map, built once when the object is constructed.
 */
package unnamed

internal class ClientAppParams(
    clientAppPackage: String,
    clientAppVersion: String,
    service: String,
    sdkVersion: String,
    testids: String,
    puid: String,
    logSessionId: String,
    triggeredTestids: String,
    clientId: String,
    plusSdkVersion: String,
    plusState: EvgenPlusState,
    balance: Double,
    addParams: Map<String, Any?>,
) {

    /**
     * plus_sdk_type is fixed to web for every instance, plus_state holds plusState.eventValue, and
     * addParams goes in nested under add_params rather than merged.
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
        "client_id" to clientId,
        "plus_sdk_version" to plusSdkVersion,
        "plus_sdk_type" to "web",
        "plus_state" to plusState.eventValue,
        "balance" to balance,
        "add_params" to addParams
    )
}
