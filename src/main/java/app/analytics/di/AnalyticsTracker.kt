package app.analytics.di

/**
 * Where analytics events go: one call per event, its name and parameters.
 */
interface AnalyticsTracker {
    fun track(event: String, parameters: Map<String, Any?>)
}
