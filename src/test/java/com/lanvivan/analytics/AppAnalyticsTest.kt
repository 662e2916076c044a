/*
 * Initializes AppAnalytics with an empty header provider and an RtmEventFactory whose parameters
 * hold an appSessionId. It then tracks one event with a single parameter. The first event read
 * from BindingModel.events must carry both that parameter and the global appSessionId.
 */
package com.lanvivan.analytics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.http.settings.HeaderProvider
import binding.BindingModel
import io.appmetrica.analytics.RtmClientEvent
import io.appmetrica.analytics.RtmConfig
import io.appmetrica.analytics.RtmErrorEvent
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class AppAnalyticsTest {

    /**
     * The builders come straight from the Rtm classes; getParameters supplies the global
     * appSessionId the event is expected to carry.
     */
    private val globalParams = object : RtmEventFactory {
        override fun createClientEventBuilder(str: String, str2: String?) = RtmClientEvent.newBuilder(str)
        override fun createConfigBuilder() = RtmConfig.newBuilder()
        override fun createErrorEventBuilder(str: String) = RtmErrorEvent.newBuilder(str)
        override fun flush() = Unit
        override fun getParameters(): Map<String, Any> = mapOf("appSessionId" to "session-1")
    }

    @Test
    fun eventCarriesItsPropertiesAndTheGlobalOnes() = runBlocking {
        AppAnalytics.initialize(
            ApplicationProvider.getApplicationContext(),
            object : HeaderProvider { override fun getHeaders(): Map<*, *> = emptyMap<String, String>() },
            globalParams,
        )
        // Inside runBlocking, the async collector does not run until this coroutine yields.
        // Yielding before tracking makes sure the collector is already waiting when the event is
        // emitted.
        val received = async { BindingModel.events.first() }
        yield()

        AppAnalytics.trackEventWithParam("Screen Shown", "screen", "welcome")

        val event = received.await()
        assertEquals("Screen Shown", event.name)
        // params is nullable; !! fails the test if the event was sent without parameters.
        val params: JSONObject = event.params!!
        assertEquals("welcome", params.getString("screen"))
        assertEquals("session-1", params.getString("appSessionId"))
    }
}
