/*
 * Drives MangaOnboardingView's SwipeLayout with synthetic touch events. A short, slow drag must
 * spring back with no dismissal; a drag past half the width must open fully and report one
 * dismissal with true. drag sends the events, and runFramesUntil steps the main looper one task at
 * a time until a condition holds.
 */
package com.lanvivan.app.views

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.lanvivan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MangaOnboardingViewTest {

    @Test
    fun shortSwipeClosesBackAndLongSwipeOpensAndDismisses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val onboarding = MangaOnboardingView(activity)
        // The view is made the content at full size so that a layout pass gives the swipe layout a
        // real width.
        activity.setContentView(onboarding, ViewGroup.LayoutParams(MATCH, MATCH))
        val dismissed = mutableListOf<Boolean>()
        onboarding.onDismissListener = { dismissed += it }
        // Runs the pending layout work, so the width read below is no longer 0.
        shadowOf(Looper.getMainLooper()).idle()

        val swipeLayout = onboarding.findViewById<SwipeLayout>(R.id.swipeLayout)!!
        val surface = onboarding.findViewById<View>(R.id.contentContainer)!!
        val width = swipeLayout.width
        assertTrue(width > 0)

        // A short, slow drag snaps back closed and does not dismiss.
        drag(swipeLayout, listOf(20f, 40f, 60f, 80f, 80f, 80f), stepMillis = 200)
        // The last three moves stay at x = 80, 200 ms apart, so the release has almost no speed.
        // The surface is still offset right after release because the snap-back is animated.
        assertTrue(surface.left > 0)
        runFramesUntil { surface.left == 0 }
        assertEquals(0, surface.left)
        assertEquals(emptyList<Boolean>(), dismissed)

        // A drag past half the width opens the swipe, and the onboarding reports a smooth dismiss.
        drag(swipeLayout, listOf(20f, 100f, 200f, width * 0.7f), stepMillis = 50)
        // The final move reaches 70% of the width in 50 ms steps, which passes the half-width
        // point.
        runFramesUntil { dismissed.isNotEmpty() }
        // After the open animation the surface's left edge sits at the full width.
        assertEquals(width, surface.left)
        assertEquals(listOf(true), dismissed)
    }

    // Frame by frame: the hint that a snap-back restarts repeats without end, so the looper is
    // never idled as a whole.
    private fun runFramesUntil(done: () -> Boolean) {
        // Stops at 300 tasks even if the condition never holds, and the assertion that follows
        // then fails.
        repeat(300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).runOneTask()
        }
    }

    /**
     * Every event shares the down time, and each later event's time is stepMillis past the one
     * before. The finger goes down at x = 10, halfway down the view, and lifts at the last x.
     */
    private fun drag(view: View, xs: List<Float>, stepMillis: Long) {
        val y = view.height / 2f
        val down = SystemClock.uptimeMillis()
        var time = down
        // In MotionEvent.obtain the arguments are down time, event time, action, x, y and meta
        // state.
        view.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_DOWN, 10f, y, 0))
        for (x in xs) {
            time += stepMillis
            view.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        time += stepMillis
        view.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_UP, xs.last(), y, 0))
    }

    private companion object {
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
