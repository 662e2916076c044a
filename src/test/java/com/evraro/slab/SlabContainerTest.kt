/*
 * Puts two recording slabs in turn into a SlabContainer on a resumed activity and checks the
 * lifecycle calls each one receives. The first slab is bound before it is set, and once the main
 * looper runs it records attach, then its bind, then resume. Setting the second slab pauses and
 * detaches the first, and a bind made on the first after that leaves no trace. The second slab is
 * attached and resumed and becomes the root's first child.
 */
package com.evraro.slab

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.host.views.HasRootView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A slab put into a container on a resumed screen is attached, bound and resumed; the next slab ends it. */
@RunWith(RobolectricTestRunner::class)
class SlabContainerTest {

    /**
     * Records each lifecycle call and each bind in the order they arrive; attach and detach also
     * pass on to the base class.
     */
    private class Recorded(activity: FragmentActivity) : BindableSlab<HasRootView, String>() {
        val events = mutableListOf<String>()
        private val rootView = View(activity)
        override val ui = object : HasRootView {
            override fun getRoot(): View = rootView
        }
        override suspend fun performBind(data: String) { events += "bind $data" }
        override fun onAttach() { events += "attach"; super.onAttach() }
        override fun onResume() { events += "resume" }
        override fun onPause() { events += "pause" }
        override fun onDetach() { events += "detach"; super.onDetach() }
    }

    @Test
    fun theSlabFollowsItsSlotUntilReplaced() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = SlabContainer(SlotView(activity))
        activity.setContentView(container.root)
        // Bound before being set, yet the recorded order puts "bind a" after "attach", so the data
        // waits until the slab is attached.
        val first = Recorded(activity).apply { bind("a") }
        val second = Recorded(activity)

        container.setSlab(first)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("attach", "bind a", "resume"), first.events)

        container.setSlab(second)
        // This bind comes after the slab was replaced, and the next assertion shows it records no
        // event.
        first.bind("b")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("attach", "bind a", "resume", "pause", "detach"), first.events)
        // The second slab was never bound, so no bind appears between its attach and resume.
        assertEquals(listOf("attach", "resume"), second.events)
        assertEquals(second.view, container.root.getChildAt(0))
    }
}
