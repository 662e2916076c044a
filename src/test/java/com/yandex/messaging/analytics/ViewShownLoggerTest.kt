/*
 * Checks when ViewShownLogger reports a view as shown. Calling logShown on a detached view reports
 * nothing. Each later attach to the window reports once, with the given name and path and a third
 * value that differs between reports. The fake reporter records only three-parameter events, as
 * the event name followed by the three values. The test attaches, removes and re-attaches the view
 * under a root set as the activity's content.
 */
package com.yandex.messaging.analytics

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.yandex.messaging.AppMetricaReporter
import io.appmetrica.analytics.RtmErrorEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewShownLoggerTest {

    /**
     * Each entry is the event name followed by the three values, with the keys dropped.
     */
    private val events = mutableListOf<List<Any?>>()

    private val reporter = object : AppMetricaReporter {
        override fun logEventWithThreeParams(
            event: String, key1: String, value1: Any?, key2: String, value2: Any?, key3: String, value3: Any?,
        ) {
            events += listOf(event, value1, value2, value3)
        }
        override fun logEventWithFiveParams(e: String, k1: String, v1: Any?, k2: String, v2: Any?, k3: String, v3: Any?, k4: String, v4: Any?, k5: String, v5: Any?) = Unit
        override fun logEventWithFourParams(e: String, k1: String, v1: Any?, k2: String, v2: Any?, k3: String, v3: Any?, k4: String, v4: Any?) = Unit
        override fun logEventWithOneParam(e: String, k: String, v: Any?) = Unit
        override fun logEventWithTwoParams(e: String, k1: String, v1: Any?, k2: String, v2: Any?) = Unit
        override fun logStringPair(first: String, second: String) = Unit
        override fun pauseSession() = Unit
        override fun reportError(message: String, error: Throwable) = Unit
        override fun reportErrorWithLevel(message: String, errorLevel: RtmErrorEvent.ErrorLevel, params: Map<*, *>) = Unit
        override fun reportEvent(event: String) = Unit
        override fun reportEvent(event: String, params: Map<*, *>) = Unit
        override fun reportThrowable(message: String, error: Throwable) = Unit
        override fun resumeSession() = Unit
        override fun setStringProperty(key: String, value: String) = Unit
    }

    @Test
    fun reportsEachTimeTheViewIsAttachedWithAFreshId() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity).also(activity::setContentView)
        val view = View(activity)

        ViewShownLogger(reporter).logShown(view, "chat", "a/b")
        // The view has no window yet, so registering it reports nothing.
        assertEquals(0, events.size)

        root.addView(view)
        // Removing the view between the two attaches makes them separate attach events; the count
        // of two shows that removal itself reports nothing.
        root.removeView(view)
        root.addView(view)

        assertEquals(2, events.size)
        // The first two values are the name and the path, whose slash comes back escaped with a
        // backslash.
        assertEquals(listOf("chat", "a\\/b"), events[0].subList(1, 3))
        // The third value differs between the two reports, so each attach carries its own id.
        assertNotEquals(events[0][3], events[1][3])
    }
}
