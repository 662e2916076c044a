package app.analytics.di

/**
 * Parameters sent with every analytics event that describe the app run rather than the event.
 */
interface GlobalParamsProvider {
    fun provide(): SessionParams
}
