/*
 * Exercises SegmentedControlGroup's selection. A click on a child view selects it, clears the
 * others and fires the change callback with its index, while setSelectedIndex changes the
 * selection silently.
 */
package com.lanvivan.core.ui.view

import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SegmentedControlGroupTest {

    @Test
    fun aTapSelectsItsSegmentAndReportsItWhileSetSelectedIndexDoesNotReport() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val group = SegmentedControlGroup(context)
        val first = View(context)
        val second = View(context)
        group.addView(first)
        group.addView(second)
        val reported = mutableListOf<Int>()
        group.setOnSelectedOptionChangeCallback { reported += it }

        // Before any tap, the first added child is already selected, so index 0 is the starting
        // selection.
        assertTrue(first.isSelected)

        second.performClick()
        assertTrue(second.isSelected)
        assertFalse(first.isSelected)
        // The callback gets the zero-based position of the tapped child, so the second view
        // reports 1.
        assertEquals(listOf(1), reported)

        // Tapping the selected segment again reports nothing.
        second.performClick()
        // This call moves the selection back to the first view without adding to reported, which
        // still holds only the 1 from the tap.
        group.setSelectedIndex(0)
        assertTrue(first.isSelected)
        assertEquals(listOf(1), reported)
    }
}
