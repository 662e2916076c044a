/*
 * Every analytics callback defaults to doing nothing, except onUserProfileSet, which forwards the
 * profile id to setUserProfileID and ignores value. NoOpAnalyticsListener keeps all defaults.
 */
package app.telemetry2

interface AnalyticsListener {
    fun onSessionStart() {}

    fun onSessionEnd() {}

    fun onUserProfileSet(profileId: String?, value: String?) {
        setUserProfileID(profileId)
    }

    fun reportError(event: String, throwable: Throwable?) {}

    fun reportEvent(event: String, params: Map<*, *>?) {}

    fun putAppEnvironmentValue(name: String, value: String?) {}

    fun setUserProfileID(id: String?) {}

    object NoOpAnalyticsListener : AnalyticsListener
}
