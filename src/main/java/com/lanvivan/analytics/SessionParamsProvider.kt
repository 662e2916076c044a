package com.lanvivan.analytics

import app.analytics.di.GlobalParamsProvider
import app.analytics.di.SessionParams
import javax.inject.Inject

/**
 * The session of this app run, the same one the other analytics reports carry.
 */
class SessionParamsProvider @Inject constructor() : GlobalParamsProvider {
    private val sessionParams by lazy { SessionParams(AppAnalytics.getSessionId()) }

    override fun provide(): SessionParams = sessionParams
}
