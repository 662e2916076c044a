/*
 * Drives BlocknotePickColorView through clicks on its colour points and checks what
 * onColorPickedListener receives and when the picker point is shown.
 */
package com.lanvivan.reader.book.feature.blocknote.color

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.core.model.reader.marker.Color
import com.lanvivan.reader.book.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The notes screen's colour filter: a colour point filters by it, the discard point clears the filter. */
@RunWith(RobolectricTestRunner::class)
class BlocknotePickColorViewTest {

    /**
     * Built over a ContextThemeWrapper with Reader_Light. The child views are looked up right
     * after construction, so the constructor already holds them.
     */
    private val view = BlocknotePickColorView(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), com.lanvivan.R.style.Reader_Light)
    )

    @Test
    fun aColourPointReportsItsColourAndDiscardReportsNone() {
        val picked = mutableListOf<Color?>()
        view.onColorPickedListener = { picked += it }

        view.findViewById<ImageView>(R.id.red)!!.performClick()
        view.findViewById<ImageView>(R.id.discard)!!.performClick()

        // The discard point reports null rather than a colour, and each click reports once, in
        // click order.
        assertEquals(listOf(Color.RED, null), picked)
    }

    @Test
    fun thePickerPointShowsOnlyWhileAColourIsChosen() {
        val point = view.findViewById<ImageView>(R.id.picker_point)!!

        view.setCurrentColor(Color.GREEN)
        assertEquals(View.VISIBLE, point.visibility)

        view.setCurrentColor(null)
        // The check accepts any hidden state, INVISIBLE or GONE.
        assertEquals(false, point.visibility == View.VISIBLE)
    }
}
