package app.analytics.di

import kotlin.collections.mapOf

/**
 * Parameters describing the current app session
 */
class SessionParams(
    appSessionId: String
) {
    /**
     * Fixed at construction; a new session id needs a new instance.
     */
    val params: Map<String, String> = mapOf(
        "appSessionId" to appSessionId
    )

}
