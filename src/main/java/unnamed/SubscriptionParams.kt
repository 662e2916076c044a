/*
 * Collects app, subscription, experiment and session details into one string-keyed map built at
 * construction.
 */
package unnamed

class SubscriptionParams(
    appId: String,
    appVersion: String,
    service: String,
    sdkVersion: String,
    subscriptionState: PayEvgenSubscriptionState,
    testids: String,
    triggeredTestids: String,
    puid: String,
    logSessionId: String,
    language: String
) {

    /**
     * Keys use app_id and app_version instead of client_app fields; subscription_state holds the
     * enum's eventValue, and the Any value type rules out nulls.
     */
    val params: Map<String, Any> = mapOf(
        "app_id" to appId,
        "app_version" to appVersion,
        "service" to service,
        "sdk_version" to sdkVersion,
        "subscription_state" to subscriptionState.eventValue,
        "testids" to testids,
        "triggered_testids" to triggeredTestids,
        "puid" to puid,
        "log_session_id" to logSessionId,
        "language" to language
    )
}
