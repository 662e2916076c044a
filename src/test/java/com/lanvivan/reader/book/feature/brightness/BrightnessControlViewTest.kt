/*
 * Feeds BrightnessControlView two scroll steps along its left edge and then a touch end, and
 * checks the order of listener callbacks and the final brightness.
 */
package com.lanvivan.reader.book.feature.brightness

import android.app.Application
import android.graphics.Point
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class BrightnessControlViewTest {

    @Test
    fun dragAlongTheLeftEdgeSetsTheBrightness() {
        val events = mutableListOf<String>()
        var brightness = -1f
        val view = BrightnessControlView(ApplicationProvider.getApplicationContext())
        // The starting level is 0.5, and the drag adds to it.
        view.brightnessValue = 0.5f
        view.onBrightnessChangeListener = object : BrightnessControlView.OnBrightnessChangeListener {
            override fun onCustomModeEnabled() { events += "enabled" }
            override fun onCustomModeDisabled() { events += "disabled" }
            override fun onBrightnessChanged(value: Float) {
                events += "changed"
                brightness = value
            }
        }

        // At mdpi the edge strip is 24px wide, the threshold 16px and the working range 200px.
        assertTrue(view.handleScroll(Point(10, 300), Point(12, 280)))
        // The first step moved 20px up, past the 16px threshold, and enabled custom mode; only
        // this second step reports a changed level, so the events hold a single "changed".
        assertTrue(view.handleScroll(Point(12, 280), Point(12, 230)))
        // Lifting the finger ends custom mode, which is reported as "disabled".
        view.onTouchEnd(Point(12, 230))

        assertEquals(listOf("enabled", "changed", "disabled"), events)
        // The total upward travel is 300 − 230 = 70px, which is 70/200 = 0.35 of the working
        // range, so 0.5 rises to 0.85.
        assertEquals(0.85f, brightness, 0.001f)
    }
}
