/*
 * Checks that RecyclingStateCacheLayoutManager saves a scroll position it can no longer read from
 * child views. In the first case the list has left the window. In the second, the position was
 * restored but no layout has run yet. Each case reads the saved state back into a plain
 * LinearLayoutManager, lays out a fresh list, and expects row 20 at the top. The plain manager
 * keeps the check independent of how the custom manager restores. Rows and layOut give every list
 * the same 100 rows of 100 px in a 480 × 800 px frame.
 */
package com.yandex.messaging.ui.chatlist

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class RecyclingStateCacheLayoutManagerTest {

    /**
     * 100 fixed-height rows of 100 px, so an 800 px list shows 8 rows and position 20 can be
     * scrolled to the top.
     */
    private class Rows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = 100
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
            }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }

    /**
     * Measures and lays out at exactly 480 × 800 px. Scroll requests only take effect on the next
     * layout pass, so tests call this after scrolling and after restoring.
     */
    private fun RecyclerView.layOut() {
        measure(
            View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)
        )
        layout(0, 0, 480, 800)
    }

    @Test
    fun scrollPositionSavedAfterTheListLeavesTheWindowIsRestored() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layoutManager = RecyclingStateCacheLayoutManager(activity)
        val list = RecyclerView(activity).apply {
            this.layoutManager = layoutManager
            adapter = Rows()
        }
        activity.setContentView(list)
        list.layOut()
        // Row 20 with offset 0 is the expected first visible row; the second layOut applies it.
        layoutManager.scrollToPositionWithOffset(20, 0)
        list.layOut()

        // Leaving the window recycles the children, so the state is saved with none left.
        (list.parent as ViewGroup).removeView(list)
        // With no children left, the position must come from state the manager kept itself; the
        // later assertion expects it to be 20.
        val saved = layoutManager.onSaveInstanceState()

        val restoredManager = LinearLayoutManager(activity)
        val restored = RecyclerView(activity).apply {
            this.layoutManager = restoredManager
            adapter = Rows()
        }
        // State is restored before the first layout, and the following layOut applies it.
        restoredManager.onRestoreInstanceState(saved)
        restored.layOut()
        // Row 20 at the top shows the saved state carried both the position and the zero offset.
        assertEquals(20, restoredManager.findFirstVisibleItemPosition())
    }

    @Test
    fun scrollPositionRestoredBeforeTheFirstLayoutIsSavedAgain() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A plain LinearLayoutManager produces the source state, so only the save side of
        // RecyclingStateCacheLayoutManager is under test.
        val source = LinearLayoutManager(activity)
        val list = RecyclerView(activity).apply {
            this.layoutManager = source
            adapter = Rows()
        }
        activity.setContentView(list)
        list.layOut()
        source.scrollToPositionWithOffset(20, 0)
        list.layOut()

        // Restored into a list that has not laid out yet, then saved again.
        val layoutManager = RecyclingStateCacheLayoutManager(activity)
        // The list is never attached to the window or laid out, so the manager has no children
        // when it restores and saves again.
        RecyclerView(activity).apply {
            this.layoutManager = layoutManager
            adapter = Rows()
        }
        layoutManager.onRestoreInstanceState(source.onSaveInstanceState())
        // Saving right after restoring, with no layout between, must pass the pending position
        // through unchanged.
        val saved = layoutManager.onSaveInstanceState()

        val restoredManager = LinearLayoutManager(activity)
        val restored = RecyclerView(activity).apply {
            this.layoutManager = restoredManager
            adapter = Rows()
        }
        restoredManager.onRestoreInstanceState(saved)
        restored.layOut()
        // Row 20 at the top means position 20 survived the restore-then-save round trip without a
        // layout.
        assertEquals(20, restoredManager.findFirstVisibleItemPosition())
    }
}
