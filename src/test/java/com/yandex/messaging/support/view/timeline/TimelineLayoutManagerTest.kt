/*
 * Puts TimelineLayoutManager inside a RecyclerView in a real activity and lays it out at 480 by
 * 800 pixels. `History` supplies 100 rows, each 100 pixels tall, and records every loadRange and
 * releaseRange call. Position 0 is laid out at the bottom. The tests check the range requested
 * after the first layout, that the request is released and replaced after a scroll, and that it is
 * released and requested again when rows inside it change.
 */
package com.yandex.messaging.support.view.timeline

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class TimelineLayoutManagerTest {

    /** A timeline's rows as the timeline adapter gives them: the history ranges it is asked to load are recorded. */
    private class History : RecyclerView.Adapter<RecyclerView.ViewHolder>(), PinnedHeaderAdapter<PositionTracker> {
        /**
         * Each load keeps its tracker with the second and fourth arguments; the third argument is
         * not recorded.
         */
        val loads = mutableListOf<Triple<PositionTracker, Int, Int>>()
        val releases = mutableListOf<PositionTracker>()

        override fun getItemCount() = 100
        /**
         * With fixed 100-pixel rows, the 800-pixel viewport holds exactly positions 0..7, which is
         * the first request expected.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
            }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        /**
         * A new tracker is handed out on each call, so the tests can tell requests apart by
         * identity.
         */
        override fun getIndexTracker() = PositionTracker()
        override fun isStickyAbove(i: Int) = false
        override fun isStickyBelow(i: Int) = false
        override fun loadRange(positionTracker: PositionTracker, i: Int, i2: Int, i3: Int) {
            loads += Triple(positionTracker, i, i3)
        }
        override fun releaseRange(positionTracker: PositionTracker) {
            releases += positionTracker
        }
    }

    private lateinit var controller: ActivityController<Activity>
    private lateinit var list: RecyclerView
    private val history = History()

    @Before
    fun setUp() {
        // setup() drives the activity through create, start and resume before the list is
        // attached.
        controller = Robolectric.buildActivity(Activity::class.java).setup()
        list = RecyclerView(controller.get()).apply {
            layoutManager = TimelineLayoutManager()
            adapter = history
        }
        controller.get().setContentView(list)
        // Measuring and laying out by hand gives a synchronous layout pass without waiting for a
        // frame.
        list.layOut()
    }

    @After
    fun tearDown() {
        controller.destroy()
    }

    private fun RecyclerView.layOut() {
        measure(
            View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)
        )
        layout(0, 0, 480, 800)
    }

    @Test
    fun firstLayoutShowsTheLatestRowAtTheBottomAndAsksForTheRangeItShows() {
        assertEquals(800, list.findViewHolderForAdapterPosition(0)!!.itemView.bottom)
        // The first layout makes a single request covering 0..7.
        assertEquals(listOf(0 to 7), history.loads.map { it.second to it.third })
    }

    @Test
    fun scrollingPastTheRequestedRangeReleasesItAndAsksForTheNewOne() {
        val first = history.loads.single().first
        // A negative scroll moves the rows down and reveals higher positions. Row k now spans
        // 1200-100k to 1300-100k, so rows 5..12 are visible and the new request ends at 12.
        list.scrollBy(0, -500)
        list.layOut()

        assertEquals(listOf(first), history.releases)
        assertEquals(12, history.loads.last().third)
    }

    @Test
    fun rowsOfTheRequestChangingEndItSoTheNextLayoutAsksAgain() {
        val first = history.loads.single().first
        // Rows 0..7 all lie inside the current request. Changing them makes the next layout
        // release that request and ask for 0..7 again.
        history.notifyItemRangeChanged(0, 8)
        list.layOut()

        assertSame(first, history.releases.single())
        // The tracker released is the one from the first request, and the second request has the
        // same bounds as the first.
        assertEquals(listOf(0 to 7, 0 to 7), history.loads.map { it.second to it.third })
    }
}
