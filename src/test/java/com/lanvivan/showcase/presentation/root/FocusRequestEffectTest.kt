/*
 * Feeds a fixed sequence of lifecycle events into FocusRequestEffect, used as a flow collector,
 * and checks which analytics events RootShowcaseAnalyticsHelper sends through EvgenAnalytics. The
 * tracker records each event name with its parameters, in order, so the assertions read exactly
 * what reached it.
 */
package com.lanvivan.showcase.presentation.root

import analytics.RootShowcaseAnalyticsHelper
import androidx.lifecycle.Lifecycle
import app.analytics.di.AnalyticsTracker
import app.analytics.di.GlobalParamsProvider
import app.analytics.di.PlatformParamsProvider
import app.analytics.di.SessionParams
import com.lanvivan.analytics.evgen.EvgenAnalytics
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FocusRequestEffectTest {

    private val events = mutableListOf<Pair<String, Map<String, Any?>>>()
    private val evgen = EvgenAnalytics(
        object : AnalyticsTracker {
            override fun track(event: String, parameters: Map<String, Any?>) {
                events += event to parameters
            }
        },
        object : GlobalParamsProvider {
            override fun provide() = SessionParams("s")
        },
        PlatformParamsProvider(),
    )

    @Test
    fun theShowcaseTabIsEnteredOnResumeAndLeftOnPauseOnly() = runBlocking {
        // START, RESUME, PAUSE and STOP go in, and two events are expected: the tab opens on
        // RESUME and closes on PAUSE, while START and STOP send nothing.
        flowOf(Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME, Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP)
            .collect(FocusRequestEffect(RootShowcaseAnalyticsHelper(evgen)))

        assertEquals(listOf("Page.Opened", "Page.Closed"), events.map { it.first })
        // Both events name the same page, "showcase_screen".
        assertEquals(listOf("showcase_screen", "showcase_screen"), events.map { it.second["page_id"] })
    }
}
