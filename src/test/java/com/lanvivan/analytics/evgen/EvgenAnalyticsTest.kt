/*
 * Sends one onboarding-chat event through EvgenAnalytics into a recording tracker. It checks the
 * event name and the parameters that are merged in from the page id, the session provider and
 * PlatformParamsProvider.
 */
package com.lanvivan.analytics.evgen

import android.app.Application
import app.analytics.di.AnalyticsTracker
import app.analytics.di.GlobalParamsProvider
import app.analytics.di.PlatformParamsProvider
import app.analytics.di.SessionParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class EvgenAnalyticsTest {

    @Test
    fun eventIsSentWithSessionAndDeviceParams() {
        val sent = mutableListOf<Pair<String, Map<String, Any?>>>()
        // Keeps every tracked call, so the test can require exactly one with single().
        val tracker = object : AnalyticsTracker {
            override fun track(event: String, parameters: Map<String, Any?>) {
                sent += event to parameters
            }
        }
        val session = object : GlobalParamsProvider {
            override fun provide() = SessionParams("session-1")
        }

        // page_id.OnboardingChat becomes the page_id value onboarding_chat. appSessionId comes
        // from the session provider and osFamily from PlatformParamsProvider.
        EvgenAnalytics(tracker, session, PlatformParamsProvider())
            .trackOnboardingChatLoaded(EvgenAnalytics.page_id.OnboardingChat)

        val (event, params) = sent.single()
        assertEquals("OnboardingChat.Loaded", event)
        assertEquals("onboarding_chat", params["page_id"])
        assertEquals("session-1", params["appSessionId"])
        assertEquals("android", params["osFamily"])
    }
}
