/*
 * Checks the lifecycle that BrickSlotView gives the bricks it holds. A brick inserted into a slot
 * that sits in the activity's window gets onBrickAttach and an active brickScope. Replacing it
 * detaches the old brick and cancels that scope, leaving the new brick's view as the slot's only
 * child. RecordingBrick logs attach and detach calls in order and returns a fixed view from
 * createView.
 */
package com.yandex.bricks

import android.app.Activity
import android.view.View
import kotlinx.coroutines.isActive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BrickSlotViewTest {

    private class RecordingBrick(private val ownView: View) : Brick() {
        val events = mutableListOf<String>()
        override fun createView(): View = ownView
        override fun onBrickAttach() { events += "attach" }
        override fun onBrickDetach() { events += "detach" }
    }

    @Test
    fun insertedBrickAttachesWithTheWindowAndDetachesWhenReplaced() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val slot = BrickSlotView(activity)
        activity.setContentView(slot)
        val first = RecordingBrick(View(activity))
        val second = RecordingBrick(View(activity))

        assertSame(slot, slot.insert(first))
        // The scope is captured before replace so it can be checked as inactive afterwards,
        // whatever brickScope returns later.
        val scope = first.brickScope
        assertTrue(first.isAttached && scope.isActive)

        slot.replace(second)

        assertEquals(listOf("attach", "detach"), first.events)
        assertFalse(first.isAttached || scope.isActive)
        assertEquals(listOf("attach"), second.events)
        assertSame(second.getView(), slot.getChildAt(0))
        // A count of one shows that replace removed the first brick's view instead of adding
        // beside it.
        assertEquals(1, slot.childCount)
    }
}
