/*
 * Checks that the touch processor from AnalyticsStore.createEventProcessor reports a tap with the
 * name and path that ViewShownLogger.logShown gave to the view holding the tapped point. The fake
 * reporter records only three-parameter events and ignores all other methods. tap feeds a down
 * event and then an up event at the same point, 50 ms apart. The test lays out a 400 by 400 root
 * holding a 200 by 200 named frame with a 100 by 100 clickable child. A tap at 300,300 misses
 * both, while a tap 10 pixels into the button's screen position hits it.
 */
package com.yandex.messaging.analytics

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.yandex.messaging.AppMetricaReporter
import io.appmetrica.analytics.RtmErrorEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class AnalyticsStoreTest {

    /**
     * Each entry is the event name followed by its three values, with the keys dropped.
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

    private fun tap(processor: TouchEventListener, x: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        // MotionEvent.obtain takes the down time, event time, action, x, y and meta state, so both
        // events share one gesture start.
        processor.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        processor.onTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun tapIsReportedForTheNamedViewThatHoldsTheTappedOne() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity).also(activity::setContentView)
        val named = FrameLayout(activity)
        val button = View(activity).apply { isClickable = true }
        named.addView(button, FrameLayout.LayoutParams(100, 100))
        root.addView(named, FrameLayout.LayoutParams(200, 200))
        // The named view is registered while attached; any shown event this logs is cleared before
        // the taps, so only tap reports are counted.
        ViewShownLogger(reporter).logShown(named, "chat", "a/b")
        // An exact 400 by 400 measure and layout give every view real bounds; without them all
        // views stay 0 by 0 and no tap could land inside the button.
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 400, 400)
        // Runs pending main-looper work so anything posted during attach or layout finishes before
        // the events are cleared.
        shadowOf(Looper.getMainLooper()).idle()
        events.clear()
        val processor = AnalyticsStore(activity, reporter).createEventProcessor(root)

        // 300,300 is inside the root but outside the 200 by 200 named frame, so no report is
        // expected.
        tap(processor, 300f, 300f)
        assertEquals(0, events.size)

        // The button's screen position plus 10 pixels lands inside its 100 by 100 bounds wherever
        // the window places the root.
        val location = IntArray(2).also(button::getLocationOnScreen)
        tap(processor, location[0] + 10f, location[1] + 10f)

        assertEquals(1, events.size)
        // The path a/b arrives with its slash escaped by a backslash; the third recorded value is
        // not checked.
        assertEquals(listOf("view tapped", "chat", "a\\/b"), events[0].take(3))
    }
}
