/*
 * Holds the common event parameters as a fixed map from snake_case keys to the given strings, with
 * the subscription state stored as its eventValue.
 */
package unnamed

internal class AppEventParams(
    appId: String,
    appVersion: String,
    service: String,
    sdkVersion: String,
    subscriptionState: PayUIEvgenSubscriptionState,
    testids: String,
    triggeredTestids: String,
    puid: String,
    logSessionId: String,
    language: String,
) {
    /**
     * Built once when the object is constructed.
     */
    val params = mapOf(
        "app_id" to appId,
        "app_version" to appVersion,
        "service" to service,
        "sdk_version" to sdkVersion,
        "subscription_state" to subscriptionState.eventValue,
        "testids" to testids,
        "triggered_testids" to triggeredTestids,
        "puid" to puid,
        "log_session_id" to logSessionId,
        "language" to language,
    )
}
